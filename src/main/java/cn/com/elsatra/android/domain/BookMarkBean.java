/*
 * Parcelable holder for a list of Ideabook entries with start, count and total values, read by
 * Gson from the keys in the FIELD_ constants. The list is written with writeTypedList and rebuilt
 * with readTypedList using Ideabook.CREATOR, so Ideabook must itself be Parcelable; the three ints
 * follow in a fixed order that the Parcel constructor mirrors.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class BookMarkBean implements Parcelable {

    private static final String FIELD_IDEABOOKS = "ideabooks";
    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_TOTAL = "total";

    /**
     * Declared as LinkedList, so Gson creates a LinkedList for this field.
     */
    @SerializedName(FIELD_IDEABOOKS)
    private LinkedList<Ideabook> mIdeabooks;

    @SerializedName(FIELD_START)
    private int mStart;

    @SerializedName(FIELD_COUNT)
    private int mCount;

    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public BookMarkBean() {
    }

    public void setIdeabooks(LinkedList<Ideabook> value) {
        this.mIdeabooks = value;
    }

    public LinkedList<Ideabook> getIdeabooks() {
        return mIdeabooks;
    }

    public void setStart(int value) {
        this.mStart = value;
    }

    public int getStart() {
        return mStart;
    }

    public void setCount(int value) {
        this.mCount = value;
    }

    public int getCount() {
        return mCount;
    }

    public void setTotal(int value) {
        this.mTotal = value;
    }

    public int getTotal() {
        return mTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must come first, since the constructor reads it before the ints.
        dest.writeTypedList(mIdeabooks);
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        dest.writeInt(mTotal);
    }

    @Override
    public String toString() {
        // Prints the list through LinkedList.toString, which calls each Ideabook's toString; an
        // object with an empty list gives ideabooks = [], start = 0, count = 0, total = 0.
        return FIELD_IDEABOOKS + " = " + mIdeabooks + ", " + FIELD_START + " = " + mStart + ", " + FIELD_COUNT
                + " = " + mCount + ", " + FIELD_TOTAL + " = " + mTotal;
    }

    public static final Parcelable.Creator<BookMarkBean> CREATOR = new Creator<BookMarkBean>() {

        public BookMarkBean[] newArray(int size) {
            return new BookMarkBean[size];
        }

        public BookMarkBean createFromParcel(Parcel in) {
            return new BookMarkBean(in);
        }
    };

    public BookMarkBean(Parcel in) {
        // A fresh list is created before reading, so a rebuilt object never has a null list.
        this.mIdeabooks = new LinkedList<Ideabook>();
        in.readTypedList(mIdeabooks, Ideabook.CREATOR);
        this.mStart = in.readInt();
        this.mCount = in.readInt();
        this.mTotal = in.readInt();
    }
}
