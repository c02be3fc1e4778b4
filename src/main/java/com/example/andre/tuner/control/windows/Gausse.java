package com.example.andre.tuner.control.windows;

/**
 * окно Гаусса
 */
public class Gausse extends Window {

    private double sigma = 0.5;

    /**
     *
     * @param frameSize - размер кадра
     * @param sigma - дисперсия
     */
    public Gausse(double frameSize, double sigma) {
        super(frameSize);
        this.sigma = sigma;
    }

    @Override
    public double function(double value) {
        double a = (super.getFrameSize() - 1) / 2;
        // The width is sigma times half the frame. With frameSize 1025 and sigma 0.1, value 563.2
        // gives exp(-0.5) ≈ 0.607.
        double t = (value - a) / (sigma * a);
        return Math.exp(-(t * t) / 2);
    }
}
