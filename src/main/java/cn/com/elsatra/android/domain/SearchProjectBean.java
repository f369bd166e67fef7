/*
 * Wraps one project search response: a success flag, the list of SearchProject entries and a
 * count, which Gson maps from the keys success, projects and projectNum. It is Parcelable so the
 * whole result, with every nested project and user, moves as one object.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectBean implements Parcelable {
	@SerializedName(FIELD_PHOTONUM)
	private int mProjectNum;
	@SerializedName(FIELD_PHOTOS)
	private List<SearchProject> mProjects;
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	
	public static final Parcelable.Creator<SearchProjectBean> CREATOR = new Parcelable.Creator<SearchProjectBean>() {

		@Override
		public SearchProjectBean createFromParcel(android.os.Parcel source) {
			return new SearchProjectBean(source);
		}

		@Override
		public SearchProjectBean[] newArray(int size) {
			return new SearchProjectBean[size];
		}

	};
	
	public SearchProjectBean(){
		
	}
	
	
    private static final String FIELD_SUCCESS = "success";
    private static final String FIELD_PHOTOS = "projects";
    private static final String FIELD_PHOTONUM= "projectNum";

    public List<SearchProject> getmProjects() {
		return mProjects;
	}

	public void setmProjects(List<SearchProject> mProjects) {
		this.mProjects = mProjects;
	}

	public int getmProjectNum() {
		return mProjectNum;
	}

	public void setmProjectNum(int mProjectNum) {
		this.mProjectNum = mProjectNum;
	}

	public boolean ismSuccess() {
		return mSuccess;
	}

	public void setmSuccess(boolean mSuccess) {
		this.mSuccess = mSuccess;
	}



	public SearchProjectBean(Parcel in) {
        // The boolean is stored as an int, 1 for true and 0 for false. Any other value reads as
        // false.
        mSuccess = in.readInt() == 1 ? true : false;
        // A new list must be supplied because readTypedList appends into the list it is given.
        mProjects = new ArrayList<SearchProject>();
        in.readTypedList(mProjects, SearchProject.CREATOR);
        mProjectNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSuccess ? 1 : 0);
        // Each project is written through its own writeToParcel. The order flag, list, count
        // matches the constructor.
        dest.writeTypedList(mProjects);
        dest.writeInt(mProjectNum);
    }
    
}
