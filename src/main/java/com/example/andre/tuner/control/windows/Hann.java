/*
 * Hann window over a sample index: zero at both frame ends, rising to 1 at the middle.
 */
package com.example.andre.tuner.control.windows;

public class Hann extends Window {

    public Hann(double frameSize) {
        super(frameSize);
    }

    @Override
    public double function(double value) {
        return 0.5 * (1 - Math.cos((2 * Math.PI * value) / (super.getFrameSize() - 1)));
    }
}
