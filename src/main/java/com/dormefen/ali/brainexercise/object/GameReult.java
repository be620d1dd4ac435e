/*
 * A plain mutable holder for a round's net score, its right-answer count and its wrong-answer
 * count. Fields stay zero until they are set, and Serializable lets the object travel in an Intent
 * extra.
 */
package com.dormefen.ali.brainexercise.object;

import java.io.Serializable;

/**
 * Counts of one round, handed from PlayActivity to GameResultActivity as an extra.
 */
public class GameReult implements Serializable {

    /**
     * Can go negative, e.g. -1 after one right and one wrong answer.
     */
    private int score;
    private int totalCorrect;
    private int totalWrongQustion;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalCorrect() {
        return totalCorrect;
    }

    public void setTotalCorrect(int totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public int getTotalWrongQustion() {
        return totalWrongQustion;
    }

    public void setTotalWrongQustion(int totalWrongQustion) {
        this.totalWrongQustion = totalWrongQustion;
    }
}
