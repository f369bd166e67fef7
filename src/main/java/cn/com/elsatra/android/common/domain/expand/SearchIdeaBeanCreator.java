/*
 * Rebuilds SearchIdeaBean objects from a Parcel and allocates SearchIdeaBean arrays, forwarding
 * the raw Creator overrides to typed helpers.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchIdeaBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchIdeaBean fromParcel(Parcel inParcel) {
		// Each call yields a fresh instance.
		return new SearchIdeaBean(inParcel);
	}

	public SearchIdeaBean[] createArray(int size) {
		return new SearchIdeaBean[size];
	}

}
