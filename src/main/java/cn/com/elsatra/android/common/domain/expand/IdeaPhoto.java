/*
 * Describes one picture inside an idea book: id, width, height, title and comment from JSON, plus
 * a position and a shown flag. Identity rests on the id alone, so equals and hashCode treat two
 * photos with the same id as one element in lists and sets, whatever their other fields. The
 * parcel form carries id, height, title, comment and width, in that order, for both the Parcel
 * constructor and writeToParcel.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * @description 灵感书中每个图片对应的bean
 * 
 */
public class IdeaPhoto implements Parcelable {
	private static final String FIELD_ID = "id";
	private static final String FIELD_HEIGHT = "height";
	private static final String FIELD_TITLE = "title";
	private static final String FIELD_COMMENT = "comment";
	private static final String FIELD_WIDTH = "width";
	private static final String FIELD_ISSHOW = "isShow";
	private static final String FIELD_POS = "isPos";
	/**
	 * Filled from the JSON key isPos, not pos.
	 */
	@SerializedName(FIELD_POS)
	private int pos;

	/**
	 * Starts false and stays false when the JSON has no isShow key, because Gson keeps the value
	 * set through the no-arg constructor.
	 */
	@SerializedName(FIELD_ISSHOW)
	private boolean mIsShow = false;

	public IdeaPhoto() {
	}

	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_HEIGHT)
	private int mHeight;
	@SerializedName(FIELD_TITLE)
	private String mTitle;
	@SerializedName(FIELD_COMMENT)
	private String mComment;
	@SerializedName(FIELD_WIDTH)
	private int mWidth;

	/**
	 * Reads in the same order writeToParcel writes: a long id, an int height, two strings, then an
	 * int width.
	 */
	public IdeaPhoto(Parcel source) {
		mId = source.readLong();
		mHeight = source.readInt();
		mTitle = source.readString();
		mComment = source.readString();
		mWidth = source.readInt();
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public boolean ismIsShow() {
		return mIsShow;
	}

	public void setmIsShow(boolean mIsShow) {
		this.mIsShow = mIsShow;
	}

	/**
	 * 设置图片id
	 * 
	 * @param mId
	 */
	public void setId(long mId) {
		this.mId = mId;
	}

	/**
	 * 返回图片id
	 * 
	 * @return
	 */
	public long getId() {
		return mId;
	}

	/**
	 * 设置图片高度
	 * 
	 * @param mHeight
	 */
	public void setHeight(int mHeight) {
		this.mHeight = mHeight;
	}

	/**
	 * 返回图片高度
	 * 
	 * @return
	 */
	public int getHeight() {
		return mHeight;
	}

	/**
	 * 设置图片title
	 * 
	 * @param mTitle
	 */
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * 返回图片title
	 * 
	 * @return
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * 设置图片的评论
	 * 
	 * @param mComment
	 */
	public void setComment(String mComment) {
		this.mComment = mComment;
	}

	/**
	 * 返回图片的评论
	 * 
	 * @return
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * 设置图片宽度
	 * 
	 * @param mWidth
	 */
	public void setWidth(int mWidth) {
		this.mWidth = mWidth;
	}

	/**
	 * 返回图片宽度
	 * 
	 * @return
	 */
	public int getWidth() {
		return mWidth;
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean equals(Object o) {
		// Compares only ids, so a photo with id 7 equals any other photo with id 7, even one with
		// a different size or title.
		return o instanceof IdeaPhoto && ((IdeaPhoto) o).getId() == this.mId;
	}

	@Override
	public int hashCode() {
		// Boxing to Long gives (int)(id ^ (id >>> 32)), so ids that are equal under equals hash
		// alike; id 7 hashes to 7.
		return ((Long) mId).hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mHeight);
		dest.writeString(mTitle);
		dest.writeString(mComment);
		dest.writeInt(mWidth);
	}

	public static final Parcelable.Creator<IdeaPhoto> CREATOR = new IdeaPhotoCreator();

	@Override
	public String toString() {
		return "id = " + mId + ", height = " + mHeight + ", title = " + mTitle + ", comment = "
				+ mComment + ", width = " + mWidth;
	}

}
