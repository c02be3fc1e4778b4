package com.example.andre.tuner.control.peakfinders;

import com.example.andre.tuner.model.Peak;

//межпиксельная интерполяция
public class ParabolaPeakFinder implements PeakFinder {

    private double coefficient = 0;

    /**
     *
     * @param coefficient - коэффициент, на который нужно делить порядковый номер точки с частотой
     */
    public ParabolaPeakFinder(double coefficient){
        this.coefficient = coefficient;
    }

    public Peak getPeak(double[] fftResult, double leftFrequencyThreshold, double rightFrequencyThreshold) {

        int startCoordinate = (int) (leftFrequencyThreshold * coefficient);
        int endCoordinate = (int) (rightFrequencyThreshold * coefficient);
        int peakCoordinate = startCoordinate;

        // Bins run from (int)(left * coefficient) up to, but not including, the right bin. On a
        // tie the lower bin is kept.
        for (int i = startCoordinate; i < endCoordinate; i ++){  //поиск пика

            if (fftResult[i] > fftResult[peakCoordinate]){
                peakCoordinate = i;
            }
        }

        double alpha = fftResult[peakCoordinate - 1];  //значения в точках, соседних с пиком
        double beta = fftResult[peakCoordinate];
        double gamma = fftResult[peakCoordinate + 1];



        // If a neighbour is above the peak, the maximum sits at the edge of the range. Null is
        // returned and Tuner skips it.
        if(beta < alpha || beta < gamma) {   //вершина не является локальным максимумом

            return null;

        } else {
            // This is the vertex of the parabola through the three bins, and p lies in [-0.5,
            // 0.5]. For example, values 1, 2, 1.5 give p = 0.167 and amplitude 2.021.
            double p = (alpha - gamma) / (2 * (alpha - 2 * beta + gamma));  //дробная часть порядкового номера вершины
            double maxFrequency = (peakCoordinate + p) / coefficient;     //расчет положения пика на оси частот (в Гц)
            double maxAmplitude = beta -  (alpha - gamma) * p / 4;   //расчет амплитуды

            return new Peak(maxAmplitude, maxFrequency);
        }
    }
}
