package com.dormefen.ali.brainexercise.object;

/**
 * Instruction card: a question label plus a drawable resource id in imageId.
 */
public class Instruction {

    private String qustionNO;

    public Instruction(String qustionNO, int imageId) {
        this.qustionNO = qustionNO;
        this.imageId = imageId;
    }

    public String getQustionNO() {
        return qustionNO;
    }

    public void setQustionNO(String qustionNO) {
        this.qustionNO = qustionNO;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    private int imageId;

}
