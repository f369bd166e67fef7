/*
 * Rebuilds Address objects from a Parcel for the Parcelable framework. The raw Creator interface
 * returns Object, so fromParcel and createArray give the typed results.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the Address(Parcel) constructor, which reads values in the order writeToParcel wrote them.
 */
class AddressCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Address fromParcel(Parcel inParcel) {
		return new Address(inParcel);
	}

	public Address[] createArray(int size) {
		// The new array holds size null slots.
		return new Address[size];
	}

}
