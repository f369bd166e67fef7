/*
 * Holds one page of products from a listing response, together with the start, count and total
 * paging numbers and a showPrice flag. Gson parses it from JSON, and it travels as a Parcelable
 * whose products list is written element by element through each Product's own parceling.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellerProduct implements Parcelable {

    /****** Field name ******/
    private static final String FIELD_START = "start";
    private static final String FIELD_PRODUCTS = "products";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_TOTAL = "total";
    private static final String FIELD_SHOW_PRICE = "showPrice";

    /**
     * Declared before the paging fields but sent last in the Parcel; Gson matches by key, so field
     * declaration order does not matter for JSON.
     */
    @SerializedName(FIELD_SHOW_PRICE)
    private boolean mShowPrice;

    public boolean ismShowPrice() {
        return mShowPrice;
    }

    public void setmShowPrice(boolean mShowPrice) {
        this.mShowPrice = mShowPrice;
    }

    @SerializedName(FIELD_START)
    private int mStart;

    @SerializedName(FIELD_PRODUCTS)
    private List<Product> mProducts;

    @SerializedName(FIELD_COUNT)
    private int mCount;

    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public SellerProduct() {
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

    /***** Parcelable ******/
    public SellerProduct(Parcel in) {
        // Read order must match writeToParcel: start, products, count, total, showPrice.
        mStart = in.readInt();
        // A new list is assigned here and readTypedList fills it in place, so getProducts on the
        // unparcelled copy is never null.
        mProducts = new ArrayList<Product>();
        in.readTypedList(mProducts, Product.CREATOR);
        mCount = in.readInt();
        mTotal = in.readInt();
        // Any nonzero int reads as true; writeToParcel only ever writes 1 or 0.
        mShowPrice = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeTypedList(mProducts);
        dest.writeInt(mCount);
        dest.writeInt(mTotal);
        dest.writeInt(mShowPrice ? 1 : 0);
    }

    /**
     * Android reads this field by name when it rebuilds a SellerProduct from a Parcel.
     */
    public static final Parcelable.Creator<SellerProduct> CREATOR = new SellerProductCreator();

    @Override
    public String toString() {
        return "start = " + mStart + ", products = " + mProducts + ", count = " + mCount + ", total = " + mTotal;
    }
}
