/*
 * Rebuilds BannerAd objects from a Parcel and allocates typed arrays of them for Android
 * parceling.
 */
package com.mm1373232459.android;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerAdCreator implements Parcelable.Creator {
	@Override
	public BannerAd createFromParcel(Parcel parcel) {
		return new BannerAd(parcel);
	}

	@Override
	public BannerAd[] newArray(int size) {
		return new BannerAd[size];
	}
}
