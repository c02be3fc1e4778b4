package com.example.andre.tuner.control.fft;

import com.example.andre.tuner.control.windows.Window;

import java.util.Arrays;

/**
 * Radix-2 FFT of one buffer followed by nullNumber buffers of zeros; bin k stands for
 * k * sampleRate / n Hz.
 */
public class FFT {
    private int n = 0;
    private double[] re;
    private double[] im;
    private double[] cos;
    private double[] sin;

    /**
     *
     * @param n - длина преобразования, степень двойки: буфер, умноженный на (1 + nullNumber)
     * @param nullNumber - число буферов нулей после данных
     */
    public FFT(int n, int nullNumber) {
        this.n = n;
        re = new double[n];
        im = new double[n];
        cos = new double[n / 2];
        sin = new double[n / 2];
        for (int k = 0; k < n / 2; k++) {
            cos[k] = Math.cos(-2 * Math.PI * k / n);
            sin[k] = Math.sin(-2 * Math.PI * k / n);
        }
    }

    /**
     *
     * @param data - буфер отсчётов
     * @param useWindow - умножать ли отсчёты на оконную функцию
     * @param window - окно
     * @param result - модули первых n бинов
     */
    public void performWithNulls(short[] data, boolean useWindow, Window window, double[] result) {
        Arrays.fill(re, 0);
        Arrays.fill(im, 0);
        for (int i = 0; i < data.length; i++) {
            re[i] = useWindow ? data[i] * window.function(i) : data[i];
        }
        // Bit-reversal permutation, then butterflies of growing length.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = cos[k * (n / len)], wi = sin[k * (n / len)];
                    int a = i + k, b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
        for (int k = 0; k < n; k++) {
            result[k] = Math.sqrt(re[k] * re[k] + im[k] * im[k]);
        }
    }
}
