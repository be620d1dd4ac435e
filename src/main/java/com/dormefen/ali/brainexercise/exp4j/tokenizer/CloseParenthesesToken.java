package com.dormefen.ali.brainexercise.exp4j.tokenizer;

/**
 * Represents a token which contains a closing parentheses.
 * 
 */
class CloseParenthesesToken extends Token{
	
	/**
	 * Creates a new closing parentheses token.
	 */
	CloseParenthesesToken() {
		// The shown token classes each pass a distinct number to Token: 4, 5 or 7.
		super(5);
	}
}
