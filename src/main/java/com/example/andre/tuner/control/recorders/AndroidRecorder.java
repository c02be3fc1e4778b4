package com.example.andre.tuner.control.recorders;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * работа со встроенным в смартфон микрофоном
 */
public class AndroidRecorder implements Recorder {

    private AudioRecord audioRecord;

    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int sampleRate = 0;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int bufferSize = 0;

    private short[] buffer;

    /**
     *
     * @param audioSource - возможные источники звука (см. AudioSource)
     * @param sampleRate - частота дискретизации
     * @param channelConfig - каналы (mono or stereo)
     * @param audioFormat - качество оцифровки сигнала
     * @param bufferSize - размер буфера для чтения
     */
    public AndroidRecorder(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize){
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSize = bufferSize;

        // getMinBufferSize counts bytes, while bufferSize counts 16-bit samples. With 16-bit PCM,
        // doubling the larger of the two, e.g. 2 * 4096 = 8192 bytes, holds at least one full
        // read.
        int minInternalBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);//размер внутреннего буфера

        if (bufferSize > minInternalBufferSize){//проверка на размер
            minInternalBufferSize = bufferSize;
        }

        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, 2 * minInternalBufferSize);//экземпляр аудиорекорда
        //по сути, AudioRecord и является буфером в буфере, как N + 1 dimensional это N в N + 1

        buffer = new short[this.bufferSize];



    }


    public void recordStart() {
        audioRecord.startRecording();
    }

    public void recordStop() {
        audioRecord.stop();
    }

    public short[] getData() {

        // Reads up to bufferSize samples into the one shared array and returns it. Each call
        // overwrites what the previous caller received, so a caller must finish with the array
        // before the next read.
        audioRecord.read(buffer, 0, bufferSize);
        return buffer;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
