/*
 * Creator for Seller parcels: fromParcel runs Seller(Parcel), and createArray allocates Seller
 * arrays for the raw newArray override.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SellerCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Seller fromParcel(Parcel inParcel) {
		// No validation happens here.
		return new Seller(inParcel);
	}

	public Seller[] createArray(int size) {
		return new Seller[size];
	}

}
