/*
 * Turns a Parcel into a SearchProjectBean through its Parcel constructor and creates
 * SearchProjectBean arrays; the raw overrides add only the Object-typed signatures.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchProjectBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchProjectBean fromParcel(Parcel inParcel) {
		return new SearchProjectBean(inParcel);
	}

	public SearchProjectBean[] createArray(int size) {
		// Entries are null.
		return new SearchProjectBean[size];
	}

}
