/*
 * Unparcels SearchPhoto objects through SearchPhoto(Parcel) and creates SearchPhoto arrays;
 * createFromParcel and newArray simply forward to the typed methods.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchPhotoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchPhoto fromParcel(Parcel inParcel) {
		return new SearchPhoto(inParcel);
	}

	public SearchPhoto[] createArray(int size) {
		// Elements are null.
		return new SearchPhoto[size];
	}

}
