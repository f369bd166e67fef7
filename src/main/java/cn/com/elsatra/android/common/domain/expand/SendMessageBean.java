/*
 * Holds a page of messages with the start, count and total paging numbers, mapped from JSON by
 * Gson and passed as a Parcelable. The messages are kept in a LinkedList, both as the field type
 * and in what the Parcel constructor rebuilds. The constructor reads the values in the same order
 * writeToParcel writes them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class SendMessageBean implements Parcelable{

    /****** Field name ******/

    private static final String FIELD_START = "start";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_MESSAGES = "messages";
    private static final String FIELD_TOTAL = "total";

    @SerializedName(FIELD_START)
    private int mStart;

    @SerializedName(FIELD_COUNT)
    private int mCount;

    /**
     * Declared as a LinkedList, so Gson creates a LinkedList for the JSON messages array.
     */
    @SerializedName(FIELD_MESSAGES)
    private LinkedList<Message> mMessages;

    @SerializedName(FIELD_TOTAL)
    private int mTotal;

    public SendMessageBean() {
    }

    /* getter and setter */
    public void setStart(int start) {
        this.mStart = start;
    }

    public int getStart() {
        return mStart;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public void setMessages(LinkedList<Message> messages) {
        this.mMessages = messages;
    }

    public LinkedList<Message> getMessages() {
        return mMessages;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    public int getTotal() {
        return mTotal;
    }

    /***** Parcelable ******/
    public SendMessageBean(Parcel in) {
        mStart = in.readInt();
        mCount = in.readInt();
        // A LinkedList is created to match the field type. Because it starts empty, readTypedList
        // only appends, so the messages keep the order they were sent in.
        mMessages = new LinkedList<Message>();
        in.readTypedList(mMessages, Message.CREATOR);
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
        // Writes the count first, then each Message; the reader uses that count to know how many
        // messages to add.
        dest.writeTypedList(mMessages);
        dest.writeInt(mTotal);
    }

    /**
     * Android reads this field by name when it rebuilds a SendMessageBean from a Parcel.
     */
    public static final Parcelable.Creator<SendMessageBean> CREATOR = new SendMessageBeanCreator();

    @Override
    public String toString() {
        return "start = " + mStart + ", count = " + mCount + ", messages = " + mMessages +
                ", total = " + mTotal;
    }
}
