/*
 * Recreates Professional objects from a Parcel through Professional's Parcel constructor and
 * creates Professional arrays; createFromParcel and newArray simply call the typed fromParcel and
 * createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProfessionalCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public Professional fromParcel(Parcel in) {
        return new Professional(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The array is empty of objects: each slot is null.
     */
    public Professional[] createArray(int size) {
        return new Professional[size];
    }
}
