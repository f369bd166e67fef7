/*
 * Describes one ideabook in search results: an id, a title, a description, a list of integers
 * under images, photo and comment counts, a nested SearchUser and some string fields, all mapped
 * from JSON by Gson. Identity rests on the id alone. equals and hashCode both use it, so
 * hash-based collections treat two entries with the same id as one. writeToParcel and the Parcel
 * constructor, reached through CREATOR, carry the object across components field by field.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索灵感集的实体
 */
public class SearchIdeabook implements Parcelable {

	@SerializedName(FIELD_COMMENTNUM)
	private int mCommentNum;
	private static final String FIELD_COMMENTNUM = "commentNum";

	@SerializedName(FIELD_ID)
	private long mId;
	private static final String FIELD_ID = "id";

	/**
	 * This list is parceled with writeList and readArrayList rather than as a typed list, so each
	 * element is stored with its own type tag. A null list travels as null and reads back as null.
	 */
	@SerializedName(FIELD_IMAGES)
	private List<Integer> mImages;
	private static final String FIELD_IMAGES = "images";

	@SerializedName(FIELD_PHOTO_NUM)
	private int mPhotoNum;
	private static final String FIELD_PHOTO_NUM = "photoNum";

	@SerializedName(FIELD_TITLE)
	private String mTitle;
	private static final String FIELD_TITLE = "title";

	@SerializedName(FIELD_USER_DTO)
	private String mUserDto;
	private static final String FIELD_USER_DTO = "userDto";

	/**
	 * The nested user is parceled with writeParcelable, which records its class name so that
	 * readParcelable can find that class's CREATOR. A null user is written as null and reads back
	 * as null.
	 */
	@SerializedName(FIELD_USER)
	private SearchUser mUser;
	private static final String FIELD_USER = "user";

	@SerializedName(FIELD_HOUSEIDS)
	private String mHouseid;
	private static final String FIELD_HOUSEIDS = "houseids";

	@SerializedName(FIELD_DESCRIPTION)
	private String mDescription;
	private static final String FIELD_DESCRIPTION = "description";

	public int getmCommentNum() {
		return mCommentNum;
	}

	public void setmCommentNum(int mCommentNum) {
		this.mCommentNum = mCommentNum;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setImages(List<Integer> images) {
		this.mImages = images;
	}

	public List<Integer> getImages() {
		return mImages;
	}

	public void setPhotoNum(int photoNum) {
		this.mPhotoNum = photoNum;
	}

	public int getPhotoNum() {
		return mPhotoNum;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setUserDto(String userDto) {
		this.mUserDto = userDto;
	}

	public String getUserDto() {
		return mUserDto;
	}

	public void setUser(SearchUser user) {
		this.mUser = user;
	}

	public SearchUser getUser() {
		return mUser;
	}

	public void setHouseid(String houseid) {
		this.mHouseid = houseid;
	}

	public String getHouseid() {
		return mHouseid;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	@Override
	public boolean equals(Object obj) {
		// Only ids are compared. Two ideabooks with id 42 are equal even when their titles differ.
		// A null or other-typed argument fails instanceof and gives false.
		if (obj instanceof SearchIdeabook) {
			SearchIdeabook ideabook = (SearchIdeabook) obj;
			return ideabook.getId() == this.mId;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// The hash comes from the id alone so that it agrees with equals. Long's hash XORs the
		// high and low 32 bits, so id 5 hashes to 5.
		return Long.valueOf(mId).hashCode();
	}

	@Override
	public String toString() {
		return "id = " + mId + ", images = " + mImages + ", photoNum = " + mPhotoNum + ", title = " + mTitle + ", userDto = " + mUserDto + ", user = " + mUser + ", houseid = " + mHouseid + ", description = " + mDescription;
	}

	public SearchIdeabook() {
	}

	/**
	 * Read order mirrors writeToParcel: id, images, photoNum, title, userDto, user, houseid,
	 * description, commentNum. Changing one side alone misreads every later field.
	 */
	public SearchIdeabook(Parcel in) {
		mId = in.readLong();

		// This returns a new ArrayList, or null when writeToParcel was given a null list.
		mImages = in.readArrayList(Integer.class.getClassLoader());

		mPhotoNum = in.readInt();

		mTitle = in.readString();

		mUserDto = in.readString();

		mUser = in.readParcelable(User.class.getClassLoader());

		mHouseid = in.readString();

		mDescription = in.readString();
		// commentNum is read last because writeToParcel writes it last. Any field added in the
		// middle must be added at the same position on both sides.
		mCommentNum = in.readInt();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeList(mImages);
		dest.writeInt(mPhotoNum);
		dest.writeString(mTitle);
		dest.writeString(mUserDto);
		// The flags passed to this method are forwarded, so the nested user is written under the
		// same parcel flags as this object.
		dest.writeParcelable(mUser, flags);
		dest.writeString(mHouseid);
		dest.writeString(mDescription);
		dest.writeInt(mCommentNum);

	}

	public static final Parcelable.Creator<SearchIdeabook> CREATOR = new Parcelable.Creator<SearchIdeabook>() {
		@Override
		public SearchIdeabook createFromParcel(Parcel in) {
			return new SearchIdeabook(in);
		}

		@Override
		public SearchIdeabook[] newArray(int size) {
			return new SearchIdeabook[size];
		}
	};

}
