/*
 * Recreates SearchProject instances from a Parcel and produces SearchProject arrays, routing both
 * raw Creator methods through typed helpers.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchProjectCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchProject fromParcel(Parcel inParcel) {
		// Any exception from the constructor propagates.
		return new SearchProject(inParcel);
	}

	public SearchProject[] createArray(int size) {
		return new SearchProject[size];
	}

}
