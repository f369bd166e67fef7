/*
 * Holds one photo record that Gson fills from the keys named by the FIELD_ constants and that
 * Android passes as a Parcelable. As in the other entity types, equals and hashCode use only mId.
 * The parcel layout is order-sensitive and uses three list and object encodings: the String tags
 * go through writeList and readArrayList, the User goes through writeParcelable and readParcelable
 * with a class name, and the Tag list goes through writeTypedList and readTypedList with
 * Tag.CREATOR. The writer and the reader must use the same encoding and position for each field.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Photo implements Parcelable {

    /**
     * Each constant names the JSON key for its field; photoTags and tags are separate keys, bound
     * to a list of strings and a list of Tag objects.
     */
    private static final String FIELD_ID = "id";
    private static final String FIELD_HEIGHT = "height";
    private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
    private static final String FIELD_HAS_LIKED = "hasLiked";
    private static final String FIELD_PHOTO_TAGS = "photoTags";
    private static final String FIELD_COMMENT_NUM = "commentNum";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_USER = "user";
    private static final String FIELD_LIKE_NUM = "likeNum";
    private static final String FIELD_WIDTH = "width";
    private static final String FIELD_TAGS = "tags";
    private static final String FIELD_DESCRIPTION = "description";

    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_HEIGHT)
    private int mHeight;
    @SerializedName(FIELD_IDEABOOK_NUM)
    private int mIdeabookNum;
    @SerializedName(FIELD_HAS_LIKED)
    private boolean mHasLiked;
    @SerializedName(FIELD_PHOTO_TAGS)
    private List<String> mPhotoTags;
    @SerializedName(FIELD_COMMENT_NUM)
    private int mCommentNum;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_USER)
    private User mUser;
    @SerializedName(FIELD_LIKE_NUM)
    private int mLikeNum;
    @SerializedName(FIELD_WIDTH)
    private int mWidth;
    @SerializedName(FIELD_TAGS)
    private List<Tag> mTags;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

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

    public void setIdeabookNum(int ideabookNum) {
        mIdeabookNum = ideabookNum;
    }

    public int getIdeabookNum() {
        return mIdeabookNum;
    }

    public void setHasLiked(boolean hasLiked) {
        mHasLiked = hasLiked;
    }

    public boolean isHasLiked() {
        return mHasLiked;
    }

    public void setPhotoTags(List<String> photoTags) {
        mPhotoTags = photoTags;
    }

    public List<String> getPhotoTags() {
        return mPhotoTags;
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

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setLikeNum(int likeNum) {
        mLikeNum = likeNum;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and any other type, so equals returns false for both instead of
        // throwing.
        if (o instanceof Photo) {
            return ((Photo) o).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id's hash is (int)(id ^ (id >>> 32)); for id 12 that is 12. Using only the id
        // matches equals.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * The no-arg constructor leaves the lists, the user and the strings null, and the numbers and
     * the flag at 0 or false.
     */
    public Photo() {
    }

    @SuppressWarnings("unchecked")
    public Photo(Parcel in) {
        // The read order must mirror writeToParcel exactly: id, height, ideabookNum, hasLiked,
        // photoTags, commentNum, title, user, likeNum, width, tags, description.
        mId = in.readLong();
        mHeight = in.readInt();
        mIdeabookNum = in.readInt();
        // The stored flag is an int; only 1 maps to true.
        mHasLiked = in.readInt()==1;
        // readArrayList returns a raw ArrayList, and assigning it to List<String> is the unchecked
        // conversion that the constructor's @SuppressWarnings covers.
        mPhotoTags = in.readArrayList(String.class.getClassLoader());
        mCommentNum = in.readInt();
        mTitle = in.readString();
        // readParcelable reads the class name that writeParcelable stored and then uses that
        // class's CREATOR; a user written as null reads back as null.
        mUser = in.readParcelable(User.class.getClassLoader());
        mLikeNum = in.readInt();
        mWidth = in.readInt();
        // readTypedList needs a list to fill, so an empty ArrayList is made first.
        mTags = new ArrayList<Tag>();
        in.readTypedList(mTags, Tag.CREATOR);
        mDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mHeight);
        dest.writeInt(mIdeabookNum);
        // Encodes the like flag as 1 or 0 so that the constructor's comparison with 1 restores it.
        dest.writeInt(mHasLiked ? 1 : 0);
        // writeList tags each element with its type, which lets readArrayList in the constructor
        // restore the strings.
        dest.writeList(mPhotoTags);
        dest.writeInt(mCommentNum);
        dest.writeString(mTitle);
        // writeParcelable writes the User's class name before its data and passes the same flags
        // down to the User.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mLikeNum);
        dest.writeInt(mWidth);
        // writeTypedList writes the Tags without class names, so the reader must supply
        // Tag.CREATOR.
        dest.writeTypedList(mTags);
        dest.writeString(mDescription);
    }

    /**
     * Android's Parcel code uses this CREATOR to rebuild a Photo, including when a Photo is nested
     * in another parceled object.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new PhotoCreator();

    @Override
    public String toString() {
        return "id = " + mId + ", height = " + mHeight + ", ideabookNum = " + mIdeabookNum
                + ", hasLiked = " + mHasLiked + ", photoTags = " + mPhotoTags
                + ", commentNum = " + mCommentNum + ", title = " + mTitle + ", user = " + mUser
                + ", likeNum = " + mLikeNum + ", width = " + mWidth + ", tags = " + mTags
                + ", description = " + mDescription;
    }

}
