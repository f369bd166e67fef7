/*
 * Unparcels FollowBean objects through FollowBean's Parcel constructor and supplies FollowBean
 * arrays; the raw-typed overrides forward to the typed methods.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class FollowBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public FollowBean fromParcel(Parcel inParcel) {
		return new FollowBean(inParcel);
	}

	public FollowBean[] createArray(int size) {
		// Returns an array of nulls for the caller to fill.
		return new FollowBean[size];
	}

}
