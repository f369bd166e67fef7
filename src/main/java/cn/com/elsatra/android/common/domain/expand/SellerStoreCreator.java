/*
 * Parcelable.Creator for SellerStore; each unparcel call makes a new SellerStore through
 * SellerStore(Parcel), and newArray uses createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SellerStoreCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SellerStore fromParcel(Parcel inParcel) {
		// Constructor exceptions reach the caller unchanged.
		return new SellerStore(inParcel);
	}

	public SellerStore[] createArray(int size) {
		return new SellerStore[size];
	}

}
