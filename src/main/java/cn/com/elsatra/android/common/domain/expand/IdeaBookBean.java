/*
 * Holds one page of recommended idea books, with its start, count and total counters, taken from
 * the JSON keys ideabooks, start, count and total. It also carries the same data between Android
 * components as a Parcelable. Gson fills the private fields through the @SerializedName keys. The
 * Parcel constructor and writeToParcel move the fields in one fixed order: the typed Ideabook list
 * first, then start, count and total.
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
public class IdeaBookBean implements Parcelable {
	private static final String FIELD_IDEABOOKS = "ideabooks";
	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_TOTAL = "total";
	@SerializedName(FIELD_IDEABOOKS)
	private List<Ideabook> mIdeabooks;
	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public IdeaBookBean() {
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
	 * Reads the fields in exactly the order writeToParcel writes them; swapping any two reads
	 * would put the count into start and so on. The list is allocated here before reading, so
	 * mIdeabooks is never null after unparcelling.
	 */
	public IdeaBookBean(Parcel source) {
		mIdeabooks = new ArrayList<Ideabook>();
		source.readTypedList(mIdeabooks, Ideabook.CREATOR);
		mStart = source.readInt();
		mCount = source.readInt();
		mTotal = source.readInt();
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
	}

	/**
	 * Android looks up this public static field by the exact name CREATOR when it rebuilds the
	 * object from a Parcel.
	 */
	public static final Parcelable.Creator<IdeaBookBean> CREATOR = new IdeaBookBeanCreator();

	@Override
	public String toString() {
		return "ideabooks = " + mIdeabooks + ", start = " + mStart + ", count = " + mCount
				+ ", total = " + mTotal;
	}

}
