/*
 * Holds one page of products from a JSON response, with start, count and total values, plus a
 * showPrice flag, and parcels the page for passing between Android components. Gson fills the
 * fields through the @SerializedName keys. When the page is unparceled, each Product in the list
 * is rebuilt through Product.CREATOR.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * "products":
 */
public class ProductBean implements Parcelable {

    /**
     * These are the JSON keys for the paging values and the product list; nothing here checks
     * count or total against the list size.
     */
    private static final String FIELD_START = "start";
    private static final String FIELD_PRODUCTS = "products";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_TOTAL = "total";
    private static final String FIELE_SHOW_PRICE = "showPrice";


    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_PRODUCTS)
    private List<Product> mProducts;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;
    
    @SerializedName(FIELE_SHOW_PRICE)
    private boolean mShowPrice;

    public ProductBean() {
    }

    /**
     * Gson sets mShowPrice by reflection, so this getter and setter exist for app code only.
     */
    public boolean ismShowPrice() {
        return mShowPrice;
    }

    public void setmShowPrice(boolean mShowPrice) {
        this.mShowPrice = mShowPrice;
    }

    public void setStart(int start) {
        mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setProducts(List<Product> products) {
        mProducts = products;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Reads start, products, count, total and showPrice in the same order writeToParcel writes them; keep the
     * two in step.
     */
    public ProductBean(Parcel in) {
        mStart = in.readInt();
        // readTypedList fills a supplied list, so a new ArrayList is made first. mProducts is
        // never null after unparceling.
        mProducts = new ArrayList<Product>();
        in.readTypedList(mProducts, Product.CREATOR);
        mCount = in.readInt();
        mTotal = in.readInt();
        // Here showPrice travels as a single byte, not as an int as in Product, so both sides must
        // keep using a byte. Any nonzero byte reads as true.
        mShowPrice = in.readByte() != 0;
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
        // 1 for true, 0 for false, cast to one byte to match readByte in the Parcel constructor.
        dest.writeByte((byte) (mShowPrice ? 1 : 0));
    }

    @Override
    public String toString() {
        // Logs the start, products, count and total values; the product list prints through each
        // Product's toString.
        StringBuilder b = new StringBuilder();
        b.append("start = ");
        b.append(mStart);
        b.append(", products = ");
        b.append(mProducts);
        b.append(", count = ");
        b.append(mCount);
        b.append(", total = ");
        b.append(mTotal);
        return b.toString();
    }

    /**
     * Android finds this CREATOR by name to rebuild a ProductBean from a Parcel.
     */
    public static final Parcelable.Creator<ProductBean> CREATOR = new Parcelable.Creator<ProductBean>() {

        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
