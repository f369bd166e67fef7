/*
 * Carries a user's profile summary: contact and about text, follow flags, a certification flag, a
 * nested UserImage, and counts of projects, products, photos, likes, bookmarks, ideabooks,
 * followers and followings. Gson fills the annotated fields from the JSON keys in the FIELD_
 * constants, and the five trailing int fields from keys that match their own names. The object
 * crosses Android component boundaries as a Parcelable. The Parcel constructor and writeToParcel
 * share one fixed order of 22 values, and the nested UserImage goes through its own Parcelable
 * code.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Summary implements Parcelable {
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
    private static final String FIELD_USER_IMAGE = "userImage";
    private static final String FIELD_FOLLOWING_NUM = "followingNum";
    private static final String FIELD_PRODUCT_NUM = "productNum";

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
	/**
	 * Maps to a nested JSON object under the userImage key, from which Gson builds a UserImage. If
	 * the key is absent, the field keeps its default of null.
	 */
	@SerializedName(FIELD_USER_IMAGE)
	private UserImage mUserImage;
	@SerializedName(FIELD_FOLLOWING_NUM)
	private int mFollowingNum;
	@SerializedName(FIELD_PRODUCT_NUM)
	private int mProductNum;
	private int userType;
	private int gujuService;
	private int strategyNum;//攻略数
	private int professionalType;
	private int userId;//用户ID
	
	
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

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
	 * Under this constructor every count starts at 0, every flag at false and every reference at
	 * null until a setter or Gson assigns a value.
	 */
	public Summary() {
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

	public void setUserImage(UserImage userImage) {
		mUserImage = userImage;
	}
	
	public UserImage getUserImage() {
		return mUserImage;
	}

	public void setFollowingNum(int followingNum) {
		mFollowingNum = followingNum;
	}
	
	public int getFollowingNum() {
		return mFollowingNum;
	}

	public void setProductNum(int productNum) {
		mProductNum = productNum;
	}
	
	public int getProductNum() {
		return mProductNum;
	}

    /**
     * Rebuilds a Summary by reading values in exactly the order writeToParcel writes them. Adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong
     * bytes.
     */
    public Summary(Parcel parcel) {
        mPhone = parcel.readString();
        mProjectNum = parcel.readInt();
        // Booleans travel as ints, where 1 means true and any other value means false. This
        // matches the 1/0 that writeToParcel writes.
        mHasFollowed = parcel.readInt() == 1;
        mBookmarkNum = parcel.readInt();
        mAbout = parcel.readString();
        mProductLikeNum = parcel.readInt();
        mPhotoLikeNum = parcel.readInt();
        mFollowerNum = parcel.readInt();
        mProjectLikeNum = parcel.readInt();
        mHasFollowedOther = parcel.readInt() == 1;
        mIdeabookNum = parcel.readInt();
        mUserName = parcel.readString();
        mPhotoNum = parcel.readInt();
        mCertified = parcel.readInt() == 1;
        // Passes UserImage's class loader so the parcel can instantiate the nested object named in
        // the stream. A null image written by writeToParcel comes back as null.
        mUserImage = parcel.readParcelable(UserImage.class.getClassLoader());
        mFollowingNum = parcel.readInt();
        mProductNum = parcel.readInt();
        // The five plain-named fields come last, after productNum, in the same order writeToParcel
        // writes them.
        userType = parcel.readInt();
        gujuService = parcel.readInt();
        strategyNum = parcel.readInt();
        professionalType = parcel.readInt();
        userId = parcel.readInt();
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 22 values, including the nested image and the five trailing ints, in the order
     * the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPhone);
        out.writeInt(mProjectNum);
        // Writes true as 1 and false as 0, so the reader's == 1 test restores the same flag.
        out.writeInt(mHasFollowed ? 1 : 0);
        out.writeInt(mBookmarkNum);
        out.writeString(mAbout);
        out.writeInt(mProductLikeNum);
        out.writeInt(mPhotoLikeNum);
        out.writeInt(mFollowerNum);
        out.writeInt(mProjectLikeNum);
        out.writeInt(mHasFollowedOther ? 1 : 0);
        out.writeInt(mIdeabookNum);
        out.writeString(mUserName);
        out.writeInt(mPhotoNum);
        out.writeInt(mCertified ? 1 : 0);
        // writeParcelable records the object's class name before its contents, which is why the
        // reading side supplies a class loader. The flags are passed through unchanged to
        // UserImage.
        out.writeParcelable(mUserImage, flags);
        out.writeInt(mFollowingNum);
        out.writeInt(mProductNum);
        out.writeInt(userType);
        out.writeInt(gujuService);
        out.writeInt(strategyNum);
        out.writeInt(professionalType);
        out.writeInt(userId);
    }
    
    /**
     * Android locates this static field by name to turn parcel bytes back into Summary objects.
     */
    public static final Creator<Summary> CREATOR = new SummaryCreator();

	/**
	 * Builds one comma-separated line of name = value pairs from phone through productNum. The
	 * nested image appears through UserImage.toString, or as null when it is absent.
	 */
	@Override
    public String toString() {
	    StringBuilder builder = new StringBuilder();

	    builder.append("phone = ").append(mPhone).append(", ");
	    builder.append("projectNum = ").append(mProjectNum).append(", ");
	    builder.append("hasFollowed = ").append(mHasFollowed).append(", ");
	    builder.append("bookmarkNum = ").append(mBookmarkNum).append(", ");
	    builder.append("about = ").append(mAbout).append(", ");
	    builder.append("productLikeNum = ").append(mProductLikeNum).append(", ");
	    builder.append("photoLikeNum = ").append(mPhotoLikeNum).append(", ");
	    builder.append("followerNum = ").append(mFollowerNum).append(", ");
	    builder.append("projectLikeNum = ").append(mProjectLikeNum).append(", ");
	    builder.append("hasFollowedOther = ").append(mHasFollowedOther).append(", ");
	    builder.append("ideabookNum = ").append(mIdeabookNum).append(", ");
	    builder.append("userName = ").append(mUserName).append(", ");
	    builder.append("photoNum = ").append(mPhotoNum).append(", ");
	    builder.append("certified = ").append(mCertified).append(", ");
	    builder.append("userImage = ").append(mUserImage).append(", ");
	    builder.append("followingNum = ").append(mFollowingNum).append(", ");
	    builder.append("productNum = ").append(mProductNum);

	    return builder.toString();
    }
}
