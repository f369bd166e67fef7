/*
 * Represents one message entry: its id, status text, unread count, user, current flag, integer
 * date and content, filled by Gson from the keys in the constants at the end. It is Parcelable:
 * writeToParcel and the Parcel constructor share one field order, and the nested user is parcelled
 * through its own Parcelable code. Equality and hashing use only the id, so a list's contains or
 * remove matches by id.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Message
 */
public class Message implements Parcelable {

    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_STATUS)
    private String mStatus;
    @SerializedName(FIELD_UN_READ_NUM)
    private int mUnReadNum;
    @SerializedName(FIELD_USER)
    private User mUser;
    @SerializedName(FIELD_CURRENT)
    private boolean mCurrent;
    /**
     * The date is held as an int, so the JSON value must be an integer that fits in 32 bits for
     * Gson to read it.
     */
    @SerializedName(FIELD_DATE)
    private int mDate;
    @SerializedName(FIELD_CONTENT)
    private String mContent;

    public Message() {
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setUnReadNum(int unReadNum) {
        mUnReadNum = unReadNum;
    }

    public int getUnReadNum() {
        return mUnReadNum;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setCurrent(boolean current) {
        mCurrent = current;
    }

    public boolean isCurrent() {
        return mCurrent;
    }

    public void setDate(int date) {
        mDate = date;
    }

    public int getDate() {
        return mDate;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public boolean equals(Object obj) {
        // Status, content and unread count may differ between two messages that still count as
        // equal.
        if (obj instanceof Message) {
            return ((Message) obj).getId() == mId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so it stays consistent with equals; for example id 7 hashes to 7.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Order matches writeToParcel: id, status, unread count, user, current flag, date, content.
     */
    public Message(Parcel in) {
        mId = in.readLong();
        mStatus = in.readString();
        mUnReadNum = in.readInt();
        // User's class loader lets the Parcel find its CREATOR; the current flag that follows is
        // true only when the stored int is 1.
        mUser = in.readParcelable(User.class.getClassLoader());
        mCurrent = in.readInt() == 1;
        mDate = in.readInt();
        mContent = in.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mStatus);
        dest.writeInt(mUnReadNum);
        dest.writeParcelable(mUser, flags);
        // Written as 1 or 0, which the Parcel constructor turns back into a boolean.
        dest.writeInt(mCurrent ? 1 : 0);
        dest.writeInt(mDate);
        dest.writeString(mContent);
    }

    @Override
    public String toString() {
        return "" + FIELD_ID + " = " + mId + ", " + FIELD_STATUS + " = " + mStatus +
                ", " + FIELD_UN_READ_NUM + " = " + mUnReadNum + ", " + FIELD_USER + " = " + mUser
                + ", " + FIELD_CURRENT + " = " + mCurrent + ", " + FIELD_DATE + " = " + mDate
                + ", " + FIELD_CONTENT + " = " + mContent;
    }

    private static final String FIELD_ID = "id";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_UN_READ_NUM = "unReadNum";
    private static final String FIELD_USER = "user";
    private static final String FIELD_CURRENT = "current";
    private static final String FIELD_DATE = "date";
    private static final String FIELD_CONTENT = "content";
}
