/*
 * Parcel factory for Ideabook: the typed fromParcel builds one instance through Ideabook(Parcel),
 * and createArray sizes arrays for newArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class IdeabookCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Ideabook fromParcel(Parcel inParcel) {
		return new Ideabook(inParcel);
	}

	public Ideabook[] createArray(int size) {
		// Entries start out null.
		return new Ideabook[size];
	}

}
