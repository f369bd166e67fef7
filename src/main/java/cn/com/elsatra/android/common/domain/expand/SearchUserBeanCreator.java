/*
 * Unparcels SearchUserBean objects and creates SearchUserBean arrays; createFromParcel and
 * newArray forward to fromParcel and createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchUserBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public SearchUserBean fromParcel(Parcel inParcel) {
		// Each call builds a new instance; nothing is reused.
		return new SearchUserBean(inParcel);
	}

	public SearchUserBean[] createArray(int size) {
		return new SearchUserBean[size];
	}

}
