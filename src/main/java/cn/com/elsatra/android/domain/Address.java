/*
 * Parcelable data holder for one entry with phone, type, id, thumb, title, price, seller flag,
 * seller store id, store and address, filled by Gson from the JSON keys named by the FIELD_
 * constants. Identity is the id alone: equals and hashCode ignore every other field. Android
 * rebuilds copies through CREATOR and the Parcel constructor, which read the fields in the exact
 * order writeToParcel writes them.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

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
     * Leaves every field at its default: null strings, zero numbers and false.
     */
    public Address() {
    }

    public void setPhone(String value) {
        this.mPhone = value;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setType(String value) {
        this.mType = value;
    }

    public String getType() {
        return mType;
    }

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return mId;
    }

    public void setThumb(String value) {
        this.mThumb = value;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setTitle(String value) {
        this.mTitle = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPrice(double value) {
        this.mPrice = value;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setSeller(boolean value) {
        this.mSeller = value;
    }

    public boolean isSeller() {
        return mSeller;
    }

    public void setSellerStoreId(int value) {
        this.mSellerStoreId = value;
    }

    public int getSellerStoreId() {
        return mSellerStoreId;
    }

    public void setStore(String value) {
        this.mStore = value;
    }

    public String getStore() {
        return mStore;
    }

    public void setAddress(String value) {
        this.mAddress = value;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public boolean equals(Object o) {
        // Two addresses with id 42 are equal even if their title or price differ; a null or
        // non-Address argument gives false, since instanceof fails for it.
        return ((o instanceof Address) && ((Address) o).getId() == this.mId);
    }

    @Override
    public int hashCode() {
        // Hashes the same long that equals compares, so equal objects share a hash; for id 5 the
        // result is 5.
        return Long.valueOf(mId).hashCode();
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor; a new field must be added at
        // the same position in both.
        dest.writeString(mPhone);
        dest.writeString(mType);
        dest.writeLong(mId);
        dest.writeString(mThumb);
        dest.writeString(mTitle);
        dest.writeDouble(mPrice);
        // The boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(mSeller ? 1 : 0);
        dest.writeInt(mSellerStoreId);
        dest.writeString(mStore);
        dest.writeString(mAddress);
    }

    @Override
    public String toString() {
        // For a fresh object this yields phone = null, type = null, id = 0, and so on, with price
        // = 0.0 and seller = false.
        return FIELD_PHONE + " = " + mPhone + ", " + FIELD_TYPE + " = " + mType + ", " + FIELD_ID + " = " + mId + ", "
                + FIELD_THUMB + " = " + mThumb + ", " + FIELD_TITLE + " = " + mTitle + ", " + FIELD_PRICE + " = "
                + mPrice + ", " + FIELD_SELLER + " = " + mSeller + ", " + FIELD_SELLER_STORE_ID + " = "
                + mSellerStoreId + ", " + FIELD_STORE + " = " + mStore + ", " + FIELD_ADDRESS + " = " + mAddress;
    }

    /**
     * Parcelable requires a public static field named CREATOR; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Creator<Address>() {

        public Address[] newArray(int size) {
            return new Address[size];
        }

        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }
    };

    public Address(Parcel in) {
        this.mPhone = in.readString();
        this.mType = in.readString();
        this.mId = in.readLong();
        this.mThumb = in.readString();
        this.mTitle = in.readString();
        this.mPrice = in.readDouble();
        // Any value other than 1 reads back as false.
        this.mSeller = in.readInt() == 1;
        this.mSellerStoreId = in.readInt();
        this.mStore = in.readString();
        this.mAddress = in.readString();
    }
}
