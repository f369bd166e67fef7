/*
 * Carries the same page-of-idea-books payload as the plain bean, plus a tag string under the JSON
 * key tag. Gson fills all of it, and it is passed between components as a Parcelable. The tag is
 * written to the parcel last, after the list and the three counters, and the Parcel constructor
 * reads it back last. toString prints the list and the counters but not the tag.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 推荐灵感书对应的bean
 * 
 */
public class IdeaBookListBean implements Parcelable {
	private static final String FIELD_IDEABOOKS = "ideabooks";
	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_TOTAL = "total";
	private static final String FIELD_TAG = "tag";

	@SerializedName(FIELD_TAG)
	private String mTag;

	public String getmTag() {
		return mTag;
	}

	public void setmTag(String mTag) {
		this.mTag = mTag;
	}

	@SerializedName(FIELD_IDEABOOKS)
	private List<Ideabook> mIdeabooks;
	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public IdeaBookListBean() {
	}

	/**
	 * 传递一个包含Ideabook的list进去即可
	 * 
	 * @param mIdeabooks
	 */
	public void setIdeabooks(List<Ideabook> mIdeabooks) {
		this.mIdeabooks = mIdeabooks;
	}

	/**
	 * 返回灵感书列表的集合
	 * 
	 * @return
	 */
	public List<Ideabook> getIdeabooks() {
		return mIdeabooks;
	}

	/**
	 * 传递起始页码
	 * 
	 * @param mStart
	 */
	public void setStart(int mStart) {
		this.mStart = mStart;
	}

	/**
	 * 获取起始页面
	 * 
	 * @return
	 */
	public int getStart() {
		return mStart;
	}

	/**
	 * 设置count
	 * 
	 * @param mCount
	 */
	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	/**
	 * 返回count
	 * 
	 * @return
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * 设置总数目
	 * 
	 * @param mTotal
	 */
	public void setTotal(int mTotal) {
		this.mTotal = mTotal;
	}

	/**
	 * 返回总数目
	 * 
	 * @return
	 */
	public int getTotal() {
		return mTotal;
	}

	/**
	 * Mirrors writeToParcel value for value: list, start, count, total, then tag. Any new field
	 * has to be appended at the same position on both sides. The fresh ArrayList means
	 * getIdeabooks returns a non-null list after unparcelling.
	 */
	public IdeaBookListBean(Parcel source) {
		mIdeabooks = new ArrayList<Ideabook>();
		source.readTypedList(mIdeabooks, Ideabook.CREATOR);
		mStart = source.readInt();
		mCount = source.readInt();
		mTotal = source.readInt();
		mTag = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mStart);
		dest.writeInt(mCount);
		dest.writeInt(mTotal);
		dest.writeString(mTag);
	}

	/**
	 * createFromParcel hands the Parcel to the Parcel constructor. newArray only allocates an
	 * array of nulls of the requested size, which Android needs when it unparcels arrays.
	 */
	public static final Parcelable.Creator<IdeaBookListBean> CREATOR = new Parcelable.Creator<IdeaBookListBean>() {
		@Override
		public IdeaBookListBean createFromParcel(Parcel source) {
			return new IdeaBookListBean(source);
		}

		@Override
		public IdeaBookListBean[] newArray(int size) {
			return new IdeaBookListBean[size];
		}
	};

	@Override
	public String toString() {
		return "ideabooks = " + mIdeabooks + ", start = " + mStart + ", count = " + mCount
				+ ", total = " + mTotal;
	}

}
