/*
 * Holds the owner of a SearchProject: a long id, seven text fields and an int user type. Gson
 * fills it from literal keys, or it is rebuilt from an Android Parcel. SearchProject writes it
 * into its own parcel with writeParcelable, so the Parcel constructor here must read the nine
 * fields in exactly the order writeToParcel writes them. It defines no equals, hashCode or
 * toString, so two instances compare by reference.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchProjectUser implements Parcelable{
	@SerializedName("id")
	private long mId;
	@SerializedName("profilePage")
	private String mProfilePage;
	@SerializedName("imageUrl")
	private String mImageUrl;
	@SerializedName("domain")
	private String mDomain;
	@SerializedName("province")
	private String mProvince;
	@SerializedName("userName")
	private String mUserName;
	@SerializedName("signature")
	private String mSignature;
	@SerializedName("city")
	private String mCity;
	@SerializedName("userType")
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
	 * readParcelable finds this through reflection, so it must stay public, static and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<SearchProjectUser> CREATOR = new Parcelable.Creator<SearchProjectUser>() {

		@Override
		public SearchProjectUser createFromParcel(android.os.Parcel source) {
			return new SearchProjectUser(source);
		}

		@Override
		public SearchProjectUser[] newArray(int size) {
			return new SearchProjectUser[size];
		}

};
	
	/**
	 * The field annotations above use literal keys; these constants repeat the same strings.
	 */
	private static final String FIELD_PROFILEPAGE = "profilePage";
    private static final String FIELD_ID = "id";
    private static final String FIELD_IMAGE_URL = "imageUrl";
    private static final String FIELD_DOMAIN = "domain";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_USERNAME = "userName";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_USER_TYPE = "userType";
    
/**
 * Leaves the id and user type at 0 and every string null until they are set.
 */
public SearchProjectUser(){
		
	}

	/**
	 * Reads long id, then profilePage, imageUrl, domain, province, userName, signature and city as
	 * strings, then the int userType. A string written as null reads back as null.
	 */
	public SearchProjectUser(Parcel in) {
		this.mId = in.readLong();
		this.mProfilePage = in.readString();
		this.mImageUrl = in.readString();
		this.mDomain = in.readString();
		this.mProvince = in.readString();
		this.mUserName = in.readString();
		this.mSignature = in.readString();
		this.mCity = in.readString();
		this.mUserType = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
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
