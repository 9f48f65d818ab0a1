/*
 * Plain holder for five equaliser bands named by frequency, plus a surround flag; the bands start
 * at 0 and surround starts at true.
 */
package com.syvovio.tvos.model;

public class SoundMode {
	public int mEQ10KHZ;
	public int mEQ120HZ;
	public int mEQ1500HZ;
	public int mEQ500HZ;
	public int mEQ5KHZ;
	public boolean mSurround;

	public SoundMode() {
		mEQ10KHZ = 0;
		mEQ120HZ = 0;
		mEQ1500HZ = 0;
		mEQ500HZ = 0;
		mEQ5KHZ = 0;
		mSurround = true;
	}
}
