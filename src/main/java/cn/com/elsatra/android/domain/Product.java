/*
 * Holds one product or brand entry as Gson parses it from JSON, together with its addresses, image
 * list and posting user, and passes it between Android components as a Parcelable. Each JSON key
 * sits in a constant that the matching field's @SerializedName refers to, so the wire names live
 * in one place. equals and hashCode depend on the id only. The two boolean flags, hasLiked and
 * showPrice, each travel in the parcel as an int, 1 or 0.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品
 */
public class Product implements Parcelable {

    // 产品的地址
    private static final String FIELD_ADDRESSES = "addresses";
    // 评论数量
    private static final String FIELD_COMMENT_NUM = "commentNum";
    // 产品价格,
    private static final String FIELD_PRICE = "price";
    // 账号信息
    private static final String FIELD_USER = "user";
    // 专营店的名称
    private static final String FIELD_STORE = "store";

    private static final String FIELD_DESCRIPTION = "description";
    // 品牌或产品
    private static final String FIELD_TYPE = "type";

    private static final String FIELD_ID = "id";
    // 图片列表
    private static final String FIELD_IMAGES = "images";
    // 当前用户是否赞过
    private static final String FIELD_HAS_LIKED = "hasLiked";
    // 标题（产品名称）
    private static final String FIELD_TITLE = "title";
    // 被赞的数量
    private static final String FIELD_LIKE_NUM = "likeNum";
    /**
     * This single address string is separate from the addresses list. Both are kept and both are
     * parceled on their own.
     */
    private static final String FIELD_ADDRESS = "address";
    // 是否显示价格
    private static final String FIELE_SHOW_PRICE = "showPrice";

    @SerializedName(FIELD_ADDRESSES)
    private List<Address> mAddresses;

    @SerializedName(FIELD_COMMENT_NUM)
    private int mCommentNum;

    /**
     * The price is a double and goes through writeDouble/readDouble. Whether the price is shown is
     * carried separately by mShowPrice.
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

    @SerializedName(FIELE_SHOW_PRICE)
    private boolean mShowPrice;

    public Product() {

    }

    /**
     * Gson sets mShowPrice directly by reflection, so this getter and setter serve app code only.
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
        // Only the ids are compared. A null or non-Product argument gives false, and two products
        // with the same id are equal even if their prices or likes differ.
        if (o instanceof Product) {
            return ((Product) o).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode gives (int)(id ^ (id >>> 32)). For example, id 7 hashes to 7 and id 2^32
        // hashes to 1. Equal ids always hash alike.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Reads in exactly the order writeToParcel writes: addresses, comment count, price, user,
     * store, description, type, id, images, like flag, title, like count, address, show-price
     * flag. Changing one
     * side without the other misreads every later field.
     */
    public Product(Parcel in) {
        // A new list is needed because readTypedList fills the list it is passed. mAddresses is
        // therefore non-null after unparceling.
        mAddresses = new ArrayList<Address>();
        in.readTypedList(mAddresses, Address.CREATOR);
        mCommentNum = in.readInt();
        mPrice = in.readDouble();
        // The user comes back as a nested Parcelable, read with User's class loader.
        mUser = in.readParcelable(User.class.getClassLoader());
        mStore = in.readString();
        mDescription = in.readString();
        mType = in.readString();
        mId = in.readLong();
        mImages = in.readArrayList(String.class.getClassLoader());
        // hasLiked is read as true only when the stored int is 1.
        mHasLiked = in.readInt() == 1;
        mTitle = in.readString();
        mLikeNum = in.readInt();
        mAddress = in.readString();
        // showPrice is the last value in the parcel and uses the same 1-or-0 int encoding as
        // hasLiked.
        mShowPrice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each Address is written through its own writeToParcel after a count, with no class name,
        // so the reader needs Address.CREATOR.
        dest.writeTypedList(mAddresses);
        dest.writeInt(mCommentNum);
        dest.writeDouble(mPrice);
        dest.writeParcelable(mUser, flags);
        dest.writeString(mStore);
        dest.writeString(mDescription);
        dest.writeString(mType);
        dest.writeLong(mId);
        // writeList tags each element with its type, so readArrayList can restore the strings. A
        // null images list is written as -1 and reads back as null.
        dest.writeList(mImages);
        dest.writeInt(mHasLiked ? 1 : 0);
        dest.writeString(mTitle);
        dest.writeInt(mLikeNum);
        dest.writeString(mAddress);
        dest.writeInt(mShowPrice ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the fields in parcel order, from addresses to address, for logging; showPrice is
        // not among them.
        StringBuilder b = new StringBuilder();
        b.append("addresses = ");
        b.append(mAddresses);
        b.append(", commentNum = ");
        b.append(mCommentNum);
        b.append(", price = ");
        b.append(mPrice);
        b.append(", user = ");
        b.append(mUser);
        b.append(", store = ");
        b.append(mStore);
        b.append(", description = ");
        b.append(mDescription);
        b.append(", type = ");
        b.append(mType);
        b.append(", id = ");
        b.append(mId);
        b.append(", images = ");
        b.append(mImages);
        b.append(", hasLiked = ");
        b.append(mHasLiked);
        b.append(", title = ");
        b.append(mTitle);
        b.append(", likeNum = ");
        b.append(mLikeNum);
        b.append(", address = ");
        b.append(mAddress);
        return b.toString();
    }

    /**
     * Android finds this static CREATOR to rebuild a Product, including when a Product is nested
     * in another parcel's typed list.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
