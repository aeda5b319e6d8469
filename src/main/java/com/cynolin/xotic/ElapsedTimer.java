package com.cynolin.xotic;

import java.util.HashMap;
import java.util.Map;

/**
 * Notes the time at which each stage of a job starts.
 */
public class ElapsedTimer {

	private final Map<Integer, Long> stages = new HashMap<Integer, Long>();

	public void start(int stage) {
		stages.put(stage, System.nanoTime());
	}

}
