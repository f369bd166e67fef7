/*
 * Describes one photo tag with an id, a tag category id and a name. Gson maps it from JSON, and it
 * is carried as a Parcelable inside SearchPhoto's photoTagList. The Parcel is written and read in
 * the same order (id, tagCateId, name), and equality uses the id only.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPhotoTagList implements Parcelable {
    private static final String FIELD_ID = "id";
    private static final String FIELD_TAG_CATE_ID = "tagCateId";
    private static final String FIELD_NAME = "name";

    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_TAG_CATE_ID)
    private int mTagCateId;
    @SerializedName(FIELD_NAME)
    private String mName;

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return this.mId;
    }

    public void setTagCateId(int value) {
        this.mTagCateId = value;
    }

    public int getTagCateId() {
        return this.mTagCateId;
    }

    public void setName(String value) {
        this.mName = value;
    }

    public String getName() {
        return this.mName;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so two tags with the same id but different names are equal;
        // other types and null give false.
        if (o instanceof SearchPhotoTagList) {
            SearchPhotoTagList tags = (SearchPhotoTagList) o;
            return tags.getId() == this.mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, consistent with equals: id 7 gives 7.
        return new Long(mId).hashCode();
    }

    public static final Creator<SearchPhotoTagList> CREATOR = new SearchPhotoTagListCreator();

    public SearchPhotoTagList() {
        super();
    }

    /**
     * Reads a long, an int and a String in that order, mirroring writeToParcel.
     */
    public SearchPhotoTagList(Parcel in) {
        this.mId = in.readLong();
        this.mTagCateId = in.readInt();
        this.mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeInt(this.mTagCateId);
        dest.writeString(this.mName);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("id = ").append(this.mId);
        sb.append(", tagCateId = ").append(this.mTagCateId);
        sb.append(", name = ").append(this.mName);

        return sb.toString();
    }
}
