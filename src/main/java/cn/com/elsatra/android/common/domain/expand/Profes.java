/*
 * Maps one page of professionals between JSON, through Gson and the key constants, and an Android
 * Parcel. Its parcel order is start, count, professionals, total. This differs from ProductBean's
 * order, so the two layouts cannot be swapped. writeToParcel and the Parcel constructor must keep
 * this order identical.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Profes implements Parcelable {
    /**
     * Android reads this public static field to recreate a Profes from a Parcel.
     */
    public static final Parcelable.Creator<Profes> CREATOR = new ProfesCreator();
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_PROFESSIONALS = "professionals";
    private static final String FIELD_START = "start";
    private static final String FIELD_TOTAL = "total";
    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_PROFESSIONALS)
    private List<Professional> mProfessionals;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public void setStart(int start) {
        this.mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setProfessionals(List<Professional> professionals) {
        this.mProfessionals = professionals;
    }

    public List<Professional> getProfessionals() {
        return mProfessionals;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    public Profes() {
    }

    public Profes(Parcel in) {
        this.mStart = in.readInt();
        this.mCount = in.readInt();
        // readTypedList fills the list passed in, so the list is created empty first. Each element
        // is rebuilt by Professional.CREATOR from the values Professional.writeToParcel wrote.
        this.mProfessionals = new ArrayList<Professional>();
        in.readTypedList(mProfessionals, Professional.CREATOR);
        this.mTotal = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be added here and in the Parcel constructor at the same position.
        // Otherwise every later read shifts onto the wrong value.
        dest.writeInt(this.mStart);
        dest.writeInt(this.mCount);
        dest.writeTypedList(mProfessionals);
        dest.writeInt(this.mTotal);
    }

    @Override
    public String toString() {
        return "start = " + mStart + ", count = " + mCount + ", professionals = " + mProfessionals + ", total = "
                + mTotal;
    }

}
