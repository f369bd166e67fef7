/*
 * Gives Android a way to rebuild Dto objects from a Parcel and to create Dto arrays of a requested
 * size.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class DtoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Dto fromParcel(Parcel inParcel) {
		return new Dto(inParcel);
	}

	public Dto[] createArray(int size) {
		// A negative size throws NegativeArraySizeException.
		return new Dto[size];
	}

}
