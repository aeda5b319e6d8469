/*
 * Picks a working byte buffer whose length steps up with the input size in megabytes: 1, 10, 20 or
 * 40 MB.
 */
package com.cynolin.xotic;

public abstract class BufferAllocator {
	
	public static byte[] allocateBuffer(long size) throws Exception {
		
		// choose the buffer size from the size in whole megabytes
		double sizeInMb = size / (1024L * 1024L);
		
		// Bounds are inclusive and tested in order, so exactly 10 takes the 1 MB branch; negative
		// sizes fall through to 40 MB.
		if (inRange(sizeInMb, 0, 10)){

            return new byte[1 * 1024 * 1024];

        }else if (inRange(sizeInMb, 10, 100)){
                
            return new byte[10 * 1024 * 1024];

        }else if (inRange(sizeInMb, 100, 1000)){
                
            return new byte[20 * 1024 * 1024];

        }else{
            return new byte[40 * 1024 * 1024];
        }
	}
	
	
	private static boolean inRange(double value, double min, double max){
        
        return (min <= value) && (value <= max);

    }

}
