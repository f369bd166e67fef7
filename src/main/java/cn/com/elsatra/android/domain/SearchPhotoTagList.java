/*
 * Represents one tag attached to a photo: an id, a numeric category id and a name, mapped from
 * JSON by Gson under the keys in the FIELD_ constants. Equality and hashing use only the id. The
 * three fields are parceled as a long, an int and a string, in that order.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchPhotoTagList implements Parcelable {

	@SerializedName(FIELD_ID)
	private long mId;
	private static final String FIELD_ID = "id";

	@SerializedName(FIELD_TAG_CATE_ID)
	private int mTagCateId;
	private static final String FIELD_TAG_CATE_ID = "tagCateId";

	@SerializedName(FIELD_NAME)
	private String mName;
	private static final String FIELD_NAME = "name";

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setTagCateId(int tagCateId) {
		this.mTagCateId = tagCateId;
	}

	public int getTagCateId() {
		return mTagCateId;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getName() {
		return mName;
	}

	@Override
	public boolean equals(Object obj) {
		// Only ids are compared. Tags with id 3 but different names or category ids count as
		// equal, and a null argument returns false.
		if (obj instanceof SearchPhotoTagList) {
			SearchPhotoTagList tagList = (SearchPhotoTagList) obj;
			return tagList.getId() == this.mId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone so that it matches equals. For an id that fits in 32
		// bits, such as 3, the hash equals the id.
		return Long.valueOf(mId).hashCode();
	}

	@Override
	public String toString() {
		return "id = " + mId + ", tagCateId = " + mTagCateId + ", name = " + mName;
	}

	public SearchPhotoTagList() {
	}

	/**
	 * Reads a long, then an int, then a string, mirroring writeToParcel. Reading the int before
	 * the long would take the wrong bytes and misplace the name.
	 */
	public SearchPhotoTagList(Parcel in) {
		mId = in.readLong();

		mTagCateId = in.readInt();

		mName = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mTagCateId);
		dest.writeString(mName);

	}

	public static final Parcelable.Creator<SearchPhotoTagList> CREATOR = new Parcelable.Creator<SearchPhotoTagList>() {
		@Override
		public SearchPhotoTagList createFromParcel(Parcel in) {
			return new SearchPhotoTagList(in);
		}

		@Override
		public SearchPhotoTagList[] newArray(int size) {
			return new SearchPhotoTagList[size];
		}
	};
}
