/*
 * Holds five integer counters, for comments, likes, reservations, messages and followers, read by
 * Gson from the JSON keys declared at the end and passed between Android components as a Parcel.
 * The Parcel constructor and writeToParcel both use the order commented, liked, reservation,
 * message, follower. Since every value is an int, swapping two entries on one side would not fail
 * but would silently put counts in the wrong fields. With no equals override, two tabs holding the
 * same counts are still distinct objects in collections.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * NotificationTab
 */
public class NotificationTab implements Parcelable {

    @SerializedName(FIELD_COMMENTED)
    private int mCommented;
    @SerializedName(FIELD_LIKED)
    private int mLiked;
    @SerializedName(FIELD_RESERVATION)
    private int mReservation;
    @SerializedName(FIELD_MESSAGE)
    private int mMessage;
    @SerializedName(FIELD_FOLLOWER)
    private int mFollower;

    public NotificationTab() {
    }

    public void setCommented(int commented) {
        mCommented = commented;
    }

    public int getCommented() {
        return mCommented;
    }

    public void setLiked(int liked) {
        mLiked = liked;
    }

    public int getLiked() {
        return mLiked;
    }

    public void setReservation(int reservation) {
        mReservation = reservation;
    }

    public int getReservation() {
        return mReservation;
    }

    /**
     * Here message is a count held in an int, and it maps to the JSON key message through the
     * annotation above.
     */
    public void setMessage(int message) {
        mMessage = message;
    }

    public int getMessage() {
        return mMessage;
    }

    public void setFollower(int follower) {
        mFollower = follower;
    }

    public int getFollower() {
        return mFollower;
    }

    /**
     * Exactly one readInt per counter, in writeToParcel's order; adding a counter means adding it
     * at the same position on both sides.
     */
    public NotificationTab(Parcel in) {
        mCommented = in.readInt();
        mLiked = in.readInt();
        mReservation = in.readInt();
        mMessage = in.readInt();
        mFollower = in.readInt();
    }

    public static final Parcelable.Creator<NotificationTab> CREATOR = new Parcelable.Creator<NotificationTab>() {

        @Override
        public NotificationTab createFromParcel(Parcel in) {
            return new NotificationTab(in);
        }

        @Override
        public NotificationTab[] newArray(int size) {
            return new NotificationTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCommented);
        dest.writeInt(mLiked);
        dest.writeInt(mReservation);
        dest.writeInt(mMessage);
        dest.writeInt(mFollower);
    }

    @Override
    public String toString() {
        // Labels each counter with its JSON key, for example commented = 3, liked = 0, and so on
        // through follower.
        return "" + FIELD_COMMENTED + " = " + mCommented + ", " + FIELD_LIKED + " = " + mLiked +
                ", " + FIELD_RESERVATION + " = " + mReservation + ", " + FIELD_MESSAGE + " = " + mMessage
                + ", " + FIELD_FOLLOWER + " = " + mFollower;
    }

    private static final String FIELD_COMMENTED = "commented";
    private static final String FIELD_LIKED = "liked";
    private static final String FIELD_RESERVATION = "reservation";
    private static final String FIELD_MESSAGE = "message";
    private static final String FIELD_FOLLOWER = "follower";
}
