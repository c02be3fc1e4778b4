// The phone's part in starting Tuner, under Robolectric: it launches MainActivity, gives its window
// focus (which starts tuning), plays the WAV file named by -Dmic into the microphone, prints each
// new reading that the screen shows, then takes focus away, which stops tuning.
// Run: mvn -B test -Dtest=StartTuner -Dmic=stubs/a2.wav
package com.example.andre.tuner.stubs;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.example.andre.tuner.R;
import com.example.andre.tuner.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTuner {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + WavMicrophone.play(System.getProperty("mic", "stubs/a2.wav")) + 1000;
        controller.windowFocusChanged(true);
        String shown = "";
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            String reading = reading(controller.get());
            if (!reading.equals(shown) && !reading.trim().isEmpty()) {
                System.out.println(reading);
            }
            shown = reading;
        }
        controller.windowFocusChanged(false);
        Thread.sleep(1000);
    }

    /**
     * Note, octave, frequency, string and the error on the circle, as the screen shows them.
     */
    public static String reading(MainActivity activity) {
        ViewGroup circle = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.llScaleLayout)).getChildAt(0);
        return text(activity.findViewById(R.id.tvNote)) + " " + text(activity.findViewById(R.id.tvOct)) + "  "
                + text(activity.findViewById(R.id.tvNearNoteFrequency)) + "  "
                + text(((TextSwitcher) activity.findViewById(R.id.tsStringNumber)).getCurrentView()) + "  "
                + text(circle.getChildAt(0));
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
