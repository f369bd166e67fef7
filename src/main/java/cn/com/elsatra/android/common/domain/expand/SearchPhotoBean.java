/*
 * Wraps one photo search response: a success flag, the photo list and a count. Gson maps it from
 * JSON, and it is passed between components as a Parcelable. Each SearchPhoto in the list is
 * parcelled through its own writeToParcel and rebuilt through SearchPhoto.CREATOR.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchPhotoBean implements Parcelable {
    private static final String FIELD_SUCCESS = "success";
    private static final String FIELD_PHOTOS = "photos";
    private static final String FIELD_PHOTONUM = "photoNum";

    @SerializedName(FIELD_SUCCESS)
    private boolean mSuccess;
    @SerializedName(FIELD_PHOTOS)
    private List<SearchPhoto> mPhotos;
    @SerializedName(FIELD_PHOTONUM)
    private int mPhotoNum;

    public List<SearchPhoto> getmPhotos() {
        return mPhotos;
    }

    public void setmPhotos(List<SearchPhoto> mPhotos) {
        this.mPhotos = mPhotos;
    }

    public int getmPhotoNum() {
        return mPhotoNum;
    }

    public void setmPhotoNum(int mPhotoNum) {
        this.mPhotoNum = mPhotoNum;
    }

    public boolean ismSuccess() {
        return mSuccess;
    }

    public void setmSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    public static final Creator<SearchPhotoBean> CREATOR = new SearchPhotoBeanCreator();

    public SearchPhotoBean() {
        super();
    }

    public SearchPhotoBean(Parcel in) {
        // The boolean travels as an int. Only 1 reads back as true, which matches the 1 or 0 that
        // writeToParcel writes.
        this.mSuccess = in.readInt() == 1;
        // Starting from an empty list means a null list written by writeTypedList comes back
        // empty.
        this.mPhotos = new ArrayList<SearchPhoto>();
        in.readTypedList(this.mPhotos, SearchPhoto.CREATOR);
        this.mPhotoNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mSuccess ? 1 : 0);
        dest.writeTypedList(this.mPhotos);
        dest.writeInt(this.mPhotoNum);
    }
}
