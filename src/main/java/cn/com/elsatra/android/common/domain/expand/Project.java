/*
 * Holds one decoration case for display and transport. Gson fills it from JSON through the
 * @SerializedName keys, and it can also be built empty and filled through its setters. It also
 * travels between Android components as a Parcel, through the Parcel constructor and
 * writeToParcel, which must stay in the same field order. Equality and hashing depend only on the
 * id, so Projects work as set members or map keys by id. A fixed subset of fields is carried
 * through a Parcel; the rest exist only on the JSON side or are set locally.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.elsatra.android.common.domain.home.ProductObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @descripiton 装修案例
 * 
 */
public class Project implements Parcelable,Serializable {
	/**
	 * The no-argument constructor lets the object be created empty and filled afterwards, either
	 * by Gson or by the setters; the Parcel constructor below is the only other way in.
	 */
	public Project() {
	}

	private static final String FIELD_LIKED = "liked";
	private static final String FIELD_COST_SHOW = "costShow";
	private static final String FIELD_COMMENT_NUM = "commentNum";
	private static final String FIELD_PHOTOS = "photos";
	private static final String FIELD_USER = "user";
	private static final String FIELD_AREA_SHOW = "areaShow";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_DATE = "date";
	private static final String FIELD_COST = "cost";
	private static final String FIELD_TYPE = "type";
	private static final String FIELD_STYLE = "style";
	private static final String FIELD_ID = "id";
	private static final String FIELD_AREA = "area";
	private static final String FIELD_TITLE = "title";
	private static final String FIELD_STYLE_SHOW = "styleShow";
	private static final String FIELD_LIKE_NUM = "likeNum";
	private static final String FIELD_STAGE_SHOW = "stageShow";
	private static final String FIELD_BUILDING_NAME = "buildingName";
	private static final String FIELD_COVER_PHOTO = "coverPhoto";
	private static final String FIELD_TYPE_SHOW = "typeShow";

	@SerializedName(FIELD_LIKED)
	private boolean mLiked;
	@SerializedName(FIELD_COST_SHOW)
	private double mCostShow;
	@SerializedName(FIELD_COMMENT_NUM)
	private int mCommentNum;
	@SerializedName(FIELD_PHOTOS)
	private List<ProjectPhoto> mPhotos;
	@SerializedName(FIELD_USER)
	private User mUser;
	@SerializedName(FIELD_AREA_SHOW)
	private double mAreaShow;
	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	@SerializedName(FIELD_DATE)
	private String mDate;
	@SerializedName(FIELD_COST)
	private int mCost;
	/**
	 * 案例类型
	 */
	@SerializedName(FIELD_TYPE)
	private int mType;
	@SerializedName(FIELD_STYLE)
	private int mStyle;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_AREA)
	private int mArea;
	@SerializedName(FIELD_TITLE)
	private String mTitle;
	@SerializedName(FIELD_STYLE_SHOW)
	private String mStyleShow;
	@SerializedName(FIELD_LIKE_NUM)
	private int mLikeNum;
	@SerializedName(FIELD_STAGE_SHOW)
	private String mStageShow;
	@SerializedName(FIELD_BUILDING_NAME)
	private String mBuildingName;

	/**
	 * The cover photo is held as an int here, separately from the String kept in coverPhotoUrl;
	 * the two fields are not linked by any code in this class.
	 */
	@SerializedName(FIELD_COVER_PHOTO)
	private int mCoverPhoto;

	private String coverPhotoUrl;
	private String userName;
	private String userImage;


	private int vrType;
	private String detailAddress;

	@SerializedName(FIELD_TYPE_SHOW)
	private String mTypeShow;

	private List<ProductObject> products;

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this Project.
	 */
	public List<ProductObject> getProducts() {
		return products;
	}

	public void setProducts(List<ProductObject> products) {
		this.products = products;
	}

	public int getVrType() {
		return vrType;
	}

	public void setVrType(int vrType) {
		this.vrType = vrType;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCoverPhotoUrl() {
		return coverPhotoUrl;
	}

	public void setCoverPhotoUrl(String coverPhotoUrl) {
		this.coverPhotoUrl = coverPhotoUrl;
	}

	/**
	 * @param liked
	 *            liked to set
	 */
	public void setLiked(boolean liked) {
		mLiked = liked;
	}

	/**
	 * @return liked
	 */
	public boolean isLiked() {
		return mLiked;
	}

	/**
	 * @param costShow
	 *            costShow to set
	 */
	public void setCostShow(double costShow) {
		mCostShow = costShow;
	}

	/**
	 * @return costShow
	 */
	public double getCostShow() {
		return mCostShow;
	}

	/**
	 * @param commentNum
	 *            commentNum to set
	 */
	public void setCommentNum(int commentNum) {
		mCommentNum = commentNum;
	}

	/**
	 * @return commentNum
	 */
	public int getCommentNum() {
		return mCommentNum;
	}

	/**
	 * @param photos
	 *            photos to set
	 */
	public void setPhotos(List<ProjectPhoto> photos) {
		// Stores the caller's list reference as given; a null here is written to a Parcel as a
		// typed list by writeToParcel.
		mPhotos = photos;
	}

	/**
	 * @return photos
	 */
	public List<ProjectPhoto> getPhotos() {
		return mPhotos;
	}

	/**
	 * @param user
	 *            user to set
	 */
	public void setUser(User user) {
		mUser = user;
	}

	/**
	 * @return user
	 */
	public User getUser() {
		return mUser;
	}

	/**
	 * @param areaShow
	 *            areaShow to set
	 */
	public void setAreaShow(double areaShow) {
		mAreaShow = areaShow;
	}

	/**
	 * @return areaShow
	 */
	public double getAreaShow() {
		return mAreaShow;
	}

	/**
	 * @param description
	 *            description to set
	 */
	public void setDescription(String description) {
		mDescription = description;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @param date
	 *            date to set
	 */
	public void setDate(String date) {
		mDate = date;
	}

	/**
	 * @return date
	 */
	public String getDate() {
		return mDate;
	}

	/**
	 * @param cost
	 *            cost to set
	 */
	public void setCost(int cost) {
		mCost = cost;
	}

	/**
	 * @return cost
	 */
	public int getCost() {
		return mCost;
	}

	/**
	 * @param type
	 *            type to set
	 */
	public void setType(int type) {
		mType = type;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return mType;
	}

	/**
	 * @param style
	 *            style to set
	 */
	public void setStyle(int style) {
		mStyle = style;
	}

	/**
	 * @return style
	 */
	public int getStyle() {
		return mStyle;
	}

	/**
	 * @param id
	 *            id to set
	 */
	public void setId(long id) {
		mId = id;
	}

	/**
	 * @return id
	 */
	public long getId() {
		return mId;
	}

	/**
	 * @param area
	 *            area to set
	 */
	public void setArea(int area) {
		mArea = area;
	}

	/**
	 * @return area
	 */
	public int getArea() {
		return mArea;
	}

	/**
	 * @param title
	 *            title to set
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * @return title
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @param styleShow
	 *            styleShow to set
	 */
	public void setStyleShow(String styleShow) {
		mStyleShow = styleShow;
	}

	/**
	 * @return styleShow
	 */
	public String getStyleShow() {
		return mStyleShow;
	}

	/**
	 * @param likeNum
	 *            likeNum to set
	 */
	public void setLikeNum(int likeNum) {
		mLikeNum = likeNum;
	}

	/**
	 * @return likeNum
	 */
	public int getLikeNum() {
		return mLikeNum;
	}

	/**
	 * @param stageShow
	 *            stageShow to set
	 */
	public void setStageShow(String stageShow) {
		mStageShow = stageShow;
	}

	/**
	 * @return stageShow
	 */
	public String getStageShow() {
		return mStageShow;
	}

	public String getBuildingName() {

		return mBuildingName;
	}

	public void setBuildingName(String building) {
		mBuildingName = building;
	}

	/**
	 * @param coverPhoto
	 *            coverPhoto to set
	 */
	public void setCoverPhoto(int coverPhoto) {
		mCoverPhoto = coverPhoto;
	}

	/**
	 * @return coverPhoto
	 */
	public int getCoverPhoto() {
		return mCoverPhoto;
	}

	/**
	 * @param typeShow
	 *            typeShow to set
	 */
	public void setTypeShow(String typeShow) {
		mTypeShow = typeShow;
	}

	/**
	 * @return typeShow
	 */
	public String getTypeShow() {
		return mTypeShow;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	/**
	 * Declared here among the accessors; it starts at 0 until setState is called, and a Parcel
	 * round trip returns it to 0.
	 */
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	/**
	 * Two Projects are equal when their ids match, whatever their other fields hold; for example,
	 * two objects with id 42 and different titles are equal. For anything that is not a Project,
	 * Object.equals is used, which compares identity, so the result for such input, including
	 * null, is false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Project) {
			Project project = (Project) o;
			return project.getId() == mId;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Long.hashCode folds the id as (int)(id ^ (id >>> 32)), so id 42 gives 42; because it
		// uses only mId, it stays consistent with equals.
		return Long.valueOf(mId).hashCode();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Parcelable
	// ///////////////////////////////////////////////////////////////////////////////

	public static final Parcelable.Creator<Project> CREATOR = new ProjectCreator();

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; adding a field means
	 * inserting the read and the write at the same position, or every later value is read from the
	 * wrong offset.
	 */
	public Project(Parcel in) {
		// The boolean is carried as an int, 1 for true and 0 for false, matching the write side.
		mLiked = in.readInt() == 1;
		mCostShow = in.readDouble();
		mCommentNum = in.readInt();

		// The list is allocated before readTypedList fills it, so mPhotos is never null after
		// unparceling; each element is rebuilt through ProjectPhoto.CREATOR.
		mPhotos = new ArrayList<ProjectPhoto>();
		in.readTypedList(mPhotos, ProjectPhoto.CREATOR);

		// The User class loader is passed so readParcelable can resolve the class whose name was
		// written by writeParcelable.
		mUser = (User) in.readParcelable(User.class.getClassLoader());
		mAreaShow = in.readDouble();
		mDescription = in.readString();
		mDate = in.readString();
		mCost = in.readInt();
		mType = in.readInt();
		mStyle = in.readInt();
		mId = in.readLong();
		mArea = in.readInt();
		mTitle = in.readString();
		mStyleShow = in.readString();
		mLikeNum = in.readInt();
		// typeShow is read before coverPhoto and stageShow, mirroring the write order rather than
		// the order the fields are declared in.
		mTypeShow = in.readString();
		mCoverPhoto = in.readInt();
		mStageShow = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mLiked ? 1 : 0);
		dest.writeDouble(mCostShow);
		dest.writeInt(mCommentNum);

		// Writes the element count followed by each ProjectPhoto's own writeToParcel output, which
		// the constructor reads back with readTypedList.
		dest.writeTypedList(mPhotos);

		// Passes the flags through to the nested User's writeParcelable call.
		dest.writeParcelable(mUser, flags);
		dest.writeDouble(mAreaShow);
		dest.writeString(mDescription);
		dest.writeString(mDate);
		dest.writeInt(mCost);
		dest.writeInt(mType);
		dest.writeInt(mStyle);
		dest.writeLong(mId);
		dest.writeInt(mArea);
		dest.writeString(mTitle);
		dest.writeString(mStyleShow);
		dest.writeInt(mLikeNum);
		dest.writeString(mTypeShow);
		dest.writeInt(mCoverPhoto);
		dest.writeString(mStageShow);
	}

	@Override
	public String toString() {
		// Lists the JSON-bound fields from liked through coverPhoto for logging; the list is
		// printed through each ProjectPhoto's own toString.
		return "liked = " + mLiked + ", costShow = " + mCostShow
				+ ", commentNum = " + mCommentNum + ", photos = " + mPhotos
				+ ", user = " + mUser + ", areaShow = " + mAreaShow
				+ ", description = " + mDescription + ", date = " + mDate
				+ ", cost = " + mCost + ", type = " + mType + ", style = "
				+ mStyle + ", id = " + mId + ", area = " + mArea + ", title = "
				+ mTitle + ", styleShow = " + mStyleShow + ", likeNum = "
				+ mLikeNum + ", typeShow = " + mTypeShow + ", coverPhoto = "
				+ mCoverPhoto;
	}
	
}
