/*
 * Creator for Message parcels: createFromParcel calls fromParcel, which runs Message(Parcel), and
 * newArray calls createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class MessageCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Message fromParcel(Parcel inParcel) {
		return new Message(inParcel);
	}

	public Message[] createArray(int size) {
		// Returned arrays hold nulls, and a negative size throws.
		return new Message[size];
	}

}
