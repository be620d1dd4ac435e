/*
 * Simple holder for a colour's name string, read and replaced through its getter and setter.
 */
package com.dormefen.ali.brainexercise.object;

public class ColorName {

    private String colorNmae;

    public ColorName(String colorNmae) {
        this.colorNmae = colorNmae;
    }

    public String getColorNmae() {
        return colorNmae;
    }

    public void setColorNmae(String colorNmae) {
        this.colorNmae = colorNmae;
    }
}
