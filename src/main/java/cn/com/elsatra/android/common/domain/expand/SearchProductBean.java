/*
 * Wraps one product search response: a success flag, the product list and a product count. Gson
 * maps it from JSON, and it is passed as a Parcelable. The list is parcelled element by element
 * through SearchProduct's own writeToParcel and CREATOR.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchProductBean implements Parcelable {
    private static final String FIELD_SUCCESS = "success";
    /**
     * Gson matches the key values, products and productsNum, not the constant names.
     */
    private static final String FIELD_PHOTOS = "products";
    private static final String FIELD_PHOTONUM = "productsNum";

    @SerializedName(FIELD_SUCCESS)
    private boolean mSuccess;
    @SerializedName(FIELD_PHOTOS)
    private List<SearchProduct> mProducts;
    @SerializedName(FIELD_PHOTONUM)
    private int mProductsNum;

    public List<SearchProduct> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<SearchProduct> mProducts) {
        this.mProducts = mProducts;
    }

    public int getmProductsNum() {
        return mProductsNum;
    }

    public void setmProductsNum(int mProductsNum) {
        this.mProductsNum = mProductsNum;
    }

    public boolean ismSuccess() {
        return mSuccess;
    }

    public void setmSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    public static final Parcelable.Creator<SearchProductBean> CREATOR = new SearchProductBeanCreator();

    public SearchProductBean() {
        super();
    }

    public SearchProductBean(Parcel in) {
        // The boolean is stored as 1 or 0; any value other than 1 reads as false.
        this.mSuccess = in.readInt() == 1;
        // readTypedList fills this new list, so a null list written by writeTypedList comes back
        // empty, not null.
        this.mProducts = new ArrayList<SearchProduct>();
        in.readTypedList(this.mProducts, SearchProduct.CREATOR);
        this.mProductsNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mSuccess ? 1 : 0);
        dest.writeTypedList(this.mProducts);
        dest.writeInt(this.mProductsNum);
    }
}
