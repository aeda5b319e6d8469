package com.cynolin.xotic;

/**
 * Utility for extracting the payload that follows a marker in a string.
 */
public abstract class TagParser {

	private static final String marker;

	static {

		// XOR-decode the marker before passing it to the decoder
		char[] t = "".toCharArray();

		for(int m = 0; m < t.length; m++) {

			int key;
			switch(m % 7) {
				case 0:
					key = 69;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 73;
					break;
				case 4:
					key = 44;
					break;
				case 5:
					key = 34;
					break;
				default:
					key = 33;
					break;
			}
			t[m] = (char) (t[m] ^ key);
		}

		marker = StringDecoder.decode(new String(t).intern());
	}

	public static String extractPayload(final String input) throws Exception {

		String ret = null;

		if(input == null || !input.contains(marker)) return ret;

		ret = input.substring(input.indexOf(marker) + 1 + marker.length(), input.length() - 2);

		return ret;
	}

}
