package com.quamedex.mygermanassistant.model;

/**
 * An English phrase with its German translation and its sound, a raw resource id.
 */
public class Phrasebook {
    private String english_phrase;
    private String german_phrase;
    private int sound;

    public Phrasebook(String english_phrase, String german_phrase, int sound) {
        this.english_phrase = english_phrase;
        this.german_phrase = german_phrase;
        this.sound = sound;
    }

    public String getEnglish_phrase() {
        return english_phrase;
    }

    public String getGerman_phrase() {
        return german_phrase;
    }

    public int getSound() {
        return sound;
    }
}
