/*
 * Holds one project entry from a search result, with its owner nested as a SearchProjectUser. Gson
 * fills it from the literal keys in the annotations, or it is rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor walk the same twenty-two fields in the same order, so
 * adding or moving a field means editing both at the same position. SearchProjectBean carries
 * lists of these objects through the CREATOR, and equals and hashCode compare only mId.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchProject implements Parcelable {
	@SerializedName("createDate")
	private Long mCreateDate;
	@SerializedName("zoneName")
	private String mZoneName;
	@SerializedName("userDto")
	private String mUserDto;
	@SerializedName("user")
	private SearchProjectUser mUser;
	/**
	 * The JSON key is houseids, while the field and its accessors use the singular name.
	 */
	@SerializedName("houseids")
	private String mHouseid;
	@SerializedName("description")
	private String mDescription;
	@SerializedName("cost")
	private int mCost;
	@SerializedName("realArea")
	private int mRealArea;
	@SerializedName("type")
	private int mType;
	@SerializedName("style")
	private int mStyle;
	@SerializedName("id")
	private long mId;
	@SerializedName("area")
	private int mArea;
	/**
	 * The list goes through writeList and readArrayList, which tag each element with its type, so
	 * the Integer values come back as Integers.
	 */
	@SerializedName("images")
	private List<Integer> mImages;
	@SerializedName("styleName")
	private String mStyleName;
	@SerializedName("realCost")
	private int mRealCost;
	@SerializedName("costName")
	private String mCostName;
	@SerializedName("zone_id")
	private int mZoneId;
	@SerializedName("areaName")
	private String mAreaName;
	@SerializedName("likeNum")
	private int mLikeNum;
	@SerializedName("name")
	private String mName;
	@SerializedName("typeName")
	private String mTypeName;
	@SerializedName("coverPhoto")
	private int mCoverPhoto;
	
	
	/**
	 * SearchProjectBean passes this creator to readTypedList, which calls createFromParcel once
	 * for each project in the list.
	 */
	public static final Parcelable.Creator<SearchProject> CREATOR = new Parcelable.Creator<SearchProject>() {

		@Override
		public SearchProject createFromParcel(android.os.Parcel source) {
			return new SearchProject(source);
		}

		@Override
		public SearchProject[] newArray(int size) {
			return new SearchProject[size];
		}

	};
	
	public SearchProject(){
		
	}
	
	/**
	 * The field annotations above spell out their keys literally; these constants repeat the same
	 * strings.
	 */
	private static final String FIELD_ZONE_NAME = "zoneName";
    private static final String FIELD_USER_DTO = "userDto";
    private static final String FIELD_USER = "user";
    private static final String FIELD_HOUSEIDS = "houseids";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_COST = "cost";
    private static final String FIELD_REAL_AREA = "realArea";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_STYLE = "style";
    private static final String FIELD_ID = "id";
    private static final String FIELD_ZONE_ID = "zone_id";
    private static final String FIELD_AREA = "area";
    private static final String FIELD_IMAGES = "images";
    private static final String FIELD_STYLE_NAME = "styleName";
    private static final String FIELD_COST_NAME = "costName";
    private static final String FIELD_LIKE_NUM = "likeNum";
    private static final String FIELD_AREA_NAME = "areaName";
    private static final String FIELD_REAL_COST = "realCost";
    private static final String FIELD_TYPE_NAME = "typeName";
    private static final String FIELD_COVER_PHOTO = "coverPhoto";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_CREATE_DATE = "createDate";
    
	  public void setCreateDate(Long createDate) {
	        mCreateDate = createDate;
	    }

	    public Long getCreateDate() {
	        return mCreateDate;
	    }

    public void setZoneName(String zoneName) {
        mZoneName = zoneName;
    }

    public String getZoneName() {
        return mZoneName;
    }

    public void setUserDto(String userDto) {
        mUserDto = userDto;
    }

    public String getUserDto() {
        return mUserDto;
    }

    public void setUser(SearchProjectUser user) {
        mUser = user;
    }

    public SearchProjectUser getUser() {
        return mUser;
    }

    public void setHouseid(String houseid) {
        mHouseid = houseid;
    }

    public String getHouseid() {
        return mHouseid;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setCost(int cost) {
        mCost = cost;
    }

    public int getCost() {
        return mCost;
    }

    public void setRealArea(int realArea) {
        mRealArea = realArea;
    }

    public int getRealArea() {
        return mRealArea;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setArea(int area) {
        mArea = area;
    }

    public int getArea() {
        return mArea;
    }

    public void setImages(List<Integer> images) {
        mImages = images;
    }

    public List<Integer> getImages() {
        return mImages;
    }

    public void setStyleName(String styleName) {
        mStyleName = styleName;
    }

    public String getStyleName() {
        return mStyleName;
    }

    public void setRealCost(int realCost) {
        mRealCost = realCost;
    }

    public int getRealCost() {
        return mRealCost;
    }

    public void setCostName(String costName) {
        mCostName = costName;
    }

    public String getCostName() {
        return mCostName;
    }

    public void setZoneId(int zoneId) {
        mZoneId = zoneId;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public void setAreaName(String areaName) {
        mAreaName = areaName;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setCoverPhoto(int coverPhoto) {
        mCoverPhoto = coverPhoto;
    }

    public int getCoverPhoto() {
        return mCoverPhoto;
    }
    
    /**
     * Projects are equal when their mId values match. For example, ids 12 and 12 compare equal
     * even if name, cost or images differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SearchProject && ((SearchProject) obj).getId() == mId;
    }
    
    @Override
    public int hashCode() {
        // Only mId is hashed, so the hash agrees with equals.
        return Long.valueOf(mId).hashCode();
    }
    
    /**
     * The suppression covers readArrayList, which returns a raw ArrayList that is assigned to
     * List<Integer>. The reads below follow writeToParcel one for one.
     */
    @SuppressWarnings("unchecked")
    public SearchProject(Parcel in) {
    	// The value is read as a primitive long and boxed into the Long field.
    	this.mCreateDate = in.readLong();
    	this.mZoneName = in.readString();
    	this.mUserDto = in.readString();
    	// readParcelable reads the class name that writeParcelable stored, then uses that class's
    	// CREATOR. A user that was null when written reads back as null.
    	this.mUser = in.readParcelable(User.class.getClassLoader());
    	this.mHouseid = in.readString();
    	this.mDescription = in.readString();
    	this.mCost = in.readInt();
    	this.mRealArea = in.readInt();
    	
    	// mType and mStyle are read between realArea and id, the same place writeToParcel puts
    	// them.
    	this.mType = in.readInt();
    	this.mStyle = in.readInt();
    	
    	this.mId = in.readLong();
    	this.mArea = in.readInt();
    	// This reads the list at the same position where writeList wrote it; a null list written
    	// there reads back as null.
    	this.mImages = in.readArrayList(Integer.class.getClassLoader());
    	this.mStyleName = in.readString();
    	this.mRealCost = in.readInt();
    	this.mCostName = in.readString();
    	this.mZoneId = in.readInt();
    	this.mAreaName = in.readString();
    	this.mLikeNum = in.readInt();
    	this.mName = in.readString();
    	this.mTypeName = in.readString();
    	// mCoverPhoto is the last value in the parcel, so any new field must be added after it on
    	// both sides.
    	this.mCoverPhoto = in.readInt();
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested user's writeParcelable so it sees the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeLong(mCreateDate);
        dest.writeString(mZoneName);
        dest.writeString(mUserDto);
        dest.writeParcelable(mUser, flags);
        dest.writeString(mHouseid);
        dest.writeString(mDescription);
        dest.writeInt(mCost);
        dest.writeInt(mRealArea);
        // The primitive int, long and String writes here must keep their types matched to the
        // reads, for example writeLong for mId and readLong.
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
    
    @Override
    public String toString() {
    	// mUser appears through its toString, and SearchProjectUser does not override it, so only
    	// its class name and hash code show.
    	return "createDate = "+mCreateDate+", zoneName = "+mZoneName+", userDto = "+mUserDto
    			+", user = "+mUser+", houseid = "+mHouseid+", description = "+mDescription
    			+", cost = "+mCost+", realArea = "+mRealArea+", type = "+mType+", style = "+mStyle
    			+", id = "+mId+", area = "+mArea+", images = "+mImages+", styleName = "+mStyleName
    			+", realCost = "+mRealCost+", costName = "+mCostName+", zoneId = "+mZoneId
    			+", areaName = "+mAreaName+", likeNum = "+mLikeNum+", name = "+mName
    			+", typeName = "+mTypeName+", coverPhoto = "+mCoverPhoto;
    }
}
