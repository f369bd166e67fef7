/*
 * Holds one page of Professional entries from a JSON response, together with start, count and
 * total, and passes it between Android components as a Parcelable. Gson fills the fields through
 * their @SerializedName keys, and the Parcel constructor reads back exactly what writeToParcel
 * wrote.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * "professionals"
 */
public class Profes implements Parcelable {

    /**
     * These are the JSON keys Gson matches. The values are plain ints and a list, with no check
     * between count, total and the list size.
     */
    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_PROFESSIONALS = "professionals";
    private static final String FIELD_TOTAL = "total";

    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_PROFESSIONALS)
    private List<Professional> mProfessionals;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public Profes() {
    }

    public void setStart(int start) {
        mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setProfessionals(List<Professional> professionals) {
        mProfessionals = professionals;
    }

    public List<Professional> getProfessionals() {
        return mProfessionals;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Read order is start, count, professionals, total, mirroring writeToParcel. Unlike
     * ProductBean, the list comes after count, so the two classes' parcel layouts are not
     * interchangeable.
     */
    public Profes(Parcel in) {
        mStart = in.readInt();
        mCount = in.readInt();
        // A new list is created because readTypedList fills the one it is passed, so
        // mProfessionals is non-null after unparceling.
        mProfessionals = new ArrayList<Professional>();
        in.readTypedList(mProfessionals, Professional.CREATOR);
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
        // Writes a count and then each Professional through its own writeToParcel, which is why
        // the reader passes Professional.CREATOR.
        dest.writeTypedList(mProfessionals);
        dest.writeInt(mTotal);
    }

    @Override
    public String toString() {
        // Builds a name = value line of every field for logging.
        StringBuilder b = new StringBuilder();
        b.append("start = ");
        b.append(mStart);
        b.append(", count = ");
        b.append(mCount);
        b.append(", professionals = ");
        b.append(mProfessionals);
        b.append(", total = ");
        b.append(mTotal);
        return b.toString();
    }

    /**
     * Android finds this static CREATOR to rebuild a Profes from a Parcel; newArray supplies typed
     * arrays.
     */
    public static final Parcelable.Creator<Profes> CREATOR = new Parcelable.Creator<Profes>() {

        @Override
        public Profes createFromParcel(Parcel source) {
            return new Profes(source);
        }

        @Override
        public Profes[] newArray(int size) {
            return new Profes[size];
        }
    };
}
