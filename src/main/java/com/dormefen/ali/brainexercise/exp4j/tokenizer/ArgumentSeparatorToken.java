package com.dormefen.ali.brainexercise.exp4j.tokenizer;

/**
 * A token containing comma or semi colon for separating arguments of a function.
 * 
 */
class ArgumentSeparatorToken extends Token {
    ArgumentSeparatorToken() {
        // The shown token classes each pass a distinct number to Token: 4, 5 or 7.
        super(7);
    }
}
