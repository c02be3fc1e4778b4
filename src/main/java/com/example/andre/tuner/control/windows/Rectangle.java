/*
 * Leaves samples unweighted: every index gets 1.0, whatever the frame size.
 */
package com.example.andre.tuner.control.windows;

/**
 * пустое окно
 */

public class Rectangle extends Window{

    public Rectangle(double frameSize) {
        super(frameSize);
    }

    @Override
    public double function(double value) {
        return 1.0;
    }
}
