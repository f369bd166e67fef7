/*
 * Holds one professional user's profile text and counters as received from JSON, and carries them
 * between Android components. Gson fills the prefixed fields through the @SerializedName keys kept
 * in the private constants, and the setters and getters give plain access to each value. To cross
 * a component boundary the object is flattened by writeToParcel and rebuilt by CREATOR through the
 * Parcel constructor. Both methods walk the fields in one fixed order, and that order is the whole
 * wire format, since a Parcel stores no field names. toString prints every field for logging.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Domain class of an professional user
 */
public class Professional implements Parcelable {

    /**
     * The JSON key comes from a constant declared just below the field. Annotation arguments must
     * be compile-time constants, and a static final String set from a literal is one, so referring
     * to it before its declaration compiles. Every field in the class follows this same pattern.
     */
    @SerializedName(FIELD_PHONE)
    private String mPhone;
    private static final String FIELD_PHONE = "phone";

    @SerializedName(FIELD_PROJECT_NUM)
    private int mProjectNum;
    private static final String FIELD_PROJECT_NUM = "projectNum";

    /**
     * Held as a boolean here but sent through a Parcel as an int, 1 or 0, because the writer and
     * reader use writeInt and readInt for it.
     */
    @SerializedName(FIELD_HAS_FOLLOWED)
    private boolean mHasFollowed;
    private static final String FIELD_HAS_FOLLOWED = "hasFollowed";

    @SerializedName(FIELD_BOOKMARK_NUM)
    private int mBookmarkNum;
    private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";

    @SerializedName(FIELD_ABOUT)
    private String mAbout;
    private static final String FIELD_ABOUT = "about";

    /**
     * A plain int with no mapping in this class, so whatever number the JSON carries is stored,
     * parceled and printed unchanged.
     */
    @SerializedName(FIELD_SEX)
    private int mSex;
    private static final String FIELD_SEX = "sex";

    @SerializedName(FIELD_PRODUCT_LIKE_NUM)
    private int mProductLikeNum;
    private static final String FIELD_PRODUCT_LIKE_NUM = "productLikeNum";

    @SerializedName(FIELD_PHOTO_LIKE_NUM)
    private int mPhotoLikeNum;
    private static final String FIELD_PHOTO_LIKE_NUM = "photoLikeNum";

    @SerializedName(FIELD_FOLLOWER_NUM)
    private int mFollowerNum;
    private static final String FIELD_FOLLOWER_NUM = "followerNum";

    @SerializedName(FIELD_PROJECT_LIKE_NUM)
    private int mProjectLikeNum;
    private static final String FIELD_PROJECT_LIKE_NUM = "projectLikeNum";

    @SerializedName(FIELD_HAS_FOLLOWED_OTHER)
    private boolean mHasFollowedOther;
    private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";

    @SerializedName(FIELD_CITY)
    private String mCity;
    private static final String FIELD_CITY = "city";

    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;
    private static final String FIELD_REAL_NAME = "realName";

    @SerializedName(FIELD_PHOTO_NUM)
    private int mPhotoNum;
    private static final String FIELD_PHOTO_NUM = "photoNum";

    @SerializedName(FIELD_USER_NAME)
    private String mUserName;
    private static final String FIELD_USER_NAME = "userName";

    @SerializedName(FIELD_IDEABOOK_NUM)
    private int mIdeabookNum;
    private static final String FIELD_IDEABOOK_NUM = "ideabookNum";

    @SerializedName(FIELD_CERTIFIED)
    private boolean mCertified;
    private static final String FIELD_CERTIFIED = "certified";

    /**
     * A nested object that Gson builds from a nested JSON object. It stays null when the key is
     * absent, and writeParcelable and readParcelable carry that null across.
     */
    @SerializedName(FIELD_USER_IMAGE)
    private UserImage mUserImage;
    private static final String FIELD_USER_IMAGE = "userImage";

    @SerializedName(FIELD_FOLLOWING_NUM)
    private int mFollowingNum;
    private static final String FIELD_FOLLOWING_NUM = "followingNum";

    @SerializedName(FIELD_PROVINCE)
    private String mProvince;
    private static final String FIELD_PROVINCE = "province";

    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum;
    private static final String FIELD_PRODUCT_NUM = "productNum";

    /**
     * Used by Gson and by callers who fill the object through setters. Until something is set,
     * every int is 0, every boolean is false and every reference is null.
     */
    public Professional() {
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setProjectNum(int projectNum) {
        this.mProjectNum = projectNum;
    }

    public int getProjectNum() {
        return mProjectNum;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.mHasFollowed = hasFollowed;
    }

    public boolean isHasFollowed() {
        return mHasFollowed;
    }

    public void setBookmarkNum(int bookmarkNum) {
        this.mBookmarkNum = bookmarkNum;
    }

    public int getBookmarkNum() {
        return mBookmarkNum;
    }

    public void setAbout(String about) {
        this.mAbout = about;
    }

    public String getAbout() {
        return mAbout;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    public int getSex() {
        return mSex;
    }

    public void setProductLikeNum(int productLikeNum) {
        this.mProductLikeNum = productLikeNum;
    }

    public int getProductLikeNum() {
        return mProductLikeNum;
    }

    public void setPhotoLikeNum(int photoLikeNum) {
        this.mPhotoLikeNum = photoLikeNum;
    }

    public int getPhotoLikeNum() {
        return mPhotoLikeNum;
    }

    public void setFollowerNum(int followerNum) {
        this.mFollowerNum = followerNum;
    }

    public int getFollowerNum() {
        return mFollowerNum;
    }

    public void setProjectLikeNum(int projectLikeNum) {
        this.mProjectLikeNum = projectLikeNum;
    }

    public int getProjectLikeNum() {
        return mProjectLikeNum;
    }

    public void setHasFollowedOther(boolean hasFollowedOther) {
        this.mHasFollowedOther = hasFollowedOther;
    }

    public boolean isHasFollowedOther() {
        return mHasFollowedOther;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getCity() {
        return mCity;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setPhotoNum(int photoNum) {
        this.mPhotoNum = photoNum;
    }

    public int getPhotoNum() {
        return mPhotoNum;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setIdeabookNum(int ideabookNum) {
        this.mIdeabookNum = ideabookNum;
    }

    public int getIdeabookNum() {
        return mIdeabookNum;
    }

    public void setCertified(boolean certified) {
        this.mCertified = certified;
    }

    public boolean isCertified() {
        return mCertified;
    }

    public void setUserImage(UserImage userImage) {
        this.mUserImage = userImage;
    }

    public UserImage getUserImage() {
        return mUserImage;
    }

    public void setFollowingNum(int followingNum) {
        this.mFollowingNum = followingNum;
    }

    public int getFollowingNum() {
        return mFollowingNum;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProductNum(int productNum) {
        this.mProductNum = productNum;
    }

    public int getProductNum() {
        return mProductNum;
    }

    /**
     * Parcelable stuff
     **/

    public static final Parcelable.Creator<Professional> CREATOR = new Parcelable.Creator<Professional>() {

        // The framework calls this to rebuild an instance from a Parcel. It hands the work to the
        // Parcel constructor, which must read in the same order that writeToParcel wrote.
        @Override
        public Professional createFromParcel(Parcel in) {
            return new Professional(in);
        }

        // Parcel uses this when it reads an array of this type. The array it returns is the
        // requested size, and every slot starts as null.
        @Override
        public Professional[] newArray(int size) {
            return new Professional[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving, adding or dropping
     * one read without the matching write shifts every later value. For example, mAbout would then
     * be read from the slot that holds mBookmarkNum's int.
     */
    public Professional(Parcel in) {
        mPhone = in.readString();
        mProjectNum = in.readInt();
        // Only the value 1 maps back to true, so 0, or any other int found in this slot, reads as
        // false.
        mHasFollowed = in.readInt() == 1;
        mBookmarkNum = in.readInt();
        mAbout = in.readString();
        mSex = in.readInt();
        mProductLikeNum = in.readInt();
        mPhotoLikeNum = in.readInt();
        mFollowerNum = in.readInt();
        mProjectLikeNum = in.readInt();
        mHasFollowedOther = in.readInt() == 1;
        mCity = in.readString();
        mRealName = in.readString();
        mPhotoNum = in.readInt();
        mUserName = in.readString();
        mIdeabookNum = in.readInt();
        mCertified = in.readInt() == 1;
        // Passing UserImage's class loader lets the framework find that class when it rebuilds the
        // nested object. A null written at this position comes back as null.
        mUserImage = in.readParcelable(UserImage.class.getClassLoader());
        mFollowingNum = in.readInt();
        mProvince = in.readString();
        mProductNum = in.readInt();
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. A new field needs a write
     * and a read at the same position in both methods, or the two sides drift apart.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPhone);
        dest.writeInt(mProjectNum);
        // true is written as 1 and false as 0, which matches the == 1 test in the Parcel
        // constructor.
        dest.writeInt(mHasFollowed ? 1 : 0);
        dest.writeInt(mBookmarkNum);
        dest.writeString(mAbout);
        dest.writeInt(mSex);
        dest.writeInt(mProductLikeNum);
        dest.writeInt(mPhotoLikeNum);
        dest.writeInt(mFollowerNum);
        dest.writeInt(mProjectLikeNum);
        dest.writeInt(mHasFollowedOther ? 1 : 0);
        dest.writeString(mCity);
        dest.writeString(mRealName);
        dest.writeInt(mPhotoNum);
        dest.writeString(mUserName);
        dest.writeInt(mIdeabookNum);
        dest.writeInt(mCertified ? 1 : 0);
        // Passes the caller's flags on, so the nested UserImage is flattened under the same flags
        // as this object.
        dest.writeParcelable(mUserImage, flags);
        dest.writeInt(mFollowingNum);
        dest.writeString(mProvince);
        dest.writeInt(mProductNum);
    }

    /**
     * Joins every field as name = value pairs, in the same order as the Parcel layout. Null
     * strings print as "null", and userImage prints through its own toString.
     */
    @Override
    public String toString() {
        return "phone = " + mPhone +
                ", projectNum = " + mProjectNum +
                ", hasFollowed = " + mHasFollowed +
                ", bookmarkNum = " + mBookmarkNum +
                ", about = " + mAbout +
                ", sex = " + mSex +
                ", productLikeNum = " + mProductLikeNum +
                ", photoLikeNum = " + mPhotoLikeNum +
                ", followerNum = " + mFollowerNum +
                ", projectLikeNum = " + mProjectLikeNum +
                ", hasFollowedOther = " + mHasFollowedOther +
                ", city = " + mCity +
                ", realName = " + mRealName +
                ", photoNum = " + mPhotoNum +
                ", userName = " + mUserName +
                ", ideabookNum = " + mIdeabookNum +
                ", certified = " + mCertified +
                ", userImage = " + mUserImage +
                ", followingNum = " + mFollowingNum +
                ", province = " + mProvince +
                ", productNum = " + mProductNum;
    }
}
