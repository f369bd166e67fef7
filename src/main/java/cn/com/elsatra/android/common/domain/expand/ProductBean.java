/*
 * Maps one page of a product listing between JSON, through Gson and the key constants, and an
 * Android Parcel. A Parcel carries no field names and values are read back purely by position, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of products filled by Gson from the JSON keys below. The parcel carries start,
 * products, count, total and showPrice.
 */
public class ProductBean implements Parcelable {
    /**
     * Android looks up this public static field to rebuild ProductBean instances from a Parcel.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new ProductBeanCreator();
    private static final String FIELE_SHOW_PRICE = "showPrice";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_PRODUCTS = "products";
    private static final String FIELD_START = "start";
    private static final String FIELD_TOTAL = "total";

    @SerializedName(FIELE_SHOW_PRICE)
    private boolean mShowPrice;
    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_PRODUCTS)
    private List<Product> mProducts;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public boolean ismShowPrice() {
        return mShowPrice;
    }

    public void setmShowPrice(boolean mShowPrice) {
        this.mShowPrice = mShowPrice;
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setProducts(List<Product> products) {
        this.mProducts = products;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    public ProductBean() {
    }

    public ProductBean(Parcel in) {
        // Reads must follow the exact order that writeToParcel writes: start, products, count,
        // total, showPrice.
        this.mStart = in.readInt();
        // readTypedList fills a list it is given instead of returning one, so an empty list has to
        // exist first.
        this.mProducts = new ArrayList<Product>();
        in.readTypedList(mProducts, Product.CREATOR);
        this.mCount = in.readInt();
        this.mTotal = in.readInt();
        // The boolean travels as an int. A value of 1 reads as true, and 0 or any other value
        // reads as false.
        this.mShowPrice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mStart);
        // Each Product is written through its own writeToParcel, and the constructor rebuilds them
        // with Product.CREATOR.
        dest.writeTypedList(mProducts);
        dest.writeInt(this.mCount);
        dest.writeInt(this.mTotal);
        dest.writeInt(this.mShowPrice ? 1 : 0);
    }

    @Override
    public String toString() {
        // mShowPrice is left out here.
        return "start = " + mStart + ", products = " + mProducts + ", count = " + mCount + ", total = " + mTotal;
    }
}
