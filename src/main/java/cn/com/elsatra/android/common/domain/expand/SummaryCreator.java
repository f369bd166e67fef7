/*
 * Unparcels Summary objects with Summary(Parcel) and creates Summary arrays, with the raw Creator
 * overrides forwarding to typed methods.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SummaryCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Summary fromParcel(Parcel inParcel) {
		return new Summary(inParcel);
	}

	public Summary[] createArray(int size) {
		// Elements are null until filled.
		return new Summary[size];
	}

}
