/*
 * Holds one professional's profile, filled by Gson from the JSON keys named by the FIELD_
 * constants, and copies it across a Parcel so it can pass between Android components.
 * writeToParcel and the Parcel constructor walk the same 23 annotated fields in the same order.
 * Booleans travel as 1 or 0 ints, and the user image travels as a nested Parcelable. The four
 * unannotated int fields are left out of both the parcel and toString.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Professional implements Parcelable{
    /**
     * Profes passes this creator to readTypedList to rebuild each element of its list. A change to
     * this class's parcel layout therefore also affects how a whole Profes page is read back.
     */
    public static final Parcelable.Creator<Professional> CREATOR = new ProfessionalCreator();
    /**
     * These annotations name constants that are declared further down. Java allows this because
     * the constants are compile-time static values.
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
    @SerializedName(FIELD_SEX)
    private int mSex;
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
    @SerializedName(FIELD_CITY)
    private String mCity;
    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;
    @SerializedName(FIELD_PHOTO_NUM)
    private int mPhotoNum;
    @SerializedName(FIELD_USER_NAME)
    private String mUserName;
    @SerializedName(FIELD_IDEABOOK_NUM)
    private int mIdeabookNum;
    @SerializedName(FIELD_CERTIFIED)
    private boolean mCertified;
    @SerializedName(FIELD_USER_IMAGE)
    private UserImage mUserImage;
    @SerializedName(FIELD_FOLLOWING_NUM)
    private int mFollowingNum;
    @SerializedName(FIELD_PROVINCE)
    private String mProvince;
    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum;
    @SerializedName(FIELD_SERVICE_NUM)
    private int mServiceNum;
    @SerializedName(FIELD_RANK)
    private int mRank;
    /**
     * These four fields carry no SerializedName, so Gson matches them by field name under its
     * default naming. No writeToParcel or Parcel constructor step covers them, so after a round
     * trip through a Parcel they read as 0.
     */
    private int userType;
    private int gujuService;
    private int strategyNum;
    private   int professionalType ;
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGujuService() {
        return gujuService;
    }

    public void setGujuService(int gujuService) {
        this.gujuService = gujuService;
    }

    public int getStrategyNum() {
        return strategyNum;
    }

    public void setStrategyNum(int strategyNum) {
        this.strategyNum = strategyNum;
    }

    public int getProfessionalType() {
        return professionalType;
    }

    public void setProfessionalType(int professionalType) {
        this.professionalType = professionalType;
    }

    /**
     * Each constant serves both as the Gson key and as the label in toString. Changing a value
     * renames the JSON key and the printed label together.
     */
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_PROJECT_NUM = "projectNum";
    private static final String FIELD_HAS_FOLLOWED = "hasFollowed";
    private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";
    private static final String FIELD_ABOUT = "about";
    private static final String FIELD_SEX = "sex";
    private static final String FIELD_PRODUCT_LIKE_NUM = "productLikeNum";
    private static final String FIELD_PHOTO_LIKE_NUM = "photoLikeNum";
    private static final String FIELD_FOLLOWER_NUM = "followerNum";
    private static final String FIELD_PROJECT_LIKE_NUM = "projectLikeNum";
    private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_REAL_NAME = "realName";
    private static final String FIELD_PHOTO_NUM = "photoNum";
    private static final String FIELD_USER_NAME = "userName";
    private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
    private static final String FIELD_CERTIFIED = "certified";
    private static final String FIELD_USER_IMAGE = "userImage";
    private static final String FIELD_FOLLOWING_NUM = "followingNum";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_PRODUCT_NUM = "productNum";
    private static final String FIELD_SERVICE_NUM = "serviceNum";
    private static final String FIELD_RANK = "rank";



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

    public int getmServiceNum() {
        return mServiceNum;
    }

    public void setmServiceNum(int mServiceNum) {
        this.mServiceNum = mServiceNum;
    }

    public int getmRank() {
        return mRank;
    }

    public void setmRank(int mRank) {
        this.mRank = mRank;
    }

    public Professional() {
    }


    /**
     * Reads must match writeToParcel one for one: 7 strings, 15 ints and 1 Parcelable, in the same
     * sequence. A single missing or extra read misaligns every field after it.
     */
    public Professional(Parcel in) {
        this.mPhone = in.readString();
        this.mProjectNum = in.readInt();
        // A stored 1 gives true; 0 or any other int gives false. The same rule applies to
        // mHasFollowedOther and mCertified below.
        this.mHasFollowed = in.readInt() == 1 ? true : false;
        this.mBookmarkNum = in.readInt();
        this.mAbout = in.readString();
        this.mSex = in.readInt();
        this.mProductLikeNum = in.readInt();
        this.mPhotoLikeNum = in.readInt();
        this.mFollowerNum = in.readInt();
        this.mProjectLikeNum = in.readInt();
        this.mHasFollowedOther = in.readInt() == 1 ? true : false;
        this.mCity = in.readString();
        this.mRealName = in.readString();
        this.mPhotoNum = in.readInt();
        this.mUserName = in.readString();
        this.mIdeabookNum = in.readInt();
        this.mCertified = in.readInt() == 1 ? true : false;
        // The class loader is used to find the creator for the class name that writeParcelable
        // recorded. A null image written on the other side comes back as null.
        this.mUserImage = in.readParcelable(UserImage.class.getClassLoader());
        this.mFollowingNum = in.readInt();
        this.mProvince = in.readString();
        this.mProductNum = in.readInt();
        this.mServiceNum = in.readInt();
        this.mRank = in.readInt();
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, including the nested UserImage as far as this
        // class writes it, so 0 is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints go in the exact order the Parcel constructor reads them. For example,
        // mPhone is the first string and mRank is the last int.
        dest.writeString(this.mPhone);
        dest.writeInt(this.mProjectNum);
        // Booleans are encoded as ints because the constructor decodes them with a comparison
        // against 1.
        dest.writeInt(this.mHasFollowed ? 1 : 0);
        dest.writeInt(this.mBookmarkNum);
        dest.writeString(this.mAbout);
        dest.writeInt(this.mSex);
        dest.writeInt(this.mProductLikeNum);
        dest.writeInt(this.mPhotoLikeNum);
        dest.writeInt(this.mFollowerNum);
        dest.writeInt(this.mProjectLikeNum);
        dest.writeInt(this.mHasFollowedOther ? 1 : 0);
        dest.writeString(this.mCity);
        dest.writeString(this.mRealName);
        dest.writeInt(this.mPhotoNum);
        dest.writeString(this.mUserName);
        dest.writeInt(this.mIdeabookNum);
        dest.writeInt(this.mCertified ? 1 : 0);
        // The flags received here are passed on to UserImage's own writeToParcel. writeParcelable
        // stores the concrete class name ahead of the image's contents.
        dest.writeParcelable(this.mUserImage, flags);
        dest.writeInt(this.mFollowingNum);
        dest.writeString(this.mProvince);
        dest.writeInt(this.mProductNum);
        dest.writeInt(this.mServiceNum);
        dest.writeInt(this.mRank);
    }

    @Override
    public String toString() {
        // Each label comes from the matching FIELD_ constant, so the output keys read like the
        // JSON keys. mUserImage is printed through its own toString, and the four unannotated
        // fields do not appear.
        return FIELD_PHONE + " = " + mPhone + ", " + FIELD_PROJECT_NUM + " = " + mProjectNum + ", " + FIELD_HAS_FOLLOWED + " = "
                + mHasFollowed + ", " + FIELD_BOOKMARK_NUM + " = " + mBookmarkNum + ", " + FIELD_ABOUT + " = " + mAbout + ", "
                + FIELD_SEX + " = " + mSex + ", " + FIELD_PRODUCT_LIKE_NUM + " = " + mProductLikeNum + ", " + FIELD_PHOTO_LIKE_NUM + " = "
                + mPhotoLikeNum + ", " + FIELD_FOLLOWER_NUM + " = " + mFollowerNum + ", " + FIELD_PROJECT_LIKE_NUM + " = " + mProjectLikeNum + ", "
                + FIELD_HAS_FOLLOWED_OTHER + " = " + mHasFollowedOther + ", " + FIELD_CITY + " = " + mCity + ", " + FIELD_REAL_NAME + " = " + mRealName + ", "
                + FIELD_PHOTO_NUM + " = " + mPhotoNum + ", " + FIELD_USER_NAME + " = " + mUserName + ", " + FIELD_IDEABOOK_NUM + " = " + mIdeabookNum + ", "
                + FIELD_CERTIFIED + " = " + mCertified + ", " + FIELD_USER_IMAGE + " = " + mUserImage + ", " + FIELD_FOLLOWING_NUM + " = " + mFollowingNum + ", "
                + FIELD_PROVINCE + " = " + mProvince + ", " + FIELD_PRODUCT_NUM + " = " + mProductNum + "," + FIELD_SERVICE_NUM + " = " + mServiceNum + ", " + FIELD_RANK + " = " + mRank;
    }

}
