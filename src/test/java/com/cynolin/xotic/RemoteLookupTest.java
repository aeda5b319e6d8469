/*
 * Checks that TagParser strips the brackets around a payload and passes null through, and that the
 * first use of RemoteLookup fails in its static initialiser.
 */
package com.cynolin.xotic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RemoteLookupTest {

	@Test
	public void tagParserDropsTheEmptyMarkerFrameAndRemoteLookupCannotInitialise() throws Exception {
		assertEquals("payload", TagParser.extractPayload("[payload]]"));
		assertNull(TagParser.extractPayload(null));
		assertThrows(ExceptionInInitializerError.class, () -> RemoteLookup.lookup("x"));
	}

}
