/*
 * Immutable verse row: its number within the chapter and its text.
 */
package com.mivoza.bibliamujer.models;

public class Verse {
    private final int verse;
    private final String text;

    public Verse(int verse, String text) {
        this.verse = verse;
        this.text = text;
    }

    public int getVerse() {
        return verse;
    }

    public String getText() {
        return text;
    }
}
