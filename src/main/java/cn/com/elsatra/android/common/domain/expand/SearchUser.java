/*
 * Holds one user record from a search result, filled by Gson through the @SerializedName keys kept
 * in the FIELD_ constants and passed between Android components as a Parcelable. Data leaves
 * through writeToParcel and comes back through the Parcel constructor, which reads the same values
 * in the same order, so the two must always change together. Identity rests on the id alone:
 * equals and hashCode ignore every other field, so a record with refreshed counts still matches
 * its older copy in sets and maps.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUser implements Parcelable {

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
	 * Android finds this object by the field name CREATOR when it unparcels a SearchUser, so the
	 * name and its public static modifiers must stay as they are.
	 */
	public static final Creator<SearchUser> CREATOR = new SearchUserCreator();

	@SerializedName(FIELD_NUMBER_OF_ACTIVITY)
	private int mNumberOfActivity;
	@SerializedName("projectDTOs")
	private String mProjectDTO;
	/**
	 * 关注数量
	 */
	@SerializedName(FIELD_NUMBER_OF_FOLLOWINGS)
	private int mNumberOfFollowing;
	/**
	 * 分数
	 */
	@SerializedName(FIELD_SCORE)
	private int mScore;
	/**
	 * 签名
	 */
	@SerializedName(FIELD_SIGNATURE)
	private String mSignature;
	/**
	 * 头像地址
	 */
	@SerializedName(FIELD_PROFILE_PHOTO)
	private String mProfilePhoto;
	/**
	 * 项目数量
	 */
	@SerializedName(FIELD_NUMBER_OF_PROJECTS)
	private int mNumberOfProject;
	/**
	 * 是否已经关注该用户
	 */
	@SerializedName(FIELD_IS_FOLLOWED_BY_LOGIN_USER)
	private int mIsFollowedByLoginUser;
	/**
	 * 用户 id
	 */
	@SerializedName(FIELD_ID)
	private long mId;
	/**
	 * 城市
	 */
	@SerializedName(FIELD_CITY)
	private String mCity;
	/**
	 * 真实姓名
	 */
	@SerializedName(FIELD_REAL_NAME)
	private String mRealName;
	/**
	 * 显示名称
	 */
	@SerializedName(FIELD_DISPLAY_NAME)
	private String mDisplayName;
	@SerializedName(FIELD_TOKEN)
	private String mToken;
	/**
	 * 用户类型
	 */
	@SerializedName(FIELD_USER_TYPE)
	private int mUserType;
	/**
	 * Nested array of SearchDto records; writeToParcel sends it with writeTypedList and the Parcel
	 * constructor rebuilds it with SearchDto.CREATOR, so SearchDto must itself be Parcelable.
	 */
	@SerializedName(FIELD_DTOS)
	private List<SearchDto> mDtos;
	/**
	 * 省份
	 */
	@SerializedName(FIELD_PROVINCE)
	private String mProvince;
	/**
	 * 状态
	 */
	@SerializedName(FIELD_STATUS)
	private int mStatus;
	/**
	 * 用户Url
	 */
	@SerializedName(FIELD_PROFILE_PAGE)
	private String mProfilePage;
	/**
	 * 粉丝数量
	 */
	@SerializedName(FIELD_NUMBER_OF_FOLLOWERS)
	private int mNumberOfFollower;
	/**
	 * 灵感集数量
	 */
	@SerializedName(FIELD_NUMBER_OF_IDEABOOKS)
	private int mNumberOfIdeabook;
	@SerializedName(FIELD_DOMAIN)
	private String mDomain;
	/**
	 * 公司地址
	 */
	@SerializedName(FIELD_COMPANY_ADDRESS)
	private String mCompanyAddress;
	/**
	 * 图片地址
	 */
	@SerializedName(FIELD_IMAGE_URL)
	private String mImageUrl;
	/**
	 * 店铺地址
	 */
	@SerializedName(FIELD_STORE_ADDRESS)
	private String mStoreAddress;
	/**
	 * 用户名
	 */
	@SerializedName(FIELD_USER_NAME)
	private String mUserName;
	@SerializedName(FIELD_COLLOCATION_NUM)
	private int mCollocationNum;
	/**
	 * 产品数量
	 */
	@SerializedName(FIELD_PRODUCT_NUM)
	private int mProductNum;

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

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public String getCity() {
		return mCity;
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

	public void setUserType(int userType) {
		this.mUserType = userType;
	}

	public int getUserType() {
		return mUserType;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getDtos and are what writeToParcel sends.
	 */
	public void setDtos(List<SearchDto> dtos) {
		this.mDtos = dtos;
	}

	public List<SearchDto> getDtos() {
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

	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	public String getImageUrl() {
		return mImageUrl;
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

	/**
	 * Two SearchUser objects are equal when their ids match, whatever their other fields hold; for
	 * example two records with id 42 but different scores are equal. Anything that is not a
	 * SearchUser, including null, gives false because instanceof fails.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof SearchUser)) {
			return false;
		}

		SearchUser user = (SearchUser) o;
		if (user.getId() == this.mId) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Boxes the id and uses Long.hashCode, which folds the high 32 bits into the low ones (id ^ id
	 * >>> 32): id 5 gives 5, and id 4294967296 gives 1. Hashing on the id alone keeps equal
	 * objects at equal hash codes.
	 */
	public int hashCode() {
		return Long.valueOf(mId).hashCode();
	}

	/**
	 * Rebuilds a record from a parcel made by writeToParcel; a parcel carries no field names, so
	 * each read must match the type and position of its write, and one misplaced read shifts every
	 * value after it.
	 */
	public SearchUser(Parcel in) {
		this.mNumberOfActivity = in.readInt();
		this.mProjectDTO = in.readString();
		this.mNumberOfFollowing = in.readInt();
		this.mScore = in.readInt();
		this.mSignature = in.readString();
		this.mProfilePhoto = in.readString();
		this.mNumberOfProject = in.readInt();
		this.mIsFollowedByLoginUser = in.readInt();
		// The id is the only long value, read with readLong to match writeLong; reading it as an
		// int would misalign every later field.
		this.mId = in.readLong();
		this.mCity = in.readString();
		this.mRealName = in.readString();
		this.mDisplayName = in.readString();
		this.mToken = in.readString();
		this.mUserType = in.readInt();
		// readTypedList fills the list it is given, so an empty list is supplied first; as a
		// result mDtos is never null after unparcelling.
		mDtos = new ArrayList<SearchDto>();
		in.readTypedList(mDtos, SearchDto.CREATOR);
		this.mProvince = in.readString();
		this.mStatus = in.readInt();
		this.mProfilePage = in.readString();
		this.mNumberOfFollower = in.readInt();
		this.mNumberOfIdeabook = in.readInt();
		this.mDomain = in.readString();
		this.mCompanyAddress = in.readString();
		this.mImageUrl = in.readString();
		this.mStoreAddress = in.readString();
		this.mUserName = in.readString();
		this.mCollocationNum = in.readInt();
		this.mProductNum = in.readInt();

	}

	/**
	 * Leaves every int at 0 and every reference at null; Gson uses a no-argument constructor when
	 * one exists, so keys missing from the JSON keep these defaults.
	 */
	public SearchUser() {
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mNumberOfActivity);
		dest.writeString(this.mProjectDTO);
		dest.writeInt(this.mNumberOfFollowing);
		dest.writeInt(this.mScore);
		dest.writeString(this.mSignature);
		dest.writeString(this.mProfilePhoto);
		dest.writeInt(this.mNumberOfProject);
		dest.writeInt(this.mIsFollowedByLoginUser);
		dest.writeLong(this.mId);
		dest.writeString(this.mCity);
		dest.writeString(this.mRealName);
		dest.writeString(this.mDisplayName);
		dest.writeString(this.mToken);
		dest.writeInt(this.mUserType);
		// Each SearchDto in the list is written through its own writeToParcel.
		dest.writeTypedList(this.mDtos);
		dest.writeString(this.mProvince);
		dest.writeInt(this.mStatus);
		dest.writeString(this.mProfilePage);
		dest.writeInt(this.mNumberOfFollower);
		dest.writeInt(this.mNumberOfIdeabook);
		dest.writeString(this.mDomain);
		dest.writeString(this.mCompanyAddress);
		dest.writeString(this.mImageUrl);
		dest.writeString(this.mStoreAddress);
		dest.writeString(this.mUserName);
		dest.writeInt(this.mCollocationNum);
		dest.writeInt(this.mProductNum);
	}
	
	@Override
	public String toString() {
		// Joins name = value pairs with commas, mostly labelled with the FIELD_ constants; five
		// labels are literals in singular form, so the following count prints as numberOfFollowing
		// rather than the JSON key numberOfFollowings. Null fields print as the text null, and the
		// dtos list prints through List.toString and each SearchDto's own toString.
		return FIELD_NUMBER_OF_ACTIVITY + " = "
						+ mNumberOfActivity
						+ ", "
						+ "projectDTO" + " = "
						+ mProjectDTO
						+ ", "
						+ "numberOfFollowing" + " = "
						+ mNumberOfFollowing
						+ ", "
						+ FIELD_SCORE + " = "
						+ mScore
						+ ", "
						+ FIELD_SIGNATURE + " = "
						+ mSignature
						+ ", "
						+ FIELD_PROFILE_PHOTO
						+ " = "
						+ mProfilePhoto
						+ ", "
						+ "numberOfProject"
						+ " = "
						+ mNumberOfProject
						+ ", "
						+ FIELD_IS_FOLLOWED_BY_LOGIN_USER + " = "
						+ mIsFollowedByLoginUser
						+ ", "
						+ FIELD_ID
						+ " = "
						+ mId
						+ ", "
						+ FIELD_CITY
						+ " = "
						+ mCity
						+ ", "
						+ FIELD_REAL_NAME
						+ " = "
						+ mRealName
						+ ", "
						+ FIELD_DISPLAY_NAME + " = "
						+ mDisplayName
						+ ", "
						+ FIELD_TOKEN + " = "
						+ mToken
						+ ", "
						+ FIELD_USER_TYPE + " = "
						+ mUserType
						+ ", "
						+ FIELD_DTOS + " = "
						+ mDtos
						+ ", "
						+ FIELD_PROVINCE
						+ " = "
						+ mProvince
						+ ", "
						+ FIELD_STATUS
						+ " = "
						+ mStatus
						+ ", "
						+ FIELD_PROFILE_PAGE + " = "
						+ mProfilePage
						+ ", "
						+ "numberOfFollower" + " = "
						+ mNumberOfFollower
						+ ", "
						+ "numberOfIdeabook" + " = "
						+ mNumberOfIdeabook
						+ ", "
						+ FIELD_DOMAIN
						+ " = "
						+ mDomain
						+ ", "
						+ FIELD_COMPANY_ADDRESS + " = "
						+ mCompanyAddress
						+ ", "
						+ FIELD_IMAGE_URL
						+ " = "
						+ mImageUrl
						+ ", "
						+ FIELD_STORE_ADDRESS
						+ " = "
						+ mStoreAddress
						+ ", "
						+ FIELD_USER_NAME
						+ " = "
						+ mUserName
						+ ", "
						+ FIELD_COLLOCATION_NUM
						+ " = "
						+ mCollocationNum
						+ ", "
						+ FIELD_PRODUCT_NUM
						+ " = "
						+ mProductNum;
	}
}
