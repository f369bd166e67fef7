/*
 * Holds the result of an ideabook search: a success flag, the matched ideabooks and their total
 * count, filled by Gson from the keys in the FIELD_ constants. writeToParcel and the Parcel
 * constructor, used through CREATOR, carry the object across Android components.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的灵感集实体
 */
public class SearchIdeaBean implements Parcelable {

	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	private static final String FIELD_SUCCESS = "success";

	@SerializedName(FIELD_IDEABOOKS)
	private List<SearchIdeabook> mIdeabooks;
	private static final String FIELD_IDEABOOKS = "ideabooks";

	@SerializedName(FIELD_IDEABOOK_NUM)
	private int mIdeabookNum;
	private static final String FIELD_IDEABOOK_NUM = "ideabookNum";

	/**
	 * Accessor names keep the field's m prefix, for example getmIdeabooks and ismSuccess, unlike
	 * the accessors in SearchAll.
	 */
	public List<SearchIdeabook> getmIdeabooks() {
		return mIdeabooks;
	}

	public void setmIdeabooks(List<SearchIdeabook> mIdeabooks) {
		this.mIdeabooks = mIdeabooks;
	}

	public int getmIdeabookNum() {
		return mIdeabookNum;
	}

	public void setmIdeabookNum(int mIdeabookNum) {
		this.mIdeabookNum = mIdeabookNum;
	}

	public boolean ismSuccess() {
		return mSuccess;
	}

	public void setmSuccess(boolean mSuccess) {
		this.mSuccess = mSuccess;
	}

	public SearchIdeaBean() {
	}

	public SearchIdeaBean(Parcel in) {
		// The order must match writeToParcel: success as an int (1 for true, any other value
		// false), then the ideabook list, then the count. The list is allocated first so
		// readTypedList has a target, and it is never null afterward.
		mSuccess = in.readInt() == 1 ? true : false;

		mIdeabooks = new ArrayList<SearchIdeabook>();
		in.readTypedList(mIdeabooks, SearchIdeabook.CREATOR);

		mIdeabookNum = in.readInt();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSuccess ? 1 : 0);
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mIdeabookNum);

	}

	public static final Parcelable.Creator<SearchIdeaBean> CREATOR = new Parcelable.Creator<SearchIdeaBean>() {
		@Override
		public SearchIdeaBean createFromParcel(Parcel in) {
			return new SearchIdeaBean(in);
		}

		@Override
		public SearchIdeaBean[] newArray(int size) {
			return new SearchIdeaBean[size];
		}
	};
}
