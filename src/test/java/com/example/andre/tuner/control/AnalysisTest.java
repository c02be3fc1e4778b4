/*
 * Checks the pitch chain from note table to tuner output: NoteDefiner frequencies, Peak's nearest
 * note and signed error, a windowed zero-padded FFT read through the parabola finder, and a Tuner
 * fed six open-string sine buffers that must report each note in order and end its reading thread
 * on stop. Every signal is a synthetic sine at 22050 Hz in 8192-sample buffers, so each expected
 * note follows from arithmetic.
 */
package com.example.andre.tuner.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.andre.tuner.control.fft.FFT;
import com.example.andre.tuner.control.peakfinders.ParabolaPeakFinder;
import com.example.andre.tuner.control.recorders.Recorder;
import com.example.andre.tuner.control.windows.Hann;
import com.example.andre.tuner.model.Note;
import com.example.andre.tuner.model.Peak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    private static final int BUFFER_SIZE = 8192, SAMPLE_RATE = 22050;

    @Test
    public void notesAreEqualTemperedFromA4() {
        // E2 is 12·(2−4)+4−9 = −29 semitones from A4, so 440·2^(−29/12) ≈ 82.4069; A2 at −24 is
        // exactly two octaves down, hence the tight tolerance.
        assertEquals(82.4069, NoteDefiner.getFrequency("E", 2).getFrequency(), 1e-4);
        assertEquals(110, NoteDefiner.getFrequency("A", 2).getFrequency(), 1e-9);
        assertEquals(329.6276, NoteDefiner.getFrequency("E", 4).getFrequency(), 1e-4);
    }

    @Test
    public void peakFindsNearestNoteAndSignedError() {
        // 12·log2(112/440) ≈ −23.69 rounds to −24, plus 57 gives 33: index 9 (A), octave 2, so A2
        // = 110 Hz, 2 Hz and 1200·log2(112/110) ≈ 31.194 cents sharp.
        Peak sharp = new Peak(1, 112);
        Note note = sharp.getNearestNote();
        assertEquals("A", note.getName());
        assertEquals(2, note.getOctave());
        assertEquals(2, sharp.getErrorInHertz(), 1e-9);
        assertEquals(31.194, sharp.getErrorInCents(), 1e-3);

        // 128 Hz rounds from −21.38 to −21 semitones, giving 36 = C3 ≈ 130.81 Hz, above the peak,
        // so the cents are negative.
        Peak flat = new Peak(1, 128);
        assertEquals("C", flat.getNearestNote().getName());
        assertEquals(3, flat.getNearestNote().getOctave());
        assertTrue(flat.getErrorInCents() < 0);
    }

    @Test
    public void windowedZeroPaddedFftOfASineGivesItsFrequency() {
        int nullNumber = 3;
        // The result array sets the transform length, 8192·4 = 32768 points; the finder's
        // 4·8192/22050 ≈ 1.49 bins per hertz turns a bin back into hertz.
        double[] result = new double[BUFFER_SIZE * (1 + nullNumber)];
        new FFT(result.length, nullNumber).performWithNulls(sine(146.83), true, new Hann(BUFFER_SIZE), result);
        Peak peak = new ParabolaPeakFinder(4.0 * BUFFER_SIZE / SAMPLE_RATE).getPeak(result, 90, 500);
        assertEquals(146.83, peak.getFrequency(), 0.1);
    }

    @Test
    public void tunerAnalysesEachBufferAsReadAndStoppingEndsItsThreads() throws Exception {
        short[][] strings = {sine(82.41), sine(110), sine(146.83), sine(196), sine(246.94), sine(329.63)};
        short[] silence = new short[BUFFER_SIZE];
        // One-element array so the anonymous recorder can hand out the thread that calls getData,
        // joined below.
        Thread[] reader = new Thread[1];
        CountDownLatch stopped = new CountDownLatch(1);
        // A microphone that already holds its samples, the six strings and then silence: each read
        // returns at once, into one shared array, as AndroidRecorder does.
        Recorder microphone = new Recorder() {
            private final short[] buffer = new short[BUFFER_SIZE];
            private int reads = 0;
            public void recordStart() {
            }
            public void recordStop() {
                stopped.countDown();
            }
            public short[] getData() {
                reader[0] = Thread.currentThread();
                // Each read overwrites the one buffer, so an analysis that lagged behind the next
                // read would see other samples and the note list would not match.
                System.arraycopy(reads < strings.length ? strings[reads++] : silence, 0, buffer, 0, BUFFER_SIZE);
                return buffer;
            }
            public double getSampleRate() {
                return SAMPLE_RATE;
            }
            public int getBufferSize() {
                return BUFFER_SIZE;
            }
        };
        // Synchronized because the handler is called from another thread while this one polls the
        // size.
        List<String> notes = Collections.synchronizedList(new ArrayList<>());
        Handler screen = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                return notes.add(message.getData().getString("note"));
            }
        };
        Tuner tuner = new Tuner(microphone, new ParabolaPeakFinder(4.0 * BUFFER_SIZE / SAMPLE_RATE),
                new Hann(BUFFER_SIZE), screen, 500, 70, 0.00000001, 3);
        tuner.startTuning();
        for (int i = 0; i < 500 && notes.size() < 6; i++) {
            Thread.sleep(10);
        }
        tuner.stopTuning();
        // The latch proves stopTuning reached recordStop; the join proves the reading thread
        // exited within 5 s.
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        reader[0].join(5000);
        assertFalse(reader[0].isAlive());
        assertEquals(Arrays.asList("E", "A", "D", "G", "B", "E"), notes);
    }

    private static short[] sine(double frequency) {
        short[] data = new short[BUFFER_SIZE];
        for (int i = 0; i < BUFFER_SIZE; i++) {
            data[i] = (short) (10000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
        }
        return data;
    }
}
