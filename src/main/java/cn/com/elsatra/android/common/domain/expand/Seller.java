/*
 * Describes one seller listing entry. Gson maps it from JSON through the @SerializedName keys, and
 * it is passed between Android components as a Parcelable. The Parcel constructor reads the fields
 * by position, in the exact order writeToParcel writes them. The two boolean flags travel as the
 * ints 1 or 0, and equals and hashCode both use only the id.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Seller implements Parcelable {

    /****** Field name ******/
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_ID = "id";
    private static final String FIELD_THUMB = "thumb";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_SELLER = "seller";
    private static final String FIELD_STORE = "store";
    private static final String FIELD_SELLER_STORE_ID = "sellerStoreId";
    private static final String FIELD_ADDRESS = "address";
    private static final String FIELD_SHOW_PRICE = "showPrice";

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
     * Written with writeDouble and read with readDouble, so the price keeps full double precision
     * across the Parcel.
     */
    @SerializedName(FIELD_PRICE)
    private double mPrice;

    /**
     * Filled from a JSON boolean by Gson; in the Parcel it is an int of 1 or 0.
     */
    @SerializedName(FIELD_SELLER)
    private boolean mSeller;

    @SerializedName(FIELD_STORE)
    private String mStore;

    @SerializedName(FIELD_SELLER_STORE_ID)
    private int mSellerStoreId;

    @SerializedName(FIELD_ADDRESS)
    private String mAddress;

    @SerializedName(FIELD_SHOW_PRICE)
    private boolean mShowPrice;

    public Seller() {
    }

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
    public boolean equals(Object obj) {
        // Sellers match on id alone, so two entries with the same id but different titles or
        // prices are equal, and one replaces the other in a HashSet.
        return obj instanceof Seller && ((Seller) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Uses the same 64-to-32-bit XOR fold as Long.hashCode: id 7 hashes to 7, and equal ids
        // always give equal hashes.
        return Long.valueOf(mId).hashCode();
    }

    /***** Parcelable ******/
    public Seller(Parcel in) {
        // Reads must follow writeToParcel exactly: type, phone, id, thumb, title, price, seller
        // flag, store, sellerStoreId, address, then showPrice.
        mType = in.readString();
        mPhone = in.readString();
        mId = in.readLong();
        mThumb = in.readString();
        mTitle = in.readString();
        mPrice = in.readDouble();
        // Only the value 1 counts as true; writeToParcel writes only 1 or 0, so each flag keeps
        // its value across the round trip.
        mSeller = in.readInt() == 1 ? true : false;
        mStore = in.readString();
        mSellerStoreId = in.readInt();
        mAddress = in.readString();
        // Read last because it is written last; reading it anywhere else would shift it into
        // sellerStoreId or address.
        mShowPrice = in.readInt() == 1;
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
        // The boolean is stored as an int, 1 for true and 0 for false, which is what the
        // constructor compares against.
        dest.writeInt(mSeller ? 1 : 0);
        dest.writeString(mStore);
        dest.writeInt(mSellerStoreId);
        dest.writeString(mAddress);
        dest.writeInt(mShowPrice ? 1 : 0);
    }

    /**
     * Android reads this field by name when it rebuilds a Seller from a Parcel.
     */
    public static final Parcelable.Creator<Seller> CREATOR = new SellerCreator();

    @Override
    public String toString() {
        return "type = " + mType + ", phone = " + mPhone + ", id = " + mId + ", thumb = " + mThumb +
                ", title = " + mTitle + ", price = " + mPrice + ", seller = " + mSeller + ", store = " +
                mStore + ", sellerStoreId = " + mSellerStoreId + ", address = " + mAddress;
    }
}
