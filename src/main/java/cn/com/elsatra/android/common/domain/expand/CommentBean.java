/*
 * Holds one page of comments from JSON (start, count, total and the comments list), which Gson
 * parses through the FIELD_ keys. As a Parcelable it writes start, count, the list through each
 * Comment's own writeToParcel, and then total. The Parcel constructor reads them back in that same
 * order.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Parcelable {

	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_COMMENTS = "comments";
	private static final String FIELD_TOTAL = "total";

	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_COMMENTS)
	private List<Comment> mComments;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public void setStart(int start){
		mStart = start;
	}

	public int getStart(){
		return mStart;
	}

	public void setCount(int count){
		mCount = count;
	}

	public int getCount(){
		return mCount;
	}

	public void setComments(List<Comment> comments){
		mComments = comments;
	}

	public List<Comment> getComments(){
		return mComments;
	}

	public void setTotal(int total){
		mTotal = total;
	}

	public int getTotal(){
		return mTotal;
	}

    public static final Creator<CommentBean> CREATOR = new CommentBeanCreator();

	public CommentBean() {}

	public CommentBean(Parcel in) {
		mStart = in.readInt();
		mCount = in.readInt();
		// The list is created before reading, so an unparceled bean always holds a non-null list,
		// which Comment.CREATOR then fills.
		mComments = new ArrayList<Comment>();
		in.readTypedList(mComments, Comment.CREATOR);
		mTotal = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mStart);
		dest.writeInt(mCount);
		// Each comment is written by Comment.writeToParcel, so the reading side must use
		// Comment.CREATOR to match.
		dest.writeTypedList(mComments);
		dest.writeInt(mTotal);
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("start = ").append(mStart);
		str.append(", count = ").append(mCount);
		str.append(", comments = ").append(mComments);
		str.append(", total = ").append(mTotal);
		return str.toString();
	}
}
