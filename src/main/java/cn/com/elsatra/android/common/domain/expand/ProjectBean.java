/*
 * Groups a list of Project entries with seven integer values read from the JSON keys type, style,
 * start, area, count, cost and total. It is filled by Gson or through the setters, and moves
 * between Android components as a Parcel through a constructor and writeToParcel that share one
 * field order. Each nested Project is parcelled by its own writeToParcel and read back through
 * Project.CREATOR, so Project's parcel rules apply to every entry.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectBean implements Parcelable,Serializable {
	/**
	 * The empty constructor lets Gson or callers build the object first and set fields afterwards.
	 */
	public ProjectBean() {
	}

	private static final String FIELD_TYPE = "type";
	private static final String FIELD_STYLE = "style";
	private static final String FIELD_PROJECTS = "projects";
	private static final String FIELD_START = "start";
	private static final String FIELD_AREA = "area";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_COST = "cost";
	private static final String FIELD_TOTAL = "total";

	@SerializedName(FIELD_TYPE)
	private int mType;
	@SerializedName(FIELD_STYLE)
	private int mStyle;
	/**
	 * The integer values are stored independently of this list; nothing here derives count or
	 * total from the list size.
	 */
	@SerializedName(FIELD_PROJECTS)
	private List<Project> mProjects;
	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_AREA)
	private int mArea;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_COST)
	private int mCost;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	/**
	 * @param type
	 *            type to set
	 */
	public void setType(int type) {
		mType = type;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return mType;
	}

	/**
	 * @param style
	 *            style to set
	 */
	public void setStyle(int style) {
		mStyle = style;
	}

	/**
	 * @return style
	 */
	public int getStyle() {
		return mStyle;
	}

	/**
	 * @param projects
	 *            projects to set
	 */
	public void setProjects(List<Project> projects) {
		mProjects = projects;
	}

	/**
	 * @return projects
	 */
	public List<Project> getProjects() {
		// Returns the stored list itself, so callers share it with this object.
		return mProjects;
	}

	/**
	 * @param start
	 *            start to set
	 */
	public void setStart(int start) {
		mStart = start;
	}

	/**
	 * @return start
	 */
	public int getStart() {
		return mStart;
	}

	/**
	 * @param area
	 *            area to set
	 */
	public void setArea(int area) {
		mArea = area;
	}

	/**
	 * @return area
	 */
	public int getArea() {
		return mArea;
	}

	/**
	 * @param count
	 *            count to set
	 */
	public void setCount(int count) {
		mCount = count;
	}

	/**
	 * @return count
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * @param cost
	 *            cost to set
	 */
	public void setCost(int cost) {
		mCost = cost;
	}

	/**
	 * @return cost
	 */
	public int getCost() {
		return mCost;
	}

	/**
	 * @param total
	 *            total to set
	 */
	public void setTotal(int total) {
		mTotal = total;
	}

	/**
	 * @return total
	 */
	public int getTotal() {
		return mTotal;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Parcelable
	// ///////////////////////////////////////////////////////////////////////////////

	public static final Parcelable.Creator<ProjectBean> CREATOR = new ProjectBeanCreator();

	/**
	 * Reads in the same order as writeToParcel: type, style, the project list, then start, area,
	 * count, cost and total. Moving any step shifts every value after it.
	 */
	public ProjectBean(Parcel in) {
		mType = in.readInt();
		mStyle = in.readInt();

		// The list is created before readTypedList fills it, so mProjects is non-null after
		// unparceling.
		mProjects = new ArrayList<Project>();
		in.readTypedList(mProjects, Project.CREATOR);

		mStart = in.readInt();
		mArea = in.readInt();
		mCount = in.readInt();
		mCost = in.readInt();
		mTotal = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mType);
		dest.writeInt(mStyle);

		// Writes the entry count, then each Project's own parcel form in turn.
		dest.writeTypedList(mProjects);

		dest.writeInt(mStart);
		dest.writeInt(mArea);
		dest.writeInt(mCount);
		dest.writeInt(mCost);
		dest.writeInt(mTotal);
	}

	@Override
	public String toString() {
		// Each Project in the list is printed through its own toString.
		return "type = " + mType + ", style = " + mStyle + ", projects = "
				+ mProjects + ", start = " + mStart + ", area = " + mArea
				+ ", count = " + mCount + ", cost = " + mCost + ", total = "
				+ mTotal;
	}

}
