package com.cynolin.xotic;

/**
 * XoticEncryption is the entry point that hands out the file, string, media
 * and key tool implementations.
 */
public abstract class XoticEncryption {

	static {
		// prepare the MeshStore once when the class is loaded
		MeshStore.getInstance().refresh();
	}

	public static XoticFile xoticFile() throws Exception {
		return new XoticFileAdapter();
	}

	public static XoticString xoticString() throws Exception {
		return new InitState();
	}

	public static XoticMedia xoticMedia() throws Exception {
		return new DefaultXoticMedia();
	}

	public static XoticKeyTool xoticKeyTool() throws Exception {
		return new KeyEngine();
	}

}
