/*
 * Picks the largest spectrum bin between two frequencies, without interpolation, and reports that
 * bin as the peak.
 */
package com.example.andre.tuner.control.peakfinders;

import com.example.andre.tuner.model.Peak;

public class SimplePeakFinder implements PeakFinder {

    private double coefficient = 0;

    /**
     *
     * @param coefficient - размер окна обработанного спектра,
     *                    деленный на частоту дискретизации
     */
    public SimplePeakFinder (double coefficient){
        this.coefficient = coefficient;
    }


    public Peak getPeak(double[] fftResult, double leftFrequencyThreshold, double rightFrequencyThreshold) {
        // Because the search starts from zero, a range with no positive bin, or an empty range,
        // gives amplitude 0 at 0 Hz.
        double max = 0;
        int pos = 0;
        // Hertz times the coefficient gives a bin index; with coefficient 2, 70 to 500 Hz scans
        // bins 140 to 999.
        int start = (int) (coefficient * leftFrequencyThreshold);
        int finish = (int) (coefficient * rightFrequencyThreshold);



        for (int i = start; i < finish; i++) {

           if(fftResult[i] > max){
              max = fftResult[i];
              pos = i;
          }
    }

        double maxFrequency = pos / coefficient;


        return new Peak(max, maxFrequency);
    }
}
