/*
 * Drives MainActivity under Robolectric: its views, font, loaded string samples and menu; the
 * readings shown while a WAV file plays into the microphone; tuning halting when focus is lost and
 * resuming on a tap of the scale; and menu buttons playing looped samples. Real-time sleeps let
 * the tuner's own thread read samples at the file's rate, while idling the main looper delivers
 * what it posts. Each test gets a freshly set-up activity, and stop() removes focus so the tuner's
 * threads end before the next test.
 */
package com.example.andre.tuner.view;

import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.andre.tuner.R;
import com.example.andre.tuner.stubs.StartTuner;
import com.example.andre.tuner.stubs.WavMicrophone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both readings are A2 on the fifth string, matching the "5A" button; only the cents on the
     * circle differ.
     */
    private static final String IN_TUNE = "A 2  110.0 Hz  5th string  0 ¢";
    private static final String SHARP = "A 2  110.0 Hz  5th string  +31 ¢";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void screenOpensWithItsViewsFontSamplesAndMenu() {
        TextView note = activity.findViewById(R.id.tvNote);
        assertNotNull(activity.findViewById(R.id.tsStringNumber));
        assertNotNull(activity.findViewById(R.id.tvOct));
        assertNotNull(activity.findViewById(R.id.tvNearNoteFrequency));
        assertNotNull(activity.findViewById(R.id.ivScale));
        // The scale's single child is the circle carrying the cents text, which moves with the
        // error.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llScaleLayout)).getChildCount());
        assertNotEquals(Typeface.DEFAULT, note.getTypeface());
        int[] soundIds = ReflectionHelpers.getField(activity, "stringsNoteSoundID");
        assertEquals(6, soundIds.length);
        // ShadowAssetSoundPool counts loads, so ids are positive and distinct.
        assertTrue(soundIds[0] > 0 && soundIds[5] > 0 && soundIds[0] != soundIds[5]);
        assertEquals(R.drawable.fab_icon, drawableId(fab().getDrawable()));

        fab().performClick();
        idle();
        assertEquals(R.drawable.fab_icon_touch, drawableId(fab().getDrawable()));
        // String number then note name, tagged 0 to 5 in the same order.
        String[] labels = {"1E", "2B", "3G", "4D", "5A", "6E"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) button(i).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void tuningShowsNoteStringAndErrorAndSilenceShowsNothing() throws Exception {
        controller.windowFocusChanged(true);
        listen("stubs/a2.wav");
        assertEquals(IN_TUNE, StartTuner.reading(activity));
        // In tune the note glows with shadow radius 20 and the circle is centred to within a
        // pixel; sharp, the glow is 0 and the circle moves right.
        assertEquals(20, ((TextView) activity.findViewById(R.id.tvNote)).getShadowRadius(), 0);
        assertEquals(R.drawable.button_default_touch, drawableId(circle().getBackground()));
        ViewGroup scale = activity.findViewById(R.id.llScaleLayout);
        assertEquals(scale.getWidth() / 2 - circle().getWidth() / 2, circle().getX(), 1);

        listen("src/test/data/a2_sharp.wav");
        assertEquals(SHARP, StartTuner.reading(activity));
        assertEquals(0, ((TextView) activity.findViewById(R.id.tvNote)).getShadowRadius(), 0);
        assertEquals(R.drawable.button_default, drawableId(circle().getBackground()));
        assertTrue(circle().getX() > scale.getWidth() / 2 - circle().getWidth() / 2);
        stop();
    }

    @Test
    public void stoppingDropsLaterReadingsAndRestartingBringsThemBack() throws Exception {
        controller.windowFocusChanged(true);
        listen("stubs/a2.wav");
        // Losing focus stops tuning, so the sharp file goes unheard: the in-tune reading stays and
        // the circle is parked at x = −1001.
        controller.windowFocusChanged(false);
        listen("src/test/data/a2_sharp.wav");
        assertEquals(IN_TUNE, StartTuner.reading(activity));
        assertEquals(-1001, circle().getX(), 0);

        // A tap on the scale restarts tuning without any focus change.
        activity.findViewById(R.id.llScaleLayout).performClick();
        listen("src/test/data/a2_sharp.wav");
        assertEquals(SHARP, StartTuner.reading(activity));
        stop();
    }

    @Test
    public void menuButtonsPlayTheirStringsSampleOnALoop() {
        int[] soundIds = ReflectionHelpers.getField(activity, "stringsNoteSoundID");
        ShadowSoundPool speaker = Shadow.extract(ReflectionHelpers.<SoundPool>getField(activity, "sp"));
        List<ShadowSoundPool.Playback> plays = ReflectionHelpers.getField(speaker, "playedSounds");
        fab().performClick();
        idle();

        button(4).performClick();
        assertEquals(1, plays.size());
        assertEquals(soundIds[4], plays.get(0).soundId);
        // A loop count of −1 makes SoundPool repeat the sample until stopped.
        assertEquals(-1, plays.get(0).loop);
        assertEquals(R.drawable.button_default_touch, drawableId(button(4).getBackground()));
        // A second tap on the same button stops it: no new play, default background.
        button(4).performClick();
        assertEquals(1, plays.size());
        assertEquals(R.drawable.button_default, drawableId(button(4).getBackground()));
        button(4).performClick();
        // Another string's tap makes the third play and takes button 4's highlight away.
        button(0).performClick();
        assertEquals(soundIds[0], plays.get(2).soundId);
        assertEquals(R.drawable.button_default, drawableId(button(4).getBackground()));

        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
        // After the tap outside the buttons, the menu is reopened and the first string's tap must
        // start a fourth play.
        fab().performClick();
        idle();
        button(0).performClick();
        assertEquals(4, plays.size());
        assertEquals(soundIds[0], plays.get(3).soundId);
    }

    private ImageView fab() {
        return activity.findViewById(R.id.fab);
    }

    private ViewGroup button(int string) {
        // Buttons are found by tag, the string index as text.
        return activity.findViewById(android.R.id.content).findViewWithTag(String.valueOf(string));
    }

    private View circle() {
        return ((ViewGroup) activity.findViewById(R.id.llScaleLayout)).getChildAt(0);
    }

    private static int drawableId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource id a drawable came from, so images compare by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void idle() {
        // Advances the main looper's clock 600 ms, running everything posted to it within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Plays the file into the microphone and lets the screen take in what the tuner reads, up to
     * the silence after it.
     */
    private static void listen(String wav) throws Exception {
        // play returns the file's length in ms; 800 ms more lets the silence after it reach the
        // screen, while real-time sleeps let the microphone's blocking reads proceed.
        long end = System.currentTimeMillis() + WavMicrophone.play(wav) + 800;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }
    }

    private void stop() throws InterruptedException {
        controller.windowFocusChanged(false);
        // A second of real time for the tuner's threads to see the stop.
        Thread.sleep(1000);
    }
}
