/*
 * Wraps one page of search results: a success flag, the list of SearchProject entries and a
 * project count, each mapped from JSON by Gson and parceled as a unit. writeToParcel emits the
 * flag as 1 or 0, then the typed list, then the count, and the Parcel constructor reads them back
 * in that same order.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectBean implements Parcelable{

	private static final String FIELD_PHOTONUM="projectNum";
	private static final String FIELD_PHOTOS="projects";
	private static final String FIELD_SUCCESS="success";
	
	@SerializedName(FIELD_PHOTOS)
	private List<SearchProject> mProjects;
	
	@SerializedName(FIELD_PHOTONUM)
	private int mProjectNum;
	
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;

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

	public static final Creator<SearchProjectBean> CREATOR = new SearchProjectBeanCreator();

	public SearchProjectBean() {
	}

	/**
	 * The flag is restored as true only for the value 1. readTypedList fills a fresh ArrayList,
	 * and SearchProject.CREATOR rebuilds each entry.
	 */
	public SearchProjectBean(Parcel source) {
		this.mSuccess = (source.readInt() == 1); 
		this.mProjects = new ArrayList<SearchProject>();
		source.readTypedList(mProjects, SearchProject.CREATOR);
		this.mProjectNum = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mSuccess?1:0);
		dest.writeTypedList(mProjects);
		dest.writeInt(mProjectNum);
	}
}
