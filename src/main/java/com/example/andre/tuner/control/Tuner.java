package com.example.andre.tuner.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.andre.tuner.control.fft.FFT;
import com.example.andre.tuner.control.peakfinders.PeakFinder;
import com.example.andre.tuner.control.recorders.Recorder;
import com.example.andre.tuner.control.windows.Window;
import com.example.andre.tuner.model.Peak;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * класс тюнера
 */

public class Tuner{
    private double rightFrequencyThreshold = 500;
    private double leftFrequencyThreshold = 70;

    private Recorder recorder = null;
    private PeakFinder peakFinder = null;
    private Window window = null;

    private volatile boolean isRun = false;
    private Thread fftThread = null;
    private Thread recordThread = null;
    private Handler h = null;
    private FFT fft = null;
    double[] fftResult = null;

    private double amplitudeMinValue;

    /**
     * With capacity 1, put blocks until the analysis thread takes the previous buffer, so
     * recording never runs more than one buffer ahead.
     */
    private ArrayBlockingQueue rawAudioDataBlockingQueue = new ArrayBlockingQueue(1);


    /**
     *
     * @param recorder - рекодер
     * @param peakFinder - поисковик пика
     * @param window - окно фильтрации
     * @param h - handler передачи данных на фрагмент
     * @param rightFrequencyThreshold - макс. частота
     * @param leftFrequencyThreshold - мин. частота
     * @param amplitudeMinValue - минимальное значение амплитуды, при которой можно начинать
     * @param fftNullNumber - число нулей, добавляемых после массива с буфером
     */
    public Tuner(Recorder recorder, PeakFinder peakFinder, Window window, Handler h, double rightFrequencyThreshold, double leftFrequencyThreshold,
                 double amplitudeMinValue, int fftNullNumber){
        this.h = h;
        this.recorder = recorder;
        this.peakFinder = peakFinder;
        this.window = window;
        this.rightFrequencyThreshold = rightFrequencyThreshold;
        this.leftFrequencyThreshold = leftFrequencyThreshold;
        this.amplitudeMinValue = amplitudeMinValue;

        // The FFT length is the buffer plus fftNullNumber buffers of zeros, e.g. 4096 * (1 + 3) =
        // 16384. fftResult must have the same length so the peak finders can index bins.
        fft = new FFT(recorder.getBufferSize() * (1 + fftNullNumber), fftNullNumber);
        fftResult = new double[recorder.getBufferSize() * (1 + fftNullNumber)];



    }

    public void startTuning (){


        fftThread = new Thread (new Runnable() {
            public void run() {

                while (isRun) {
                    Peak currentPeak = null;

                    //получить спектр

                    try {
                        // If interrupted, currentPeak stays null and nothing is sent this round.
                        currentPeak = processData((short[])rawAudioDataBlockingQueue.take());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if(currentPeak != null) {
                        SendToView(currentPeak);
                    }
                }

                // The recorder is stopped from this thread, after the last buffer is analysed.
                recorder.recordStop();
            }
        });

        recordThread = new Thread (new Runnable() {
            public void run() {

                while (isRun) {

                    try {
                        // The recorder reads into one shared array, so the queue gets a copy that
                        // the next read can't overwrite while it is analysed.
                        rawAudioDataBlockingQueue.put(recorder.getData().clone());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // The flag must be set before the threads start, or both loops would exit at once.
        // Recording starts before the reader thread so the first read gets live data.
        isRun = true;

        recorder.recordStart();

        recordThread.start();
        fftThread.start();


    }


    public void stopTuning (){
        // Clears the flag and interrupts both threads, so neither stays blocked on the queue once
        // the other has left its loop.
        isRun = false;
        fftThread.interrupt();
        recordThread.interrupt();
    }





    private void SendToView(Peak currentPeak){

        // Peaks at or below the minimum amplitude are dropped. The octave goes out as text to
        // match StringsDefiner.
        if (amplitudeMinValue < currentPeak.getAmplitude()) {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putDouble("frequency", currentPeak.getFrequency());
            data.putDouble("amplitude", currentPeak.getAmplitude());
            data.putString("note", currentPeak.getNearestNote().getName());
            data.putString("oct", String.valueOf(currentPeak.getNearestNote().getOctave()));

            data.putDouble("errorInHertz", currentPeak.getErrorInHertz());
            data.putDouble("errorInCents", currentPeak.getErrorInCents());
            data.putDouble("nearNoteFrequency", currentPeak.getNearestNote().getFrequency());

            message.setData(data);
            h.sendMessage(message);
        }
    }



    private Peak processData(short[] data){

        fft.performWithNulls(data, true, window, fftResult);

        return peakFinder.getPeak(fftResult, leftFrequencyThreshold, rightFrequencyThreshold);
    }

}
