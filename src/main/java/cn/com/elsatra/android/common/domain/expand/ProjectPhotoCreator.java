/*
 * Rebuilds ProjectPhoto from a Parcel through ProjectPhoto's Parcel constructor and allocates
 * ProjectPhoto arrays, with createFromParcel and newArray passing straight to the typed helpers.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProjectPhotoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Each call reads one ProjectPhoto starting at the Parcel's current position.
     */
    public ProjectPhoto fromParcel(Parcel in) {
        return new ProjectPhoto(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ProjectPhoto[] createArray(int size) {
        return new ProjectPhoto[size];
    }
}
