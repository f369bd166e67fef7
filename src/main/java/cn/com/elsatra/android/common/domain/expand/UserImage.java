/*
 * Holds three string references for a user's image, at medium, small and large sizes, which Gson
 * fills from the matching JSON keys. The class implements Parcelable, which serves the Parcel code
 * in Summary and User. It also implements Serializable, so the same object can go through Java
 * serialization.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserImage implements Parcelable, Serializable {
    private static final String FIELD_MEDIUM = "medium";
    private static final String FIELD_SMALL = "small";
    private static final String FIELD_LARGE = "large";

	@SerializedName(FIELD_MEDIUM)
	private String mMedium;
	@SerializedName(FIELD_SMALL)
	private String mSmall;
	@SerializedName(FIELD_LARGE)
	private String mLarge;

	public UserImage() {
    }

	public void setMedium(String medium) {
		mMedium = medium;
	}
	
	public String getMedium() {
		return mMedium;
	}

	public void setSmall(String small) {
		mSmall = small;
	}
	
	public String getSmall() {
		return mSmall;
	}

	public void setLarge(String large) {
		mLarge = large;
	}
	
	public String getLarge() {
		return mLarge;
	}

    /**
     * Reads medium, small and large in the order writeToParcel writes them. A null string written
     * there reads back as null.
     */
    public UserImage(Parcel parcel) {
        mMedium = parcel.readString();
        mSmall = parcel.readString();
        mLarge = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mMedium);
        out.writeString(mSmall);
        out.writeString(mLarge);
    }
    
    /**
     * Android finds this static field by name, and Summary and User reach it through
     * readParcelable.
     */
    public static final Creator<UserImage> CREATOR = new UserImageCreator();

	@Override
    public String toString() {
	    StringBuilder builder = new StringBuilder();

	    builder.append("medium = ").append(mMedium).append(", ");
	    builder.append("small = ").append(mSmall).append(", ");
	    builder.append("large = ").append(mLarge);

	    return builder.toString();
    }
}
