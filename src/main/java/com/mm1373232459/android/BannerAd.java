/*
 * Parcelable carrier for one banner ad, holding every top-level key of the server's JSON as a
 * string in a Bundle that the Parcel constructor and writeToParcel move whole.
 */
package com.mm1373232459.android;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Iterator;

final class BannerAd implements Parcelable {
	public static final Parcelable.Creator CREATOR = new BannerAdCreator();
	final Bundle values;

	BannerAd(JSONObject aJson) {
		super();
		values = new Bundle();
		for (Iterator<String> keys = aJson.keys(); keys.hasNext();) {
			String key = keys.next();
			// Non-string values are kept as their JSON text.
			values.putString(key, aJson.optString(key));
		}
	}

	BannerAd(Parcel aParcel) {
		super();
		values = aParcel.readBundle(BannerAd.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeBundle(values);
	}
}
