/*
 * Wraps one product search response: a success flag, the list of SearchProduct entries and a
 * count, which Gson maps from the keys success, products and productsNum. It is Parcelable so the
 * whole result can be passed as one object. Each list element goes through SearchProduct's own
 * parcel code.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchProductBean implements Parcelable {
	@SerializedName(FIELD_PHOTONUM)
	private int mProductsNum;
	@SerializedName(FIELD_PHOTOS)
	private List<SearchProduct> mProducts;
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	
	public static final Parcelable.Creator<SearchProductBean> CREATOR = new Parcelable.Creator<SearchProductBean>() {

		@Override
		public SearchProductBean createFromParcel(android.os.Parcel source) {
			return new SearchProductBean(source);
		}

		@Override
		public SearchProductBean[] newArray(int size) {
			return new SearchProductBean[size];
		}

	};
	
	public SearchProductBean(){
		
	}
	
	
    private static final String FIELD_SUCCESS = "success";
    private static final String FIELD_PHOTOS = "products";
    private static final String FIELD_PHOTONUM= "productsNum";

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

	public SearchProductBean(Parcel in) {
        // The flag travels as an int, 1 for true and 0 for false, to match writeToParcel. Any
        // other value reads as false.
        mSuccess = in.readInt() == 1 ? true : false;
        // A new list is needed because readTypedList fills a list it is given instead of returning
        // one.
        mProducts = new ArrayList<SearchProduct>();
        in.readTypedList(mProducts, SearchProduct.CREATOR);
        mProductsNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSuccess ? 1 : 0);
        // The order flag, list, count must match the order the Parcel constructor reads back.
        dest.writeTypedList(mProducts);
        dest.writeInt(mProductsNum);
    }
    
}
