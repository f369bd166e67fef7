/*
 * Rebuilds SendMessageBean objects from a Parcel and sizes SendMessageBean arrays;
 * createFromParcel and newArray just forward to the typed helpers.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SendMessageBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SendMessageBean fromParcel(Parcel inParcel) {
		return new SendMessageBean(inParcel);
	}

	public SendMessageBean[] createArray(int size) {
		// Entries start out null, and negative sizes throw.
		return new SendMessageBean[size];
	}

}
