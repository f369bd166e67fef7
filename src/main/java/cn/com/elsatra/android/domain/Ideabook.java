/*
 * Describes one idea book: its counters, title, owner, photos, description, date, featured value
 * and two flags. Gson fills it from the JSON keys in the constants at the end, and it travels
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must share one
 * field order, since a Parcel stores values without names. The photo list is parcelled through
 * IdeaPhoto.CREATOR and the user through User's own Parcelable code. Equality and hashing use only
 * the id.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Ideabook
 */
public class Ideabook implements Parcelable {

    /**
     * The annotation arguments name constants declared at the end of the class, which Java allows
     * because they are compile-time constants.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_BOOKMARK_NUM)
    private int mBookmarkNum;
    @SerializedName(FIELD_COMMENT_NUM)
    private int mCommentNum;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_PHOTOS)
    private List<IdeaPhoto> mPhotos;
    @SerializedName(FIELD_USER)
    private User mUser;
    @SerializedName(FIELD_IN)
    private boolean mIn;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_DATE)
    private String mDate;
    /**
     * The featured key comes from the constant FIELE_FEATURED, spelled that way, so a rename must
     * change both its declaration and this use.
     */
    @SerializedName(FIELE_FEATURED)
    private int mFeatured;
    @SerializedName(FIELD_BOOKMARKED)
    private boolean mBookmarked;

    public Ideabook() {
    }

    public int getmFeatured() {
        return mFeatured;
    }

    public void setmFeatured(int mFeatured) {
        this.mFeatured = mFeatured;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setBookmarkNum(int bookmarkNum) {
        mBookmarkNum = bookmarkNum;
    }

    public int getBookmarkNum() {
        return mBookmarkNum;
    }

    public void setCommentNum(int commentNum) {
        mCommentNum = commentNum;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setPhotos(List<IdeaPhoto> photos) {
        mPhotos = photos;
    }

    public List<IdeaPhoto> getPhotos() {
        return mPhotos;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setIn(boolean in) {
        mIn = in;
    }

    public boolean isIn() {
        return mIn;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public void setBookmarked(boolean bookmarked) {
        mBookmarked = bookmarked;
    }

    public boolean isBookmarked() {
        return mBookmarked;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared: two books with the same id but different titles, photos or counts
        // are equal.
        if (obj instanceof Ideabook) {
            return ((Ideabook) obj).getId() == mId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: id 4294967297 has high half 1 and low half 1, which XOR to 0, so it shares hash
        // 0 with id 0 while equals still tells them apart.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Reads the eleven fields in writeToParcel's order: id, bookmark count, comment count, title,
     * photos, user, in flag, description, date, featured and bookmarked.
     */
    public Ideabook(Parcel in) {
        mId = in.readLong();
        mBookmarkNum = in.readInt();
        mCommentNum = in.readInt();
        mTitle = in.readString();
        // readTypedList fills a list it is given, so an empty ArrayList must be in place first;
        // each photo is rebuilt by IdeaPhoto.CREATOR.
        mPhotos = new ArrayList<IdeaPhoto>();
        in.readTypedList(mPhotos, IdeaPhoto.CREATOR);
        // The class loader lets the Parcel find User's CREATOR when it rebuilds the nested user.
        mUser = in.readParcelable(User.class.getClassLoader());
        // Booleans travel as ints: 1 means true and any other value false, matching the 1 or 0
        // written below.
        mIn = in.readInt() == 1;
        mDescription = in.readString();
        mDate = in.readString();
        mFeatured = in.readInt();
        mBookmarked = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Ideabook> CREATOR = new Parcelable.Creator<Ideabook>() {

        @Override
        public Ideabook createFromParcel(Parcel in) {
            return new Ideabook(in);
        }

        @Override
        public Ideabook[] newArray(int size) {
            return new Ideabook[size];
        }
    };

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
        // flags is passed on so the nested user is written with the same write flags as this book.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mIn ? 1 : 0);
        dest.writeString(mDescription);
        dest.writeString(mDate);
        dest.writeInt(mFeatured);
        dest.writeInt(mBookmarked ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints key = value pairs using the JSON key names, with the photo list and the user
        // shown through their own toString.
        return "" + FIELD_ID + " = " + mId + ", " + FIELD_BOOKMARK_NUM + " = " + mBookmarkNum +
                ", " + FIELD_COMMENT_NUM + " = " + mCommentNum + ", " + FIELD_TITLE + " = " + mTitle
                + ", " + FIELD_PHOTOS + " = " + mPhotos + ", " + FIELD_USER + " = " + mUser
                + ", " + FIELD_IN + " = " + mIn + ", " + FIELD_DESCRIPTION + " = " + mDescription
                + ", " + FIELD_DATE + " = " + mDate + ", " + FIELD_BOOKMARKED + " = " + mBookmarked;
    }

    private static final String FIELD_ID = "id";
    private static final String FIELD_BOOKMARK_NUM = "bookmarkNum";
    private static final String FIELD_COMMENT_NUM = "commentNum";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PHOTOS = "photos";
    private static final String FIELD_USER = "user";
    private static final String FIELD_IN = "in";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_DATE = "date";
    private static final String FIELD_BOOKMARKED = "bookmarked";
    private static final String FIELE_FEATURED = "featured";

}
