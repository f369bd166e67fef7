/*
 * Holds a list of Ideabook entries with start, count and total integers, filled by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the list and then the three
 * ints, and the Parcel constructor reads them back in exactly that order. CREATOR is the object
 * Android uses to rebuild instances.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class BookMarkBean implements Parcelable {

    /**
     * These strings are the JSON keys; changing one changes which key Gson reads and writes.
     */
    private static final String FIELD_IDEABOOKS = "ideabooks";
    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_TOTAL = "total";
    
    /**
     * Declared as LinkedList, so Gson builds that concrete list; it stays null when the key is
     * missing.
     */
    @SerializedName(FIELD_IDEABOOKS)
    private LinkedList<Ideabook> mIdeabooks;
    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;
    
    /**
     * Leaves the list null until setIdeabooks or parsing fills it.
     */
    public BookMarkBean() {
        super();
    }

    /**
     * @param mideabooks the mideabooks to set
     */
    public void setIdeabooks(LinkedList<Ideabook> mideabooks) {
        mIdeabooks = mideabooks;
    }

    /**
     * @return the mideabooks
     */
    public LinkedList<Ideabook> getIdeabooks() {
        return mIdeabooks;
    }

    /**
     * @param mstart the mstart to set
     */
    public void setStart(int mstart) {
        mStart = mstart;
    }

    /**
     * @return the mstart
     */
    public int getStart() {
        return mStart;
    }

    /**
     * @param mcount the mcount to set
     */
    public void setCount(int mcount) {
        mCount = mcount;
    }

    /**
     * @return the mcount
     */
    public int getCount() {
        return mCount;
    }

    /**
     * @param mtotal the mtotal to set
     */
    public void setTotal(int mtotal) {
        mTotal = mtotal;
    }

    /**
     * @return the mtotal
     */
    public int getTotal() {
        return mTotal;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it must stay public
     * static final.
     */
    public static final Creator<BookMarkBean> CREATOR = new BookMarkBeanCreator();

    /**
     * @param in
     */
    public BookMarkBean(Parcel in) {
        // readTypedList fills an existing list, so one is created first; Ideabook.CREATOR rebuilds
        // each element.
        mIdeabooks = new LinkedList<Ideabook>();
        in.readTypedList(mIdeabooks, Ideabook.CREATOR);
        // Must follow the order used in writeToParcel, or the ints land in the wrong fields.
        mStart = in.readInt();
        mCount = in.readInt();
        mTotal = in.readInt();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as an empty list, so null does not
        // survive a round trip.
        dest.writeTypedList(mIdeabooks);
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        dest.writeInt(mTotal);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The list prints through its own toString, which calls each Ideabook's toString.
        return "ideabooks = " + mIdeabooks + ", start = " + mStart + ", count = " + mCount
                + ", total = " + mTotal;
    }

    
}
