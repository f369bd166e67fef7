/*
 * Holds one user's profile data. Gson fills the private fields from the JSON keys named by the
 * FIELD_ constants, and callers read or replace each field through a plain getter and setter.
 * Android's Parcelable machinery copies the whole record between components: writeToParcel
 * flattens the twenty-five fields and the Parcel constructor rebuilds them, so both must handle
 * the same fields in the same order, with the nested Dto list passed as a typed list. Identity is
 * the numeric id alone, since equals and hashCode ignore every other field, and toString joins
 * name-value pairs for logging.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a mutable property with no validation, so any value a caller or the JSON
 * supplies, including null strings and negative counts, is stored as given.
 */
public class SearchUserInfo implements Parcelable {

    private static final String FIELD_NUMBER_OF_ACTIVITY = "numberOfActivity";
    private static final String FIELD_PROJECT_DT_OS = "projectDTOs";
    private static final String FIELD_NUMBER_OF_FOLLOWINGS = "numberOfFollowings";
    private static final String FIELD_SCORE = "score";
    private static final String FIELD_SIGNATURE = "signature";
    private static final String FIELD_PROFILE_PHOTO = "profilePhoto";
    private static final String FIELD_NUMBER_OF_PROJECTS = "numberOfProjects";
    private static final String FIELD_IS_FOLLOWED_BY_LOGIN_USER = "isFollowedByLoginUser";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_ID = "id";
    private static final String FIELD_REAL_NAME = "realName";
    private static final String FIELD_DISPLAY_NAME = "displayName";
    private static final String FIELD_TOKEN = "token";
    private static final String FIELD_DTOS = "dtos";
    private static final String FIELD_PROVINCE = "province";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_PROFILE_PAGE = "profilePage";
    private static final String FIELD_NUMBER_OF_FOLLOWERS = "numberOfFollowers";
    private static final String FIELD_NUMBER_OF_IDEABOOKS = "numberOfIdeabooks";
    private static final String FIELD_DOMAIN = "domain";
    private static final String FIELD_COMPANY_ADDRESS = "companyAddress";
    private static final String FIELD_STORE_ADDRESS = "storeAddress";
    private static final String FIELD_USER_NAME = "userName";
    private static final String FIELD_COLLOCATION_NUM = "collocationNum";
    private static final String FIELD_PRODUCT_NUM = "productNum";

    /**
     * Gson binds by the annotation, not by the Java field name, so mNumberOfFollowing still reads
     * the plural key numberOfFollowings and mNumberOfProject reads numberOfProjects.
     */
    @SerializedName(FIELD_NUMBER_OF_ACTIVITY)
    private int mNumberOfActivity;
    /**
     * The projectDTOs value is kept as a single String; nothing in this class parses it into
     * objects.
     */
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
    /**
     * Kept as an int rather than a boolean, and parcelled with writeInt, so any integer the JSON
     * holds survives a round trip unchanged.
     */
    @SerializedName(FIELD_IS_FOLLOWED_BY_LOGIN_USER)
    private int mIsFollowedByLoginUser;
    @SerializedName(FIELD_CITY)
    private String mCity;
    /**
     * The id is the only value that equals and hashCode read, so changing it after the object is
     * placed in a HashSet or used as a HashMap key leaves it in the wrong bucket.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_REAL_NAME)
    private String mRealName;
    @SerializedName(FIELD_DISPLAY_NAME)
    private String mDisplayName;
    @SerializedName(FIELD_TOKEN)
    private String mToken;
    /**
     * Gson leaves this null when the dtos key is absent from the JSON, but after a Parcel round
     * trip it is never null, because the Parcel constructor always assigns a new list.
     */
    @SerializedName(FIELD_DTOS)
    private List<Dto> mDtos;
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
    @SerializedName(FIELD_STORE_ADDRESS)
    private String mStoreAddress;
    @SerializedName(FIELD_USER_NAME)
    private String mUserName;
    @SerializedName(FIELD_COLLOCATION_NUM)
    private int mCollocationNum;
    @SerializedName(FIELD_PRODUCT_NUM)
    private int mProductNum;

    /**
     * The no-arg constructor lets Gson create an instance before filling fields; until set, ints
     * and longs are 0 and strings and the list are null.
     */
    public SearchUserInfo() {
    }

    public void setNumberOfActivity(int numberOfActivity) {
        this.mNumberOfActivity = numberOfActivity;
    }

    public int getNumberOfActivity() {
        return mNumberOfActivity;
    }

    public void setProjectDTO(String projectDTO) {
        this.mProjectDTO = projectDTO;
    }

    public String getProjectDTO() {
        return mProjectDTO;
    }

    public void setNumberOfFollowing(int numberOfFollowing) {
        this.mNumberOfFollowing = numberOfFollowing;
    }

    public int getNumberOfFollowing() {
        return mNumberOfFollowing;
    }

    public void setScore(int score) {
        this.mScore = score;
    }

    public int getScore() {
        return mScore;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.mProfilePhoto = profilePhoto;
    }

    public String getProfilePhoto() {
        return mProfilePhoto;
    }

    public void setNumberOfProject(int numberOfProject) {
        this.mNumberOfProject = numberOfProject;
    }

    public int getNumberOfProject() {
        return mNumberOfProject;
    }

    public void setIsFollowedByLoginUser(int isFollowedByLoginUser) {
        this.mIsFollowedByLoginUser = isFollowedByLoginUser;
    }

    public int getIsFollowedByLoginUser() {
        return mIsFollowedByLoginUser;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getCity() {
        return mCity;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setRealName(String realName) {
        this.mRealName = realName;
    }

    public String getRealName() {
        return mRealName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getDtos.
     */
    public void setDtos(List<Dto> dtos) {
        this.mDtos = dtos;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing entries changes this object.
     */
    public List<Dto> getDtos() {
        return mDtos;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setProfilePage(String profilePage) {
        this.mProfilePage = profilePage;
    }

    public String getProfilePage() {
        return mProfilePage;
    }

    public void setNumberOfFollower(int numberOfFollower) {
        this.mNumberOfFollower = numberOfFollower;
    }

    public int getNumberOfFollower() {
        return mNumberOfFollower;
    }

    public void setNumberOfIdeabook(int numberOfIdeabook) {
        this.mNumberOfIdeabook = numberOfIdeabook;
    }

    public int getNumberOfIdeabook() {
        return mNumberOfIdeabook;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setCompanyAddress(String companyAddress) {
        this.mCompanyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return mCompanyAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.mStoreAddress = storeAddress;
    }

    public String getStoreAddress() {
        return mStoreAddress;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setCollocationNum(int collocationNum) {
        this.mCollocationNum = collocationNum;
    }

    public int getCollocationNum() {
        return mCollocationNum;
    }

    public void setProductNum(int productNum) {
        this.mProductNum = productNum;
    }

    public int getProductNum() {
        return mProductNum;
    }

    @Override
    public boolean equals(Object o) {
        // Two records are equal whenever their ids match, even if every other field differs: an
        // object with id 42 equals any other SearchUserInfo with id 42, and a Seller with id 42 is
        // never equal, because the instanceof test fails first.
        return (o instanceof SearchUserInfo) && ((SearchUserInfo) o).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Hashes the same long that equals compares, so equal objects always share a hash; Long's
        // hash folds the high 32 bits into the low ones, so id 5 hashes to 5.
        return Long.valueOf(mId).hashCode();
    }


    /**
     * Android finds this static field by reflection to rebuild instances; createFromParcel defers
     * to the Parcel constructor, and newArray returns an array of the given size with every slot
     * null.
     */
    public static final Parcelable.Creator<SearchUserInfo> CREATOR = new Parcelable.Creator<SearchUserInfo>() {
        @Override
        public SearchUserInfo createFromParcel(Parcel source) {
            return new SearchUserInfo(source);
        }

        @Override
        public SearchUserInfo[] newArray(int size) {
            return new SearchUserInfo[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them; inserting, dropping or
     * swapping one read shifts every later field, for example putting a string's bytes into an
     * int.
     */
    public SearchUserInfo(Parcel source) {
        mNumberOfActivity = source.readInt();
        mProjectDTO = source.readString();
        mNumberOfFollowing = source.readInt();
        mScore = source.readInt();
        mSignature = source.readString();
        mProfilePhoto = source.readString();
        mNumberOfProject = source.readInt();
        mIsFollowedByLoginUser = source.readInt();
        mCity = source.readString();
        mId = source.readLong();
        mRealName = source.readString();
        mDisplayName = source.readString();
        mToken = source.readString();
        // readTypedList fills a list it is given rather than returning one, so a new empty list
        // must exist before the call.
        mDtos = new ArrayList<Dto>();
        source.readTypedList(mDtos, Dto.CREATOR);
        mProvince = source.readString();
        mStatus = source.readInt();
        mProfilePage = source.readString();
        mNumberOfFollower = source.readInt();
        mNumberOfIdeabook = source.readInt();
        mDomain = source.readString();
        mCompanyAddress = source.readString();
        mStoreAddress = source.readString();
        mUserName = source.readString();
        mCollocationNum = source.readInt();
        mProductNum = source.readInt();
    }

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeString(mCity);
        dest.writeLong(mId);
        dest.writeString(mRealName);
        dest.writeString(mDisplayName);
        dest.writeString(mToken);
        // Each Dto is written through its own writeToParcel and later rebuilt through Dto.CREATOR
        // in the Parcel constructor.
        dest.writeTypedList(mDtos);
        dest.writeString(mProvince);
        dest.writeInt(mStatus);
        dest.writeString(mProfilePage);
        dest.writeInt(mNumberOfFollower);
        dest.writeInt(mNumberOfIdeabook);
        dest.writeString(mDomain);
        dest.writeString(mCompanyAddress);
        dest.writeString(mStoreAddress);
        dest.writeString(mUserName);
        dest.writeInt(mCollocationNum);
        dest.writeInt(mProductNum);
    }

    @Override
    public String toString() {
        // Most labels come from the FIELD_ constants, but a few are literals, so projectDTO,
        // numberOfFollowing, numberOfProject, numberOfFollower and numberOfIdeabook appear in the
        // log text under names that differ from their JSON keys.
        return FIELD_NUMBER_OF_ACTIVITY + " = " + mNumberOfActivity + ", "
                + "projectDTO" + " = " + mProjectDTO + ", "
                + "numberOfFollowing" + " = " + mNumberOfFollowing + ", "
                + FIELD_SCORE + " = " + mScore + ", "
                + FIELD_SIGNATURE + " = " + mSignature + ", "
                + FIELD_PROFILE_PHOTO + " = " + mProfilePhoto + ", "
                + "numberOfProject" + " = " + mNumberOfProject + ", "
                + FIELD_IS_FOLLOWED_BY_LOGIN_USER + " = " + mIsFollowedByLoginUser + ", "
                + FIELD_CITY + " = " + mCity + ", "
                + FIELD_ID + " = " + mId + ", "
                + FIELD_REAL_NAME + " = " + mRealName + ", "
                + FIELD_DISPLAY_NAME + " = " + mDisplayName + ", "
                + FIELD_TOKEN + " = " + mToken + ", "
                + FIELD_DTOS + " = " + mDtos + ", "
                + FIELD_PROVINCE + " = " + mProvince + ", "
                + FIELD_STATUS + " = " + mStatus + ", "
                + FIELD_PROFILE_PAGE + " = " + mProfilePage + ", "
                + "numberOfFollower" + " = " + mNumberOfFollower + ", "
                + "numberOfIdeabook" + " = " + mNumberOfIdeabook + ", "
                + FIELD_DOMAIN + " = " + mDomain + ", "
                + FIELD_COMPANY_ADDRESS + " = " + mCompanyAddress + ", "
                + FIELD_STORE_ADDRESS + " = " + mStoreAddress + ", "
                + FIELD_USER_NAME + " = " + mUserName + ", "
                + FIELD_COLLOCATION_NUM + " = " + mCollocationNum + ", "
                + FIELD_PRODUCT_NUM + " = " + mProductNum;
    }
}
