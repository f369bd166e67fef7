/*
 * Holds one photo's id, size, title, comment, show flag and position, filled by Gson from the JSON
 * keys in the string constants, and moves between Android components as a Parcel. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR links the two.
 * Equality and hashing rest on the id alone, so two instances with the same id but different
 * titles count as equal in sets and lists.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * IdeaPhoto
 */
public class IdeaPhoto implements Parcelable {

    /**
     * Each key serves twice: as the Gson JSON name on the matching field and as the label toString
     * prints.
     */
    private static final String FIELD_HEIGHT = "height";
    private static final String FIELD_ID = "id";
    private static final String FIELD_COMMENT = "comment";
    private static final String FIELD_WIDTH = "width";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_ISSHOW = "isShow";
    /**
     * The pos field is read from the JSON key given here, which differs from the field's own name.
     */
    private static final String FIELD_POS = "isPos";
    @SerializedName(FIELD_ISSHOW)
    private boolean mIsShow = false;
    @SerializedName(FIELD_HEIGHT)
    private int mHeight;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_COMMENT)
    private String mComment;
    @SerializedName(FIELD_WIDTH)
    private int mWidth;
    @SerializedName(FIELD_TITLE)
    private String mTitle;

    public IdeaPhoto() {
    }

    /**
     * Reads id, height, title, comment and width in writeToParcel's order; changing one side
     * without the other shifts every later value. The show flag and pos are not in the parcel, so
     * an instance built here holds false and 0 for them.
     */
    public IdeaPhoto(Parcel in) {
        mId = in.readLong();
        mHeight = in.readInt();
        mTitle = in.readString();
        mComment = in.readString();
        mWidth = in.readInt();
    }
    @SerializedName(FIELD_POS)
    private int pos;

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

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getComment() {
        return mComment;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public boolean equals(Object obj) {
        // Any other IdeaPhoto with the same id is equal whatever its other fields hold, and a
        // subclass instance also passes this check.
        if (obj instanceof IdeaPhoto) {
            return ((IdeaPhoto) obj).getId() == mId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32 by XOR, so id 5 gives 5; equal ids
        // always give equal hashes, which matches the id-only equals.
        return Long.valueOf(mId).hashCode();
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

    public static final Parcelable.Creator<IdeaPhoto> CREATOR = new Parcelable.Creator<IdeaPhoto>() {

        @Override
        public IdeaPhoto createFromParcel(Parcel in) {
            return new IdeaPhoto(in);
        }

        @Override
        public IdeaPhoto[] newArray(int size) {
            return new IdeaPhoto[size];
        }
    };

    @Override
    public String toString() {
        return FIELD_ID + " = " + mId + ", " + FIELD_HEIGHT + " = " + mHeight +
                ", " + FIELD_TITLE + " = " + mTitle + ", " + FIELD_COMMENT + " = " + mComment +
                ", " + FIELD_WIDTH + " = " + mWidth;
    }
}
