package com.cynolin.xotic;

import java.io.Serializable;

/**
 * A generic prototype class for Serializable objects
 */
public class VersionedSerializable implements Serializable {

	private static final long serialVersionUID = 7048212749906426314L;

}
