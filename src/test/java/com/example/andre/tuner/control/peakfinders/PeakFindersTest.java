/*
 * Checks both peak finders on tiny spectra at 2 bins per hertz.
 */
package com.example.andre.tuner.control.peakfinders;

import com.example.andre.tuner.model.Peak;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PeakFindersTest {

    @Test
    public void parabolaFinderGivesTheVertexOrNullAtTheRangesEdge() {
        double[] spectrum = {0, 1, 2, 1.5, 0, 3};
        Peak peak = new ParabolaPeakFinder(2).getPeak(spectrum, 0.5, 2);
        // Bins 1 to 3 hold 1, 2, 1.5, so the vertex lies 0.5·(1−1.5)/(1−4+1.5) = 1/6 bin past bin
        // 2, halved to hertz; its height is 2 + 0.25·0.5/6 ≈ 2.021.
        assertEquals((2 + 1 / 6.0) / 2, peak.getFrequency(), 1e-9);
        assertEquals(2.021, peak.getAmplitude(), 1e-3);
        // Here the largest bin, 5, is the array's last, with no right neighbour to fit.
        assertNull(new ParabolaPeakFinder(2).getPeak(spectrum, 1.5, 2.5));
    }

    @Test
    public void simpleFinderGivesTheLargestBinAsHertz() {
        Peak peak = new SimplePeakFinder(2).getPeak(new double[]{9, 1, 2, 1.5, 0, 3}, 0.5, 2.5);
        assertEquals(1, peak.getFrequency(), 0);
        assertEquals(2, peak.getAmplitude(), 0);
    }
}
