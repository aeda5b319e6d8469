/*
 * Contract for a source of random longs, singly or in arrays.
 */
package com.cynolin.xotic;

public interface RandomSource {
    long[] nextLongs(int amount);
    
    long nextLong();
}
