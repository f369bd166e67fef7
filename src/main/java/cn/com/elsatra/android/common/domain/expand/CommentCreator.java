/*
 * Recreates Comment instances from a Parcel by calling Comment(Parcel), and allocates Comment
 * arrays of a requested size.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class CommentCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Comment fromParcel(Parcel inParcel) {
		// Reads nothing itself; the constructor consumes the parcel.
		return new Comment(inParcel);
	}

	public Comment[] createArray(int size) {
		return new Comment[size];
	}

}
