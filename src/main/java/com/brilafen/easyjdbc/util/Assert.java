/*
 * Throws IllegalArgumentException with the given message when the condition is false.
 */
package com.brilafen.easyjdbc.util;

public class Assert {

	public static void isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}
}
