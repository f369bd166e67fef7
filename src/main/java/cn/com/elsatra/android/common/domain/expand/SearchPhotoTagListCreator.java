/*
 * Creator for SearchPhotoTagList: builds instances from a Parcel with the SearchPhotoTagList
 * constructor and makes typed arrays for newArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchPhotoTagListCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchPhotoTagList fromParcel(Parcel inParcel) {
		// Exceptions thrown while constructing pass straight to the caller.
		return new SearchPhotoTagList(inParcel);
	}

	public SearchPhotoTagList[] createArray(int size) {
		return new SearchPhotoTagList[size];
	}

}
