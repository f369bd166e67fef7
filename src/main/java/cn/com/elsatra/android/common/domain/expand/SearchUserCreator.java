/*
 * Parcelable.Creator for SearchUser, which delegates construction to SearchUser(Parcel) and array
 * allocation to createArray through typed helper methods.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchUserCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchUser fromParcel(Parcel inParcel) {
		return new SearchUser(inParcel);
	}

	public SearchUser[] createArray(int size) {
		// Elements start out null.
		return new SearchUser[size];
	}

}
