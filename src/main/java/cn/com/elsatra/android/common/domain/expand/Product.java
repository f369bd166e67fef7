/*
 * Holds one product record that Gson fills from the keys named by the FIELD_ constants and that
 * Android passes as a Parcelable. The price is a double, and the record carries a list of Address
 * objects, image strings, a User, text fields, counts and two flags. Equality and hashing depend
 * only on mId. The parcel order starts with the addresses and ends with the show-price flag;
 * writeToParcel and the Parcel constructor must keep the same sequence and the same encoding for
 * each field.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product implements Parcelable {

    private static final String FIELD_ADDRESSES = "addresses";
    private static final String FIELD_COMMENT_NUM = "commentNum";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_USER = "user";
    private static final String FIELD_STORE = "store";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_IMAGES = "images";
    private static final String FIELD_HAS_LIKED = "hasLiked";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_LIKE_NUM = "likeNum";
    private static final String FIELD_ADDRESS = "address";
    /**
     * FIELE_SHOW_PRICE binds mShowPrice to the showPrice JSON key, just as the FIELD_ constants do
     * for the other fields.
     */
    private static final String FIELE_SHOW_PRICE = "showPrice";

    @SerializedName(FIELE_SHOW_PRICE)
    private boolean mShowPrice;
    @SerializedName(FIELD_ADDRESSES)
    private List<Address> mAddresses;
    @SerializedName(FIELD_COMMENT_NUM)
    private int mCommentNum;
    /**
     * The price is a double and is parceled with writeDouble and readDouble, so the exact binary
     * value makes the round trip unchanged.
     */
    @SerializedName(FIELD_PRICE)
    private double mPrice;
    @SerializedName(FIELD_USER)
    private User mUser;
    @SerializedName(FIELD_STORE)
    private String mStore;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_TYPE)
    private String mType;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_IMAGES)
    private List<String> mImages;
    @SerializedName(FIELD_HAS_LIKED)
    private boolean mHasLiked;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_LIKE_NUM)
    private int mLikeNum;
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;

    /**
     * The show-price accessors keep the field's m prefix in their names (ismShowPrice,
     * setmShowPrice), so callers must use those names.
     */
    public boolean ismShowPrice() {
        return mShowPrice;
    }

    public void setmShowPrice(boolean mShowPrice) {
        this.mShowPrice = mShowPrice;
    }

    public void setAddresses(List<Address> addresses) {
        mAddresses = addresses;
    }

    public List<Address> getAddresses() {
        return mAddresses;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setStore(String store) {
        mStore = store;
    }

    public String getStore() {
        return mStore;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setHasLiked(boolean hasLiked) {
        mHasLiked = hasLiked;
    }

    public boolean isHasLiked() {
        return mHasLiked;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Product) {
            // Two products are equal when their ids match, even if every other field differs; for
            // any other type or null the result is false.
            return ((Product) o).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the id as (int)(id ^ (id >>> 32)), for example 7 for id 7, which keeps it
        // consistent with equals.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * The no-arg constructor leaves every field at its default, with price 0.0 and both flags
     * false.
     */
    public Product() {
    }

    @SuppressWarnings("unchecked")
    public Product(Parcel in) {
        // The addresses are the first item in the parcel, so they are read first, into a list
        // created up front for readTypedList to fill.
        mAddresses = new ArrayList<Address>();
        in.readTypedList(mAddresses, Address.CREATOR);
        mCommentNum = in.readInt();
        mPrice = in.readDouble();
        // readParcelable uses the class name stored by writeParcelable to pick the CREATOR, and a
        // user written as null reads back as null.
        mUser = in.readParcelable(User.class.getClassLoader());
        mStore = in.readString();
        mDescription = in.readString();
        mType = in.readString();
        mId = in.readLong();
        // readArrayList returns a raw ArrayList; assigning it to List<String> is why the
        // constructor carries @SuppressWarnings("unchecked").
        mImages = in.readArrayList(String.class.getClassLoader());
        // An int of 1 means liked, and any other value reads back as false.
        mHasLiked = in.readInt()==1;
        mTitle = in.readString();
        mLikeNum = in.readInt();
        mAddress = in.readString();
        // The show-price flag is read last because writeToParcel writes it last; moving either
        // call alone would misalign the fields.
        mShowPrice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the addresses without class names, so the constructor rebuilds them with
        // Address.CREATOR.
        dest.writeTypedList(mAddresses);
        dest.writeInt(mCommentNum);
        dest.writeDouble(mPrice);
        dest.writeParcelable(mUser, flags);
        dest.writeString(mStore);
        dest.writeString(mDescription);
        dest.writeString(mType);
        dest.writeLong(mId);
        // writeList stores each image string with a type tag, which readArrayList reads back.
        dest.writeList(mImages);
        dest.writeInt(mHasLiked ? 1 : 0);
        dest.writeString(mTitle);
        dest.writeInt(mLikeNum);
        dest.writeString(mAddress);
        // Written last, as 1 or 0, to match the final read in the constructor.
        dest.writeInt(mShowPrice ? 1 : 0);
    }

    /**
     * Android's Parcel code uses this CREATOR to rebuild a Product from a Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();

    @Override
    public String toString() {
        return "addresses = " + mAddresses + ", commentNum = " + mCommentNum + ", price = " + mPrice
                + ", user = " + mUser + ", store = " + mStore + ", description = " + mDescription
                + ", type = " + mType + ", id = " + mId + ", images = " + mImages
                + ", hasLiked = " + mHasLiked + ", title = " + mTitle + ", likeNum = " + mLikeNum
                + ", address = " + mAddress;
    }

}
