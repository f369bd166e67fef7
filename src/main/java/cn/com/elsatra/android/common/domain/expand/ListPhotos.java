/*
 * Holds a page of Photo items with the start, count and total counters from the JSON keys start,
 * count, photos and total. It carries them between components as a Parcelable. Its parcel order
 * differs from the idea book beans: start and count come before the typed Photo list, and total
 * comes last.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListPhotos implements Parcelable {
    
    public ListPhotos() {
    }
    
    public void setStart(int start){
        mStart = start;
    }
    
    public int getStart(){
        return mStart;
    }
    
    public void setCount(int count){
        mCount = count;
    }
    
    
    public int getCount(){
        return mCount;
    }
    
    public void setPhotos(List<Photo> photos){
        this.mPhotos = photos;
    }
    
    public List<Photo> getPhotos(){
        return mPhotos;
    }
    
    public void setTotal(int total){
        mTotal = total;
    }
    
    public int getTotal(){
        return mTotal;
    }
    
    /**
     * Reads start, count, the Photo list, then total, matching writeToParcel. The list is
     * allocated here, so it is never null afterwards.
     */
    public ListPhotos(Parcel source) {
        mStart = source.readInt();
        mCount = source.readInt();
        mPhotos = new ArrayList<Photo>();    
        source.readTypedList(mPhotos, Photo.CREATOR);
        mTotal = source.readInt();
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStart);
        dest.writeInt(mCount);
        dest.writeTypedList(mPhotos);
        dest.writeInt(mTotal);
    }
    
    /**
     * Android finds this field under the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<ListPhotos> CREATOR = new ListPhotosCreator();
    
    /**
     * Gson matches the JSON keys through these constants. The fields sit below the methods, and
     * declaration order makes no difference to Gson.
     */
    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_PHOTOS = "photos";
    private static final String FIELD_TOTAL = "total";
    
    @SerializedName(FIELD_START)
    private int mStart;
    
    @SerializedName(FIELD_COUNT)
    private int mCount;
    
    @SerializedName(FIELD_PHOTOS)
    private List<Photo> mPhotos;
    
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    @Override
    public String toString() {
        return "start = " + mStart + ", count = " + mCount + ", photos = " + mPhotos + ", total = "
                + mTotal;
    }
    
}
