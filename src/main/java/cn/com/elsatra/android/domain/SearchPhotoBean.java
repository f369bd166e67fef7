/*
 * Holds the result of a photo search: a success flag, the matched photos and their total count,
 * filled by Gson from the keys in the FIELD_ constants. writeToParcel and the Parcel constructor,
 * used through CREATOR, carry the object across Android components in one fixed field order.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的图库实体
 */
public class SearchPhotoBean implements Parcelable {

	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	private static final String FIELD_SUCCESS = "success";

	@SerializedName(FIELD_PHOTOS)
	private List<SearchPhoto> mPhotos;
	private static final String FIELD_PHOTOS = "photos";

	/**
	 * This count has its own JSON key, so it is not derived from the size of mPhotos and may
	 * exceed it.
	 */
	@SerializedName(FIELD_PHOTONUM)
	private int mPhotoNum;
	private static final String FIELD_PHOTONUM = "photoNum";

	public List<SearchPhoto> getmPhotos() {
		return mPhotos;
	}

	public void setmPhotos(List<SearchPhoto> mPhotos) {
		this.mPhotos = mPhotos;
	}

	public int getmPhotoNum() {
		return mPhotoNum;
	}

	public void setmPhotoNum(int mPhotoNum) {
		this.mPhotoNum = mPhotoNum;
	}

	public boolean ismSuccess() {
		return mSuccess;
	}

	public void setmSuccess(boolean mSuccess) {
		this.mSuccess = mSuccess;
	}

	public SearchPhotoBean() {
	}

	public SearchPhotoBean(Parcel in) {
		// The order must match writeToParcel: success as an int, where 1 means true and anything
		// else false, then the photos, then photoNum. Each photo is rebuilt by
		// SearchPhoto.CREATOR, and the list is allocated first so it is never null afterward.
		mSuccess = in.readInt() == 1 ? true : false;

		mPhotos = new ArrayList<SearchPhoto>();
		in.readTypedList(mPhotos, SearchPhoto.CREATOR);

		mPhotoNum = in.readInt();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSuccess ? 1 : 0);
		dest.writeTypedList(mPhotos);
		dest.writeInt(mPhotoNum);

	}

	public static final Parcelable.Creator<SearchPhotoBean> CREATOR = new Parcelable.Creator<SearchPhotoBean>() {
		@Override
		public SearchPhotoBean createFromParcel(Parcel in) {
			return new SearchPhotoBean(in);
		}

		@Override
		public SearchPhotoBean[] newArray(int size) {
			return new SearchPhotoBean[size];
		}
	};
}
