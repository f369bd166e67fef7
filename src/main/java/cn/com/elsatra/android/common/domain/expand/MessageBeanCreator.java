/*
 * Supplies MessageBean instances read from a Parcel, and MessageBean arrays of a given length, to
 * Android's Parcelable.Creator contract.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class MessageBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public MessageBean fromParcel(Parcel inParcel) {
		// All parsing lives in the MessageBean constructor.
		return new MessageBean(inParcel);
	}

	public MessageBean[] createArray(int size) {
		return new MessageBean[size];
	}

}
