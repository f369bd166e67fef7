/*
 * Holds one project entry from a search result, filled by Gson through the @SerializedName keys
 * and passed between Android components as a Parcelable. The JSON key constants feed the
 * annotations, and the getters and setters expose each field. The Parcel constructor rebuilds an
 * object by reading fields in exactly the sequence writeToParcel emits them. equals and hashCode
 * rest on the id alone, so collections treat two entries with the same id as one. The nested user
 * is a SearchProjectUser, written into the same parcel.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchProject implements Parcelable{
	private static final String FIELD_AREA_NAME = "areaName";
	private static final String FIELD_IMAGES = "images";
	private static final String FIELD_AREA = "area";
	private static final String FIELD_ID = "id";
	private static final String FIELD_STYLE = "style";
	private static final String FIELD_TYPE = "type";
	private static final String FIELD_REAL_AREA = "realArea";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_HOUSEIDS = "houseids";
	private static final String FIELD_USER = "user";
	private static final String FIELD_USER_DTO = "userDto";
	private static final String FIELD_ZONE_NAME = "zoneName";
	private static final String FIELD_CREATE_DATE = "createDate";
	
	/**
	 * Boxed, unlike the other numeric fields, so a JSON payload without this key leaves it null
	 * rather than 0.
	 */
	@SerializedName(FIELD_CREATE_DATE)
	private Long mCreateDate;
	@SerializedName(FIELD_ZONE_NAME)
	private String mZoneName;
	@SerializedName(FIELD_USER_DTO)
	private String mUserDto;
	@SerializedName(FIELD_USER)
	private SearchProjectUser mUser;
	/**
	 * The JSON key is the plural "houseids" while the field and its accessors use the singular;
	 * the value is kept as one raw string.
	 */
	@SerializedName(FIELD_HOUSEIDS)
	private String mHouseid;
	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	private static final String FIELD_COST = "cost";
	@SerializedName(FIELD_COST)
	private int mCost;
	@SerializedName(FIELD_REAL_AREA)
	private int mRealArea;
	@SerializedName(FIELD_TYPE)
	private int mType;
	@SerializedName(FIELD_STYLE)
	private int mStyle;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_AREA)
	private int mArea;
	@SerializedName(FIELD_AREA_NAME)
	private String mAreaName;
	/**
	 * Parceled with writeList and read back with readArrayList, so a list rebuilt from a parcel is
	 * an ArrayList of Integer values.
	 */
	@SerializedName(FIELD_IMAGES)
	private List<Integer> mImages ;
	private static final String FIELD_NAME = "name";
	private static final String FIELD_STYLE_NAME = "styleName";
	@SerializedName(FIELD_NAME)
	private String mName;
	@SerializedName(FIELD_STYLE_NAME)
	private String mStyleName;
	
	private static final String FIELD_LIKE_NUM = "likeNum";
	@SerializedName(FIELD_LIKE_NUM)
	private int mLikeNum;
	
	private static final String FIELD_REAL_COST = "realCost";
	@SerializedName(FIELD_REAL_COST)
	private int mRealCost;

	/**
	 * This key is snake_case, unlike the camelCase keys around it, and Gson matches it literally.
	 */
	private static final String FIELD_ZONE_ID = "zone_id";
	@SerializedName(FIELD_ZONE_ID)
	private int mZoneId;
	
	private static final String FIELD_COVER_PHOTO = "coverPhoto";
	@SerializedName(FIELD_COVER_PHOTO)
	private int mCoverPhoto;
	
	private static final String FIELD_TYPE_NAME = "typeName";
	@SerializedName(FIELD_TYPE_NAME)
	private String mTypeName;
	
	private static final String FIELD_COST_NAME = "costName";
	@SerializedName(FIELD_COST_NAME)
	private String mCostName;
	
	public void setCreateDate(Long createDate) {
		this.mCreateDate = createDate;
	}

	public Long getCreateDate() {
		return mCreateDate;
	}

	public void setZoneName(String zoneName) {
		this.mZoneName = zoneName;
	}

	public String getZoneName() {
		return mZoneName;
	}

	public void setUserDto(String userDto) {
		this.mUserDto = userDto;
	}

	public String getUserDto() {
		return mUserDto;
	}

	public void setUser(SearchProjectUser user) {
		this.mUser = user;
	}

	public SearchProjectUser getUser() {
		return mUser;
	}

	public void setHouseid(String houseid) {
		this.mHouseid = houseid;
	}

	public String getHouseid() {
		return mHouseid;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setCost(int cost) {
		this.mCost = cost;
	}

	public int getCost() {
		return mCost;
	}

	public void setRealArea(int realArea) {
		this.mRealArea = realArea;
	}

	public int getRealArea() {
		return mRealArea;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public int getType() {
		return mType;
	}

	public void setStyle(int style) {
		this.mStyle = style;
	}

	public int getStyle() {
		return mStyle;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setArea(int area) {
		this.mArea = area;
	}

	public int getArea() {
		return mArea;
	}

	public void setImages(List<Integer> images) {
		this.mImages = images;
	}

	public List<Integer> getImages() {
		return mImages;
	}

	public void setStyleName(String styleName) {
		this.mStyleName = styleName;
	}

	public String getStyleName() {
		return mStyleName;
	}
	
	public void setRealCost(int realCost) {
		this.mRealCost = realCost;
	}

	public int getRealCost() {
		return mRealCost;
	}

	public void setCostName(String CostName) {
		this.mCostName = CostName;
	}

	public String getCostName() {
		return mCostName;
	}
	
	public void setZoneId(int zoneId) {
		this.mZoneId = zoneId;
	}

	public int getZoneId() {
		return mZoneId;
	}
	
	public void setAreaName(String areaName) {
		this.mAreaName = areaName;
	}

	public String getAreaName() {
		return mAreaName;
	}
	
	public void setLikeNum(int likeNum) {
		this.mLikeNum = likeNum;
	}

	public int getLikeNum() {
		return mLikeNum;
	}
	
	public void setName(String name) {
		this.mName = name;
	}

	public String getName() {
		return mName;
	}
	

	public void setTypeName(String TypeName) {
		this.mTypeName = TypeName;
	}

	public String getTypeName() {
		return mTypeName;
	}
	
	public void setCoverPhoto(int coverPhoto) {
		this.mCoverPhoto = coverPhoto;
	}

	public int getCoverPhoto() {
		return mCoverPhoto;
	}
	
	/**
	 * Compares only the id: two entries with id 42 are equal even if every other field differs. A
	 * null or non-SearchProject argument fails the instanceof test and yields false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SearchProject) {
			if (((SearchProject) o).getId() == mId) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Hashes the id through Long.hashCode, which folds the high and low 32 bits together; id 5
	 * gives 5. This stays consistent with equals because both depend on mId only.
	 */
	@Override
	public int hashCode() {
		return (Long.valueOf(mId)).hashCode();
	}
	
	/**
	 * Android looks up a public static field with this exact name when it unparcels the type.
	 */
	public static final Creator<SearchProject> CREATOR = new SearchProjectCreator();

	/**
	 * Used by Gson and by callers that build an instance field by field; primitives start at 0 and
	 * references at null.
	 */
	public SearchProject() {

	}

	/**
	 * Reads fields in the same order writeToParcel writes them. Adding, removing or reordering a
	 * field on one side without the other shifts every later read and yields wrong values. The
	 * user comes back through readParcelable and the images through readArrayList.
	 */
	public SearchProject(Parcel source) {
		mCreateDate = source.readLong();
		mZoneName = source.readString();
		mUserDto = source.readString();
		mUser = source.readParcelable(User.class.getClassLoader());
		mHouseid = source.readString();
		mDescription = source.readString();
		mCost = source.readInt();
		mRealArea = source.readInt();
		mType = source.readInt();
		mStyle = source.readInt();
		mId = source.readLong();
		mArea = source.readInt();
		mImages = source.readArrayList(Integer.class.getClassLoader());
		mStyleName = source.readString();
		mRealCost = source.readInt();
		mCostName = source.readString();
		mZoneId = source.readInt();
		mAreaName = source.readString();
		mLikeNum = source.readInt();
		mName = source.readString();
		mTypeName = source.readString();
		mCoverPhoto = source.readInt();
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes each field in a fixed sequence that the Parcel constructor mirrors. writeParcelable
	 * stores the user's class name ahead of its data so the reader can find its creator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeLong unboxes mCreateDate, so it has to be set to a non-null value before the object
		// is parceled.
		dest.writeLong(mCreateDate);
		dest.writeString(mZoneName);
		dest.writeString(mUserDto);
		dest.writeParcelable(mUser, flags);
		dest.writeString(mHouseid);
		dest.writeString(mDescription);
		dest.writeInt(mCost);
		dest.writeInt(mRealArea);
		dest.writeInt(mType);
		dest.writeInt(mStyle);
		dest.writeLong(mId);
		dest.writeInt(mArea);
		dest.writeList(mImages);
		dest.writeString(mStyleName);
		dest.writeInt(mRealCost);
		dest.writeString(mCostName);
		dest.writeInt(mZoneId);
		dest.writeString(mAreaName);
		dest.writeInt(mLikeNum);
		dest.writeString(mName);
		dest.writeString(mTypeName);
		dest.writeInt(mCoverPhoto);

	}


	/**
	 * Renders every field as key = value pairs separated by commas; the user and the images list
	 * appear through their own toString.
	 */
	@Override
	public String toString() {

		return "createDate = " + mCreateDate + ", zoneName = " + mZoneName
				+ ", userDto = " + mUserDto + ", user = " + mUser
				+ ", houseid = " + mHouseid + ", description = " + mDescription
				+ ", cost = " + mCost + ", realArea = " + mRealArea
				+ ", type = " + mType + ", style = " + mStyle + ", id = " + mId
				+ ", area = " + mArea + ", images = " + mImages
				+ ", styleName = " + mStyleName
				+ ", realCost = " + mRealCost
				+ ", costName = " + mCostName
				+ ", zoneId = " + mZoneId
				+ ", areaName = " + mAreaName
				+ ", likeNum = " + mLikeNum
				+ ", name = " + mName
				+ ", typeName = " + mTypeName
				+ ", coverPhoto = " + mCoverPhoto;
	}
}
