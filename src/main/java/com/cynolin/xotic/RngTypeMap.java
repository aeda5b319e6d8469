/*
 * Maps each RngType constant's ordinal to a case number from 1 to 4 for use in switch statements.
 */
package com.cynolin.xotic;

class RngTypeMap{

	static final int[] $SwitchMap$com$chol$xotic$RngType;
	static {
		// The array is sized to all constants, so any constant not listed keeps the value 0.
		$SwitchMap$com$chol$xotic$RngType = new int[RngType.values().length];
		// If a constant is missing at run time, NoSuchFieldError is caught and its slot stays 0.
		try {
			$SwitchMap$com$chol$xotic$RngType[RngType.RNG_CSPRNG_SECURE_RANDOM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chol$xotic$RngType[RngType.RNG_CSPRNG_MWC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chol$xotic$RngType[RngType.RNG_CSPRNG_MERSENNE_TWISTER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$chol$xotic$RngType[RngType.RNG_QRNG_ID_QUANTIQUE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}

}
