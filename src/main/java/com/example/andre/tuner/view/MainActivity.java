/*
 * Runs a guitar tuner screen. onCreate reads the display size, builds six string notes, creates
 * the views, wires a microphone recorder, Hann window and parabola peak finder into a Tuner, then
 * loads one sample per string; each step reads state set by an earlier one. Window focus changes
 * toggle tuning through onClickTuningControl, and while isRun is true TunerInformationHandler
 * turns each tuner message into note text, a reference frequency and a sliding circle that shows
 * the cents error. A circular floating menu plays the string samples in a loop, with states
 * recording which button is active.
 */
package com.example.andre.tuner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.example.andre.tuner.R;
import com.example.andre.tuner.control.NoteDefiner;
import com.example.andre.tuner.control.StringsDefiner;
import com.example.andre.tuner.control.Tuner;
import com.example.andre.tuner.control.peakfinders.ParabolaPeakFinder;
import com.example.andre.tuner.control.peakfinders.PeakFinder;
import com.example.andre.tuner.control.recorders.AndroidRecorder;
import com.example.andre.tuner.control.recorders.Recorder;
import com.example.andre.tuner.control.windows.Hann;
import com.example.andre.tuner.control.windows.Window;
import com.example.andre.tuner.model.Instrument;
import com.example.andre.tuner.model.Note;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends Activity {

    /**
     * Constants
     */
    private static final int BUFFER_SIZE = (int) Math.pow(2, 13);
    /**
     * The Hann window length equals the buffer size given to the recorder, 2^13 = 8192.
     */
    private static final int FRAME_SIZE = BUFFER_SIZE;
    private static final int NULL_NUMBER = 3;
    private static final int ANIMATION_DURATION = 300;
    private static final int START_ANIMATION_DURATION = 100;
    private static final int END_ANIMATION_DURATION = 100;
    private static final int EXIT_ANIMATION_DURATION = 500;
    private static final int SAMPLE_RATE = 22050;
    /**
     * In cents; a reading whose absolute error is below 5 makes the note glow and highlights the
     * circle in handleMessage.
     */
    private static final double ACCEPTABLE_ERROR = 5;
    private static final int START_ANGLE = 190;
    /**
     * Angles passed to the floating menu, which fans its string buttons between 190 and 85
     * degrees.
     */
    private static final int END_ANGLE = 85;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final double RIGHT_FREQUENCY_THRESHOLD = 500;
    private static final double LEFT_FREQUENCY_THRESHOLD = 90;
    private static final double AMPLITUDE_MIN_VALUE = 0.00000001;
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;

    private static final int MAX_STREAMS = 1;

    private static final int SCALE_CIRCLE_START_POSITION = 1001;
    /**
     * Pixel x positions: the circle is parked at 1001 before tuning starts and animated to -1001
     * on stop, which puts it past the left edge of its parent since its side is a tenth of the
     * screen height.
     */
    private static final int SCALE_CIRCLE_END_POSITION = -1001;
    /**
     * Switcher text is 12% of the screen width, e.g. a 1080 px wide screen gives 129.6 px.
     */
    private static final float TEXT_SIZE_WIDTH_PART = 0.12f;
    private static final double CIRCLE_TEXT_SIZE_CIRCLE_PART = 0.3;
    /**
     * The circle is 10% of the screen height on each side and its text is 30% of that, e.g. 1920
     * px tall gives a 192 px circle with 57 px text.
     */
    private static final double CIRCLE_SIZE_HEIGHT_PART = 0.1;

    /**
     * Display's sizes
     */
    private int width;
    /**
     * Filled by displaySizesInit before any view is built; every size in createTextSwitcher,
     * createScale and createFabMenu derives from width and height, so they must be set first.
     */
    private int height;

    /**
     * Flag of recording
     */
    private boolean isRun = false;

    /**
     * Controls
     */
    private TextSwitcher mTextSwitcher;
    private TextView tvNote;
    private TextView tvOct;
    private TextView tvNearNoteFrequency;
    private SoundPool sp;

    /**
     * Scale controls
     */
    private LinearLayout scaleLayout;
    private TextView scaleError;
    private LinearLayout circleForAnimation;
    private ImageView scaleImage;

    /**
     * Main tuner, instrument, fabmenu
     */
    private Tuner tuner;
    private Instrument instrument;
    private FloatingActionButton fab;
    private FloatingActionMenu actionMenu;

    /**
     * boolean array for autoplay;
     */
    boolean states[];
    /**
     * Indexed like instrument.getNotes() and the button tags: this array holds the SoundPool ID of
     * each string's sample, and states, declared above, marks the looping one, with at most one
     * true after playSample.
     */
    private int[] stringsNoteSoundID;
    private Typeface typeface;

    /**
     * Number formats
     */
    private final DecimalFormat errorFormat = new DecimalFormat("+#,##0;-#");
    /**
     * Used for the reference frequency with one decimal place, e.g. 82.4069 shows as 82.4.
     */
    private final DecimalFormat frequencyFormat = new DecimalFormat("####0.0");
    private final DecimalFormat debugErrorFormat = new DecimalFormat("+#,##0.000;-#");
    private final DecimalFormat debugFrequencyFormat = new DecimalFormat("####0.000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display awake while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: sizes feed the views, instrumentInit must precede createFabMenu and
        // loadSamples, which size themselves by its notes, and tunerInit follows controlsInit so
        // the handler's views exist.
        displaySizesInit();
        instrumentInit();
        controlsInit();
        tunerInit();
        loadSamples();
    }

    private void displaySizesInit() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on each focus gain and loss, after layout, so view heights are known here but not
        // in onCreate. The circle is reset and vertically centred on the scale image, then
        // onClickTuningControl toggles isRun, so gaining focus starts tuning and losing it stops.
        ImageView ivScale = (ImageView) findViewById(R.id.ivScale);
        circleForAnimation.setX(SCALE_CIRCLE_START_POSITION);
        circleForAnimation.setY((ivScale.getHeight() / 2) - (circleForAnimation.getHeight() / 2));
        onClickTuningControl(circleForAnimation);
    }

    private void controlsInit() {
        // Loaded before the views are built because the text switcher, menu labels and scale text
        // all use it.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Open_sans_regular.ttf");
        tvNote = (TextView) findViewById(R.id.tvNote);
        tvOct = (TextView) findViewById(R.id.tvOct);
        tvNearNoteFrequency = (TextView) findViewById(R.id.tvNearNoteFrequency);
        tvNote.setTypeface(typeface);
        tvOct.setTypeface(typeface);
        tvNearNoteFrequency.setTypeface(typeface);
        createTextSwitcher();
        createFabMenu();
        createScale();
    }

    private void createTextSwitcher() {
        // Switcher children come from the factory; width must already be set or the text size is
        // 0.
        FactoryForTextSwitcher factoryForTextSwitcher = new FactoryForTextSwitcher(this,
                ContextCompat.getColor(this, R.color.string_name), width * TEXT_SIZE_WIDTH_PART, typeface, Gravity.CENTER);
        mTextSwitcher = (TextSwitcher) findViewById(R.id.tsStringNumber);
        mTextSwitcher.setFactory(factoryForTextSwitcher);
        Animation fadeIn = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in);
        // Short 100 ms fades keep string name changes quick.
        fadeIn.setDuration(START_ANIMATION_DURATION);
        Animation fadeOut = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out);
        fadeOut.setDuration(END_ANIMATION_DURATION);
        mTextSwitcher.setInAnimation(fadeIn);
        mTextSwitcher.setOutAnimation(fadeOut);
    }

    public void createScale() {
        circleForAnimation = new LinearLayout(this);
        // The value is used as both width and height, so the view is square, 10% of the screen
        // height per side.
        int circleRadius = (int) (height * CIRCLE_SIZE_HEIGHT_PART);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleRadius, circleRadius);
        circleForAnimation.setLayoutParams(params);
        circleForAnimation.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default, null));
        circleForAnimation.setGravity(Gravity.CENTER);
        scaleError = new TextView(this);
        scaleError.setText("");
        scaleError.setTypeface(typeface);
        int scaleErrorTextSize = (int) (circleRadius * CIRCLE_TEXT_SIZE_CIRCLE_PART);
        scaleError.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleErrorTextSize);
        scaleError.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        // scaleError sits inside the circle and moves with it; TextViewAnimator.setError rewrites
        // its text.
        circleForAnimation.addView(scaleError);
        scaleLayout = (LinearLayout) findViewById(R.id.llScaleLayout);
        scaleLayout.addView(circleForAnimation);
        scaleImage = (ImageView) findViewById(R.id.ivScale);
    }

    public void createFabMenu() {
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Buttons are height/11 per side and labels width*30/720, e.g. a 1080×1920 px screen gives
        // 174 px buttons with 45 px text and a 382 px menu radius (1920*215/1080).
        int widthButton = height / 11;
        int heightButton = height / 11;
        int fabMenuButtonsTextSize = width * 30 / 720;
        int radius = height * 215 / 1080;
        FrameLayout.LayoutParams buttonsSizeParams = new FrameLayout.LayoutParams(widthButton, heightButton);
        FloatingActionMenu.Builder builder = new FloatingActionMenu.Builder(this);
        // One sub button per note in instrument order, labelled with its 1-based index followed by
        // the note's name.
        for (int i = 0; i < instrument.getNotes().size(); i++) {
            TextView tmpTextView = new TextView(this);
            tmpTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            tmpTextView.setText(String.valueOf(i + 1) + instrument.getNotes().get(i).getName());
            tmpTextView.setTypeface(typeface);
            tmpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fabMenuButtonsTextSize);

            SubActionButton tmpButton = itemBuilder.setContentView(tmpTextView).setLayoutParams(buttonsSizeParams).build();
            tmpButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default, null));
            tmpButton.setOnClickListener(playSampleListener);
            // The tag is the 0-based index as a string; playSample parses it back to index states,
            // stringsNoteSoundID and the menu items, so tags and list order must match.
            tmpButton.setTag(String.valueOf(i));
            builder.addSubActionView(tmpButton);
        }
        // Opening swaps in the touched icon; closing restores the plain icon and calls
        // closeFabMenu, pausing the sample and clearing highlights.
        actionMenu = builder.setStartAngle(START_ANGLE).setEndAngle(END_ANGLE).setRadius(radius)
                .attachTo(fab).setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                        fab.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fab_icon_touch, null));
                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                        fab.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fab_icon, null));
                        closeFabMenu();
                    }
                }).build();
        fab.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fab_icon, null));
    }

    /**
     * Сlose FAB
     */
    public void closeFabMenu() {
        // Stop sound
        sp.autoPause();
        // After every stream is paused, each button loses its highlight and its state, so the next
        // tap starts playback again; states is indexed by the same i, so it needs an entry for
        // each menu item.
        for (int i = 0; i < actionMenu.getSubActionItems().size(); i++) {
            actionMenu.getSubActionItems().get(i).view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default, null));
            states[i] = false;
        }
    }

    /**
     * Tuner init
     */
    private void tunerInit() {
        // Built on the main thread in onCreate, the handler runs handleMessage there, which is why
        // it may update views directly.
        Handler tunerInformationHandler = new TunerInformationHandler(this);
        Recorder recorder = new AndroidRecorder(AUDIO_SOURCE, SAMPLE_RATE,
                CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
        // The peak finder gets 4 × 8192 / 22050 ≈ 1.486, a value that grows with buffer length and
        // shrinks with sample rate.
        PeakFinder peakFinder = new ParabolaPeakFinder(4.0 * BUFFER_SIZE / SAMPLE_RATE);
        Window w = new Hann(FRAME_SIZE);
        // The thresholds 500 and 90, the minimum amplitude and NULL_NUMBER are passed through
        // unchanged; tuning does not start here but in onClickTuningControl.
        tuner = new Tuner(recorder, peakFinder, w, tunerInformationHandler,
                RIGHT_FREQUENCY_THRESHOLD, LEFT_FREQUENCY_THRESHOLD, AMPLITUDE_MIN_VALUE, NULL_NUMBER);
    }

    private void instrumentInit() {
        // Strings are listed first (E4) to sixth (E2); this index order fixes the menu labels,
        // sample files and states slots.
        ArrayList<Note> notes = new ArrayList<>();
        // First string
        notes.add(NoteDefiner.getFrequency("E", 4));
        // Second string
        notes.add(NoteDefiner.getFrequency("B", 3));
        // Third string
        notes.add(NoteDefiner.getFrequency("G", 3));
        // Fourth string
        notes.add(NoteDefiner.getFrequency("D", 3));
        // Fifth string
        notes.add(NoteDefiner.getFrequency("A", 2));
        // Sixth string
        notes.add(NoteDefiner.getFrequency("E", 2));
        instrument = new Instrument("Guitar", notes);
    }

    private void loadSamples() {
        // MAX_STREAMS of 1 lets only one sample sound at a time.
        sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        int noteCount = instrument.getNotes().size();
        states = new boolean[noteCount];

        stringsNoteSoundID = new int[noteCount];
        try {
            // IDs are loaded in the same string order as the notes. If an asset fails to open, the
            // exception is printed and that entry and the later ones stay 0.
            stringsNoteSoundID[0] = sp.load(getAssets().openFd("samples/1stE.ogg"), 1);
            stringsNoteSoundID[1] = sp.load(getAssets().openFd("samples/2stB.ogg"), 1);
            stringsNoteSoundID[2] = sp.load(getAssets().openFd("samples/3stG.ogg"), 1);
            stringsNoteSoundID[3] = sp.load(getAssets().openFd("samples/4stD.ogg"), 1);
            stringsNoteSoundID[4] = sp.load(getAssets().openFd("samples/5stA.ogg"), 1);
            stringsNoteSoundID[5] = sp.load(getAssets().openFd("samples/6stE.ogg"), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Play sound
     *
     * @param v Button fab
     */
    public void playSample(View v) {
        // The tag set in createFabMenu is parsed back to the string index.
        String buttonNumberStr = (String) v.getTag();
        int buttonNumber = Integer.parseInt(buttonNumberStr);
        // All streams are paused first, so tapping the active button only stops it and tapping
        // another switches. E.g. with button 0 looping, tapping 2 pauses 0, finds states[2] false,
        // plays 2 and clears 0.
        sp.autoPause();
        if (!states[buttonNumber]) {
            // Full volume on both channels, priority 1, loop -1 (repeat until paused) and normal
            // rate.
            sp.play(stringsNoteSoundID[buttonNumber], 1, 1, 1, -1, 1);
            v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default_touch, null));
            states[buttonNumber] = true;
            // Reset the other buttons
            for (int i = 0; i < states.length; i++) {
                if (i != buttonNumber) {
                    states[i] = false;
                    actionMenu.getSubActionItems().get(i).view.
                            setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default, null));
                }
            }
        } else {
            v.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_default, null));
            states[buttonNumber] = false;
        }
    }

    /**
     * Main button for tuning
     *
     * @param v Button
     */
    public void onClickTuningControl(View v) {
        try {
            actionMenu.close(true);
            // isRun flips only after startTuning or stopTuning returns; if either throws, the
            // exception is printed and the flag keeps its old value.
            if (isRun) {
                // The exit animation starts before the tuner stops, and later messages are ignored
                // by the handler once isRun is false.
                scaleAnimationExit();
                tuner.stopTuning();
                isRun = false;
            } else {
                // Parking the circle at the start position makes the first reading animate it in
                // from there.
                circleForAnimation.setX(SCALE_CIRCLE_START_POSITION);
                tuner.startTuning();
                isRun = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animation circle flight out
     */
    private void scaleAnimationExit() {
        ObjectAnimator animX = ObjectAnimator.ofFloat(circleForAnimation, "x", SCALE_CIRCLE_END_POSITION);
        animX.setDuration(EXIT_ANIMATION_DURATION);
        // Tension 2 makes the circle pull back briefly before accelerating out over 500 ms.
        animX.setInterpolator(new AnticipateInterpolator(2));
        animX.start();
    }

    /**
     * For closing fabMenu after tapping on nowhere
     *
     * @param v
     */
    public void onClickEmptyPlace(View v) {
        actionMenu.close(true);
    }

    /**
     * One listener shared by every sample button; the view's tag tells playSample which string was
     * tapped.
     */
    private View.OnClickListener playSampleListener = new View.OnClickListener() {
        // When you tap on the button-sample - playback is started this sample
        public void onClick(View v) {
            playSample(v);
        }
    };


    @Override
    protected void onDestroy() {
        // Window focus is normally lost first, which stops tuning. The samples' player is freed
        // here.
        if (isRun) {
            // Stopping only when isRun is true avoids a second stopTuning after a focus loss has
            // already stopped it.
            tuner.stopTuning();
        }
        // Releasing the SoundPool frees the loaded samples; sp must not be used afterwards.
        sp.release();
        super.onDestroy();
    }

    /**
     * Class for process info from tuner
     */
    class TunerInformationHandler extends Handler {
        private Context context;
        private TextViewAnimator textViewAnimator;


        public TunerInformationHandler(Context context) {
            this.context = context;
            // The constructor sets error to 50 without calling setError, so the scale text stays
            // empty until the first animation, which starts counting from 50.
            this.textViewAnimator = new TextViewAnimator(50);
        }

        /**
         * Processing of messages from the tuner
         *
         * @param msg incoming messages
         */
        public void handleMessage(Message msg) {
            try {
                // Messages that arrive after tuning is stopped are dropped, since isRun is checked
                // before any view is touched.
                if (isRun) {
                    Bundle data = msg.getData();
                    String note = data.getString("note");
                    // Bundle.getDouble returns 0.0 for a missing key, which would read as in tune.
                    Double errorInCents = data.getDouble("errorInCents");
                    String oct = data.getString("oct");
                    Double nearNoteFrequency = data.getDouble("nearNoteFrequency");

                    playAnimation(errorInCents);
                    tvNearNoteFrequency.setText(frequencyFormat.format(nearNoteFrequency) +
                            getString(R.string.unit_main));
                    tvNote.setText(note);
                    tvOct.setText(oct);
                    // Within ±5 cents the note gets a 20 px glow and the circle the touched
                    // drawable; otherwise both reset.
                    if (Math.abs(errorInCents) < ACCEPTABLE_ERROR) {
                        tvNote.setShadowLayer(20, 0, 0, ContextCompat.getColor(context, R.color.note_shadow));
                        circleForAnimation.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.button_default_touch, null));
                    } else {
                        tvNote.setShadowLayer(0, 0, 0, ContextCompat.getColor(context, R.color.note_shadow));
                        circleForAnimation.setBackground(ResourcesCompat.getDrawable(
                                getResources(), R.drawable.button_default, null));

                    }
                    // The switcher is updated only when the string text changes, because setText
                    // replays the fade on each call and would otherwise do so on every message.
                    String newValue = StringsDefiner.defineNoteAsString(note, oct, instrument);
                    if (!((TextView) mTextSwitcher.getCurrentView()).getText().equals(newValue)) {
                        mTextSwitcher.setText(newValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void playAnimation(Double error) {
            final double maxScaleValue = 50;
            int centerX = scaleLayout.getWidth() / 2;
            // Errors are clamped to ±50 cents so the circle stays on the scale; the clamped value
            // is also what the text shows.
            if (error > maxScaleValue) {
                error = maxScaleValue;
            } else if (error < -maxScaleValue) {
                error = -maxScaleValue;
            }
            // The usable half width leaves 5% of the image at each end. E.g. a 1000 px image gives
            // 450; error +25 maps to 450 × 25 / 50 = 225, minus half a 192 px circle is 129, so
            // with a 1080 px layout x becomes 540 + 129 = 669 and the circle's centre sits 225 px
            // right of centre.
            int halfOfScaleImage = scaleImage.getWidth() / 2 - (int) (0.05 * scaleImage.getWidth());
            int position = (int) ((halfOfScaleImage * error / maxScaleValue) - circleForAnimation.getWidth() / 2);
            ObjectAnimator animX = ObjectAnimator.ofFloat(circleForAnimation, "x", centerX + position);
            // ObjectAnimator drives TextViewAnimator through getError and setError, counting the
            // shown number from its last value to the rounded error.
            ObjectAnimator animText = ObjectAnimator.ofInt(textViewAnimator, "error", (int) Math.round(error));

            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.playTogether(animX, animText);
            animSetXY.setDuration(ANIMATION_DURATION);
            // Both animators share 300 ms and an overshoot of tension 2, so the circle and the
            // number pass the target and settle back.
            animSetXY.setInterpolator(new OvershootInterpolator(2));
            animSetXY.start();
        }

    }

    /**
     * Exists only as an animation target: each step of the int property rewrites scaleError.
     */
    class TextViewAnimator {
        private int error;

        public TextViewAnimator(int error) {
            this.error = error;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
            // errorFormat would give "+0" for zero, so zero is written plainly; other values keep
            // their sign, e.g. 12 gives "+12" and -7 gives "-7".
            if (error != 0) {
                scaleError.setText(errorFormat.format(error) + getString(R.string.unit_added));
            } else {
                scaleError.setText("0" + getString(R.string.unit_added));
            }

        }
    }

}
