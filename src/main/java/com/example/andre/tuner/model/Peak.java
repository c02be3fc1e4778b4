package com.example.andre.tuner.model;

import com.example.andre.tuner.control.NoteDefiner;

/**
 * A spectrum peak and the equal-tempered note nearest to it.
 */
public class Peak {
    private double amplitude = 0;
    private double frequency = 0;
    private Note nearestNote = null;

    public Peak(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
        // Semitones from C0, rounded to the nearest note, counted from A4.
        int semitones = (int) Math.round(12 * Math.log(frequency / NoteDefiner.A4_FREQUENCY) / Math.log(2))
                + 12 * NoteDefiner.A4_OCTAVE + NoteDefiner.A_INDEX;
        nearestNote = NoteDefiner.getFrequency(NoteDefiner.NOTE_NAMES[Math.floorMod(semitones, 12)],
                Math.floorDiv(semitones, 12));
    }

    public double getAmplitude() {
        return amplitude;
    }

    public double getFrequency() {
        return frequency;
    }

    public Note getNearestNote() {
        return nearestNote;
    }

    public double getErrorInHertz() {
        return frequency - nearestNote.getFrequency();
    }

    /**
     * Positive when the peak is sharp of the nearest note.
     */
    public double getErrorInCents() {
        return 1200 * Math.log(frequency / nearestNote.getFrequency()) / Math.log(2);
    }
}
