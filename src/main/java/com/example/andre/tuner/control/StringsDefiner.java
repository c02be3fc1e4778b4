package com.example.andre.tuner.control;

import com.example.andre.tuner.model.Instrument;
import com.example.andre.tuner.model.Note;

/**
 * класс, определяющий струну на гитаре по ноте и октаве
 */
public class StringsDefiner {
    final static String STRING = "string";
    final static String[] STRING_NAMES = {"1st", "2nd", "3rd", "4th","5th","6th"};


    /**
     *
     * @param note - нота, взятая на гитаре
     * @param oct - октава
     * @param instrument - подключаемый музыкальный инструмент
     * @return струна, на которой взяли ноту
     */
    public static String defineNoteAsString(String note, String oct, Instrument instrument){
        String newValue = "";  //задание струны
        int i = 0;

        // The note's position in the instrument list picks the string name, so the list must run
        // from the first string to the sixth. The last match wins. The octave is compared as
        // decimal text, as Tuner sends it, and no match returns "".
        for (Note noteElem : instrument.getNotes()){
            assert note != null;
            if (note.equals(noteElem.getName()) && Integer.toString(noteElem.getOctave()).equals(oct)){
                newValue = STRING_NAMES[i] + " string";
            }
            i++;
        }

        return newValue;

    }
}
