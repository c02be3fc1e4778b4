/*
 * Checks each window at its ends and centre; with five points, index 2 is the middle of 0..4.
 */
package com.example.andre.tuner.control.windows;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WindowsTest {

    @Test
    public void eachWindowAtItsEndsAndCentre() {
        Window hann = new Hann(5);
        assertEquals(0, hann.function(0), 1e-12);
        assertEquals(1, hann.function(2), 1e-12);
        assertEquals(0, hann.function(4), 1e-12);
        assertEquals(0.08, new Hamming(5).function(0), 1e-12);
        assertEquals(1, new Hamming(5).function(2), 1e-12);
        // Blackman-Harris at 0 is 0.35875 − 0.48829 + 0.14128 − 0.01168 = 0.00006.
        assertEquals(0.00006, new BlackmannHarris(5).function(0), 1e-12);
        assertEquals(1, new BlackmannHarris(5).function(2), 1e-12);
        assertEquals(1, new Gausse(1025, 0.5).function(512), 1e-12);
        // With 1025 points the centre is 512, and 0.1·512 = 51.2 or 0.5·512 = 256 away is one
        // sigma out, hence exp(−0.5).
        assertEquals(Math.exp(-0.5), new Gausse(1025, 0.1).function(563.2), 1e-12);
        assertEquals(Math.exp(-0.5), new Gausse(1025, 0.5).function(768), 1e-12);
        assertEquals(1, new Rectangle(5).function(3), 0);
    }
}
