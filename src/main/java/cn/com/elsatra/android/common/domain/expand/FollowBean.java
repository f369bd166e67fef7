/*
 * Holds one page of users from JSON (count, start, total and a users list of FollowUser), which
 * Gson parses through the FIELD_ keys. It is carried between Android components as a Parcelable,
 * with each user parceled through FollowUser's own methods.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowBean implements Parcelable {

	private static final String FIELD_COUNT = "count";
	private static final String FIELD_START = "start";
	private static final String FIELD_USERS = "users";
	private static final String FIELD_TOTAL = "total";

	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_USERS)
	private List<FollowUser> mUsers;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public void setCount(int count){
		mCount = count;
	}

	public int getCount(){
		return mCount;
	}

	public void setStart(int start){
		mStart = start;
	}

	public int getStart(){
		return mStart;
	}

	public void setUsers(List<FollowUser> users){
		mUsers = users;
	}

	public List<FollowUser> getUsers(){
		return mUsers;
	}

	public void setTotal(int total){
		mTotal = total;
	}

	public int getTotal(){
		return mTotal;
	}

    public static final Creator<FollowBean> CREATOR = new FollowBeanCreator();

	public FollowBean() {}

	/**
	 * Reads start before count, the reverse of the declaration order, because writeToParcel writes
	 * them that way. Both sides must keep this order or the two ints swap.
	 */
	public FollowBean(Parcel in) {
		mStart = in.readInt();
		mCount = in.readInt();
		// The list is always non-null after unparceling, and FollowUser.CREATOR rebuilds each
		// entry.
		mUsers = new ArrayList<FollowUser>();
		in.readTypedList(mUsers, FollowUser.CREATOR);
		mTotal = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order defines the layout that the constructor above reads: start, count,
		// users, total.
		dest.writeInt(mStart);
		dest.writeInt(mCount);
		dest.writeTypedList(mUsers);
		dest.writeInt(mTotal);
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("start = ").append(mStart);
		str.append(", count = ").append(mCount);
		str.append(", users = ").append(mUsers);
		str.append(", total = ").append(mTotal);
		return str.toString();
	}
}
