/*
 * Describes one photo in search results: an id, a title, a description, city and province names
 * with their numeric ids, a collect count, two raw tag strings and two nested tag lists. Gson
 * fills these fields from the keys in the FIELD_ constants. Identity rests on the id alone, which
 * both equals and hashCode use. writeToParcel and the Parcel constructor, reached through CREATOR,
 * move the object across components, and each nested tag list goes through its element class's own
 * CREATOR.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPhoto implements Parcelable {

	@SerializedName(FIELD_ID)
	private long mId;
	private static final String FIELD_ID = "id";

	/**
	 * Two tag collections sit side by side. tagList holds SearchTagList items and photoTagList
	 * holds SearchPhotoTagList items, each under its own JSON key and each parceled with its own
	 * CREATOR.
	 */
	@SerializedName(FIELD_TAG_LIST)
	private List<SearchTagList> mTagLists;
	private static final String FIELD_TAG_LIST = "tagList";

	@SerializedName(FIELD_CITY)
	private String mCity;
	private static final String FIELD_CITY = "city";

	@SerializedName(FIELD_COLLECTS_NUM)
	private int mCollectsNum;
	private static final String FIELD_COLLECTS_NUM = "collectsNum";

	@SerializedName(FIELD_TITLE)
	private String mTitle;
	private static final String FIELD_TITLE = "title";

	@SerializedName(FIELD_CITY_ID)
	private int mCityId;
	private static final String FIELD_CITY_ID = "cityId";

	/**
	 * The photoTags and tags keys are read as single strings, separate from the two tag lists.
	 * Nothing in this class splits or parses them.
	 */
	@SerializedName(FIELD_PHOTO_TAGS)
	private String mPhotoTag;
	private static final String FIELD_PHOTO_TAGS = "photoTags";

	@SerializedName(FIELD_PHOTO_TAG_LIST)
	private List<SearchPhotoTagList> mPhotoTagLists;
	private static final String FIELD_PHOTO_TAG_LIST = "photoTagList";

	@SerializedName(FIELD_PROVINCE_ID)
	private int mProvinceId;
	private static final String FIELD_PROVINCE_ID = "provinceId";

	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	private static final String FIELD_DESCRIPTION = "description";

	@SerializedName(FIELD_TAGS)
	private String mTag;
	private static final String FIELD_TAGS = "tags";

	@SerializedName(FIELD_PROVINCE)
	private String mProvince;
	private static final String FIELD_PROVINCE = "province";

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setTagLists(List<SearchTagList> tagLists) {
		this.mTagLists = tagLists;
	}

	public List<SearchTagList> getTagLists() {
		return mTagLists;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public String getCity() {
		return mCity;
	}

	public void setCollectsNum(int collectsNum) {
		this.mCollectsNum = collectsNum;
	}

	public int getCollectsNum() {
		return mCollectsNum;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setCityId(int cityId) {
		this.mCityId = cityId;
	}

	public int getCityId() {
		return mCityId;
	}

	public void setPhotoTag(String photoTag) {
		this.mPhotoTag = photoTag;
	}

	public String getPhotoTag() {
		return mPhotoTag;
	}

	public void setPhotoTagLists(List<SearchPhotoTagList> photoTagLists) {
		this.mPhotoTagLists = photoTagLists;
	}

	public List<SearchPhotoTagList> getPhotoTagLists() {
		return mPhotoTagLists;
	}

	public void setProvinceId(int provinceId) {
		this.mProvinceId = provinceId;
	}

	public int getProvinceId() {
		return mProvinceId;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setTag(String tag) {
		this.mTag = tag;
	}

	public String getTag() {
		return mTag;
	}

	public void setProvince(String province) {
		this.mProvince = province;
	}

	public String getProvince() {
		return mProvince;
	}

	@Override
	public boolean equals(Object obj) {
		// Only ids are compared. Two photos with id 7 are equal even when city or title differ, so
		// a set keeps just one of them. A null argument fails instanceof and returns false.
		if (obj instanceof SearchPhoto) {
			SearchPhoto photo = (SearchPhoto) obj;
			return photo.getId() == this.mId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone so that it stays consistent with equals. Photos with id
		// 7 always land in the same hash bucket.
		return Long.valueOf(mId).hashCode();
	}

	@Override
	public String toString() {
		// Nested tag lists print through their elements' toString, and an unset list prints as
		// "null".
		return "id = " + mId + ", tagLists = " + mTagLists + ", city = " + mCity + ", collectsNum = " + mCollectsNum + ", title = " + mTitle + ", cityId = " + mCityId + ", photoTag = " + mPhotoTag + ", photoTagLists = " + mPhotoTagLists + ", provinceId = " + mProvinceId + ", description = " + mDescription + ", tag = " + mTag + ", province = " + mProvince;
	}

	public SearchPhoto() {
	}

	/**
	 * The field order must match writeToParcel exactly: id, tagLists, city, collectsNum, title,
	 * cityId, photoTag, photoTagLists, provinceId, description, tag, province. Swapping two reads
	 * of different types, such as an int and a string, shifts every later read and corrupts the
	 * object.
	 */
	public SearchPhoto(Parcel in) {
		mId = in.readLong();

		// The list is allocated before readTypedList fills it, so after unparceling both tag lists
		// are non-null. A list that was null when written comes back empty.
		mTagLists = new ArrayList<SearchTagList>();
		in.readTypedList(mTagLists, SearchTagList.CREATOR);

		mCity = in.readString();

		mCollectsNum = in.readInt();

		mTitle = in.readString();

		mCityId = in.readInt();

		mPhotoTag = in.readString();

		mPhotoTagLists = new ArrayList<SearchPhotoTagList>();
		in.readTypedList(mPhotoTagLists, SearchPhotoTagList.CREATOR);

		mProvinceId = in.readInt();

		mDescription = in.readString();

		mTag = in.readString();

		mProvince = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		// writeTypedList writes a count and then each tag's own writeToParcel output. The reader
		// must use the matching CREATOR: SearchTagList for this list and SearchPhotoTagList for
		// photoTagLists.
		dest.writeTypedList(mTagLists);
		dest.writeString(mCity);
		dest.writeInt(mCollectsNum);
		dest.writeString(mTitle);
		dest.writeInt(mCityId);
		dest.writeString(mPhotoTag);
		dest.writeTypedList(mPhotoTagLists);
		dest.writeInt(mProvinceId);
		dest.writeString(mDescription);
		dest.writeString(mTag);
		dest.writeString(mProvince);

	}

	public static final Parcelable.Creator<SearchPhoto> CREATOR = new Parcelable.Creator<SearchPhoto>() {
		@Override
		public SearchPhoto createFromParcel(Parcel in) {
			return new SearchPhoto(in);
		}

		@Override
		public SearchPhoto[] newArray(int size) {
			return new SearchPhoto[size];
		}
	};
}
