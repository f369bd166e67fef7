/*
 * Parcelable.Creator for CommentBean; the two raw Object-returning overrides just forward to typed
 * helpers that callers can also use directly.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class CommentBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public CommentBean fromParcel(Parcel inParcel) {
		return new CommentBean(inParcel);
	}

	public CommentBean[] createArray(int size) {
		// Elements start out null.
		return new CommentBean[size];
	}

}
