/*
 * Carries the same page of ideabooks as IdeaBookBean, plus a tag string read from the JSON tag
 * key. Gson fills it, and it travels between Android components as a Parcelable. Its write and
 * read sides must therefore stay in the same order, with the tag last.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IdeaBookListBean implements Parcelable {

	private static final String FIELD_IDEABOOKS = "ideabooks";
	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_TOTAL = "total";
	private static final String FIELD_TAG = "tag";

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

	/** 标签 */
	@SerializedName(FIELD_TAG)
	private String mTag;

	
	

	/**
	 * The tag's accessors keep the m prefix in their names, unlike the other accessors here.
	 * Callers must use getmTag and setmTag.
	 */
	public String getmTag() {
		return mTag;
	}

	public void setmTag(String mTag) {
		this.mTag = mTag;
	}

	public IdeaBookListBean() {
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
	 * Reads ideabooks, start, count and total, then tag last, mirroring writeToParcel. A field
	 * added to one side must go at the same position on the other, or the later values shift.
	 */
	public IdeaBookListBean(Parcel in) {
		mIdeabooks = new ArrayList<Ideabook>();

		in.readTypedList(mIdeabooks, Ideabook.CREATOR);
		mStart = in.readInt();
		mCount = in.readInt();
		mTotal = in.readInt();
		mTag = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mStart);
		dest.writeInt(mCount);
		dest.writeInt(mTotal);
		// The tag goes after the three ints, which is where the constructor reads it.
		dest.writeString(mTag);
	}

	/**
	 * Android finds this field by the name CREATOR when it unmarshals instances, so the name must
	 * stay as it is.
	 */
	public static final Creator<IdeaBookListBean> CREATOR = new Creator<IdeaBookListBean>() {
		public IdeaBookListBean createFromParcel(Parcel in) {
			return new IdeaBookListBean(in);
		}

		public IdeaBookListBean[] newArray(int size) {
			return new IdeaBookListBean[size];
		}
	};

	/**
	 * Prints the list and the paging numbers only; the tag does not appear in this output.
	 */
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
