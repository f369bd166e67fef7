/*
 * Holds a start value, a count, a list of Notification records and a total, as Gson reads them
 * from the keys named by the FIELD_ constants. The object is parceled in the fixed order start,
 * count, notifications, total, and the Parcel constructor must read in that same order. The list
 * is written and rebuilt element by element through Notification's own parcel code and
 * Notification.CREATOR, so a change to Notification's parcel layout also changes the bytes this
 * bean produces.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationBean implements Parcelable {

    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_NOTIFICATIONS = "notifications";
    private static final String FIELD_TOTAL = "total";

    @SerializedName(FIELD_START)
    private int mStart;
    @SerializedName(FIELD_COUNT)
    private int mCount;
    @SerializedName(FIELD_NOTIFICATIONS)
    private List<Notification> mNotifications;
    @SerializedName(FIELD_TOTAL)
    private int mTotal;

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

    public void setNotifications(List<Notification> notifications) {
        mNotifications = notifications;
    }

    public List<Notification> getNotifications() {
        return mNotifications;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    public NotificationBean() {
    }

    public NotificationBean(Parcel in) {
        mStart = in.readInt();
        mCount = in.readInt();
        // The empty ArrayList has to exist before readTypedList, because that call fills a given
        // list rather than returning a new one.
        mNotifications = new ArrayList<Notification>();
        in.readTypedList(mNotifications, Notification.CREATOR);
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
        // Writes each Notification without its class name; the matching read in the constructor
        // relies on Notification.CREATOR to rebuild them.
        dest.writeTypedList(mNotifications);
        dest.writeInt(mTotal);
    }

    /**
     * Android's Parcel code uses this CREATOR to rebuild a NotificationBean from a Parcel.
     */
    public static final Parcelable.Creator<NotificationBean> CREATOR = new NotificationBeanCreator();

    @Override
    public String toString() {
        return "start = " + mStart + ", count = " + mCount + ", notifications = " + mNotifications
                + ", total = " + mTotal;
    }

}
