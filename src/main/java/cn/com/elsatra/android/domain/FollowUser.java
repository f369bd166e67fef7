/*
 * Carries one user's public profile as returned in JSON. This is mostly counts of projects,
 * photos, products, ideabooks, bookmarks, likes, followers and followings, plus follow flags, a
 * certified flag and a nested UserImage. Gson fills it by the keys in the FIELD_ constants. It
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR connects the two.
 */
package cn.com.elsatra.android.domain;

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

	/** 用户电话 */
	@SerializedName(FIELD_PHONE)
	private String mPhone;

	/** 项目数量 */
	@SerializedName(FIELD_PROJECT_NUM)
	private int mProjectNum;

	/** 是否已关注 */
	@SerializedName(FIELD_HAS_FOLLOWED)
	private boolean mHasFollowed;

	/** 书签数量 */
	@SerializedName(FIELD_BOOKMARK_NUM)
	private int mBookmarkNum;

	/** 个人信息 */
	@SerializedName(FIELD_ABOUT)
	private String mAbout;

	/** 产品点赞数量 */
	@SerializedName(FIELD_PRODUCT_LIKE_NUM)
	private int mProductLikeNum;

	/** 图片点赞数量 */
	@SerializedName(FIELD_PHOTO_LIKE_NUM)
	private int mPhotoLikeNum;

	/** 用户关注数量 */
	@SerializedName(FIELD_FOLLOWER_NUM)
	private int mFollowerNum;

	/** 项目点赞数量 */
	@SerializedName(FIELD_PROJECT_LIKE_NUM)
	private int mProjectLikeNum;

	/** 是否关注了该用户 */
	@SerializedName(FIELD_HAS_FOLLOWED_OTHER)
	private boolean mHasFollowedOther;

	/** 知识点 */
	@SerializedName(FIELD_IDEABOOK_NUM)
	private int mIdeabookNum;

	/** 用户名称 */
	@SerializedName(FIELD_USER_NAME)
	private String mUserName;

	/** 用户拥有的图片数量 */
	@SerializedName(FIELD_PHOTO_NUM)
	private int mPhotoNum;

	/** 用户认证标识 */
	@SerializedName(FIELD_CERTIFIED)
	private boolean mCertified;

	/** 用户关注了多少个用户 */
	@SerializedName(FIELD_FOLLOWING_NUM)
	private int mFollowingNum;

	/** 用户的头像信息 */
	@SerializedName(FIELD_USER_IMAGE)
	private UserImage mUserImage;

	/** 产品数量 */
	@SerializedName(FIELD_PRODUCT_NUM)
	private int mProductNum;

	/**
	 * When Gson builds an instance from JSON, it uses this no-argument constructor. Fields absent
	 * from the JSON therefore keep their Java defaults: 0, false or null.
	 */
	public FollowUser() {
	}

	public void setPhone(String phone) {
		mPhone = phone;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setProjectNum(int projectNum) {
		mProjectNum = projectNum;
	}

	public int getProjectNum() {
		return mProjectNum;
	}

	public void setHasFollowed(boolean hasFollowed) {
		mHasFollowed = hasFollowed;
	}

	public boolean isHasFollowed() {
		return mHasFollowed;
	}

	public void setBookmarkNum(int bookmarkNum) {
		mBookmarkNum = bookmarkNum;
	}

	public int getBookmarkNum() {
		return mBookmarkNum;
	}

	public void setAbout(String about) {
		mAbout = about;
	}

	public String getAbout() {
		return mAbout;
	}

	public void setProductLikeNum(int productLikeNum) {
		mProductLikeNum = productLikeNum;
	}

	public int getProductLikeNum() {
		return mProductLikeNum;
	}

	public void setPhotoLikeNum(int photoLikeNum) {
		mPhotoLikeNum = photoLikeNum;
	}

	public int getPhotoLikeNum() {
		return mPhotoLikeNum;
	}

	public void setFollowerNum(int followerNum) {
		mFollowerNum = followerNum;
	}

	public int getFollowerNum() {
		return mFollowerNum;
	}

	public void setProjectLikeNum(int projectLikeNum) {
		mProjectLikeNum = projectLikeNum;
	}

	public int getProjectLikeNum() {
		return mProjectLikeNum;
	}

	public void setHasFollowedOther(boolean hasFollowedOther) {
		mHasFollowedOther = hasFollowedOther;
	}

	public boolean isHasFollowedOther() {
		return mHasFollowedOther;
	}

	public void setIdeabookNum(int ideabookNum) {
		mIdeabookNum = ideabookNum;
	}

	public int getIdeabookNum() {
		return mIdeabookNum;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setPhotoNum(int photoNum) {
		mPhotoNum = photoNum;
	}

	public int getPhotoNum() {
		return mPhotoNum;
	}

	public void setCertified(boolean certified) {
		mCertified = certified;
	}

	public boolean isCertified() {
		return mCertified;
	}

	public void setFollowingNum(int followingNum) {
		mFollowingNum = followingNum;
	}

	public int getFollowingNum() {
		return mFollowingNum;
	}

	public void setUserImage(UserImage userImage) {
		mUserImage = userImage;
	}

	public UserImage getUserImage() {
		return mUserImage;
	}

	public void setProductNum(int productNum) {
		mProductNum = productNum;
	}

	public int getProductNum() {
		return mProductNum;
	}

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel. Each read consumes the next
	 * value, so the order here must match that method field for field; otherwise every later field
	 * reads the wrong value.
	 */
	public FollowUser(Parcel in) {
		mPhone = in.readString();
		mProjectNum = in.readInt();
		// Booleans travel as ints. Only 1 reads back as true, and any other value reads as false.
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
		// Passing the UserImage class loader lets the nested Parcelable's class be resolved during
		// unmarshalling.
		mUserImage = in.readParcelable(UserImage.class.getClassLoader());
		mProductNum = in.readInt();
	}

	/**
	 * Returning 0 says the flattened object holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in declaration order to match the Parcel constructor. A new field must be
	 * added at the same position in both methods.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mPhone);
		dest.writeInt(mProjectNum);
		// Encodes the flag as 1 or 0, which is what the constructor's == 1 check expects.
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
		// flags are passed on to the nested UserImage's own writeToParcel. Its class name is
		// written ahead of its data so readParcelable can find the matching class.
		dest.writeParcelable(mUserImage, flags);
		dest.writeInt(mProductNum);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to unmarshal instances, so it
	 * must keep that name and type. newArray only allocates arrays used when unmarshalling arrays
	 * of this class.
	 */
	public static final Creator<FollowUser> CREATOR = new Creator<FollowUser>() {
		public FollowUser createFromParcel(Parcel in) {
			return new FollowUser(in);
		}

		public FollowUser[] newArray(int size) {
			return new FollowUser[size];
		}
	};

	/**
	 * Joins every field as "name = value" pairs for logging. The nested image prints through its
	 * own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("phone = " + mPhone + ", ");
		builder.append("projectNum = " + mProjectNum + ", ");
		builder.append("hasFollowed = " + mHasFollowed + ", ");
		builder.append("bookmarkNum = " + mBookmarkNum + ", ");
		builder.append("about = " + mAbout + ", ");
		builder.append("productLikeNum = " + mProductLikeNum + ", ");
		builder.append("photoLikeNum = " + mPhotoLikeNum + ", ");
		builder.append("followerNum = " + mFollowerNum + ", ");
		builder.append("projectLikeNum = " + mProjectLikeNum + ", ");
		builder.append("hasFollowedOther = " + mHasFollowedOther + ", ");
		builder.append("ideabookNum = " + mIdeabookNum + ", ");
		builder.append("userName = " + mUserName + ", ");
		builder.append("photoNum = " + mPhotoNum + ", ");
		builder.append("certified = " + mCertified + ", ");
		builder.append("followingNum = " + mFollowingNum + ", ");
		builder.append("userImage = " + mUserImage + ", ");
		builder.append("productNum = " + mProductNum);
		return builder.toString();
	}

}
