/*
 * Plain holder for five picture settings (brightness, contrast, hue, saturation and sharpness),
 * all starting at 0.
 */
package com.syvovio.tvos.model;

public class PictureMode {
	public int mBrightness;
	public int mContrast;
	public int mHue;
	public int mSaturation;
	public int mSharpness;

	public PictureMode() {
		mBrightness = 0;
		mContrast = 0;
		mHue = 0;
		mSaturation = 0;
		mSharpness = 0;
	}
}
