/*
 * Creator for SearchProjectUser parcels: fromParcel calls SearchProjectUser(Parcel), createArray
 * allocates arrays, and the Object-typed overrides forward to them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchProjectUserCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchProjectUser fromParcel(Parcel inParcel) {
		return new SearchProjectUser(inParcel);
	}

	public SearchProjectUser[] createArray(int size) {
		// Returned slots are null, and negative sizes throw.
		return new SearchProjectUser[size];
	}

}
