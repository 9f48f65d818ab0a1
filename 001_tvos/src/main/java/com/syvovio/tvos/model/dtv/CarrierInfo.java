/*
 * Carrier fields shared by subclasses, which must implement the Parcelable methods themselves.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcelable;

public abstract class CarrierInfo implements Parcelable
{
	public int miOrgNetId;
	public int miTsID;
	public int miFrequencyK;		/**频率 khz**/
	public int miDemodType;
	public int miIndex;
	public byte mcSpectrum;		/**频谱**/
}
