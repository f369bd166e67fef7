/*
 * Holds one user record from a search: Gson fills it from JSON using the key constants declared
 * near the end, and Android passes it between components as a Parcelable. Gson sets the private
 * fields directly through their @SerializedName keys, while the Parcel constructor reads the same
 * fields back in the exact order writeToParcel wrote them. The nested SearchDto list goes through
 * the parcel by way of SearchDto.CREATOR. equals and hashCode rest on the id alone, so sets and
 * map keys treat records with the same id as one user.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUser  implements Parcelable  {

    @SerializedName(FIELD_NUMBER_OF_ACTIVITY)
    private int mNumberOfActivity;

    @SerializedName(FIELD_PROJECT_DT_OS)
    private String mProjectDTO;

    @SerializedName(FIELD_NUMBER_OF_FOLLOWINGS)
    private int mNumberOfFollowing;

    @SerializedName(FIELD_SCORE)
    private int mScore;

    @SerializedName(FIELD_SIGNATURE)
    private String mSignature;

    @SerializedName(FIELD_PROFILE_PHOTO)
    private String mProfilePhoto;

    @SerializedName(FIELD_NUMBER_OF_PROJECTS)
    private int mNumberOfProject;

    @SerializedName(FIELD_IS_FOLLOWED_BY_LOGIN_USER)
    private int mIsFollowedByLoginUser;

    /**
     * mId is the only field that equals and hashCode look at, so two records from different
     * searches with the same id compare equal even when their other fields differ.
     */
    @SerializedName(FIELD_ID)
    private long mId;

    @SerializedName(FIELD_CITY)
    private String mCity;

    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;

    @SerializedName(FIELD_DISPLAY_NAME)
    private String mDisplayName;

    @SerializedName(FIELD_TOKEN)
    private String mToken;

    @SerializedName(FIELD_USER_TYPE)
    private int mUserType;

    /**
     * Gson builds this from the JSON array under the dtos key; parcelling it needs SearchDto to be
     * Parcelable with a CREATOR.
     */
    @SerializedName(FIELD_DTOS)
    private List<SearchDto> mDtos;

    @SerializedName(FIELD_PROVINCE)
    private String mProvince;

    @SerializedName(FIELD_STATUS)
    private int mStatus;

    @SerializedName(FIELD_PROFILE_PAGE)
    private String mProfilePage;

    @SerializedName(FIELD_NUMBER_OF_FOLLOWERS)
    private int mNumberOfFollower;

    @SerializedName(FIELD_NUMBER_OF_IDEABOOKS)
    private int mNumberOfIdeabook;

    @SerializedName(FIELD_DOMAIN)
    private String mDomain;

    @SerializedName(FIELD_COMPANY_ADDRESS)
    private String mCompanyAddress;

    @SerializedName(FIELD_IMAGE_URL)
    private String mImageUrl;

    @SerializedName(FIELD_STORE_ADDRESS)
    private String mStoreAddress;

    @SerializedName(FIELD_USER_NAME)
    private String mUserName;

    @SerializedName(FIELD_COLLOCATION_NUM)
    private int mCollocationNum;

    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum;

    /**
     * No-argument constructor lets Gson create the object before it fills the fields by
     * reflection; until then every field is 0 or null.
     */
    public SearchUser() {
        super();
    }

    public void setNumberOfActivity(int value) {
        this.mNumberOfActivity = value;
    }

    public int getNumberOfActivity() {
        return this.mNumberOfActivity;
    }

    public void setProjectDTO(String value) {
        this.mProjectDTO = value;
    }

    public String getProjectDTO() {
        return this.mProjectDTO;
    }

    public void setNumberOfFollowing(int value) {
        this.mNumberOfFollowing = value;
    }

    public int getNumberOfFollowing() {
        return this.mNumberOfFollowing;
    }

    public void setScore(int value) {
        this.mScore = value;
    }

    public int getScore() {
        return this.mScore;
    }

    public void setSignature(String value) {
        this.mSignature = value;
    }

    public String getSignature() {
        return this.mSignature;
    }

    public void setProfilePhoto(String value) {
        this.mProfilePhoto = value;
    }

    public String getProfilePhoto() {
        return this.mProfilePhoto;
    }

    public void setNumberOfProject(int value) {
        this.mNumberOfProject = value;
    }

    public int getNumberOfProject() {
        return this.mNumberOfProject;
    }

    public void setIsFollowedByLoginUser(int value) {
        this.mIsFollowedByLoginUser = value;
    }

    public int getIsFollowedByLoginUser() {
        return this.mIsFollowedByLoginUser;
    }

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return this.mId;
    }

    public void setCity(String value) {
        this.mCity = value;
    }

    public String getCity() {
        return this.mCity;
    }

    public void setRealName(String value) {
        this.mRealName = value;
    }

    public String getRealName() {
        return this.mRealName;
    }

    public void setDisplayName(String value) {
        this.mDisplayName = value;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public void setToken(String value) {
        this.mToken = value;
    }

    public String getToken() {
        return this.mToken;
    }

    public void setUserType(int value) {
        this.mUserType = value;
    }

    public int getUserType() {
        return this.mUserType;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getDtos, and writeToParcel sends whatever the list holds at that moment.
     */
    public void setDtos(List<SearchDto> value) {
        this.mDtos = value;
    }

    public List<SearchDto> getDtos() {
        return this.mDtos;
    }

    public void setProvince(String value) {
        this.mProvince = value;
    }

    public String getProvince() {
        return this.mProvince;
    }

    public void setStatus(int value) {
        this.mStatus = value;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public void setProfilePage(String value) {
        this.mProfilePage = value;
    }

    public String getProfilePage() {
        return this.mProfilePage;
    }

    public void setNumberOfFollower(int value) {
        this.mNumberOfFollower = value;
    }

    public int getNumberOfFollower() {
        return this.mNumberOfFollower;
    }

    public void setNumberOfIdeabook(int value) {
        this.mNumberOfIdeabook = value;
    }

    public int getNumberOfIdeabook() {
        return this.mNumberOfIdeabook;
    }

    public void setDomain(String value) {
        this.mDomain = value;
    }

    public String getDomain() {
        return this.mDomain;
    }

    public void setCompanyAddress(String value) {
        this.mCompanyAddress = value;
    }

    public String getCompanyAddress() {
        return this.mCompanyAddress;
    }

    public void setImageUrl(String value) {
        this.mImageUrl = value;
    }

    public String getImageUrl() {
        return this.mImageUrl;
    }

    public void setStoreAddress(String value) {
        this.mStoreAddress = value;
    }

    public String getStoreAddress() {
        return this.mStoreAddress;
    }

    public void setUserName(String value) {
        this.mUserName = value;
    }

    public String getUserName() {
        return this.mUserName;
    }

    public void setCollocationNum(int value) {
        this.mCollocationNum = value;
    }

    public int getCollocationNum() {
        return this.mCollocationNum;
    }

    public void setProductNum(int value) {
        this.mProductNum = value;
    }

    public int getProductNum() {
        return this.mProductNum;
    }

    private static final String FIELD_NUMBER_OF_ACTIVITY = "numberOfActivity";
    private static final String FIELD_PROJECT_DT_OS = "projectDTOs";
    private static final String FIELD_NUMBER_OF_FOLLOWINGS = "numberOfFollowings";
    private static final String FIELD_SCORE = "score";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_PROFILE_PHOTO = "profilePhoto";
    private static final String FIELD_NUMBER_OF_PROJECTS = "numberOfProjects";
    private static final String FIELD_IS_FOLLOWED_BY_LOGIN_USER = "isFollowedByLoginUser";
    private static final String FIELD_ID = "id";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_REAL_NAME = "realName";
    private static final String FIELD_DISPLAY_NAME = "displayName";
    private static final String FIELD_TOKEN = "token";
    private static final String FIELD_USER_TYPE = "userType";
    private static final String FIELD_DTOS = "dtos";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_PROFILE_PAGE = "profilePage";
    private static final String FIELD_NUMBER_OF_FOLLOWERS = "numberOfFollowers";
    private static final String FIELD_NUMBER_OF_IDEABOOKS = "numberOfIdeabooks";
    private static final String FIELD_DOMAIN = "domain";
    private static final String FIELD_COMPANY_ADDRESS = "companyAddress";
    private static final String FIELD_IMAGE_URL = "imageUrl";
    private static final String FIELD_STORE_ADDRESS = "storeAddress";
    private static final String FIELD_USER_NAME = "userName";
    private static final String FIELD_COLLOCATION_NUM = "collocationNum";
    private static final String FIELD_PRODUCT_NUM = "productNum";
    
	/**
	 * Objects are equal when both are SearchUser and their ids match; any other type gives false,
	 * and so does null, since instanceof is false for null. Example: two users with id 42 but
	 * different display names are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SearchUser) {
			SearchUser user = (SearchUser)o;
			return user.getId() == mId;
		}
		return false;
	}

	/**
	 * Hashes the id the way Long does, which keeps it consistent with equals because equal ids
	 * give equal hashes. For id 42 the result is 42, since Long XORs the low and high 32 bits and
	 * the high bits are zero.
	 */
	@Override
	public int hashCode() {
		return Long.valueOf(mId).hashCode();
	}


	/**
	 * Rebuilds an instance by reading each field in exactly the order and with exactly the type
	 * writeToParcel used: readInt for ints, readLong for the id, readString for texts. Adding,
	 * removing or reordering a field on one side but not the other shifts every later read and
	 * scrambles the values.
	 */
	public SearchUser(Parcel in) {
        mNumberOfActivity=in.readInt();
        
		mProjectDTO=in.readString();
		
        mNumberOfFollowing=in.readInt();

        mScore=in.readInt();

        mSignature=in.readString();

        mProfilePhoto=in.readString();

        mNumberOfProject=in.readInt();

        mIsFollowedByLoginUser=in.readInt();

        mId=in.readLong();

        mCity=in.readString();

        mRealName=in.readString();

        mDisplayName=in.readString();

        mToken=in.readString();

        mUserType=in.readInt();

        // readTypedList fills an existing list, so a fresh ArrayList is created first; each
        // element is built through SearchDto.CREATOR.
        mDtos=new ArrayList<SearchDto>();
		in.readTypedList(mDtos,SearchDto.CREATOR);

		mProvince=in.readString();

        mStatus=in.readInt();

        mProfilePage=in.readString();

        mNumberOfFollower=in.readInt();

        mNumberOfIdeabook=in.readInt();

        mDomain=in.readString();

        mCompanyAddress=in.readString();

        mImageUrl=in.readString();

        mStoreAddress=in.readString();

        mUserName=in.readString();

        mCollocationNum=in.readInt();

        mProductNum=in.readInt();
    }

    /**
     * 0 means the parcel holds no special content such as file descriptors.
     */
    @Override
    public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the same sequence the Parcel constructor reads them; flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mNumberOfActivity);
		dest.writeString(mProjectDTO);
		dest.writeInt(mNumberOfFollowing);
		dest.writeInt(mScore);
		dest.writeString(mSignature);
		dest.writeString(mProfilePhoto);
		dest.writeInt(mNumberOfProject);
		dest.writeInt(mIsFollowedByLoginUser);
		dest.writeLong(mId);
	    dest.writeString(mCity);
		dest.writeString(mRealName);
		dest.writeString(mDisplayName);
		dest.writeString(mToken);
	    dest.writeInt(mUserType);
		// writeTypedList writes the list length and then each SearchDto through its own
		// writeToParcel, which the constructor reads back with readTypedList.
		dest.writeTypedList(mDtos);
		dest.writeString(mProvince);
	    dest.writeInt(mStatus);
		dest.writeString(mProfilePage);
	    dest.writeInt(mNumberOfFollower);
	    dest.writeInt(mNumberOfIdeabook);
		dest.writeString(mDomain);
		dest.writeString(mCompanyAddress);
		dest.writeString(mImageUrl);
		dest.writeString(mStoreAddress);
		dest.writeString(mUserName);
	    dest.writeInt(mCollocationNum);
	    dest.writeInt(mProductNum);
	}

	/**
	 * Android looks up this static field named CREATOR to rebuild SearchUser objects and arrays
	 * from a parcel; createFromParcel hands the parcel to the Parcel constructor.
	 */
	public static final Parcelable.Creator<SearchUser> CREATOR = new Parcelable.Creator<SearchUser>() {
		@Override
		public SearchUser createFromParcel(Parcel in) {
			return new SearchUser(in);
		}

		// Returns an array of the given size with every slot null, for the caller to fill.
		@Override
		public SearchUser[] newArray(int size) {
			return new SearchUser[size];
		}
	};

	/**
	 * Lists every field as name = value in the same order as the parcel layout; dtos is printed by
	 * the list's own toString, which shows each element's toString inside brackets.
	 */
	@Override
	public String toString() {
		return "numberOfActivity = "+mNumberOfActivity+", "+
		"projectDTO = "+mProjectDTO+", "+
		"numberOfFollowing = "+mNumberOfFollowing+", "+
		"score = "+mScore+", "+
		"signature = "+mSignature+", "+
		"profilePhoto = "+mProfilePhoto+", "+
		"numberOfProject = "+mNumberOfProject+", "+
		"isFollowedByLoginUser = "+mIsFollowedByLoginUser+", "+
		"id = "+mId+", "+
	    "city = "+mCity+", "+
		"realName = "+mRealName+", "+
		"displayName = "+mDisplayName+", "+
		"token = "+mToken+", "+
	    "userType = "+mUserType+", "+
		"dtos = "+mDtos+", "+
		"province = "+mProvince+", "+
	    "status = "+mStatus+", "+
		"profilePage = "+mProfilePage+", "+
	    "numberOfFollower = "+mNumberOfFollower+", "+
	    "numberOfIdeabook = "+mNumberOfIdeabook+", "+
		"domain = "+mDomain+", "+
		"companyAddress = "+mCompanyAddress+", "+
		"imageUrl = "+mImageUrl+", "+
		"storeAddress = "+mStoreAddress+", "+
		"userName = "+mUserName+", "+
	    "collocationNum = "+mCollocationNum+", "+
	    "productNum = "+mProductNum;
	}

}
