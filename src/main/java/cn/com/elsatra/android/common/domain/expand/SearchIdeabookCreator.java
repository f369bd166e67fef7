/*
 * Parcelable.Creator for SearchIdeabook; fromParcel wraps SearchIdeabook(Parcel) and createArray
 * backs newArray, so typed code can skip the Object casts.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchIdeabookCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchIdeabook fromParcel(Parcel inParcel) {
		return new SearchIdeabook(inParcel);
	}

	public SearchIdeabook[] createArray(int size) {
		// Negative sizes throw NegativeArraySizeException.
		return new SearchIdeabook[size];
	}

}
