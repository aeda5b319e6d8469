package com.cynolin.xotic;

public abstract class CipherFactory {

	private static final RngType type = RngType.RNG_CSPRNG_MWC;

	/**
	 * @return a new random source of the type this factory is set to
	 */
	public static RandomSource createRandomSource() throws Exception {
		switch (RngTypeMap.$SwitchMap$com$chol$xotic$RngType[type.ordinal()]) {
			case 2:
				return new CarryRandomSource();
			default:
				throw new Exception("No generator for " + type);
		}
	}

}
