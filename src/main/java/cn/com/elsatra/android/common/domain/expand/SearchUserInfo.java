/*
 * Holds one user record from a search result. Gson fills it from JSON through the @SerializedName
 * keys declared as constants, and it is passed between Android components as a Parcelable. The two
 * formats are separate: Gson matches values by key name, while the Parcel constructor reads values
 * back only by position, in the same order writeToParcel writes them, so those two methods must
 * change together. Identity rests on the id alone, which equals and hashCode share, so records
 * with the same id collapse into one in sets and maps whatever their other fields hold.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUserInfo implements Parcelable{

    /****** field name ******/
    private static final String FIELD_NUMBER_OF_ACTIVITY = "numberOfActivity";
    /**
     * These keys are compile-time constants so they can be used as annotation arguments; changing
     * one changes which JSON key Gson reads into the matching field, not the Java field name.
     */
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
     * Counts are read from JSON numbers into int fields and stay at 0 when a key is absent from
     * the payload, since Gson leaves unmatched fields at their defaults.
     */
    @SerializedName(FIELD_NUMBER_OF_ACTIVITY)
    private int mNumberOfActivity;

    /**
     * Kept as a String, so this value is carried as text rather than parsed into nested objects.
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
     * An int rather than a boolean, so the JSON value is a number, and the Parcel carries it
     * unchanged with writeInt and readInt.
     */
    @SerializedName(FIELD_IS_FOLLOWED_BY_LOGIN_USER)
    private int mIsFollowedByLoginUser;

    @SerializedName(FIELD_CITY)
    private String mCity;

    /**
     * The id is the only field that equals and hashCode look at.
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
     * Gson builds this list from a JSON array, and the Parcel form writes it with writeTypedList,
     * which calls each Dto's own writeToParcel.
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
     * No-arg constructor for an empty record: every int and long starts at 0 and every reference
     * at null until it is set or filled by Gson.
     */
    public SearchUserInfo() {
    }

    /* setter and getter */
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
     * show through getDtos and are written on the next writeToParcel.
     */
    public void setDtos(List<Dto> dtos) {
        this.mDtos = dtos;
    }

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
    public boolean equals(Object obj) {
        // Equal when the other object is a SearchUserInfo with the same id; a null argument fails
        // the instanceof test and gives false. Records whose id was never set all compare equal,
        // because each has id 0.
        return obj instanceof SearchUserInfo && ((SearchUserInfo) obj).getId() == mId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits onto the low 32 with XOR. Id 5 hashes to 5, and id
        // 4294967297 (2^32 + 1) hashes to 0, since its low word 1 XOR its high word 1 cancels out.
        // Equal ids always give equal hashes, which keeps the equals contract.
        return Long.valueOf(mId).hashCode();
    }

    /***** Parcelable Protocol *****/
    public SearchUserInfo(Parcel in) {
        // Values come back by position only, so this sequence must mirror writeToParcel field for
        // field and type for type; one missing or extra read shifts every later value into the
        // wrong field.
        mNumberOfActivity = in.readInt();
        mProjectDTO = in.readString();
        mNumberOfFollowing = in.readInt();
        mScore = in.readInt();
        mSignature = in.readString();
        mProfilePhoto = in.readString();
        mNumberOfProject = in.readInt();
        mIsFollowedByLoginUser = in.readInt();
        mCity = in.readString();
        mId = in.readLong();
        mRealName = in.readString();
        mDisplayName = in.readString();
        mToken = in.readString();
        // A new list is always assigned here and readTypedList fills it in place, so getDtos on
        // the unparcelled copy is never null.
        mDtos = new ArrayList<Dto>();
        // Dto.CREATOR rebuilds each element; this call pairs with writeTypedList, which writes the
        // element count before the elements.
        in.readTypedList(mDtos,Dto.CREATOR);
        mProvince = in.readString();
        mStatus = in.readInt();
        mProfilePage = in.readString();
        mNumberOfFollower = in.readInt();
        mNumberOfIdeabook = in.readInt();
        mDomain = in.readString();
        mCompanyAddress = in.readString();
        mStoreAddress = in.readString();
        mUserName = in.readString();
        mCollocationNum = in.readInt();
        mProductNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 marks that the Parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used. The write order here is the layout the Parcel
        // constructor reads back, so a new field needs a matching read at the same position there.
        dest.writeInt(mNumberOfActivity);
        dest.writeString(mProjectDTO);
        dest.writeInt(mNumberOfFollowing);
        dest.writeInt(mScore);
        dest.writeString(mSignature);
        dest.writeString(mProfilePhoto);
        dest.writeInt(mNumberOfProject);
        dest.writeInt(mIsFollowedByLoginUser);
        dest.writeString(mCity);
        // Written with writeLong so all 64 bits of the id survive; the constructor reads it back
        // with readLong at the same position.
        dest.writeLong(mId);
        dest.writeString(mRealName);
        dest.writeString(mDisplayName);
        dest.writeString(mToken);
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

    /**
     * Android looks up this public static field by name when it rebuilds a SearchUserInfo from a
     * Parcel, for example from an Intent extra or a typed list.
     */
    public static final Parcelable.Creator<SearchUserInfo> CREATOR = new SearchUserInfoCreator();

    @Override
    public String toString() {
        // Builds a one-line name = value dump of every field. Null references print as null, and
        // the dtos list prints through each Dto's toString.
        return "numberOfActivity = " + mNumberOfActivity + ", projectDTO = " + mProjectDTO +
                ", numberOfFollowing = " + mNumberOfFollowing + ", score = " + mScore +
                ", signature = " + mSignature + ", profilePhoto = " + mProfilePhoto +
                ", numberOfProject = " + mNumberOfProject + ", isFollowedByLoginUser = " +
                mIsFollowedByLoginUser + ", city = " + mCity +  ", id = " + mId +
                ", realName = " + mRealName + ", displayName = " + mDisplayName +
                ", token = " + mToken + ", dtos = " + mDtos + ", province = " + mProvince +
                ", status = " + mStatus + ", profilePage = " + mProfilePage +
                ", numberOfFollower = " + mNumberOfFollower + ", numberOfIdeabook = " +
                mNumberOfIdeabook + ", domain = " + mDomain + ", companyAddress = " +
                mCompanyAddress + ", storeAddress = " + mStoreAddress + ", userName = " +
                mUserName + ", collocationNum = " + mCollocationNum + ", productNum = " +
                mProductNum;
    }
}
