/*
 * Immutable pairing of a hand's display name with the drawable id shown for it. Both are set once
 * in the constructor.
 */
package com.dormefen.ali.brainexercise.object;

/**
 * One hand of rock-paper-scissors: its name and its drawable resource id.
 */
public class RockPapar {

    private final String name;
    private final int imgId;

    public RockPapar(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
