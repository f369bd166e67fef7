/*
 * Holds one record of type, phone, title, thumbnail, price, store and address values, which Gson
 * fills from the JSON keys in the FIELD_ constants. The record moves between Android components as
 * a Parcelable: writeToParcel and the Parcel constructor handle eleven values in one fixed order,
 * with both booleans carried as the ints 1 or 0. equals and hashCode depend only on the long id,
 * so two records with the same id count as the same entry in collections.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Seller implements Parcelable {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_ID = "id";
    private static final String FIELD_THUMB = "thumb";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_SELLER = "seller";
    private static final String FIELD_SHOW_PRICE = "showPrice";
    private static final String FIELD_STORE = "store";
    private static final String FIELD_SELLER_STORE_ID = "sellerStoreId";
    private static final String FIELD_ADDRESS = "address";

    @SerializedName(FIELD_TYPE)
    private String mType;
    @SerializedName(FIELD_PHONE)
    private String mPhone;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_THUMB)
    private String mThumb;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    /**
     * Price is a double, so it is parcelled with writeDouble and read back with readDouble at the
     * same position.
     */
    @SerializedName(FIELD_PRICE)
    private double mPrice;
    /**
     * Bound to the JSON key seller; its accessors are setSeller and isSeller.
     */
    @SerializedName(FIELD_SELLER)
    private boolean mSeller;
    @SerializedName(FIELD_SHOW_PRICE)
    private boolean mShowPrice;
    @SerializedName(FIELD_STORE)
    private String mStore;
    @SerializedName(FIELD_SELLER_STORE_ID)
    private int mSellerStoreId;
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;

    public Seller() {
    }

    /**
     * This pair keeps the m prefix in its names (ismShowPrice, setmShowPrice), unlike the other
     * accessors, and callers must use these exact names.
     */
    public boolean ismShowPrice() {
        return mShowPrice;
    }

    public void setmShowPrice(boolean mShowPrice) {
        this.mShowPrice = mShowPrice;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setThumb(String thumb) {
        this.mThumb = thumb;
    }

    public String getThumb() {
        return mThumb;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setSeller(boolean seller) {
        this.mSeller = seller;
    }

    public boolean isSeller() {
        return mSeller;
    }

    public void setStore(String store) {
        this.mStore = store;
    }

    public String getStore() {
        return mStore;
    }

    public void setSellerStoreId(int sellerStoreId) {
        this.mSellerStoreId = sellerStoreId;
    }

    public int getSellerStoreId() {
        return mSellerStoreId;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only ids: a Seller with id 7 equals any other Seller with id 7 whatever its
        // price or title, and never equals an object of another class.
        return (o instanceof Seller) && ((Seller) o).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Uses the same long as equals, so equal records share a hash; an id of 7 hashes to 7.
        return Long.valueOf(mId).hashCode();
    }


    public static final Parcelable.Creator<Seller> CREATOR = new Parcelable.Creator<Seller>() {
        @Override
        public Seller createFromParcel(Parcel source) {
            return new Seller(source);
        }

        @Override
        public Seller[] newArray(int size) {
            return new Seller[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes; a change to either method's order must be
     * mirrored in the other.
     */
    public Seller(Parcel source) {
        mType = source.readString();
        mPhone = source.readString();
        mId = source.readLong();
        mThumb = source.readString();
        mTitle = source.readString();
        mPrice = source.readDouble();
        // Only the value 1 reads back as true, and any other int reads as false; a round trip
        // still holds because writeToParcel only ever writes 1 or 0.
        mSeller = source.readInt() == 1;
        mShowPrice = source.readInt() == 1;
        mStore = source.readString();
        mSellerStoreId = source.readInt();
        mAddress = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mPhone);
        dest.writeLong(mId);
        dest.writeString(mThumb);
        dest.writeString(mTitle);
        dest.writeDouble(mPrice);
        // Parcel is given booleans as ints here: 1 for true and 0 for false, matching the
        // comparison made when reading.
        dest.writeInt(mSeller ? 1 : 0);
        dest.writeInt(mShowPrice ? 1 : 0);
        dest.writeString(mStore);
        dest.writeInt(mSellerStoreId);
        dest.writeString(mAddress);
    }

    @Override
    public String toString() {
        // Joins the fields as name = value pairs for logging, using the JSON key constants as
        // labels.
        return FIELD_TYPE + " = " + mType + ", "
                + FIELD_PHONE + " = " + mPhone + ", "
                + FIELD_ID + " = " + mId + ", "
                + FIELD_THUMB + " = " + mThumb + ", "
                + FIELD_TITLE + " = " + mTitle + ", "
                + FIELD_PRICE + " = " + mPrice + ", "
                + FIELD_SELLER + " = " + mSeller + ", "
                + FIELD_STORE + " = " + mStore + ", "
                + FIELD_SELLER_STORE_ID + " = " + mSellerStoreId + ", "
                + FIELD_ADDRESS + " = " + mAddress;
    }
}
