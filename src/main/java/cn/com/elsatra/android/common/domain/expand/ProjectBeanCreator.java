/*
 * Converts a Parcel into a ProjectBean using ProjectBean's Parcel constructor and allocates
 * ProjectBean arrays, the raw Creator methods delegating to typed helpers of the same work.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProjectBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Gives callers a typed ProjectBean, which the Object-returning method cannot.
     */
    public ProjectBean fromParcel(Parcel in) {
        return new ProjectBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ProjectBean[] createArray(int size) {
        return new ProjectBean[size];
    }
}
