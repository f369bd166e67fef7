/*
 * Holds one photo from search results: its id, title, description, location fields and two tag
 * collections. Gson maps it from JSON, and it is carried between components as a Parcelable. Both
 * nested lists hold Parcelable types, written with writeTypedList and read back with readTypedList
 * and their CREATORs. The Parcel constructor must therefore keep the exact field order that
 * writeToParcel uses. Like the other search types, equals and hashCode look only at the id.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPhoto implements Parcelable {

    private static final String FIELD_ID = "id";
    private static final String FIELD_TAG_LIST = "tagList";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_COLLECTS_NUM = "collectsNum";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_CITY_ID = "cityId";
    private static final String FIELD_PHOTO_TAGS = "photoTags";
    private static final String FIELD_PHOTO_TAG_LIST = "photoTagList";
    private static final String FIELD_PROVINCE_ID = "provinceId";
    private static final String FIELD_DESCRIPTION = "description";
    private static final String FIELD_TAGS = "tags";
    private static final String FIELD_PROVINCE = "province";

    /**
     * This is the identity used by equals and hashCode, and it is the first value on the Parcel.
     */
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_TAG_LIST)
    private List<SearchTagList> mTagLists;
    @SerializedName(FIELD_CITY)
    private String mCity;
    @SerializedName(FIELD_COLLECTS_NUM)
    private int mCollectsNum;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    @SerializedName(FIELD_CITY_ID)
    private int mCityId;
    @SerializedName(FIELD_PHOTO_TAGS)
    private String mPhotoTag;
    /**
     * Each element is a SearchPhotoTagList, which is parcelled through its own writeToParcel and
     * rebuilt through its CREATOR.
     */
    @SerializedName(FIELD_PHOTO_TAG_LIST)
    private List<SearchPhotoTagList> mPhotoTagLists;
    @SerializedName(FIELD_PROVINCE_ID)
    private int mProvinceId;
    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;
    @SerializedName(FIELD_TAGS)
    private String mTag;
    @SerializedName(FIELD_PROVINCE)
    private String mProvince;

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return this.mId;
    }

    public void setTagLists(List<SearchTagList> value) {
        this.mTagLists = value;
    }

    public List<SearchTagList> getTagLists() {
        return this.mTagLists;
    }

    public void setCity(String value) {
        this.mCity = value;
    }

    public String getCity() {
        return this.mCity;
    }

    public void setCollectsNum(int value) {
        this.mCollectsNum = value;
    }

    public int getCollectsNum() {
        return this.mCollectsNum;
    }

    public void setTitle(String value) {
        this.mTitle = value;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setCityId(int value) {
        this.mCityId = value;
    }

    public int getCityId() {
        return this.mCityId;
    }

    public void setPhotoTag(String value) {
        this.mPhotoTag = value;
    }

    public String getPhotoTag() {
        return this.mPhotoTag;
    }

    public void setPhotoTagLists(List<SearchPhotoTagList> value) {
        this.mPhotoTagLists = value;
    }

    public List<SearchPhotoTagList> getPhotoTagLists() {
        return this.mPhotoTagLists;
    }

    public void setProvinceId(int value) {
        this.mProvinceId = value;
    }

    public int getProvinceId() {
        return this.mProvinceId;
    }

    public void setDescription(String value) {
        this.mDescription = value;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setTag(String value) {
        this.mTag = value;
    }

    public String getTag() {
        return this.mTag;
    }

    public void setProvince(String value) {
        this.mProvince = value;
    }

    public String getProvince() {
        return this.mProvince;
    }

    /**
     * Equality compares the id alone, and only against SearchPhoto instances. Any other type, including
     * null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchPhoto) {
            SearchPhoto photo = (SearchPhoto) o;
            return photo.getId() == this.mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from the id only, which keeps it consistent with equals; for id 42 the result is
        // 42.
        return new Long(mId).hashCode();
    }

    /**
     * The platform uses this static Creator when a SearchPhoto is unparcelled, including as an
     * element of SearchPhotoBean's photo list.
     */
    public static final Creator<SearchPhoto> CREATOR = new SearchPhotoCreator();

    public SearchPhoto() {
        super();
    }

    /**
     * Mirrors writeToParcel field by field: id, tagLists, city, collectsNum, title, cityId,
     * photoTag, photoTagLists, provinceId, description, tag, province.
     */
    public SearchPhoto(Parcel in) {
        this.mId = in.readLong();
        // readTypedList fills an existing list, so an empty ArrayList is created first. If the
        // writer had a null list, readTypedList reads the count -1 and adds nothing, so this field
        // comes back as an empty list rather than null.
        this.mTagLists = new ArrayList<SearchTagList>();
        in.readTypedList(this.mTagLists, SearchTagList.CREATOR);
        this.mCity = in.readString();
        this.mCollectsNum = in.readInt();
        this.mTitle = in.readString();
        this.mCityId = in.readInt();
        this.mPhotoTag = in.readString();
        // The second tag list follows the same pattern, so after a round trip this field is never
        // null.
        this.mPhotoTagLists = new ArrayList<SearchPhotoTagList>();
        in.readTypedList(this.mPhotoTagLists, SearchPhotoTagList.CREATOR);
        this.mProvinceId = in.readInt();
        this.mDescription = in.readString();
        this.mTag = in.readString();
        this.mProvince = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        // Writes the element count first (-1 for a null list), then each element through its own
        // writeToParcel.
        dest.writeTypedList(this.mTagLists);
        dest.writeString(this.mCity);
        dest.writeInt(this.mCollectsNum);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mCityId);
        dest.writeString(this.mPhotoTag);
        dest.writeTypedList(this.mPhotoTagLists);
        dest.writeInt(this.mProvinceId);
        dest.writeString(this.mDescription);
        dest.writeString(this.mTag);
        dest.writeString(this.mProvince);
    }

    @Override
    public String toString() {
        // Debug string listing every field as name = value; the lists print through their own
        // toString.
        final StringBuilder sb = new StringBuilder();
        sb.append("id = ").append(this.mId);
        sb.append(", tagLists = ").append(this.mTagLists);
        sb.append(", city = ").append(this.mCity);
        sb.append(", collectsNum = ").append(this.mCollectsNum);
        sb.append(", title = ").append(this.mTitle);
        sb.append(", cityId = ").append(this.mCityId);
        sb.append(", photoTag = ").append(this.mPhotoTag);
        sb.append(", photoTagLists = ").append(this.mPhotoTagLists);
        sb.append(", provinceId = ").append(this.mProvinceId);
        sb.append(", description = ").append(this.mDescription);
        sb.append(", tag = ").append(this.mTag);
        sb.append(", province = ").append(this.mProvince);

        return sb.toString();
    }
}
