/*
 * Turns a Parcel into a ProductBean through ProductBean's Parcel constructor and sizes ProductBean
 * arrays, with createFromParcel and newArray delegating to the typed fromParcel and createArray.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

class ProductBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    /**
     * Calling this directly yields a ProductBean without casting the Object result.
     */
    public ProductBean fromParcel(Parcel in) {
        return new ProductBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ProductBean[] createArray(int size) {
        return new ProductBean[size];
    }
}
