/*
 * Holds a list of Project objects together with seven int values (type, style, start, area, count,
 * cost and total) taken from the same JSON object. Gson maps the keys held in the private
 * constants onto the fields. The Parcelable code writes and reads them, the nested Project list
 * included, in one fixed order so the whole object can be passed between Android components. No
 * field is computed from another: count and total are stored exactly as received, with no check
 * against the list's size.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Domain class for ProjectBean
 */
public class ProjectBean implements Parcelable {

    @SerializedName(FIELD_TYPE)
    private int mType;
    private static final String FIELD_TYPE = "type";

    @SerializedName(FIELD_STYLE)
    private int mStyle;
    private static final String FIELD_STYLE = "style";

    /**
     * Null when Gson finds no "projects" key or when the empty constructor is used. After
     * unparceling it always holds an ArrayList.
     */
    @SerializedName(FIELD_PROJECTS)
    private List<Project> mProjects;
    private static final String FIELD_PROJECTS = "projects";

    @SerializedName(FIELD_START)
    private int mStart;
    private static final String FIELD_START = "start";

    @SerializedName(FIELD_AREA)
    private int mArea;
    private static final String FIELD_AREA = "area";

    @SerializedName(FIELD_COUNT)
    private int mCount;
    private static final String FIELD_COUNT = "count";

    @SerializedName(FIELD_COST)
    private int mCost;
    private static final String FIELD_COST = "cost";

    @SerializedName(FIELD_TOTAL)
    private int mTotal;
    private static final String FIELD_TOTAL = "total";

    /**
     * Used by Gson and by setter-based construction. The list stays null until it is set.
     */
    public ProjectBean() {
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setProjects(List<Project> projects) {
        this.mProjects = projects;
    }

    public List<Project> getProjects() {
        return mProjects;
    }

    public void setStart(int start) {
        this.mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setArea(int area) {
        this.mArea = area;
    }

    public int getArea() {
        return mArea;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setCost(int cost) {
        this.mCost = cost;
    }

    public int getCost() {
        return mCost;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Parcelable stuff
     **/

    public static final Parcelable.Creator<ProjectBean> CREATOR = new Parcelable.Creator<ProjectBean>() {

        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them. The list sits third in that
     * order, between style and start, and a shift there would misplace every later int.
     */
    public ProjectBean(Parcel in) {
        mType = in.readInt();
        mStyle = in.readInt();
        // A fresh list is filled in place by readTypedList, which builds each element through
        // Project.CREATOR and, by way of Project, each element's photos as well.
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

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mStyle);
        // Writes the element count and then flattens each Project through Project.writeToParcel.
        dest.writeTypedList(mProjects);
        dest.writeInt(mStart);
        dest.writeInt(mArea);
        dest.writeInt(mCount);
        dest.writeInt(mCost);
        dest.writeInt(mTotal);
    }

    /**
     * Prints every field as name = value pairs. The projects print through the List's toString,
     * which calls each Project's toString.
     */
    @Override
    public String toString() {
        return "type = " + mType +
                ", style = " + mStyle +
                ", projects = " + mProjects +
                ", start = " + mStart +
                ", area = " + mArea +
                ", count = " + mCount +
                ", cost = " + mCost +
                ", total = " + mTotal;
    }
}
