/*
 * Holds one project as decoded from JSON: its counters, cost and area figures, text fields, the
 * owning User and a list of ProjectPhoto objects. Gson maps the keys held in the private constants
 * onto the prefixed fields. The Parcelable code writes and reads those fields, nested objects
 * included, in one fixed order, so a Project can be handed between Android components. Identity
 * rests on the id alone: equals and hashCode ignore every other field, so two copies of one
 * project with different like counts count as one element in sets and hash maps.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain class of Project
 */
public class Project implements Parcelable {

    @SerializedName(FIELD_LIKED)
    private boolean mLiked;
    private static final String FIELD_LIKED = "liked";

    @SerializedName(FIELD_COST_SHOW)
    private double mCostShow;
    private static final String FIELD_COST_SHOW = "costShow";

    @SerializedName(FIELD_COMMENT_NUM)
    private int mCommentNum;
    private static final String FIELD_COMMENT_NUM = "commentNum";

    /**
     * Null when the project comes from Gson without a "photos" key or from the empty constructor.
     * After unparceling it is always a list object, because the Parcel constructor creates one.
     */
    @SerializedName(FIELD_PHOTOS)
    private List<ProjectPhoto> mPhotos;
    private static final String FIELD_PHOTOS = "photos";

    /**
     * A nested User object that is parceled through writeParcelable, so it may be null on either
     * side.
     */
    @SerializedName(FIELD_USER)
    private User mUser;
    private static final String FIELD_USER = "user";

    @SerializedName(FIELD_AREA_SHOW)
    private double mAreaShow;
    private static final String FIELD_AREA_SHOW = "areaShow";

    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    private static final String FIELD_DESCRIPTION = "description";

    @SerializedName(FIELD_DATE)
    private String mDate;
    private static final String FIELD_DATE = "date";

    @SerializedName(FIELD_COST)
    private int mCost;
    private static final String FIELD_COST = "cost";

    @SerializedName(FIELD_TYPE)
    private int mType;
    private static final String FIELD_TYPE = "type";

    @SerializedName(FIELD_STYLE)
    private int mStyle;
    private static final String FIELD_STYLE = "style";

    /**
     * The only field that equals and hashCode consult. It travels as a long in the Parcel layout.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    private static final String FIELD_ID = "id";

    @SerializedName(FIELD_AREA)
    private int mArea;
    private static final String FIELD_AREA = "area";

    @SerializedName(FIELD_TITLE)
    private String mTitle;
    private static final String FIELD_TITLE = "title";

    @SerializedName(FIELD_STYLE_SHOW)
    private String mStyleShow;
    private static final String FIELD_STYLE_SHOW = "styleShow";

    @SerializedName(FIELD_LIKE_NUM)
    private int mLikeNum;
    private static final String FIELD_LIKE_NUM = "likeNum";

    @SerializedName(FIELD_TYPE_SHOW)
    private String mTypeShow;
    private static final String FIELD_TYPE_SHOW = "typeShow";

    @SerializedName(FIELD_COVER_PHOTO)
    private int mCoverPhoto;
    private static final String FIELD_COVER_PHOTO = "coverPhoto";

    /**
     * Used by Gson and by setter-based construction. Until set, the id stays 0, and that value
     * matters for equals.
     */
    public Project() {
    }

    public void setLiked(boolean liked) {
        this.mLiked = liked;
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setCostShow(double costShow) {
        this.mCostShow = costShow;
    }

    public double getCostShow() {
        return mCostShow;
    }

    public void setCommentNum(int commentNum) {
        this.mCommentNum = commentNum;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setPhotos(List<ProjectPhoto> photos) {
        this.mPhotos = photos;
    }

    public List<ProjectPhoto> getPhotos() {
        return mPhotos;
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setAreaShow(double areaShow) {
        this.mAreaShow = areaShow;
    }

    public double getAreaShow() {
        return mAreaShow;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public void setCost(int cost) {
        this.mCost = cost;
    }

    public int getCost() {
        return mCost;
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

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setStyleShow(String styleShow) {
        this.mStyleShow = styleShow;
    }

    public String getStyleShow() {
        return mStyleShow;
    }

    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setTypeShow(String typeShow) {
        this.mTypeShow = typeShow;
    }

    public String getTypeShow() {
        return mTypeShow;
    }

    public void setCoverPhoto(int coverPhoto) {
        this.mCoverPhoto = coverPhoto;
    }

    public int getCoverPhoto() {
        return mCoverPhoto;
    }

    /**
     * Two projects are equal when their ids match, whatever the rest of their fields hold. Objects
     * that were never given an id all share the default 0, so they are equal to each other.
     * Instances of subclasses also pass the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Project && ((Project) o).getId() == mId;
    }

    /**
     * Hashes the id alone, to stay consistent with equals. Long's hash XORs the high and low 32
     * bits, so an id of 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Parcelable stuff
     **/

    public static final Parcelable.Creator<Project> CREATOR = new Parcelable.Creator<Project>() {

        // Rebuilds a Project through the Parcel constructor. Project's own CREATOR is also what
        // ProjectBean passes to readTypedList.
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either method
     * without the other breaks the pairing. For example, the readDouble for mCostShow would then
     * consume bytes that were written as an int.
     */
    public Project(Parcel in) {
        // Only the int 1 becomes true, and any other value reads as false.
        mLiked = in.readInt() == 1;
        mCostShow = in.readDouble();
        mCommentNum = in.readInt();
        // A fresh ArrayList is created here, and readTypedList fills it in place, building each
        // element through ProjectPhoto.CREATOR.
        mPhotos = new ArrayList<ProjectPhoto>();
        in.readTypedList(mPhotos, ProjectPhoto.CREATOR);
        // User's class loader lets the framework locate that class when it rebuilds the nested
        // object.
        mUser = in.readParcelable(User.class.getClassLoader());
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
        mTypeShow = in.readString();
        mCoverPhoto = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Nested objects are written
     * inline, at their own positions in the sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLiked ? 1 : 0);
        dest.writeDouble(mCostShow);
        dest.writeInt(mCommentNum);
        // Writes the element count, then flattens each photo through ProjectPhoto.writeToParcel.
        // readTypedList on the reading side reverses this.
        dest.writeTypedList(mPhotos);
        // Passes the caller's flags on to the nested User.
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
    }

    /**
     * Lists every field as name = value pairs. The photos print through the List's toString, which
     * calls each ProjectPhoto's toString, and user prints through User's toString.
     */
    @Override
    public String toString() {
        return "liked = " + mLiked +
                ", costShow = " + mCostShow +
                ", commentNum = " + mCommentNum +
                ", photos = " + mPhotos +
                ", user = " + mUser +
                ", areaShow = " + mAreaShow +
                ", description = " + mDescription +
                ", date = " + mDate +
                ", cost = " + mCost +
                ", type = " + mType +
                ", style = " + mStyle +
                ", id = " + mId +
                ", area = " + mArea +
                ", title = " + mTitle +
                ", styleShow = " + mStyleShow +
                ", likeNum = " + mLikeNum +
                ", typeShow = " + mTypeShow +
                ", coverPhoto = " + mCoverPhoto;
    }
}
