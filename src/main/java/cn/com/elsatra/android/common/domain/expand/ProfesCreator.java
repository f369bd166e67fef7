/*
 * Rebuilds Profes from a Parcel via its Parcel constructor and allocates Profes arrays, with both
 * raw Creator methods forwarding to the typed helpers below.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProfesCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Each call builds a new Profes from the Parcel's current read position.
     */
    public Profes fromParcel(Parcel in) {
        return new Profes(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Profes[] createArray(int size) {
        return new Profes[size];
    }
}
