package com.dormefen.ali.brainexercise.object;

/**
 * Instruction card: a question label plus a drawable resource id in imagePath.
 */
public class Instruction {

    private String qustionNO;

    public Instruction(String qustionNO, int imagePath) {
        this.qustionNO = qustionNO;
        this.imagePath = imagePath;
    }

    public String getQustionNO() {
        return qustionNO;
    }

    public void setQustionNO(String qustionNO) {
        this.qustionNO = qustionNO;
    }

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    private int imagePath;

}
