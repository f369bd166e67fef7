/*
 * Holds one page of ideabook results from a JSON response: the Ideabook items plus the start,
 * count and total paging numbers. Gson fills it through the FIELD_ keys, and it travels between
 * Android components as a Parcelable.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IdeaBookBean implements Parcelable {

	private static final String FIELD_IDEABOOKS = "ideabooks";
	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_TOTAL = "total";

	/** 知识点列表 */
	@SerializedName(FIELD_IDEABOOKS)
	private List<Ideabook> mIdeabooks;

	/** 开始行数 */
	@SerializedName(FIELD_START)
	private int mStart;

	/** 返回的长度 */
	@SerializedName(FIELD_COUNT)
	private int mCount;

	/** 总长度 */
	@SerializedName(FIELD_TOTAL)
	private int mTotal;
	
	

	public IdeaBookBean() {
	}

	public void setIdeabooks(List<Ideabook> ideabooks) {
		mIdeabooks = ideabooks;
	}

	public List<Ideabook> getIdeabooks() {
		return mIdeabooks;
	}

	public void setStart(int start) {
		mStart = start;
	}

	public int getStart() {
		return mStart;
	}

	public void setCount(int count) {
		mCount = count;
	}

	public int getCount() {
		return mCount;
	}

	public void setTotal(int total) {
		mTotal = total;
	}

	public int getTotal() {
		return mTotal;
	}

	/**
	 * Reads the list first, then start, count and total, in the same order writeToParcel writes
	 * them. Items are rebuilt into a new ArrayList through Ideabook's CREATOR, so each one must
	 * have been written as a typed Ideabook.
	 */
	public IdeaBookBean(Parcel in) {
		mIdeabooks = new ArrayList<Ideabook>();
		in.readTypedList(mIdeabooks, Ideabook.CREATOR);
		mStart = in.readInt();
		mCount = in.readInt();
		mTotal = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes the item count and then each item's own data without class names.
		// It pairs with readTypedList in the Parcel constructor.
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mStart);
		dest.writeInt(mCount);
		dest.writeInt(mTotal);
	}

	/**
	 * Parcelable needs this public static field under this exact name to recreate instances.
	 */
	public static final Creator<IdeaBookBean> CREATOR = new Creator<IdeaBookBean>() {
		public IdeaBookBean createFromParcel(Parcel in) {
			return new IdeaBookBean(in);
		}

		public IdeaBookBean[] newArray(int size) {
			return new IdeaBookBean[size];
		}
	};

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ideabooks = " + mIdeabooks + ", ");
		builder.append("start = " + mStart + ", ");
		builder.append("count = " + mCount + ", ");
		builder.append("total = " + mTotal);
		return builder.toString();
	}

}
