package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Smaller user model whose JSON keys match the same-named ones in Summary. Keys missing from the
 * JSON leave null or false.
 */
public class User implements Parcelable {
    private static final String FIELD_ABOUT = "about";
    private static final String FIELD_CERTIFIED = "certified";
    private static final String FIELD_HAS_FOLLOWED = "hasFollowed";
    private static final String FIELD_HAS_FOLLOWED_OTHER = "hasFollowedOther";
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_USER_IMAGE = "userImage";
    private static final String FIELD_USER_NAME = "userName";
    
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    @SerializedName(FIELD_PHONE)
    private String mPhone;
    @SerializedName(FIELD_HAS_FOLLOWED_OTHER)
    private boolean mHasFollowedOther;
    @SerializedName(FIELD_HAS_FOLLOWED)
    private boolean mHasFollowed;
    @SerializedName(FIELD_USER_NAME)
    private String mUserName;
    @SerializedName(FIELD_ABOUT)
    private String mAbout;
    @SerializedName(FIELD_CERTIFIED)
    private boolean mCertified;
    @SerializedName(FIELD_USER_IMAGE)
    private UserImage mUserImage;
    
    /**
     * Creates a new instance.
     */
    public User() {}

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
     * This follows the same rule as Summary(Parcel): reads must match writeToParcel in order and
     * type: phone, hasFollowedOther, hasFollowed, userName, about, certified, userImage. The order
     * differs from Summary's even though the keys overlap, so a parcel written by one class cannot
     * be read by the other.
     */
    public User(Parcel in) {
        this.mPhone = in.readString();
        // Only an int of 1 reads as true. writeToParcel writes only 1 or 0 for the three booleans.
        this.mHasFollowedOther = in.readInt() == 1 ? true : false;
        this.mHasFollowed = in.readInt() == 1 ? true : false;
        this.mUserName = in.readString();
        this.mAbout = in.readString();
        this.mCertified = in.readInt() == 1 ? true : false;
        this.mUserImage = in.readParcelable(UserImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This mirrors User(Parcel). A new field written here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPhone);
        dest.writeInt(this.mHasFollowedOther ? 1 : 0);
        dest.writeInt(this.mHasFollowed ? 1 : 0);
        dest.writeString(this.mUserName);
        dest.writeString(this.mAbout);
        dest.writeInt(this.mCertified ? 1 : 0);
        // The flags are passed through to the nested parcelable. A null image is written as null
        // and reads back as null.
        dest.writeParcelable(this.mUserImage, flags);
    }
    
    /**
     * Debug text in field order. Null strings and a null userImage print as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(FIELD_PHONE + " = " +mPhone + ", ");
        builder.append(FIELD_HAS_FOLLOWED_OTHER + " = "+ mHasFollowedOther + ", ");
        builder.append(FIELD_HAS_FOLLOWED + " = "+ mHasFollowed + ", ");
        builder.append(FIELD_USER_NAME + " = "+ mUserName + ", ");
        builder.append(FIELD_ABOUT + " = "+ mAbout + ", ");
        builder.append(FIELD_CERTIFIED + " = "+ mCertified + ", ");
        builder.append(FIELD_USER_IMAGE + " = "+ mUserImage);
        return builder.toString();
    }


}
