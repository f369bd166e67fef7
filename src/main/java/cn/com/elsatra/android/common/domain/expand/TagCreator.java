/*
 * Parcelable.Creator for Tag: fromParcel builds a Tag through Tag(Parcel), and createArray backs
 * newArray with a Tag array.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class TagCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Tag fromParcel(Parcel inParcel) {
		// Each call returns a new Tag.
		return new Tag(inParcel);
	}

	public Tag[] createArray(int size) {
		return new Tag[size];
	}

}
