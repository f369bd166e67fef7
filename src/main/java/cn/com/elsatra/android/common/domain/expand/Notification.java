/*
 * Holds one notification record that Gson fills from the JSON keys named by the FIELD_ constants,
 * and that is passed between Android components as a Parcelable. Identity depends on the id alone:
 * equals and hashCode both read only mId, so two records with the same id but different messages
 * count as the same entry in a set or map. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order, because a Parcel carries no field names; a new field has
 * to go at the same position in both.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Notification implements Parcelable {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_REPLY_COMMENT = "replyComment";
    private static final String FIELD_USERS = "users";
    private static final String FIELD_MESSAGE = "message";
    private static final String FIELD_OBJECT_ID = "objectId";
    private static final String FIELD_DATE = "date";
    private static final String FIELD_USER_NUM = "userNum";

    @SerializedName(FIELD_TYPE)
    private String mType;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_STATUS)
    private String mStatus;
    @SerializedName(FIELD_REPLY_COMMENT)
    private boolean mReplyComment;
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
    public boolean equals(Object o) {
        // instanceof is false for null and for other types, so equals(null) returns false instead
        // of throwing.
        if (o instanceof Notification) {
            return ((Notification) o).getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as (int)(id ^ (id >>> 32)); for id 5 that
        // gives 5. Using only the id keeps hashCode consistent with equals.
        return Long.valueOf(mId).hashCode();
    }

    /**
     * The no-arg constructor leaves every field at its default: null for the strings and the list,
     * 0 for the numbers and false for the flag.
     */
    public Notification() {
    }

    @SuppressWarnings("unchecked")
    public Notification(Parcel in) {
        // Reads fields in the order writeToParcel writes them: type, id, status, reply flag,
        // users, message, objectId, date, userNum. Any mismatch shifts every later read onto the
        // wrong bytes.
        mType = in.readString();
        mId = in.readLong();
        mStatus = in.readString();
        // The flag travels as an int, so only 1 reads back as true and any other value reads back
        // as false.
        mReplyComment = in.readInt()==1;
        // readTypedList fills a list that is passed in, so an empty ArrayList is created first,
        // and each User is rebuilt through User.CREATOR.
        mUsers = new ArrayList<User>();
        in.readTypedList(mUsers, User.CREATOR);
        mMessage = in.readString();
        mObjectId = in.readLong();
        mDate = in.readInt();
        mUserNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeLong(mId);
        dest.writeString(mStatus);
        // Writes the flag as 1 or 0 to match the int comparison in the Parcel constructor.
        dest.writeInt(mReplyComment ? 1 : 0);
        // writeTypedList writes each User through its own writeToParcel without a class name,
        // which is why the reader must supply User.CREATOR.
        dest.writeTypedList(mUsers);
        dest.writeString(mMessage);
        dest.writeLong(mObjectId);
        dest.writeInt(mDate);
        dest.writeInt(mUserNum);
    }

    /**
     * CREATOR is the static field that Android's Parcel code uses to rebuild instances;
     * NotificationBean passes it to readTypedList for its list.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new NotificationCreator();

    @Override
    public String toString() {
        return "type = " + mType + ", id = " + mId + ", status = " + mStatus + ", replyComment = "
                + mReplyComment + ", users = " + mUsers + ", message = " + mMessage
                + ", objectId = " + mObjectId + ", date = " + mDate + ", userNum = "
                + mUserNum;
    }

}
