/*
 * Holds the type number that each token kind passes in, fixed at construction.
 */
package com.dormefen.ali.brainexercise.exp4j.tokenizer;

/**
 * Base of the tokens in this package; each kind of token passes its type number.
 */
abstract class Token {

    final int type;

    Token(int type) {
        this.type = type;
    }
}
