package com.example.andre.tuner.control;

import com.example.andre.tuner.control.fft.FFT;
import com.example.andre.tuner.control.peakfinders.ParabolaPeakFinder;
import com.example.andre.tuner.control.windows.Hann;
import com.example.andre.tuner.model.Note;
import com.example.andre.tuner.model.Peak;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnalysisTest {

    @Test
    public void notesAreEqualTemperedFromA4() {
        assertEquals(82.4069, NoteDefiner.getFrequency("E", 2).getFrequency(), 1e-4);
        assertEquals(110, NoteDefiner.getFrequency("A", 2).getFrequency(), 1e-9);
        assertEquals(329.6276, NoteDefiner.getFrequency("E", 4).getFrequency(), 1e-4);
    }

    @Test
    public void peakFindsNearestNoteAndSignedError() {
        Peak sharp = new Peak(1, 112);
        Note note = sharp.getNearestNote();
        assertEquals("A", note.getName());
        assertEquals(2, note.getOctave());
        assertEquals(2, sharp.getErrorInHertz(), 1e-9);
        assertEquals(31.194, sharp.getErrorInCents(), 1e-3);

        Peak flat = new Peak(1, 128);
        assertEquals("C", flat.getNearestNote().getName());
        assertEquals(3, flat.getNearestNote().getOctave());
        assertTrue(flat.getErrorInCents() < 0);
    }

    @Test
    public void windowedZeroPaddedFftOfASineGivesItsFrequency() {
        int bufferSize = 8192, nullNumber = 3, sampleRate = 22050;
        short[] data = new short[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            data[i] = (short) (10000 * Math.sin(2 * Math.PI * 146.83 * i / sampleRate));
        }
        double[] result = new double[bufferSize * (1 + nullNumber)];
        new FFT(result.length, nullNumber).performWithNulls(data, true, new Hann(bufferSize), result);
        Peak peak = new ParabolaPeakFinder(4.0 * bufferSize / sampleRate).getPeak(result, 90, 500);
        assertEquals(146.83, peak.getFrequency(), 0.1);
    }
}
