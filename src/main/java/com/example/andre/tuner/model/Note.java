/*
 * Holds one musical note as a mutable record of its name, octave and frequency; the constructor
 * sets all three fields and each field has a plain getter and setter.
 */
package com.example.andre.tuner.model;

/**
 *  key(note) must have scale and frequency
 */
public class Note {
    private String name = "";
    private int Octave = 0;
    private double frequency = 0;

    /**
     * Values are stored as given, with no range or null checks.
     */
    public Note(String name, int octave, double frequency) {
        this.name = name;
        Octave = octave;
        this.frequency = frequency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOctave() {
        return Octave;
    }

    public void setOctave(int octave) {
        Octave = octave;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }
}
