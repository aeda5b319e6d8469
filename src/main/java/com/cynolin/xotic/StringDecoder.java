package com.cynolin.xotic;

/**
 * Stands where the hidden strings would be decoded: they are not, and the input is
 * returned unchanged.
 */
public abstract class StringDecoder {

	public static String decode(String s) {
		return s;
	}

}
