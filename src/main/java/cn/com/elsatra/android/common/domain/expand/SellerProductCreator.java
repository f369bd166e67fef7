/*
 * Recreates SellerProduct objects from a Parcel and allocates SellerProduct arrays, with the
 * Object-returning Creator methods forwarding to typed versions.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SellerProductCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SellerProduct fromParcel(Parcel inParcel) {
		return new SellerProduct(inParcel);
	}

	public SellerProduct[] createArray(int size) {
		// Slots are null until filled.
		return new SellerProduct[size];
	}

}
