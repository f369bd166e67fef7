/*
 * Turns a Parcel back into a ListPhotos through its Parcel constructor and creates ListPhotos
 * arrays; the Object-typed overrides only forward.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ListPhotosCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public ListPhotos fromParcel(Parcel inParcel) {
		// There is no error handling here.
		return new ListPhotos(inParcel);
	}

	public ListPhotos[] createArray(int size) {
		return new ListPhotos[size];
	}

}
