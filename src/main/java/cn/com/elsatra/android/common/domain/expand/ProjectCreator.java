/*
 * Creator for Project: fromParcel builds one Project from a Parcel via Project's Parcel
 * constructor, createArray allocates a Project array, and the interface methods forward to them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProjectCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public Project fromParcel(Parcel in) {
        return new Project(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Slots start null; a negative size throws NegativeArraySizeException.
     */
    public Project[] createArray(int size) {
        return new Project[size];
    }
}
