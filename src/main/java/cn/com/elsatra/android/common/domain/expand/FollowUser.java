/*
 * Describes one user in a list of users. It holds phone, about and user-name strings, counts of
 * projects, photos, products, bookmarks, ideabooks, likes, followers and followings, three boolean
 * flags, and a nested UserImage. Gson fills it from JSON through the FIELD_ keys, and Android
 * passes it between components through writeToParcel and the Parcel constructor. Those two must
 * handle all seventeen fields in one identical order, since a Parcel stores values without names:
 * a field added or moved on one side shifts every later value.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FollowUser implements Parcelable {

	private static final String FIELD_PHONE = "phone";
	private static final String FIELD_PROJECT_NUM = "projectNum";
	private static final String FIELD_HAS_FOLLOWED = "hasFollowed";
	private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";
	private static final String FIELD_ABOUT = "about";
	private static final String FIELD_PRODUCT_LIKE_NUM = "productLikeNum";
	private static final String FIELD_PHOTO_LIKE_NUM = "photoLikeNum";
	private static final String FIELD_FOLLOWER_NUM = "followerNum";
	private static final String FIELD_PROJECT_LIKE_NUM = "projectLikeNum";
	private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";
	private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
	private static final String FIELD_USER_NAME = "userName";
	private static final String FIELD_PHOTO_NUM = "photoNum";
	private static final String FIELD_CERTIFIED = "certified";
	private static final String FIELD_FOLLOWING_NUM = "followingNum";
	private static final String FIELD_USER_IMAGE = "userImage";
	private static final String FIELD_PRODUCT_NUM = "productNum";

	@SerializedName(FIELD_PHONE)
	private String mPhone;
	@SerializedName(FIELD_PROJECT_NUM)
	private int mProjectNum;
	/**
	 * hasFollowed and hasFollowedOther come from separate keys, and each is stored and parceled on
	 * its own.
	 */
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
	@SerializedName(FIELD_FOLLOWING_NUM)
	private int mFollowingNum;
	/**
	 * A nested object that Gson parses from the userImage key using UserImage's own field mapping;
	 * it is parceled as a Parcelable.
	 */
	@SerializedName(FIELD_USER_IMAGE)
	private UserImage mUserImage;
	@SerializedName(FIELD_PRODUCT_NUM)
	private int mProductNum;

	public void setPhone(String phone){
		mPhone = phone;
	}

	public String getPhone(){
		return mPhone;
	}

	public void setProjectNum(int projectNum){
		mProjectNum = projectNum;
	}

	public int getProjectNum(){
		return mProjectNum;
	}

	public void setHasFollowed(boolean hasFollowed){
		mHasFollowed = hasFollowed;
	}

	/**
	 * Named isHasFollowed after the boolean field. Gson reads and writes fields directly, not
	 * through getters, so renaming this method does not affect parsing.
	 */
	public boolean isHasFollowed(){
		return mHasFollowed;
	}

	public void setBookmarkNum(int bookmarkNum){
		mBookmarkNum = bookmarkNum;
	}

	public int getBookmarkNum(){
		return mBookmarkNum;
	}

	public void setAbout(String about){
		mAbout = about;
	}

	public String getAbout(){
		return mAbout;
	}

	public void setProductLikeNum(int productLikeNum){
		mProductLikeNum = productLikeNum;
	}

	public int getProductLikeNum(){
		return mProductLikeNum;
	}

	public void setPhotoLikeNum(int photoLikeNum){
		mPhotoLikeNum = photoLikeNum;
	}

	public int getPhotoLikeNum(){
		return mPhotoLikeNum;
	}

	public void setFollowerNum(int followerNum){
		mFollowerNum = followerNum;
	}

	public int getFollowerNum(){
		return mFollowerNum;
	}

	public void setProjectLikeNum(int projectLikeNum){
		mProjectLikeNum = projectLikeNum;
	}

	public int getProjectLikeNum(){
		return mProjectLikeNum;
	}

	public void setHasFollowedOther(boolean hasFollowedOther){
		mHasFollowedOther = hasFollowedOther;
	}

	public boolean isHasFollowedOther(){
		return mHasFollowedOther;
	}

	public void setIdeabookNum(int ideabookNum){
		mIdeabookNum = ideabookNum;
	}

	public int getIdeabookNum(){
		return mIdeabookNum;
	}

	public void setUserName(String userName){
		mUserName = userName;
	}

	public String getUserName(){
		return mUserName;
	}

	public void setPhotoNum(int photoNum){
		mPhotoNum = photoNum;
	}

	public int getPhotoNum(){
		return mPhotoNum;
	}

	public void setCertified(boolean certified){
		mCertified = certified;
	}

	public boolean isCertified(){
		return mCertified;
	}

	public void setFollowingNum(int followingNum){
		mFollowingNum = followingNum;
	}

	public int getFollowingNum(){
		return mFollowingNum;
	}

	public void setUserImage(UserImage userImage){
		mUserImage = userImage;
	}

	public UserImage getUserImage(){
		return mUserImage;
	}

	public void setProductNum(int productNum){
		mProductNum = productNum;
	}

	public int getProductNum(){
		return mProductNum;
	}

    /**
     * FollowBean's Parcel constructor uses this through readTypedList to rebuild each entry of its
     * users list.
     */
    public static final Creator<FollowUser> CREATOR = new FollowUserCreator();

	public FollowUser() {}

	/**
	 * Reads the values in exactly the order writeToParcel writes them. For example, if
	 * writeToParcel gained an int after mPhone and this constructor did not, mProjectNum would
	 * receive that new value and every later field would shift by one.
	 */
	public FollowUser(Parcel in) {
		mPhone = in.readString();
		mProjectNum = in.readInt();
		// Booleans cross the Parcel as ints: 1 means true and anything else means false, mirroring
		// the 1 or 0 written below.
		mHasFollowed = in.readInt() == 1;
		mBookmarkNum = in.readInt();
		mAbout = in.readString();
		mProductLikeNum = in.readInt();
		mPhotoLikeNum = in.readInt();
		mFollowerNum = in.readInt();
		mProjectLikeNum = in.readInt();
		mHasFollowedOther = in.readInt() == 1;
		mIdeabookNum = in.readInt();
		mUserName = in.readString();
		mPhotoNum = in.readInt();
		mCertified = in.readInt() == 1;
		mFollowingNum = in.readInt();
		// UserImage's class loader lets the nested parcelable be found. An image written as null
		// reads back as null.
		mUserImage = in.readParcelable(UserImage.class.getClassLoader());
		mProductNum = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPhone);
		dest.writeInt(mProjectNum);
		dest.writeInt(mHasFollowed ? 1 : 0);
		dest.writeInt(mBookmarkNum);
		dest.writeString(mAbout);
		dest.writeInt(mProductLikeNum);
		dest.writeInt(mPhotoLikeNum);
		dest.writeInt(mFollowerNum);
		dest.writeInt(mProjectLikeNum);
		dest.writeInt(mHasFollowedOther ? 1 : 0);
		dest.writeInt(mIdeabookNum);
		dest.writeString(mUserName);
		dest.writeInt(mPhotoNum);
		dest.writeInt(mCertified ? 1 : 0);
		dest.writeInt(mFollowingNum);
		// flags are passed through, so the nested UserImage is written under the same conditions
		// as this object.
		dest.writeParcelable(mUserImage, flags);
		dest.writeInt(mProductNum);
	}

	/**
	 * Lists every field, labeled with its JSON key and in parcel order. The nested userImage
	 * prints through its own toString.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("phone = ").append(mPhone);
		str.append(", projectNum = ").append(mProjectNum);
		str.append(", hasFollowed = ").append(mHasFollowed);
		str.append(", bookmarkNum = ").append(mBookmarkNum);
		str.append(", about = ").append(mAbout);
		str.append(", productLikeNum = ").append(mProductLikeNum);
		str.append(", photoLikeNum = ").append(mPhotoLikeNum);
		str.append(", followerNum = ").append(mFollowerNum);
		str.append(", projectLikeNum = ").append(mProjectLikeNum);
		str.append(", hasFollowedOther = ").append(mHasFollowedOther);
		str.append(", ideabookNum = ").append(mIdeabookNum);
		str.append(", userName = ").append(mUserName);
		str.append(", photoNum = ").append(mPhotoNum);
		str.append(", certified = ").append(mCertified);
		str.append(", followingNum = ").append(mFollowingNum);
		str.append(", userImage = ").append(mUserImage);
		str.append(", productNum = ").append(mProductNum);
		return str.toString();
	}
}
