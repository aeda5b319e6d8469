package com.cynolin.xotic;

/**
 * Holds the test switch that the code reads; it stays false.
 */
public abstract class FutureInput {

	public static boolean test = false;

}
