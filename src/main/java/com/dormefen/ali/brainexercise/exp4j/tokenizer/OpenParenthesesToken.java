package com.dormefen.ali.brainexercise.exp4j.tokenizer;

/**
 * Represents a token which contains an opening parenthesis.
 * 
 */
class OpenParenthesesToken extends Token{
	
	/**
	 * Creates a new opening parentheses token.
	 */
	OpenParenthesesToken() {
		// The shown token classes each pass a distinct number to Token: 4, 5 or 7.
		super(4);
	}
}
