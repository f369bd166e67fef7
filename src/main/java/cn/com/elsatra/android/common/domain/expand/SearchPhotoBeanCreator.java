/*
 * Recreates SearchPhotoBean values from a Parcel through their Parcel constructor, and allocates
 * arrays of them for Android's Parcelable handling.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchPhotoBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchPhotoBean fromParcel(Parcel inParcel) {
		// No reading or validation happens here.
		return new SearchPhotoBean(inParcel);
	}

	public SearchPhotoBean[] createArray(int size) {
		return new SearchPhotoBean[size];
	}

}
