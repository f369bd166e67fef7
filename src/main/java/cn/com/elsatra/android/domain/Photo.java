/*
 * Holds one photo record as Gson parses it from JSON, and passes it between Android components as
 * a Parcelable. Gson fills each m-prefixed field from the key that its @SerializedName constant
 * names. The Parcel constructor and writeToParcel must list the fields in the same order, because
 * a Parcel carries no field names and each read takes the next value written. equals and hashCode
 * use the id alone, so collections treat two instances with the same id as one photo, whatever
 * their counts, tags or like state.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片
 */
public class Photo implements Parcelable {

    // 照片ID
    private static final String FIELD_ID = "id";

    private static final String FIELD_HEIGHT = "height";
    // 放在灵感集中的数量
    private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
    // 当前登陆用户是否赞过该图片
    private static final String FIELD_HAS_LIKED = "hasLiked";
    // 照片标签数组
    private static final String FIELD_PHOTO_TAGS = "photoTags";
    // 评论数量,
    private static final String FIELD_COMMENT_NUM = "commentNum";
    // 图片标题
    private static final String FIELD_TITLE = "title";
    // 图片的作者
    private static final String FIELD_USER = "user";
    // 喜欢数量
    private static final String FIELD_LIKE_NUM = "likeNum";

    private static final String FIELD_WIDTH = "width";
    // 标签数组
    private static final String FIELD_TAGS = "tags";
    // 照片详细描述
    private static final String FIELD_DESCRIPTION = "description";

    /**
     * Gson matches the text of each key constant against the JSON. Renaming the Java field leaves
     * the mapping unchanged, but editing a constant's string changes which key fills the field.
     */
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
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_TAGS)
    private List<Tag> mTags;

    /**
     * Gson fills an instance made by this constructor. Any key missing from the JSON leaves its
     * field at the Java default: 0, false or null.
     */
    public Photo() {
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
        // Only the ids are compared. The instanceof check makes null and non-Photo arguments
        // return false, and lets a subclass instance equal a Photo with the same id.
        if (o instanceof Photo) {
            return ((Photo) o).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low 32. For example, id 5 gives 5 and id
        // 4294967296 (2^32) gives 1. Equal ids always give equal hashes, which keeps hashCode
        // consistent with equals.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Read order is id, height, ideabookNum, hasLiked, photoTags, commentNum, title, user,
     * likeNum, width, tags, description, exactly as writeToParcel writes them. Reordering one side
     * alone misreads every later value.
     */
    public Photo(Parcel in) {
        mId = in.readLong();
        mHeight = in.readInt();
        mIdeabookNum = in.readInt();
        // hasLiked travels as an int, 1 for true and 0 for false, and only 1 reads back as true.
        mHasLiked = in.readInt() == 1;
        mPhotoTags = in.readArrayList(String.class.getClassLoader());
        mCommentNum = in.readInt();
        mTitle = in.readString();
        // The user is stored as a nested Parcelable, so User must implement Parcelable for the
        // matching writeParcelable call to compile.
        mUser = in.readParcelable(User.class.getClassLoader());
        mLikeNum = in.readInt();
        mWidth = in.readInt();
        // readTypedList fills a list it is given instead of returning one, so a new ArrayList is
        // made first. As a result, mTags is never null after unparceling.
        mTags = new ArrayList<Tag>();
        in.readTypedList(mTags, Tag.CREATOR);
        mDescription = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mHeight);
        dest.writeInt(mIdeabookNum);
        dest.writeInt(mHasLiked ? 1 : 0);
        dest.writeList(mPhotoTags);
        dest.writeInt(mCommentNum);
        dest.writeString(mTitle);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mLikeNum);
        dest.writeInt(mWidth);
        // writeTypedList writes a count and then each Tag through Tag's own writeToParcel, with no
        // class name. That is why the reader has to supply Tag.CREATOR.
        dest.writeTypedList(mTags);
        dest.writeString(mDescription);
    }

    @Override
    public String toString() {
        // Builds a one-line name = value dump for logging; the lists and the user print through
        // their own toString.
        StringBuilder b = new StringBuilder();
        b.append("id = ");
        b.append(mId);
        b.append(", height = ");
        b.append(mHeight);
        b.append(", ideabookNum = ");
        b.append(mIdeabookNum);
        b.append(", hasLiked = ");
        b.append(mHasLiked);
        b.append(", photoTags = ");
        b.append(mPhotoTags);
        b.append(", commentNum = ");
        b.append(mCommentNum);
        b.append(", title = ");
        b.append(mTitle);
        b.append(", user = ");
        b.append(mUser);
        b.append(", likeNum = ");
        b.append(mLikeNum);
        b.append(", width = ");
        b.append(mWidth);
        b.append(", tags = ");
        b.append(mTags);
        b.append(", description = ");
        b.append(mDescription);
        return b.toString();
    }

    /**
     * Android finds this static CREATOR field to rebuild a Photo from a Parcel. newArray lets
     * Parcel create typed Photo arrays.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {

        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
