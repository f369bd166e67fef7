/*
 * Holds the user attached to a search project, mapped from JSON by Gson and parceled inside a
 * SearchProject. Accessors expose each field under its m-prefixed name. The Parcel constructor
 * reads the nine fields in exactly the order writeToParcel writes them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchProjectUser implements Parcelable{

	private static final String FIELD_SIGNATURE = "signature";
	private static final String FIELD_PROVINCE = "province";
	private static final String FIELD_USERNAME = "userName";
	private static final String FIELD_DOMAIN = "domain";
	private static final String FIELD_IMAGE_URL = "imageUrl";
	private static final String FIELD_PROFILEPAGE = "profilePage";
	private static final String FIELD_ID = "id";
	private static final String FIELD_CITY = "city";
	private static final String FIELD_USER_TYPE = "userType";
	
	/**
	 * Android finds this field by name when it unmarshals a parcel holding this type, as
	 * SearchProject does for its user.
	 */
	public static final Creator<SearchProjectUser> CREATOR = new SearchProjectUserCreator();
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_PROFILEPAGE)
	private String mProfilePage;
	@SerializedName(FIELD_IMAGE_URL)
	private String mImageUrl;
	@SerializedName(FIELD_DOMAIN)
	private String mDomain;
	@SerializedName(FIELD_PROVINCE)
	private String mProvince;
	@SerializedName(FIELD_USERNAME)
	private String mUserName;
	@SerializedName(FIELD_SIGNATURE)
	private String mSignature;
	@SerializedName(FIELD_CITY)
	private String mCity;
	@SerializedName(FIELD_USER_TYPE)
	private int mUserType;
	
	
	public long getmId() {
		return mId;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

	public String getmProfilePage() {
		return mProfilePage;
	}

	public void setmProfilePage(String mProfilePage) {
		this.mProfilePage = mProfilePage;
	}

	public String getmImageUrl() {
		return mImageUrl;
	}

	public void setmImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getmDomain() {
		return mDomain;
	}

	public void setmDomain(String mDomain) {
		this.mDomain = mDomain;
	}

	public String getmProvince() {
		return mProvince;
	}

	public void setmProvince(String mProvince) {
		this.mProvince = mProvince;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmSignature() {
		return mSignature;
	}

	public void setmSignature(String mSignature) {
		this.mSignature = mSignature;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public int getmUserType() {
		return mUserType;
	}

	public void setmUserType(int mUserType) {
		this.mUserType = mUserType;
	}

	/**
	 * No-arg constructor for Gson and for building an instance by hand; id and userType default to
	 * 0 and the strings to null.
	 */
	public SearchProjectUser() {

	}

	/**
	 * Order is id, profile page, image URL, domain, province, user name, signature, city, user
	 * type. It must stay identical to writeToParcel, because a Parcel carries no field names and
	 * one mismatch misreads every value after it.
	 */
	public SearchProjectUser(Parcel source) {
		this.mId = source.readLong();
		this.mProfilePage = source.readString();
		this.mImageUrl = source.readString();
		this.mDomain = source.readString();
		this.mProvince = source.readString();
		this.mUserName = source.readString();
		this.mSignature = source.readString();
		this.mCity = source.readString();
		this.mUserType = source.readInt();
	}
	
	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeString accepts null and readString returns null for it, so unset string fields survive
	 * the round trip unchanged.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(mProfilePage);
		dest.writeString(mImageUrl);
		dest.writeString(mDomain);
		dest.writeString(mProvince);
		dest.writeString(mUserName);
		dest.writeString(mSignature);
		dest.writeString(mCity);
		dest.writeInt(mUserType);
	}


	
}
