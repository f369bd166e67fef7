/*
 * Holds an ideabook-only search result: a success flag, a list of SearchIdeabook entries and a
 * separate count, bound by Gson to the keys success, ideabooks and ideabookNum. In a Parcel it is
 * written and read in the order success, list, count, and each entry is rebuilt through
 * SearchIdeabook.CREATOR.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchIdeaBean implements Parcelable{
	
	
	public SearchIdeaBean() {}
	/**
	 * JSON key names bound to the three fields below.
	 */
	private static final String FIELD_IDEABOOKS= "ideabooks";
	private static final String FIELD_SUCCESS = "success";
	private static final String FIELD_IDEABOOK_NUM = "ideabookNum";

	@SerializedName(FIELD_IDEABOOK_NUM)
	private int mIdeabookNum;
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	@SerializedName(FIELD_IDEABOOKS)
	private List<SearchIdeabook> mIdeabooks;

	/**
	 * Returns the stored list reference, so callers share it with this object.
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

	public static final Parcelable.Creator<SearchIdeaBean> CREATOR = new SearchIdeaBeanCreator();

	/**
	 * Reads the flag as an int, where 1 means true, then fills a freshly allocated list, then
	 * reads the count. This order must match writeToParcel.
	 */
	public SearchIdeaBean(Parcel in) {
		mSuccess = in.readInt() == 1;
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
		// Writes the flag as 1 or 0, then the list, then the count, the order the Parcel
		// constructor expects.
		dest.writeInt(mSuccess ? 1 : 0);
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mIdeabookNum);
		
	}

}
