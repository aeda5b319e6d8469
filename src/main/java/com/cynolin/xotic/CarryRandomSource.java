/*
 * Produces longs from a multiply-with-carry step over a table of longs and one carry, both seeded
 * from SecureRandom at construction; nextLongs just repeats nextLong.
 */
package com.cynolin.xotic;

import java.security.SecureRandom;

/**
 * Multiply-with-carry pseudo random number generator seeded from SecureRandom.
 */
public class CarryRandomSource implements RandomSource {

	private long[] state;
	private int i;
	private long carry;

	public CarryRandomSource() {
		state = new long[0x10000];
		i = state.length - 1;
		initState();
	}

	private void initState() {
		// seed the state
		
		SecureRandom rand = new SecureRandom();

		carry = rand.nextLong();
		for(int n = 0; n < state.length; n++){
			state[n] = rand.nextLong();
		}
	}

	@Override
	public long[] nextLongs(int amount){

		long[] ret = new long[amount];
		for(int i=0;i<amount;i++){
			ret[i] = nextLong();
		}
		return ret;
	}

	@Override
	public long nextLong() {
		long a = 18782;

		// Starting from the last index, the first call wraps to 0; the mask keeps the index
		// cycling through 0 to 4095.
		i = ++i & 0xfff;

		// Multiplies the entry's low 32 bits by 18782 and adds the carry; the high 32 bits become
		// the next carry.
		long t = (a * (state[i] & 0xffffffffL) + carry);
		carry = (int)(t >>> 32);
		int x = (int)(t + carry);
		if (Long.compareUnsigned(x, carry) < 0){
			x++;
			carry++;
		}
		state[i] = -2 - x;

		return state[i];
	}

}
