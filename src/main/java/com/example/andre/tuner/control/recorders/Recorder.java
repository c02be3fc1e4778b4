package com.example.andre.tuner.control.recorders;

public interface Recorder {

    /**
     *
     * @throws - if(audioRecord == null) only for android recorders
     */
    void recordStart();

    /**
     *
     * @throws - if(audioRecord == null) only for android recorders
     */
    void recordStop();

    /**
     *
     * @return - массив значений цифрованного сигнала
     * @throws - if(audioRecord == null) only for android recorders
     * @throws - if(anyInputSourceError) only for file recorders
     */
    short[] getData();

    /**
     *
     * @return - частота дискретизации
     */
    double getSampleRate();

    /**
     * This is the number of samples returned by each getData call. Tuner sizes its FFT as this
     * value times (1 + zero count).
     */
    int getBufferSize();
}
