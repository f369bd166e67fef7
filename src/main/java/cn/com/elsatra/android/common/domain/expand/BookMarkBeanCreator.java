/*
 * Builds BookMarkBean objects from a Parcel, and typed arrays, for Android's Parcelable machinery
 * through the raw Creator interface.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class BookMarkBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public BookMarkBean fromParcel(Parcel inParcel) {
		// All field reading happens in the BookMarkBean constructor.
		return new BookMarkBean(inParcel);
	}

	public BookMarkBean[] createArray(int size) {
		return new BookMarkBean[size];
	}

}
