/*
 * Builds SearchTagList objects from a Parcel through SearchTagList(Parcel) and allocates
 * SearchTagList arrays for Android's Parcelable.Creator contract.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchTagListCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchTagList fromParcel(Parcel inParcel) {
		// All parcel reading occurs in that constructor, not here.
		return new SearchTagList(inParcel);
	}

	public SearchTagList[] createArray(int size) {
		return new SearchTagList[size];
	}

}
