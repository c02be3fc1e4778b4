package com.example.andre.tuner.control;

import com.example.andre.tuner.model.Note;

import java.util.Arrays;

/**
 * Equal-tempered notes from A4 = 440 Hz; the octave number changes at C, so E2 = 82.4069 Hz.
 */
public class NoteDefiner {
    public static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    public static final double A4_FREQUENCY = 440;
    public static final int A4_OCTAVE = 4;
    public static final int A_INDEX = 9;

    /**
     *
     * @param name - имя ноты из NOTE_NAMES
     * @param octave - октава
     * @return нота с её частотой
     */
    public static Note getFrequency(String name, int octave) {
        int semitonesFromA4 = 12 * (octave - A4_OCTAVE) + Arrays.asList(NOTE_NAMES).indexOf(name) - A_INDEX;
        return new Note(name, octave, A4_FREQUENCY * Math.pow(2, semitonesFromA4 / 12.0));
    }
}
