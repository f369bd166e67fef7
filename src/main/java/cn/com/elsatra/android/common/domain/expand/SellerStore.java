/*
 * Holds one page of stores with the start, count and total paging numbers. Gson fills it from
 * JSON, and it travels between Android components as a Parcelable whose Parcel constructor reads
 * the fields in the order writeToParcel writes them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellerStore implements Parcelable {

    /****** Field name ******/
    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_STORES = "stores";
    private static final String FIELD_TOTAL = "total";

    @SerializedName(FIELD_START)
    private int mStart;

    @SerializedName(FIELD_COUNT)
    private int mCount;

    @SerializedName(FIELD_STORES)
    private List<Store> mStores;

    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public SellerStore() {
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setStores(List<Store> stores) {
        this.mStores = stores;
    }

    public List<Store> getStores() {
        return mStores;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /***** Parcelable ******/
    public SellerStore(Parcel in) {
        // The order is start, count, stores, total, matching writeToParcel; because the list sits
        // between the numbers, moving a read on either side of it puts total out of place.
        mStart = in.readInt();
        mCount = in.readInt();
        // A new list that readTypedList fills in place, so getStores is never null after
        // unparcelling.
        mStores = new ArrayList<Store>();
        in.readTypedList(mStores, Store.CREATOR);
        mTotal = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        // writeTypedList writes the element count, then each Store through its own writeToParcel.
        dest.writeTypedList(mStores);
        dest.writeInt(mTotal);
    }

    /**
     * Android reads this field by name when it rebuilds a SellerStore from a Parcel.
     */
    public static final Parcelable.Creator<SellerStore> CREATOR = new SellerStoreCreator();

    @Override
    public String toString() {
        return "start = " + mStart + ", count = " + mCount + ", stores = " + mStores +
                ", total = " + mTotal;
    }
}
