/*
 * createFromParcel and newArray each route through a typed helper, so typed callers get
 * IdeaBookBean values without casting from Object.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to IdeaBookBean(Parcel). IdeaBookBean uses it as its CREATOR.
 */
class IdeaBookBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public IdeaBookBean fromParcel(Parcel inParcel) {
		return new IdeaBookBean(inParcel);
	}

	public IdeaBookBean[] createArray(int size) {
		// Slots are null until the caller fills them.
		return new IdeaBookBean[size];
	}

}
