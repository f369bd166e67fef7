/*
 * Holds one page of photos with its start offset, count and total, filled by Gson, and carries it
 * across Android components as a Parcel. The Parcel constructor reads start, count, the photo list
 * and total in the same order writeToParcel writes them, and rebuilds each photo through
 * Photo.CREATOR.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * ListPhotos
 */
public class ListPhotos implements Parcelable {

    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_PHOTOS)
    private List<Photo> mPhotos;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public ListPhotos() {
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

    public void setPhotos(List<Photo> photos) {
        mPhotos = photos;
    }

    public List<Photo> getPhotos() {
        return mPhotos;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /**
     * Any change to this read order must be matched in writeToParcel, or each later value lands in
     * the wrong field.
     */
    public ListPhotos(Parcel in) {
        mStart = in.readInt();
        mCount = in.readInt();
        // readTypedList fills the list it is given, so a new empty list is needed before reading.
        mPhotos = new ArrayList<Photo>();
        in.readTypedList(mPhotos, Photo.CREATOR);
        mTotal = in.readInt();
    }

    public static final Parcelable.Creator<ListPhotos> CREATOR = new Parcelable.Creator<ListPhotos>() {

        @Override
        public ListPhotos createFromParcel(Parcel in) {
            return new ListPhotos(in);
        }

        @Override
        public ListPhotos[] newArray(int size) {
            return new ListPhotos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        // The photo list sits between count and total, so the reader must consume the whole list
        // before it reads total.
        dest.writeTypedList(mPhotos);
        dest.writeInt(mTotal);
    }

    @Override
    public String toString() {
        return "" + FIELD_START + " = " + mStart + ", " + FIELD_COUNT + " = " + mCount +
                ", " + FIELD_PHOTOS + " = " + mPhotos + ", " + FIELD_TOTAL + " = " + mTotal;
    }

    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_PHOTOS = "photos";
    private static final String FIELD_TOTAL = "total";
}
