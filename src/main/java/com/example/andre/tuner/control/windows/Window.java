package com.example.andre.tuner.control.windows;

/**
 * класс, в котором задаются оконные функции
 */

public abstract class Window {

    /**
     * Subclasses read the frame size on every call, so setFrameSize changes all later values.
     * Values are taken from 0 to frameSize - 1.
     */
    private double frameSize = 1.0;

    public Window(double frameSize) {
        this.frameSize = frameSize;
    }

    /**
     *
     * @param value - аргументы функции
     * @return значение функции
     */
    public double function(double value) {
        return 1.0;
    }

    /**
     *
     * @return размер кадра
     */
    public double getFrameSize() {
        return frameSize;
    }

    /**
     *
     * @param frameSize - размер кадра
     */
    public void setFrameSize(double frameSize) {
        this.frameSize = frameSize;
    }
}
