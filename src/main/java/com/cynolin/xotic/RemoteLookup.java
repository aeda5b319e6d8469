/*
 * Posts a form built from two label pairs to the configured HTTP address, then returns the payload
 * that TagParser extracts from the response. The four labels are filled in by the static
 * initializer, which runs before the first call to lookup.
 */
package com.cynolin.xotic;

import java.util.HashMap;

/**
 * Looks up a value remotely and extracts the tagged payload from the response.
 */
public abstract class RemoteLookup {

	public static String lookup(String str) throws Exception {

		String ret = null;
		
		// The map becomes the query string for the post.
		final HashMap<String, String> lookup = new HashMap<String, String>();

		lookup.put(keyLabel, valueLabel);
		lookup.put(inputLabel, str);

		final String response = HttpClient.post(HttpClient.currentScheme + HttpClient.address, HttpClient.buildQueryString(lookup));

		// With no response, null is returned.
		if(response == null) return ret;

		// A response that contains the marker text prints a message and returns null instead of a
		// payload.
		if(response.contains(markerText)) {
			System.out.println(Counters.markerFoundMessage);
			return ret;
		}

		ret = TagParser.extractPayload(response);

		return ret;
	}

	private static final String keyLabel;
	private static final String valueLabel;

	private static final String inputLabel;
	private static final String markerText;

	static {

		// two packed strings of length-prefixed, XOR-encoded segments
		String[] data = new String[4];

		int idx = 0;

		String str = "";
		int len = str.length();

		char seg = 30;

		int pc = -1;

		boolean secondPart = false;

		while(true) {

			// ++pc steps past the length character, so each segment after the first starts right
			// after its length. The first segment's length is fixed.
			char[] segment = str.substring(++pc, pc + seg).toCharArray();

			for(int m = 0; m < segment.length; m++) {

				int key;
				// Each character is XORed with one of seven keys chosen by its position modulo 7.
				switch(m % 7) {
					case 0:
						key = 72;
						break;
					case 1:
						key = 25;
						break;
					case 2:
						key = 113;
						break;
					case 3:
						key = 6;
						break;
					case 4:
						key = 49;
						break;
					case 5:
						key = 35;
						break;
					default:
						key = 70;
						break;
				}
				segment[m] = (char) (segment[m] ^ key);
			}

			data[idx++] = new String(segment).intern();

			// pc now points at the next length character. If that is past the end, the current
			// packed string is finished.
			if((pc += seg) < len) {
				seg = str.charAt(pc);
				continue;
			}

			// The first time the end is reached, the loop switches to the second packed string,
			// whose first segment is 18 long. The second time, it stops.
			if(secondPart) break;

			secondPart = true;
			str = "";
			len = str.length();
			seg = 18;
			pc = -1;
		}

		// The decoded segments are assigned out of order: data[1] gives the key label and data[0]
		// its value.
		keyLabel = StringDecoder.decode(data[1]);
		valueLabel = StringDecoder.decode(data[0]);
		inputLabel = StringDecoder.decode(data[3]);
		markerText = StringDecoder.decode(data[2]);
	}

}
