/*
 * Creator for Store parcels, which delegates object construction to Store(Parcel) and array
 * allocation to createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class StoreCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public Store fromParcel(Parcel inParcel) {
		// All reading is left to the Store constructor.
		return new Store(inParcel);
	}

	public Store[] createArray(int size) {
		return new Store[size];
	}

}
