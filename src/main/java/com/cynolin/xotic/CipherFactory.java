package com.cynolin.xotic;

public abstract class CipherFactory {

	private static final RngType type = RngType.RNG_CSPRNG_MWC;

	private static final ThreadLocal<RandomSource> sources = new ThreadLocal<RandomSource>();

	/**
	 * @return this thread's random source of the type this factory is set to, made and seeded on first use
	 */
	public static RandomSource getRandomSource() throws Exception {
		RandomSource source = sources.get();
		if (source == null) {
			source = createRandomSource();
			sources.set(source);
		}
		return source;
	}

	private static RandomSource createRandomSource() throws Exception {
		switch (RngTypeMap.$SwitchMap$com$chol$xotic$RngType[type.ordinal()]) {
			case 2:
				return new CarryRandomSource();
			default:
				throw new Exception("No generator for " + type);
		}
	}

}
