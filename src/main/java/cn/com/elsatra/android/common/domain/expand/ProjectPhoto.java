/*
 * Describes one photo inside a decoration case: an id, pixel-style height and width integers, a
 * title and a comment, all bound to JSON keys by Gson. Project parcels its photos through this
 * class's writeToParcel and CREATOR, so the field order here must stay matched between the Parcel
 * constructor and writeToParcel. Equality and hashing use only the id.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @descripiton 装修案例里的图片信息
 * 
 */
public class ProjectPhoto implements Parcelable {
	/**
	 * Empty constructor for Gson or for code that fills the fields through the setters.
	 */
	public ProjectPhoto() {
	}

	/**
	 * Key names that Gson uses for the fields below.
	 */
	private static final String FIELD_ID = "id";
	private static final String FIELD_HEIGHT = "height";
	private static final String FIELD_TITLE = "title";
	private static final String FIELD_COMMENT = "comment";
	private static final String FIELD_WIDTH = "width";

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
	 * @param height
	 *            height to set
	 */
	public void setHeight(int height) {
		mHeight = height;
	}

	/**
	 * @return height
	 */
	public int getHeight() {
		return mHeight;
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
	 * @param comment
	 *            comment to set
	 */
	public void setComment(String comment) {
		mComment = comment;
	}

	/**
	 * @return comment
	 */
	public String getComment() {
		return mComment;
	}

	/**
	 * @param width
	 *            width to set
	 */
	public void setWidth(int width) {
		mWidth = width;
	}

	/**
	 * @return width
	 */
	public int getWidth() {
		return mWidth;
	}

	/**
	 * Equality goes by id alone and also accepts a Photo object, comparing its getId() with mId. A
	 * ProjectPhoto and a Photo with the same id, for example 7, are equal here; null or any other
	 * type gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ProjectPhoto) {
			ProjectPhoto projectPhoto = (ProjectPhoto) o;
			return projectPhoto.getId() == mId;
		}
		if (o instanceof Photo) {
			Photo photo = (Photo) o;
			return photo.getId() == mId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash uses only mId, as equals does; for example, id 7 hashes to 7.
		return Long.valueOf(mId).hashCode();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Parcelable
	// ///////////////////////////////////////////////////////////////////////////////

	public static final Parcelable.Creator<ProjectPhoto> CREATOR = new ProjectPhotoCreator();

	/**
	 * Reads the id, height, title, comment and width in the same order writeToParcel writes them.
	 */
	public ProjectPhoto(Parcel in) {
		mId = in.readLong();
		mHeight = in.readInt();
		mTitle = in.readString();
		mComment = in.readString();
		mWidth = in.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor above.
		dest.writeLong(mId);
		dest.writeInt(mHeight);
		dest.writeString(mTitle);
		dest.writeString(mComment);
		dest.writeInt(mWidth);
	}

	@Override
	public String toString() {
		return "id = " + mId + ", height = " + mHeight + ", title = " + mTitle
				+ ", comment = " + mComment + ", width = " + mWidth;
	}

}
