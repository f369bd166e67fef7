/*
 * Implements Parcelable.Creator for FollowUser: createFromParcel goes through fromParcel to
 * FollowUser(Parcel), and newArray goes through createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class FollowUserCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public FollowUser fromParcel(Parcel inParcel) {
		// Exceptions from the FollowUser constructor propagate unchanged.
		return new FollowUser(inParcel);
	}

	public FollowUser[] createArray(int size) {
		return new FollowUser[size];
	}

}
