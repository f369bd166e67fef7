/*
 * Parcelable.Creator for SearchProduct; reading is left to SearchProduct(Parcel), and arrays come
 * from createArray through newArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchProductCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchProduct fromParcel(Parcel inParcel) {
		// Each call creates a fresh SearchProduct; nothing is cached.
		return new SearchProduct(inParcel);
	}

	public SearchProduct[] createArray(int size) {
		return new SearchProduct[size];
	}

}
