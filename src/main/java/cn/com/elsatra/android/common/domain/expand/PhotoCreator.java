/*
 * Rebuilds Photo objects from a Parcel through the raw Creator interface; createFromParcel and
 * newArray delegate to typed helpers that return Photo and Photo[].
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the Photo(Parcel) constructor, which reads values in the order writeToParcel wrote them.
 */
class PhotoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Photo fromParcel(Parcel inParcel) {
		return new Photo(inParcel);
	}

	public Photo[] createArray(int size) {
		return new Photo[size];
	}

}
