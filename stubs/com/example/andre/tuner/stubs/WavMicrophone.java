// Stand-in for the phone's microphone: Robolectric's AudioRecord reads the 16-bit mono PCM samples
// of a WAV file, blocking for as long as they last at the file's rate, as a device does, and
// silence once the file has played out.
package com.example.andre.tuner.stubs;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class WavMicrophone implements ShadowAudioRecord.AudioRecordSource {
    private static final int DATA_CHUNK = 0x61746164; // "data", little-endian

    private final short[] samples;
    private final int sampleRate;
    private int position = 0;

    private WavMicrophone(short[] samples, int sampleRate) {
        this.samples = samples;
        this.sampleRate = sampleRate;
    }

    /**
     * Plays the file into every AudioRecord from now on.
     *
     * @return how long it lasts, in milliseconds
     */
    public static long play(String path) throws IOException {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        int sampleRate = wav.getInt(24);
        int chunk = 12;
        while (wav.getInt(chunk) != DATA_CHUNK) {
            chunk += 8 + wav.getInt(chunk + 4);
        }
        short[] samples = new short[wav.getInt(chunk + 4) / 2];
        wav.position(chunk + 8);
        wav.asShortBuffer().get(samples);
        WavMicrophone microphone = new WavMicrophone(samples, sampleRate);
        ShadowAudioRecord.setSourceProvider(audioRecord -> microphone);
        return 1000L * samples.length / sampleRate;
    }

    @Override
    public synchronized int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        try {
            Thread.sleep(1000L * sizeInShorts / sampleRate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = 0; i < sizeInShorts; i++) {
            audioData[offsetInShorts + i] = position < samples.length ? samples[position++] : 0;
        }
        return sizeInShorts;
    }
}
