/*
 * Creator for Product: the untyped interface methods hand off to fromParcel, which calls Product's
 * Parcel constructor, and to createArray, which allocates a Product array.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProductCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    public Product fromParcel(Parcel in) {
        return new Product(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * The new array holds only nulls until the caller fills it.
     */
    public Product[] createArray(int size) {
        return new Product[size];
    }
}
