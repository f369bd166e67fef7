/*
 * Holds one product entry from a search result. Gson fills it from the JSON keys in the FIELD_
 * constants, or it is rebuilt from an Android Parcel. writeToParcel and the Parcel constructor
 * must stay in step: both handle the same nine fields in the same order, with mType last even
 * though it is declared first. The CREATOR sends parcels to that constructor, which lets lists of
 * these objects travel inside SearchProductBean. equals and hashCode depend on mId alone.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchProduct implements Parcelable{
	/**
	 * Each annotation names a key through a constant declared further down; this compiles because
	 * the constants are compile-time string constants.
	 */
	@SerializedName(FIELD_TYPE)
	private int mType;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_THUMB)
	private String mThumb;
	@SerializedName(FIELD_SOURCE)
	private int mSource;
	@SerializedName(FIELD_TITLE)
	private String mTitle;
	@SerializedName(FIELD_PRICE)
	private int mPrice;
	@SerializedName(FIELD_PRICE_SHOW)
	private double mPriceShow;
	@SerializedName(FIELD_ADDRESS)
	private String mAddress;
	@SerializedName(FIELD_PRODUCT_ID)
	private long mProductId;
	
	/**
	 * SearchProductBean passes this creator to readTypedList to rebuild each list element; it only
	 * forwards to the Parcel constructor.
	 */
	public static final Parcelable.Creator<SearchProduct> CREATOR = new Parcelable.Creator<SearchProduct>() {

		@Override
		public SearchProduct createFromParcel(android.os.Parcel source) {
			return new SearchProduct(source);
		}

		@Override
		public SearchProduct[] newArray(int size) {
			return new SearchProduct[size];
		}

	};
	
	/**
	 * Every field keeps its default (0, 0.0 or null) until a setter or Gson assigns it.
	 */
	public SearchProduct(){
		
	}
	
	  public int getmType() {
			return mType;
		}

		public void setmType(int mType) {
			this.mType = mType;
		} 

		private static final String FIELD_ID = "id";
	    private static final String FIELD_TYPE = "type";
	    private static final String FIELD_THUMB = "thumb";
	    private static final String FIELD_SOURCE = "source";
	    private static final String FIELD_TITLE = "title";
	    private static final String FIELD_PRICE = "price";
	    private static final String FIELD_PRICE_SHOW = "priceShow";
	    private static final String FIELD_ADDRESS = "address";
	    private static final String FIELD_PRODUCT_ID = "product_id";
	    
	    
	    public void setId(long id) {
            mId = id;
        }

        public long getId() {
            return mId;
        }

    public void setThumb(String thumb) {
        mThumb = thumb;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setSource(int source) {
        mSource = source;
    }

    public int getSource() {
        return mSource;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPriceShow(double priceShow) {
        mPriceShow = priceShow;
    }

    public double getPriceShow() {
        return mPriceShow;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setProductId(long productId) {
        mProductId = productId;
    }

    public long getProductId() {
        return mProductId;
    }
    
    /**
     * Two products are equal when their mId values match, whatever the other fields hold. For
     * example, two objects with id 7 and different titles compare equal and take one slot in a
     * HashSet.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SearchProduct && ((SearchProduct) obj).getId() == mId;
    }
    
    @Override
    public int hashCode() {
        // Hashes only mId so equal objects always give equal hash codes.
        return Long.valueOf(mId).hashCode();
    }
    
    /**
     * Reads in the exact order writeToParcel writes: long, String, int, String, int, double,
     * String, long, int. Moving one read shifts every later read onto the wrong bytes.
     */
    public SearchProduct(Parcel in) {
    	
    	this.mId = in.readLong();
    	this.mThumb = in.readString();    	
    	this.mSource = in.readInt();    	
    	this.mTitle = in.readString();    	
    	this.mPrice = in.readInt();
    	this.mPriceShow = in.readDouble(); 
    	this.mAddress = in.readString();    	
    	this.mProductId = in.readLong();
    	this.mType = in.readInt();
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used, because no field needs special write handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeLong(mId);
        dest.writeString(mThumb);
        dest.writeInt(mSource);
        dest.writeString(mTitle);
        dest.writeInt(mPrice);
        dest.writeDouble(mPriceShow);
        dest.writeString(mAddress);
        dest.writeLong(mProductId);
        dest.writeInt(mType);
    }
    
    /**
     * mType is not part of this text.
     */
    @Override
    public String toString() {
        return "id = " + mId + ", thumb = " + mThumb +", source = " + mSource
    		+", title = " + mTitle+", price = " + mPrice+", priceShow = " + mPriceShow
    		+", address = " + mAddress+", productId = " + mProductId;
    }
}
