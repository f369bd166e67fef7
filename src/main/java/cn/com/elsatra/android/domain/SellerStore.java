/*
 * Holds one batch of Store entries with start, count and total integers. Gson fills it from the
 * JSON keys in the FIELD_ constants, and it moves between Android components as a Parcelable. The
 * parcel order is start, count, stores, total, with the list in third place, unlike SellerProduct,
 * where the list comes second.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellerStore implements Parcelable {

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

    /**
     * Stores the given list reference as is, so the caller and this object share one list.
     */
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


    public static final Parcelable.Creator<SellerStore> CREATOR = new Parcelable.Creator<SellerStore>() {
        @Override
        public SellerStore createFromParcel(Parcel source) {
            return new SellerStore(source);
        }

        @Override
        public SellerStore[] newArray(int size) {
            return new SellerStore[size];
        }
    };

    /**
     * Must read the four values in the order writeToParcel writes them, or count and total land in
     * the wrong fields.
     */
    public SellerStore(Parcel source) {
        mStart = source.readInt();
        mCount = source.readInt();
        // A new list is created because readTypedList fills a list it is given, which also means
        // mStores is never null after unparcelling.
        mStores = new ArrayList<Store>();
        source.readTypedList(mStores, Store.CREATOR);
        mTotal = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        // Each Store entry goes through its own Parcelable code and is rebuilt later through
        // Store.CREATOR.
        dest.writeTypedList(mStores);
        dest.writeInt(mTotal);
    }

    @Override
    public String toString() {
        return FIELD_START + " = " + mStart + ", "
                + FIELD_COUNT + " = " + mCount + ", "
                + FIELD_STORES + " = " + mStores + ", "
                + FIELD_TOTAL + " = " + mTotal;
    }
}
