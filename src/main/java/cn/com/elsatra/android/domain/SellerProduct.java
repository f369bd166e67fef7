/*
 * Holds one batch of Product entries along with start, count and total integers and a showPrice
 * flag. Gson fills it from JSON keys given by the FIELD_ constants, and it crosses Android
 * component boundaries as a Parcelable that carries five values in a fixed order. Nothing here
 * ties count or total to the size of the product list; each value travels separately.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellerProduct implements Parcelable {

    private static final String FIELD_START = "start";
    private static final String FIELD_PRODUCTS = "products";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_TOTAL = "total";
    private static final String FIELD_SHOW_PRICE = "showPrice";

    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_PRODUCTS)
    private List<Product> mProducts;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;
    @SerializedName(FIELD_SHOW_PRICE)
    private boolean mShowPrice;

    public SellerProduct() {
    }

    /**
     * This pair keeps the m prefix in its names, so callers must use ismShowPrice and
     * setmShowPrice.
     */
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

    /**
     * Keeps the caller's list reference, so later edits to that list show through getProducts.
     */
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


    public static final Parcelable.Creator<SellerProduct> CREATOR = new Parcelable.Creator<SellerProduct>() {
        @Override
        public SellerProduct createFromParcel(Parcel source) {
            return new SellerProduct(source);
        }

        @Override
        public SellerProduct[] newArray(int size) {
            return new SellerProduct[size];
        }
    };

    /**
     * Read order must match writeToParcel: start, products, count, total, show price.
     */
    public SellerProduct(Parcel source) {
        mStart = source.readInt();
        // readTypedList appends into a supplied list, so a new one is created first; as a result
        // mProducts is never null after unparcelling.
        mProducts = new ArrayList<Product>();
        source.readTypedList(mProducts, Product.CREATOR);
        mCount = source.readInt();
        mTotal = source.readInt();
        // Reads any nonzero int as true; writeToParcel only writes 1 or 0, so a round trip keeps
        // the flag.
        mShowPrice = source.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        // Each Product is flattened by its own writeToParcel and rebuilt through Product.CREATOR.
        dest.writeTypedList(mProducts);
        dest.writeInt(mCount);
        dest.writeInt(mTotal);
        dest.writeInt(mShowPrice ? 1 : 0);
    }

    @Override
    public String toString() {
        // The log text lists start, products, count and total.
        return FIELD_START + " = " + mStart + ", "
                + FIELD_PRODUCTS + " = " + mProducts + ", "
                + FIELD_COUNT + " = " + mCount + ", "
                + FIELD_TOTAL + " = " + mTotal;
    }
}
