/*
 * Creator for SearchDto: the raw interface methods delegate to fromParcel, which calls SearchDto's
 * Parcel constructor, and to createArray, which allocates a SearchDto array.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class SearchDtoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Returns SearchDto itself, so direct callers need no cast from Object.
     */
    public SearchDto fromParcel(Parcel in) {
        return new SearchDto(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public SearchDto[] createArray(int size) {
        return new SearchDto[size];
    }
}
