/*
 * Shared constants: the intent extra key that carries a game result, the default shared-preference
 * keys for the high score and the audio flag, and integer codes for five question types.
 */
package com.dormefen.ali.brainexercise;

public class Constents {

    public static final String PUT_EXTRA_KEY_GAME_RESULT = "gameResult";
    public static final String DEBUG_KEY = "DEBUG_";
    public static final String KEY_HIGH_SCORE="H_SCORE1";
    public static final String KEY_FLAG_AUDIO="AUDIO";
    public static final String KEY_QUESTION_TO_BE_ASKED="questionTobeAsked";


    public static final int QUESTION_TYPE_CARD = 1;
    public static final int QUESTION_TYPE_CHOOSE_OPTION = 2;
    public static final int QUESTION_TYPE_ROCK_PAPER_SCISSOR = 3;
    public static final int QUESTION_TYPE_COLOR = 4;
    public static final int QUESTION_TYPE_FIND_EQUATION = 5;


}
