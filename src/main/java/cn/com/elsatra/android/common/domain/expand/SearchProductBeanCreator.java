/*
 * Rebuilds SearchProductBean objects from parcels and sizes SearchProductBean arrays, with
 * Object-typed overrides forwarding to typed fromParcel and createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchProductBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchProductBean fromParcel(Parcel inParcel) {
		return new SearchProductBean(inParcel);
	}

	public SearchProductBean[] createArray(int size) {
		// Slots start out null, and a negative size throws.
		return new SearchProductBean[size];
	}

}
