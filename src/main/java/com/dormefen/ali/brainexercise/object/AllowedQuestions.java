package com.dormefen.ali.brainexercise.object;

import java.util.ArrayList;

/**
 * Holds the question numbers that may be asked.
 */
public class AllowedQuestions {

    private ArrayList<Integer> questionIndexes = new ArrayList<>();

    private int count = 1;

    public AllowedQuestions() {
    }

    public ArrayList<Integer> getQuestionIndexes() {
        return questionIndexes;
    }

    public void setQuestionIndexes(ArrayList<Integer> questionIndexes) {
        this.questionIndexes = questionIndexes;
    }

    public void allowAll(){

        // A fresh list is assigned, so a list obtained earlier from getQuestionIndexes is not
        // altered.
        questionIndexes = new ArrayList<>();
        questionIndexes.add(1);
        questionIndexes.add(2);
        questionIndexes.add(5);
        questionIndexes.add(4);
        questionIndexes.add(3);

    }
}
