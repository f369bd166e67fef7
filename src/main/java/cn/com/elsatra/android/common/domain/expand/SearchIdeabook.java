/*
 * Holds one ideabook entry from search results. Gson fills it from JSON through the
 * @SerializedName keys, and it passes between Android components as a Parcelable. A Parcel carries
 * no field names, so the Parcel constructor and writeToParcel must handle the nine fields in the
 * same order and with the same types; a new field has to be added at the same position in both.
 * Equality and hashing depend on the id alone, so two entries with the same id but different
 * titles count as one in sets and as map keys.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchIdeabook implements Parcelable {
    private static final String FIELD_ID = "id";
    private static final String FIELD_IMAGES = "images";
    private static final String FIELD_PHOTO_NUM = "photoNum";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_USER_DTO = "userDto";
    private static final String FIELD_USER = "user";
    private static final String FIELD_HOUSEIDS = "houseids";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_COMMENTNUM = "commentNum";

    @SerializedName(FIELD_COMMENTNUM)
    private int mCommentNum;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_IMAGES)
    private List<Integer> mImages;
    @SerializedName(FIELD_PHOTO_NUM)
    private int mPhotoNum;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_USER_DTO)
    private String mUserDto;
    @SerializedName(FIELD_USER)
    private SearchUser mUser;
    @SerializedName(FIELD_HOUSEIDS)
    private String mHouseid;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return this.mId;
    }

    public void setImages(List<Integer> value) {
        this.mImages = value;
    }

    public List<Integer> getImages() {
        return this.mImages;
    }

    public void setPhotoNum(int value) {
        this.mPhotoNum = value;
    }

    public int getPhotoNum() {
        return this.mPhotoNum;
    }

    public void setTitle(String value) {
        this.mTitle = value;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setUserDto(String value) {
        this.mUserDto = value;
    }

    public String getUserDto() {
        return this.mUserDto;
    }

    public void setUser(SearchUser value) {
        this.mUser = value;
    }

    public SearchUser getUser() {
        return this.mUser;
    }

    public void setHouseid(String value) {
        this.mHouseid = value;
    }

    public String getHouseid() {
        return this.mHouseid;
    }

    public void setDescription(String value) {
        this.mDescription = value;
    }

    public String getDescription() {
        return this.mDescription;
    }

    /**
     * Equality compares the id alone, and only against SearchIdeabook instances. Any other type,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchIdeabook) {
            SearchIdeabook ideabook = (SearchIdeabook) o;
            return ideabook.getId() == this.mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together with XOR, so id 5 hashes to 5 and
        // id 4294967296 (1L << 32) hashes to 1; equal ids always give equal hashes, which matches
        // equals.
        return new Long(mId).hashCode();
    }

    /**
     * The platform looks up this static field by its name when it rebuilds an instance from a
     * Parcel.
     */
    public static final Creator<SearchIdeabook> CREATOR = new SearchIdeabookCreator();

    public SearchIdeabook() {
        super();
    }

    /**
     * Reads in the order writeToParcel writes: id, images, photoNum, title, userDto, user,
     * houseid, description, commentNum. A mismatch in order or type shifts every later read.
     */
    public SearchIdeabook(Parcel in) {
        this.mId = in.readLong();
        this.mImages = in.readArrayList(Integer.class.getClassLoader());
        this.mPhotoNum = in.readInt();
        this.mTitle = in.readString();
        this.mUserDto = in.readString();
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.mHouseid = in.readString();
        this.mDescription = in.readString();
        this.mCommentNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means none of the written contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeList(mImages);
        dest.writeInt(this.mPhotoNum);
        dest.writeString(this.mTitle);
        dest.writeString(this.mUserDto);
        // The flags are passed through, so the nested user object is written with the same options
        // as this object.
        dest.writeParcelable(this.mUser, flags);
        dest.writeString(this.mHouseid);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mCommentNum);
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of comma-separated name = value pairs; null fields print
        // as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append("id = ").append(this.mId);
        sb.append(", images = ").append(this.mImages);
        sb.append(", photoNum = ").append(this.mPhotoNum);
        sb.append(", title = ").append(this.mTitle);
        sb.append(", userDto = ").append(this.mUserDto);
        sb.append(", user = ").append(this.mUser);
        sb.append(", houseid = ").append(this.mHouseid);
        sb.append(", description = ").append(this.mDescription);

        return sb.toString();
    }
}
