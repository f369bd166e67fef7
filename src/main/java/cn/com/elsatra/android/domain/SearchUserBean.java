/*
 * Wraps a user search result: a success flag, a list of SearchUserInfo records and an int under
 * userNum. Gson fills these from the success, users and userNum keys, and Android passes the
 * object between components as a Parcelable.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *搜索用户
 */
public class SearchUserBean implements Parcelable {

    @SerializedName(FIELD_SUCCESS)
    private boolean mSuccess;

    @SerializedName(FIELD_USERS)
    private List<SearchUserInfo> mUsers;

    @SerializedName(FIELD_USER_NUM)
    private int mUserNum;

    public SearchUserBean() {
        super();
    }

    public void setSuccess(boolean value) {
        this.mSuccess = value;
    }

    public boolean isSuccess() {
        return this.mSuccess;
    }

    public void setUsers(List<SearchUserInfo> value) {
        this.mUsers = value;
    }

    public List<SearchUserInfo> getUsers() {
        return this.mUsers;
    }

    public void setUserNum(int value) {
        this.mUserNum = value;
    }

    public int getUserNum() {
        return this.mUserNum;
    }
    
    private static final String FIELD_SUCCESS = "success";
    private static final String FIELD_USERS = "users";
    private static final String FIELD_USER_NUM = "userNum";


	public SearchUserBean(Parcel in) {
        // The flag travels as an int: writeToParcel sends 1 for true and 0 for false, and on
        // reading any value other than 1 becomes false.
        mSuccess=in.readInt()==1;

        // A new list is filled element by element through SearchUserInfo.CREATOR, mirroring the
        // writeTypedList call in writeToParcel.
        mUsers=new ArrayList<SearchUserInfo>();
		in.readTypedList(mUsers,SearchUserInfo.CREATOR);

		mUserNum=in.readInt();
    }

    @Override
    public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSuccess?1:0);
		dest.writeTypedList(mUsers);
	    dest.writeInt(mUserNum);
	}

	public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
		@Override
		public SearchUserBean createFromParcel(Parcel in) {
			return new SearchUserBean(in);
		}

		@Override
		public SearchUserBean[] newArray(int size) {
			return new SearchUserBean[size];
		}
	};

	@Override
	public String toString() {
		return "success = "+mSuccess+", "+
		"users = "+mUsers+", "+
	    "userNum = "+mUserNum;
	}

}
