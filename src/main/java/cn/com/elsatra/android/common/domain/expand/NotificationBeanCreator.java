/*
 * Rebuilds NotificationBean objects from a Parcel using NotificationBean's Parcel constructor, and
 * allocates NotificationBean arrays; the raw Creator methods forward to typed helpers that return
 * NotificationBean directly.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class NotificationBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public NotificationBean fromParcel(Parcel in) {
        return new NotificationBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Every element starts as null, and a negative size throws NegativeArraySizeException.
     */
    public NotificationBean[] createArray(int size) {
        return new NotificationBean[size];
    }
}
