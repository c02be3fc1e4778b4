/*
 * Hamming window over a sample index: 0.08 at both frame ends and 1.0 at the middle.
 */
package com.example.andre.tuner.control.windows;

/**
 * окно Хэмминга
 */

public class Hamming extends Window {

    public Hamming(double frameSize) {
        super(frameSize);
    }

    @Override
    public double function(double value) {
        return 0.54 - 0.46 * Math.cos((2 * Math.PI * value) / (super.getFrameSize() - 1));
    }
}
