/*
 * Immutable holder for a single int colour value set at construction.
 */
package com.dormefen.ali.brainexercise.object;

public class ColorValue {

    private final int color;

    public ColorValue(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
