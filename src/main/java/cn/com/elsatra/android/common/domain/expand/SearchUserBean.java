/*
 * Wraps the response of a user search: a success flag, a list of SearchUserInfo records and a user
 * count, filled by Gson from the keys in the FIELD_ constants and passed between components as a
 * Parcelable whose write and read orders must stay in step.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * [用户搜索返回实体]
 * 
 */
public class SearchUserBean implements Parcelable {

	private static final String FIELD_SUCCESS = "success";
	private static final String FIELD_USERS = "users";
	private static final String FIELD_USER_NUM = "userNum";

	public static final Creator<SearchUserBean> CREATOR = new SearchUserBeanCreator();

	/**
	 * 是否成功获取数据
	 */
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;

	@SerializedName(FIELD_USERS)
	private List<SearchUserInfo> mUsers;

	/**
	 * Read and written separately from mUsers; nothing here keeps it equal to the size of that
	 * list.
	 */
	@SerializedName(FIELD_USER_NUM)
	private int mUserNum;

	public void setSuccess(boolean success) {
		this.mSuccess = success;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setUsers(List<SearchUserInfo> users) {
		this.mUsers = users;
	}

	public List<SearchUserInfo> getUsers() {
		return mUsers;
	}

	public void setUserNum(int userNum) {
		this.mUserNum = userNum;
	}

	public int getUserNum() {
		return mUserNum;
	}

	public SearchUserBean(Parcel in) {
		// Booleans travel as ints: only 1 reads back as true, matching the 1 or 0 written in
		// writeToParcel.
		this.mSuccess = in.readInt() == 1 ? true : false;
		// A fresh list is handed to readTypedList, so mUsers is never null after unparcelling.
		mUsers = new ArrayList<SearchUserInfo>();
		in.readTypedList(mUsers, SearchUserInfo.CREATOR);
		this.mUserNum = in.readInt();

	}

	public SearchUserBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mSuccess ? 1 : 0);
		dest.writeTypedList(this.mUsers);
		dest.writeInt(this.mUserNum);
	}

	@Override
	public String toString() {
		return FIELD_SUCCESS + " = " + mSuccess + ", " + FIELD_USERS + " = "
				+ mUsers + ", " + FIELD_USER_NUM + " = " + mUserNum;
	}
}
