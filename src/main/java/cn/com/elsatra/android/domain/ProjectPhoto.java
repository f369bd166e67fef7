/*
 * Holds one photo's id, height, width, title and comment as read from JSON, with Gson mapping the
 * keys held in the private constants onto the fields. Instances are parceled field by field in a
 * fixed order, and Project relies on that when it carries its photo list through writeTypedList
 * and readTypedList with CREATOR. Equality and hashing use only the id.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Domain class for project photos
 */
public class ProjectPhoto implements Parcelable {

    /**
     * The only field that equals and hashCode consult.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    private static final String FIELD_ID = "id";

    @SerializedName(FIELD_HEIGHT)
    private int mHeight;
    private static final String FIELD_HEIGHT = "height";

    @SerializedName(FIELD_TITLE)
    private String mTitle;
    private static final String FIELD_TITLE = "title";

    @SerializedName(FIELD_COMMENT)
    private String mComment;
    private static final String FIELD_COMMENT = "comment";

    @SerializedName(FIELD_WIDTH)
    private int mWidth;
    private static final String FIELD_WIDTH = "width";

    public ProjectPhoto() {
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public String getComment() {
        return mComment;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Two photos with the same id are equal even if their size, title or comment differ. Photos
     * that were never given an id all share 0.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectPhoto && ((ProjectPhoto) o).getId() == mId;
    }

    /**
     * Consistent with equals because it hashes the id alone. Long's hash XORs the high and low
     * halves, so an id of 4294967297 (that is, 2^32 + 1) hashes to 1 ^ 1 = 0.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Parcelable stuff
     **/
    public static final Parcelable.Creator<ProjectPhoto> CREATOR = new Parcelable.Creator<ProjectPhoto>() {

        // Called once per element by readTypedList when a Project is unparceled.
        @Override
        public ProjectPhoto createFromParcel(Parcel in) {
            return new ProjectPhoto(in);
        }

        @Override
        public ProjectPhoto[] newArray(int size) {
            return new ProjectPhoto[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them: id, height, title, comment,
     * width.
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
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Any change must be
     * mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mHeight);
        dest.writeString(mTitle);
        dest.writeString(mComment);
        dest.writeInt(mWidth);
    }

    @Override
    public String toString() {
        return "id = " + mId +
                ", height = " + mHeight +
                ", title = " + mTitle +
                ", comment = " + mComment +
                ", width = " + mWidth;
    }
}
