package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Summary implements Parcelable {
    private static final String FIELD_ABOUT = "about";
    private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";
    private static final String FIELD_CERTIFIED = "certified";
    private static final String FIELD_FOLLOWER_NUM = "followerNum";
    private static final String FIELD_FOLLOWING_NUM = "followingNum";
    private static final String FIELD_HAS_FOLLOWED = "hasFollowed";
    private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";
    private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_PHOTO_LIKE_NUM = "photoLikeNum";
    private static final String FIELD_PHOTO_NUM = "photoNum";
    private static final String FIELD_PRODUCT_LIKE_NUM = "productLikeNum";
    private static final String FIELD_PRODUCT_NUM = "productNum";
    private static final String FIELD_PROJECT_LIKE_NUM = "projectLikeNum";
    private static final String FIELD_PROJECT_NUM = "projectNum";
    private static final String FIELD_USER_IMAGE = "userImage";
    private static final String FIELD_USER_NAME = "userName";
    
    /**
     * Android looks up this static CREATOR to rebuild instances. newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Creator<Summary> CREATOR = new Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel in) {
            return new Summary(in);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };
    
    /**
     * Gson sets these fields by reflection. A key absent from the JSON leaves its field at the
     * Java default of null, 0 or false, so a count of 0 cannot be told apart from a count that was
     * not sent.
     */
    @SerializedName(FIELD_PHONE)
    private String mPhone;
    @SerializedName(FIELD_PROJECT_NUM)
    private int mProjectNum;
    @SerializedName(FIELD_HAS_FOLLOWED)
    private boolean mHasFollowed;
    @SerializedName(FIELD_BOOKMARK_NUM)
    private int mBookmarkNum;
    @SerializedName(FIELD_ABOUT)
    private String mAbout;
    @SerializedName(FIELD_PRODUCT_LIKE_NUM)
    private int mProductLikeNum;
    @SerializedName(FIELD_PHOTO_LIKE_NUM)
    private int mPhotoLikeNum;
    @SerializedName(FIELD_FOLLOWER_NUM)
    private int mFollowerNum;
    @SerializedName(FIELD_PROJECT_LIKE_NUM)
    private int mProjectLikeNum;
    @SerializedName(FIELD_HAS_FOLLOWED_OTHER)
    private boolean mHasFollowedOther;
    @SerializedName(FIELD_IDEABOOK_NUM)
    private int mIdeabookNum;
    @SerializedName(FIELD_USER_NAME)
    private String mUserName;
    @SerializedName(FIELD_PHOTO_NUM)
    private int mPhotoNum;
    @SerializedName(FIELD_CERTIFIED)
    private boolean mCertified;
    @SerializedName(FIELD_USER_IMAGE)
    private UserImage mUserImage;
    @SerializedName(FIELD_FOLLOWING_NUM)
    private int mFollowingNum;
    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum;
    
    /**
     * Creates a new instance.
     */
    public Summary() {}

    /**
     * Sets the phone field.
     * 
     * @param phone
     *            The phone.
     */
    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     * Gets the phone field.
     * 
     * @return The phone.
     */
    public String getPhone() {
        return this.mPhone;
    }

    /**
     * Sets the projectNum field.
     * 
     * @param projectNum
     *            The projectNum.
     */
    public void setProjectNum(int projectNum) {
        this.mProjectNum = projectNum;
    }

    /**
     * Gets the projectNum field.
     * 
     * @return The projectNum.
     */
    public int getProjectNum() {
        return this.mProjectNum;
    }

    /**
     * Sets the hasFollowed field.
     * 
     * @param hasFollowed
     *            The hasFollowed.
     */
    public void setHasFollowed(boolean hasFollowed) {
        this.mHasFollowed = hasFollowed;
    }

    /**
     * Gets the hasFollowed field.
     * 
     * @return The hasFollowed.
     */
    public boolean isHasFollowed() {
        return this.mHasFollowed;
    }

    /**
     * Sets the bookmarkNum field.
     * 
     * @param bookmarkNum
     *            The bookmarkNum.
     */
    public void setBookmarkNum(int bookmarkNum) {
        this.mBookmarkNum = bookmarkNum;
    }

    /**
     * Gets the bookmarkNum field.
     * 
     * @return The bookmarkNum.
     */
    public int getBookmarkNum() {
        return this.mBookmarkNum;
    }

    /**
     * Sets the about field.
     * 
     * @param about
     *            The about.
     */
    public void setAbout(String about) {
        this.mAbout = about;
    }

    /**
     * Gets the about field.
     * 
     * @return The about.
     */
    public String getAbout() {
        return this.mAbout;
    }

    /**
     * Sets the productLikeNum field.
     * 
     * @param productLikeNum
     *            The productLikeNum.
     */
    public void setProductLikeNum(int productLikeNum) {
        this.mProductLikeNum = productLikeNum;
    }

    /**
     * Gets the productLikeNum field.
     * 
     * @return The productLikeNum.
     */
    public int getProductLikeNum() {
        return this.mProductLikeNum;
    }

    /**
     * Sets the photoLikeNum field.
     * 
     * @param photoLikeNum
     *            The photoLikeNum.
     */
    public void setPhotoLikeNum(int photoLikeNum) {
        this.mPhotoLikeNum = photoLikeNum;
    }

    /**
     * Gets the photoLikeNum field.
     * 
     * @return The photoLikeNum.
     */
    public int getPhotoLikeNum() {
        return this.mPhotoLikeNum;
    }

    /**
     * Sets the followerNum field.
     * 
     * @param followerNum
     *            The followerNum.
     */
    public void setFollowerNum(int followerNum) {
        this.mFollowerNum = followerNum;
    }

    /**
     * Gets the followerNum field.
     * 
     * @return The followerNum.
     */
    public int getFollowerNum() {
        return this.mFollowerNum;
    }

    /**
     * Sets the projectLikeNum field.
     * 
     * @param projectLikeNum
     *            The projectLikeNum.
     */
    public void setProjectLikeNum(int projectLikeNum) {
        this.mProjectLikeNum = projectLikeNum;
    }

    /**
     * Gets the projectLikeNum field.
     * 
     * @return The projectLikeNum.
     */
    public int getProjectLikeNum() {
        return this.mProjectLikeNum;
    }

    /**
     * Sets the hasFollowedOther field.
     * 
     * @param hasFollowedOther
     *            The hasFollowedOther.
     */
    public void setHasFollowedOther(boolean hasFollowedOther) {
        this.mHasFollowedOther = hasFollowedOther;
    }

    /**
     * Gets the hasFollowedOther field.
     * 
     * @return The hasFollowedOther.
     */
    public boolean isHasFollowedOther() {
        return this.mHasFollowedOther;
    }

    /**
     * Sets the ideabookNum field.
     * 
     * @param ideabookNum
     *            The ideabookNum.
     */
    public void setIdeabookNum(int ideabookNum) {
        this.mIdeabookNum = ideabookNum;
    }

    /**
     * Gets the ideabookNum field.
     * 
     * @return The ideabookNum.
     */
    public int getIdeabookNum() {
        return this.mIdeabookNum;
    }

    /**
     * Sets the userName field.
     * 
     * @param userName
     *            The userName.
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * Gets the userName field.
     * 
     * @return The userName.
     */
    public String getUserName() {
        return this.mUserName;
    }

    /**
     * Sets the photoNum field.
     * 
     * @param photoNum
     *            The photoNum.
     */
    public void setPhotoNum(int photoNum) {
        this.mPhotoNum = photoNum;
    }

    /**
     * Gets the photoNum field.
     * 
     * @return The photoNum.
     */
    public int getPhotoNum() {
        return this.mPhotoNum;
    }

    /**
     * Sets the certified field.
     * 
     * @param certified
     *            The certified.
     */
    public void setCertified(boolean certified) {
        this.mCertified = certified;
    }

    /**
     * Gets the certified field.
     * 
     * @return The certified.
     */
    public boolean isCertified() {
        return this.mCertified;
    }

    /**
     * Sets the userImage field.
     * 
     * @param userImage
     *            The userImage.
     */
    public void setUserImage(UserImage userImage) {
        this.mUserImage = userImage;
    }

    /**
     * Gets the userImage field.
     * 
     * @return The userImage.
     */
    public UserImage getUserImage() {
        return this.mUserImage;
    }

    /**
     * Sets the followingNum field.
     * 
     * @param followingNum
     *            The followingNum.
     */
    public void setFollowingNum(int followingNum) {
        this.mFollowingNum = followingNum;
    }

    /**
     * Gets the followingNum field.
     * 
     * @return The followingNum.
     */
    public int getFollowingNum() {
        return this.mFollowingNum;
    }

    /**
     * Sets the productNum field.
     * 
     * @param productNum
     *            The productNum.
     */
    public void setProductNum(int productNum) {
        this.mProductNum = productNum;
    }

    /**
     * Gets the productNum field.
     * 
     * @return The productNum.
     */
    public int getProductNum() {
        return this.mProductNum;
    }

    /**
     * Rebuilds a Summary from a parcel written by writeToParcel. A parcel carries no field names,
     * so the reads must follow the writes exactly in order and type: phone, projectNum,
     * hasFollowed, bookmarkNum, about, productLikeNum, photoLikeNum, followerNum, projectLikeNum,
     * hasFollowedOther, ideabookNum, userName, photoNum, certified, userImage, followingNum,
     * productNum. Adding, removing or moving a field on one side only shifts every later value
     * into the wrong field.
     */
    public Summary(Parcel in) {
        this.mPhone = in.readString();
        this.mProjectNum = in.readInt();
        // Booleans travel as an int. Only 1 reads as true and any other value as false.
        // writeToParcel only ever writes 1 or 0.
        this.mHasFollowed = in.readInt() == 1 ? true : false;
        this.mBookmarkNum = in.readInt();
        this.mAbout = in.readString();
        this.mProductLikeNum = in.readInt();
        this.mPhotoLikeNum = in.readInt();
        this.mFollowerNum = in.readInt();
        this.mProjectLikeNum = in.readInt();
        this.mHasFollowedOther = in.readInt() == 1 ? true : false;
        this.mIdeabookNum = in.readInt();
        this.mUserName = in.readString();
        this.mPhotoNum = in.readInt();
        this.mCertified = in.readInt() == 1 ? true : false;
        // The UserImage class loader lets the nested parcelable be resolved. A null mUserImage
        // written by writeParcelable reads back as null.
        this.mUserImage = in.readParcelable(UserImage.class.getClassLoader());
        this.mFollowingNum = in.readInt();
        this.mProductNum = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors Summary(Parcel) one for one, so change both together. Null
        // strings survive the round trip as null.
        dest.writeString(this.mPhone);
        dest.writeInt(this.mProjectNum);
        dest.writeInt(this.mHasFollowed ? 1 : 0);
        dest.writeInt(this.mBookmarkNum);
        dest.writeString(this.mAbout);
        dest.writeInt(this.mProductLikeNum);
        dest.writeInt(this.mPhotoLikeNum);
        dest.writeInt(this.mFollowerNum);
        dest.writeInt(this.mProjectLikeNum);
        dest.writeInt(this.mHasFollowedOther ? 1 : 0);
        dest.writeInt(this.mIdeabookNum);
        dest.writeString(this.mUserName);
        dest.writeInt(this.mPhotoNum);
        dest.writeInt(this.mCertified ? 1 : 0);
        // The flags are passed on unchanged so the nested UserImage is written under the same
        // conditions as this object.
        dest.writeParcelable(this.mUserImage, flags);
        dest.writeInt(this.mFollowingNum);
        dest.writeInt(this.mProductNum);
    }
    
    /**
     * Debug text in field order, for example "phone = null, projectNum = 3, ...". Null fields
     * print as "null", and userImage prints through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(FIELD_PHONE + " = " +mPhone + ", ");
        builder.append(FIELD_PROJECT_NUM + " = "+ mProjectNum + ", ");
        builder.append(FIELD_HAS_FOLLOWED + " = " + mHasFollowed + ", ");
        builder.append(FIELD_BOOKMARK_NUM + " = "+ mBookmarkNum + ", ");
        builder.append(FIELD_ABOUT + " = "+ mAbout + ", ");
        builder.append(FIELD_PRODUCT_LIKE_NUM + " = "+ mProductLikeNum + ", ");
        builder.append(FIELD_PHOTO_LIKE_NUM + " = "+ mPhotoLikeNum + ", ");
        builder.append(FIELD_FOLLOWER_NUM + " = "+ mFollowerNum + ", ");
        builder.append(FIELD_PROJECT_LIKE_NUM + " = "+ mProjectLikeNum + ", ");
        builder.append(FIELD_HAS_FOLLOWED_OTHER + " = "+ mHasFollowedOther + ", ");
        builder.append(FIELD_IDEABOOK_NUM + " = "+ mIdeabookNum + ", ");
        builder.append(FIELD_USER_NAME + " = "+ mUserName + ", ");
        builder.append(FIELD_PHOTO_NUM + " = "+ mPhotoNum + ", ");
        builder.append(FIELD_CERTIFIED + " = "+ mCertified + ", ");
        builder.append(FIELD_USER_IMAGE + " = "+ mUserImage + ", ");
        builder.append(FIELD_FOLLOWING_NUM + " = "+ mFollowingNum + ", ");
        builder.append(FIELD_PRODUCT_NUM + " = "+ mProductNum);
        return builder.toString();
    }


}
