/*
 * Rebuilds IdeaPhoto objects from parcels and makes IdeaPhoto arrays, with the raw Creator
 * overrides forwarding to typed fromParcel and createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class IdeaPhotoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public IdeaPhoto fromParcel(Parcel inParcel) {
		// Each call returns a new instance.
		return new IdeaPhoto(inParcel);
	}

	public IdeaPhoto[] createArray(int size) {
		return new IdeaPhoto[size];
	}

}
