/*
 * Holds a user as the app receives it from JSON through Gson and passes it between Android
 * components as a Parcelable. Eight fields take their JSON keys from the FIELD_ constants.
 * userType and gujuService bind by their own names. The Parcel constructor and writeToParcel share
 * a fixed order of values, and the nested UserImage is written and read through its own Parcelable
 * code.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";
    private static final String FIELD_HAS_FOLLOWED = "hasFollowed";
    private static final String FIELD_USER_NAME = "userName";
    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_ABOUT = "about";
    private static final String FIELD_CERTIFIED = "certified";
    private static final String FIELD_USER_IMAGE = "userImage";

	@SerializedName(FIELD_PHONE)
	private String mPhone;
	@SerializedName(FIELD_HAS_FOLLOWED_OTHER)
	private boolean mHasFollowedOther;
	@SerializedName(FIELD_HAS_FOLLOWED)
	private boolean mHasFollowed;
	@SerializedName(FIELD_USER_NAME)
	private String mUserName;
	/**
	 * A long, unlike Summary's int userId, so ids beyond the int range fit. It is parcelled with
	 * writeLong and readLong to match.
	 */
	@SerializedName(FIELD_USER_ID)
	private long mUserId;
	@SerializedName(FIELD_ABOUT)
	private String mAbout;
	@SerializedName(FIELD_CERTIFIED)
	private boolean mCertified;
	@SerializedName(FIELD_USER_IMAGE)
	private UserImage mUserImage;
	private int userType;
	private int gujuService;

	public User() {
    }

	public void setPhone(String phone) {
		mPhone = phone;
	}
	
	public String getPhone() {
		return mPhone;
	}

	public void setHasFollowedOther(boolean hasFollowedOther) {
		mHasFollowedOther = hasFollowedOther;
	}
	
	public boolean isHasFollowedOther() {
		return mHasFollowedOther;
	}

	public void setHasFollowed(boolean hasFollowed) {
		mHasFollowed = hasFollowed;
	}
	
	public boolean isHasFollowed() {
		return mHasFollowed;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}
	
	public String getUserName() {
		return mUserName;
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userId) {
		this.mUserId = userId;
	}
	
	public void setAbout(String about) {
		mAbout = about;
	}
	
	public String getAbout() {
		return mAbout;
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

	/**
	 * Reads the same ten values writeToParcel writes, in the same order. The three booleans come
	 * back from ints, where only 1 counts as true.
	 */
	public User(Parcel parcel) {
        mPhone = parcel.readString();
        mHasFollowedOther = parcel.readInt() == 1;
        mHasFollowed = parcel.readInt() == 1;
        mUserName = parcel.readString();
        mAbout = parcel.readString();
        mCertified = parcel.readInt() == 1;
        // The class loader lets the parcel instantiate the UserImage whose class name
        // writeParcelable recorded.
        mUserImage = parcel.readParcelable(UserImage.class.getClassLoader());
        mUserId = parcel.readLong();
        userType = parcel.readInt();
        gujuService = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes phone, the two follow flags, name, about, certified, image, then userId and the two
     * ints. userId sits after the image even though it is declared earlier, and both sides must
     * keep that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPhone);
        // Writes each flag as 1 or 0 to match the == 1 tests in the Parcel constructor.
        out.writeInt(mHasFollowedOther ? 1 : 0);
        out.writeInt(mHasFollowed ? 1 : 0);
        out.writeString(mUserName);
        out.writeString(mAbout);
        out.writeInt(mCertified ? 1 : 0);
        out.writeParcelable(mUserImage, flags);
        out.writeLong(mUserId);
        out.writeInt(userType);
        out.writeInt(gujuService);
    }
    
    /**
     * Android finds this static field by name when it rebuilds a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new UserCreator();

	/**
	 * Builds a comma-separated name = value line from phone, the two follow flags, userName,
	 * about, certified and userImage, in that order. A null image prints as null.
	 */
	@Override
    public String toString() {
	    StringBuilder builder = new StringBuilder();

	    builder.append("phone = ").append(mPhone).append(", ");
	    builder.append("hasFollowedOther = ").append(mHasFollowedOther).append(", ");
	    builder.append("hasFollowed = ").append(mHasFollowed).append(", ");
	    builder.append("userName = ").append(mUserName).append(", ");
	    builder.append("about = ").append(mAbout).append(", ");
	    builder.append("certified = ").append(mCertified).append(", ");
	    builder.append("userImage = ").append(mUserImage);

	    return builder.toString();
    }
}
