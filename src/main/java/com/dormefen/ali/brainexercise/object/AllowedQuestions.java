/*
 * Holds the list of question type ids a game may draw from, and allowAll fills it with all five
 * types.
 */
package com.dormefen.ali.brainexercise.object;

import com.dormefen.ali.brainexercise.Constents;

import java.util.ArrayList;

public class AllowedQuestions {

    private ArrayList<Integer> questionIndexes = new ArrayList<>();

    private int count = 1;

    public AllowedQuestions() {
    }

    public ArrayList<Integer> getQuestionIndexes() {
        // Returns the live list, not a copy, so changes made by the caller affect this object.
        return questionIndexes;
    }

    public void setQuestionIndexes(ArrayList<Integer> questionIndexes) {
        this.questionIndexes = questionIndexes;
    }

    public void allowAll(){

        // A fresh list replaces whatever setQuestionIndexes stored, so the caller's old list is
        // left untouched.
        questionIndexes = new ArrayList<>();
        questionIndexes.add(Constents.QUESTION_TYPE_CARD);
        questionIndexes.add(Constents.QUESTION_TYPE_CHOOSE_OPTION);
        questionIndexes.add(Constents.QUESTION_TYPE_FIND_EQUATION);
        questionIndexes.add(Constents.QUESTION_TYPE_COLOR);
        questionIndexes.add(Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR);

    }
}
