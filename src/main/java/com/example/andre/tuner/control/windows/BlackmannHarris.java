/*
 * Four-term Blackman-Harris window over a sample index: it is close to zero at both frame ends and
 * reaches 1.0 at the frame's middle.
 */
package com.example.andre.tuner.control.windows;

/**
 * окно Блэкмана-Харриса
 */
public class BlackmannHarris extends Window {

    public BlackmannHarris(double frameSize) {
        super(frameSize);
    }

    @Override
    public double function(double value) {
        return 0.35875 - 0.48829 * Math.cos((2 * Math.PI * value) / (super.getFrameSize() - 1)) + 0.14128 * Math.cos((4 * Math.PI * value) / (super.getFrameSize() - 1)) - 0.01168 * Math.cos((6 * Math.PI * value) / (super.getFrameSize() - 1));
    }
}
