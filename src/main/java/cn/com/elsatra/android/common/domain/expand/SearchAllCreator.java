/*
 * Turns a Parcel into a SearchAll via SearchAll's Parcel constructor and sizes SearchAll arrays;
 * the untyped Creator methods only forward to fromParcel and createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchAllCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public SearchAll fromParcel(Parcel in) {
        return new SearchAll(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The returned array contains nulls only, to be filled by the caller.
     */
    public SearchAll[] createArray(int size) {
        return new SearchAll[size];
    }
}
