/*
 * Carries one notification: its type and status text, id, reply flag, the users involved and their
 * count, a message, an object id and an integer date, all read by Gson from the JSON keys declared
 * at the end. It is Parcelable: the Parcel constructor reads the nine fields in the exact order
 * writeToParcel writes them, starting with the type rather than the id, and rebuilds the user list
 * through User.CREATOR. Equality and hashing depend on the id alone.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification
 */
public class Notification implements Parcelable {

    @SerializedName(FIELD_TYPE)
    private String mType;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_STATUS)
    private String mStatus;
    @SerializedName(FIELD_REPLY_COMMENT)
    private boolean mReplyComment;
    /**
     * Gson fills this list from the JSON array under the users key; userNum is a separate field
     * and is not derived from the list's size here.
     */
    @SerializedName(FIELD_USERS)
    private List<User> mUsers;
    @SerializedName(FIELD_MESSAGE)
    private String mMessage;
    @SerializedName(FIELD_OBJECT_ID)
    private long mObjectId;
    @SerializedName(FIELD_DATE)
    private int mDate;
    @SerializedName(FIELD_USER_NUM)
    private int mUserNum;

    public Notification() {
    }

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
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

    public void setReplyComment(boolean replyComment) {
        mReplyComment = replyComment;
    }

    public boolean isReplyComment() {
        return mReplyComment;
    }

    public void setUsers(List<User> users) {
        mUsers = users;
    }

    public List<User> getUsers() {
        return mUsers;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Takes an int and widens it into the long field; values beyond the int range reach the field
     * only through Gson or a parcel.
     */
    public void setObjectId(int objectId) {
        mObjectId = objectId;
    }

    public long getObjectId() {
        return mObjectId;
    }

    public void setDate(int date) {
        mDate = date;
    }

    public int getDate() {
        return mDate;
    }

    public void setUserNum(int userNum) {
        mUserNum = userNum;
    }

    public int getUserNum() {
        return mUserNum;
    }

    @Override
    public boolean equals(Object obj) {
        // Type, status and users play no part; any Notification with the same id is equal.
        if (obj instanceof Notification) {
            return ((Notification) obj).getId() == mId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the id's two 32-bit halves by XOR, so id 4294967297 (halves 1 and 1) hashes to 0,
        // the same as id 0.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * Type comes first here, then the id, exactly as writeToParcel writes them; reading the id
     * first would misread every value after it.
     */
    public Notification(Parcel in) {
        mType = in.readString();
        mId = in.readLong();
        mStatus = in.readString();
        mReplyComment = in.readInt() == 1;
        // readTypedList fills a list it is given, so a fresh list must be in place before each
        // user is rebuilt by User.CREATOR.
        mUsers = new ArrayList<User>();
        in.readTypedList(mUsers, User.CREATOR);
        mMessage = in.readString();
        mObjectId = in.readLong();
        mDate = in.readInt();
        mUserNum = in.readInt();
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {

        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeLong(mId);
        dest.writeString(mStatus);
        // The reply flag goes out as 1 or 0 and reads back as true only for 1.
        dest.writeInt(mReplyComment ? 1 : 0);
        dest.writeTypedList(mUsers);
        dest.writeString(mMessage);
        // The object id is written as a long to match readLong on the other side; an int here
        // would shift every later field.
        dest.writeLong(mObjectId);
        dest.writeInt(mDate);
        dest.writeInt(mUserNum);
    }

    @Override
    public String toString() {
        return "" + FIELD_TYPE + " = " + mType + ", " + FIELD_ID + " = " + mId +
                ", " + FIELD_STATUS + " = " + mStatus + ", " + FIELD_REPLY_COMMENT + " = " + mReplyComment
                + ", " + FIELD_USERS + " = " + mUsers + ", " + FIELD_MESSAGE + " = " + mMessage
                + ", " + FIELD_OBJECT_ID + " = " + mObjectId + ", " + FIELD_DATE + " = " + mDate
                + ", " + FIELD_USER_NUM + " = " + mUserNum;
    }

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_REPLY_COMMENT = "replyComment";
    private static final String FIELD_USERS = "users";
    private static final String FIELD_MESSAGE = "message";
    private static final String FIELD_OBJECT_ID = "objectId";
    private static final String FIELD_DATE = "date";
    private static final String FIELD_USER_NUM = "userNum";
}
