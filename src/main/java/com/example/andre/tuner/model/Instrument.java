package com.example.andre.tuner.model;

import java.util.ArrayList;

/**
 * A named instrument and its open strings' notes, first string first.
 */
public class Instrument {
    private String name = "";
    private ArrayList<Note> notes = null;

    public Instrument(String name, ArrayList<Note> notes) {
        this.name = name;
        this.notes = notes;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }
}
