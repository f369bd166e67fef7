/*
 * Recreates User objects from a Parcel and allocates User arrays, forwarding both raw Creator
 * methods to typed helpers.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public User fromParcel(Parcel inParcel) {
		return new User(inParcel);
	}

	public User[] createArray(int size) {
		// Negative sizes throw NegativeArraySizeException.
		return new User[size];
	}

}
