/*
 * Creator for UserImage parcels; construction is delegated to UserImage(Parcel), and arrays come
 * from createArray through newArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class UserImageCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public UserImage fromParcel(Parcel inParcel) {
		return new UserImage(inParcel);
	}

	public UserImage[] createArray(int size) {
		// Array slots are null; callers fill them.
		return new UserImage[size];
	}

}
