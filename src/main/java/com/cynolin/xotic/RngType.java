package com.cynolin.xotic;

/**
 * The kinds of random generator that CipherFactory can be set to.
 */
public enum RngType {
	RNG_CSPRNG_SECURE_RANDOM,
	RNG_CSPRNG_MWC,
	RNG_CSPRNG_MERSENNE_TWISTER,
	RNG_QRNG_ID_QUANTIQUE
}
