package com.example.andre.tuner.control.peakfinders;

import com.example.andre.tuner.model.Peak;

/**
 * Implementations index fftResult by bin, which is the threshold times the coefficient. A null
 * result means no usable peak.
 */
public interface PeakFinder {

    /**
     *
     * @param fftResult - массив с результатами FFT из класса FFT
     * @param leftFrequencyThreshold - левый порог частоты
     * @param rightFrequencyThreshold - правый порог частоты
     * @return - пик с максимальной амплитудой
     */
    Peak getPeak(double[] fftResult, double leftFrequencyThreshold, double rightFrequencyThreshold);

}
