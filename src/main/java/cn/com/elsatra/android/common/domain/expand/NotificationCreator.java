/*
 * Rebuilds Notification objects from a Parcel. The raw Creator type returns Object and Object[],
 * so fromParcel and createArray carry the typed versions that those methods call.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the Notification(Parcel) constructor, which reads values in the order writeToParcel wrote them.
 */
class NotificationCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Notification fromParcel(Parcel inParcel) {
		return new Notification(inParcel);
	}

	public Notification[] createArray(int size) {
		return new Notification[size];
	}

}
