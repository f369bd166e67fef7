package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

    /**
     * These are the JSON key names. Renaming one changes which key Gson reads and writes.
     */
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_THUMB = "thumb";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_SELLER = "seller";
    private static final String FIELD_SELLER_STORE_ID = "sellerStoreId";
    private static final String FIELD_STORE = "store";
    private static final String FIELD_ADDRESS = "address";

    @SerializedName(FIELD_PHONE)
    private String mPhone;
    @SerializedName(FIELD_TYPE)
    private String mType;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_THUMB)
    private String mThumb;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_PRICE)
    private double mPrice;
    @SerializedName(FIELD_SELLER)
    private boolean mSeller;
    @SerializedName(FIELD_SELLER_STORE_ID)
    private int mSellerStoreId;
    @SerializedName(FIELD_STORE)
    private String mStore;
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;

    /**
     * Explicit no-arg constructor, needed because the Parcel constructor below would otherwise be
     * the only one.
     */
    public Address() {
        super();
    }

    /**
     * @param mPhone the mPhone to set
     */
    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
     * @return the mPhone
     */
    public String getPhone() {
        return mPhone;
    }

    /**
     * @param mType the mType to set
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * @return the mType
     */
    public String getType() {
        return mType;
    }

    /**
     * @param mId the mId to set
     */
    public void setId(long mId) {
        this.mId = mId;
    }

    /**
     * @return the mId
     */
    public long getId() {
        return mId;
    }

    /**
     * @param mThumb the mThumb to set
     */
    public void setThumb(String mThumb) {
        this.mThumb = mThumb;
    }

    /**
     * @return the mThumb
     */
    public String getThumb() {
        return mThumb;
    }

    /**
     * @param mTitle the mTitle to set
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * @return the mTitle
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @param mPrice the mPrice to set
     */
    public void setPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * @return the mPrice
     */
    public double getPrice() {
        return mPrice;
    }

    /**
     * @param mSeller the mSeller to set
     */
    public void setSeller(boolean mSeller) {
        this.mSeller = mSeller;
    }

    /**
     * @return the mSeller
     */
    public boolean isSeller() {
        return mSeller;
    }

    /**
     * @param mSellerStoreId the mSellerStoreId to set
     */
    public void setSellerStoreId(int mSellerStoreId) {
        this.mSellerStoreId = mSellerStoreId;
    }

    /**
     * @return the mSellerStoreId
     */
    public int getSellerStoreId() {
        return mSellerStoreId;
    }

    /**
     * @param mStore the mStore to set
     */
    public void setStore(String mStore) {
        this.mStore = mStore;
    }

    /**
     * @return the mStore
     */
    public String getStore() {
        return mStore;
    }

    /**
     * @param mAddress the mAddress to set
     */
    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    /**
     * @return the mAddress
     */
    public String getAddress() {
        return mAddress;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        // Identity is mId alone, so entries with the same id and different fields are equal.
        // Entries never given an id all share 0.
        return o instanceof Address && ((Address)o).getId()==mId;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes only mId to stay consistent with equals. For example, id 5 hashes to 5.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Android needs this static CREATOR to unmarshal Address from a Parcel.
     */
    public static final Creator<Address> CREATOR = new AddressCreator();

    /**
     * @param in
     */
    public Address(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Any field added or moved must change
        // both methods together.
        mPhone = in.readString();
        mType = in.readString();
        mId = in.readLong();
        mThumb = in.readString();
        mTitle = in.readString();
        mPrice = in.readDouble();
        // The boolean travels as an int, and only 1 reads back as true.
        mSeller = in.readInt()==1;
        mSellerStoreId = in.readInt();
        mStore = in.readString();
        mAddress = in.readString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field.
        dest.writeString(mPhone);
        dest.writeString(mType);
        dest.writeLong(mId);
        dest.writeString(mThumb);
        dest.writeString(mTitle);
        dest.writeDouble(mPrice);
        dest.writeInt(mSeller?1:0);
        dest.writeInt(mSellerStoreId);
        dest.writeString(mStore);
        dest.writeString(mAddress);
    }

    @Override
    public String toString() {
        return "phone = " + mPhone + ", type = " + mType + ", id = " + mId + ", thumb = "
                + mThumb + ", title = " + mTitle + ", price = " + mPrice + ", seller = "
                + mSeller + ", sellerStoreId = " + mSellerStoreId + ", store = " + mStore
                + ", address = " + mAddress;
    }

}
