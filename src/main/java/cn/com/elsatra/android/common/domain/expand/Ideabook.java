/*
 * Models one idea book: its id, title, description, date, bookmark and comment counts, creator,
 * featured value, photo list, and two flags, in and bookmarked. Gson fills it from the JSON keys
 * named by the FIELD constants. It nests IdeaPhoto items and a User, and each is parcelled through
 * its own CREATOR or class loader. Equality and hashing follow the id only, so list lookups and
 * removals match by id. writeToParcel and the Parcel constructor share one strict order of eleven
 * values, with both booleans encoded as ints.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 灵感书中每个灵感对应的bean
 * 
 */
public class Ideabook implements Parcelable {
	private static final String FIELD_ID = "id";
	private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";
	private static final String FIELD_PHOTOS = "photos";
	private static final String FIELD_COMMENT_NUM = "commentNum";
	private static final String FIELD_TITLE = "title";
	private static final String FIELD_USER = "user";
	private static final String FIELD_IN = "in";
	private static final String FIELD_DESCRIPTION = "description";
	private static final String FIELD_DATE = "date";
	private static final String FIELD_BOOKMARKED = "bookmarked";
	private static final String FIELE_FEATURED = "featured";
	// 灵感ID
	@SerializedName(FIELD_ID)
	private long mId;
	// 灵感书收藏数
	@SerializedName(FIELD_BOOKMARK_NUM)
	private int mBookmarkNum;
	// 灵感书评论数
	@SerializedName(FIELD_COMMENT_NUM)
	private int mCommentNum;
	// 灵感title
	@SerializedName(FIELD_TITLE)
	private String mTitle;
	// 包包含的图片列表
	@SerializedName(FIELD_PHOTOS)
	private List<IdeaPhoto> mPhotos;
	// 灵感创建人
	@SerializedName(FIELD_USER)
	private User mUser;
	// 是否在书中
	@SerializedName(FIELD_IN)
	private boolean mIn;
	// 灵感描述
	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	// 上传日期
	@SerializedName(FIELD_DATE)
	private String mDate;
	/**
	 * Held as an int rather than a boolean, and copied unchanged through the parcel.
	 */
	@SerializedName(FIELE_FEATURED)
	private int mFeatured;

	/**
	 * 返回featured
	 * 
	 * @return
	 */
	public int getmFeatured() {
		return mFeatured;
	}

	public void setmFeatured(int mFeatured) {
		this.mFeatured = mFeatured;
	}

	// 是否已经被收藏
	@SerializedName(FIELD_BOOKMARKED)
	private boolean mBookmarked;

	public Ideabook() {
	}

	/**
	 * 设置灵感id
	 * 
	 * @param mId
	 */
	public void setId(long mId) {
		this.mId = mId;
	}

	/**
	 * 返回灵感id
	 * 
	 * @return
	 */
	public long getId() {
		return mId;
	}

	/**
	 * 传递收藏数
	 * 
	 * @param mBookmarkNum
	 */
	public void setBookmarkNum(int mBookmarkNum) {
		this.mBookmarkNum = mBookmarkNum;
	}

	/**
	 * 返回收藏数
	 * 
	 * @return
	 */
	public int getBookmarkNum() {
		return mBookmarkNum;
	}

	/**
	 * 传递评论数
	 * 
	 * @param mCommentNum
	 */
	public void setCommentNum(int mCommentNum) {
		this.mCommentNum = mCommentNum;
	}

	/**
	 * 返回评论数
	 * 
	 * @return
	 */
	public int getCommentNum() {
		return mCommentNum;
	}

	/**
	 * 设置灵感标题
	 * 
	 * @param mTitle
	 */
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * 返回灵感标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * 设置灵感对应的图片列表
	 * 
	 * @param mPhotos
	 */
	public void setPhotos(List<IdeaPhoto> mPhotos) {
		this.mPhotos = mPhotos;
	}

	/**
	 * 返回灵感对应的图片列表
	 * 
	 * @return
	 */
	public List<IdeaPhoto> getPhotos() {
		return mPhotos;
	}

	/**
	 * 设置创建人
	 * 
	 * @param mUser
	 */
	public void setUser(User mUser) {
		this.mUser = mUser;
	}

	/**
	 * 返回创建人
	 * 
	 * @return
	 */
	public User getUser() {
		return mUser;
	}

	/**
	 * 设置是否在书中
	 * 
	 * @param mIn
	 */
	public void setIn(boolean mIn) {
		this.mIn = mIn;
	}

	/**
	 * 返回是否在书中
	 * 
	 * @return
	 */
	public boolean isIn() {
		return mIn;
	}

	/**
	 * 设置灵感描述
	 * 
	 * @param mDescription
	 */
	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	/**
	 * 返回灵感描述
	 * 
	 * @return
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * 设置上传时间
	 * 
	 * @param mDate
	 */
	public void setDate(String mDate) {
		this.mDate = mDate;
	}

	/**
	 * 返回上传时间
	 * 
	 * @return
	 */
	public String getDate() {
		return mDate;
	}

	/**
	 * 设置是否已经被收藏
	 * 
	 * @param mBookmarked
	 */
	public void setBookmarked(boolean mBookmarked) {
		this.mBookmarked = mBookmarked;
	}

	/**
	 * 返回是否已被收藏
	 * 
	 * @return
	 */
	public boolean isBookmarked() {
		return mBookmarked;
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean equals(Object o) {
		// Only the id decides equality, so an Ideabook with id 3 equals any other with id 3, even
		// when its counts or flags differ.
		return o instanceof Ideabook && ((Ideabook) o).getId() == this.mId;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: Long.hashCode folds the high and low 32 bits together, giving 3
		// for id 3.
		return ((Long) mId).hashCode();
	}

	/**
	 * Must read the eleven values in writeToParcel's order: id, bookmark count, comment count,
	 * title, photos, user, in, description, date, featured, bookmarked.
	 */
	public Ideabook(Parcel source) {
		mId = source.readLong();
		mBookmarkNum = source.readInt();
		mCommentNum = source.readInt();
		mTitle = source.readString();
		// A fresh list filled through IdeaPhoto.CREATOR, so getPhotos is non-null after
		// unparcelling even when the sender had no photos.
		mPhotos = new ArrayList<IdeaPhoto>();
		source.readTypedList(mPhotos, IdeaPhoto.CREATOR);
		// The User class loader is passed so the nested Parcelable class can be found. A null user
		// written by writeParcelable comes back as null.
		mUser = source.readParcelable(User.class.getClassLoader());
		// Only 1 counts as true; any other int reads as false.
		mIn = source.readInt() == 1 ? true : false;
		mDescription = source.readString();
		mDate = source.readString();
		mFeatured = source.readInt();
		mBookmarked = source.readInt() == 1 ? true : false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mBookmarkNum);
		dest.writeInt(mCommentNum);
		dest.writeString(mTitle);
		dest.writeTypedList(mPhotos);
		// The write flags are passed on, so the nested user is written with the same flags as this
		// object.
		dest.writeParcelable(mUser, flags);
		// Booleans go out as 1 or 0 to match the == 1 test on the reading side.
		dest.writeInt(mIn == true ? 1 : 0);
		dest.writeString(mDescription);
		dest.writeString(mDate);
		dest.writeInt(mFeatured);
		dest.writeInt(mBookmarked == true ? 1 : 0);
	}

	public static final Parcelable.Creator<Ideabook> CREATOR = new IdeabookCreator();

	@Override
	public String toString() {
		return "id = " + mId + ", bookmarkNum = " + mBookmarkNum + ", commentNum = " + mCommentNum
				+ ", title = " + mTitle + ", photos = " + mPhotos + ", user = " + mUser + ", in = "
				+ mIn + ", description = " + mDescription + ", date = " + mDate + ", bookmarked = "
				+ mBookmarked;
	}

}
