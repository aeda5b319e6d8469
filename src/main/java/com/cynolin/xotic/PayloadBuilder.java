package com.cynolin.xotic;

/**
 * Holds the disabled switch that the code reads; it stays false.
 */
public abstract class PayloadBuilder {

	public static boolean disabled = false;

}
