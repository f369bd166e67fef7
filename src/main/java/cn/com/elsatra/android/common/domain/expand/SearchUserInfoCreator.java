/*
 * Rebuilds SearchUserInfo from a Parcel through its Parcel constructor and provides SearchUserInfo
 * arrays; the raw overrides only forward.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchUserInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchUserInfo fromParcel(Parcel inParcel) {
		return new SearchUserInfo(inParcel);
	}

	public SearchUserInfo[] createArray(int size) {
		// A negative size throws NegativeArraySizeException.
		return new SearchUserInfo[size];
	}

}
