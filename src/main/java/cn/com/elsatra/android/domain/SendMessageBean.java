/*
 * Holds one batch of Message entries in a LinkedList together with start, count and total
 * integers. Gson fills it from the JSON keys in the FIELD_ constants, and Android passes it
 * between components as a Parcelable in the order start, count, messages, total.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class SendMessageBean implements Parcelable{

	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_MESSAGES = "messages";
	private static final String FIELD_TOTAL = "total";

	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	/**
	 * Declared as LinkedList rather than List, so Gson builds a LinkedList, and callers get its
	 * list and deque methods through getMessages.
	 */
	@SerializedName(FIELD_MESSAGES)
	private LinkedList<Message> mMessages;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public SendMessageBean() {
	}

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

	/**
	 * Returns the live list rather than a copy, so adding or removing messages changes this bean.
	 */
	public LinkedList<Message> getMessages() {
		return mMessages;
	}

	public void setTotal(int total) {
		this.mTotal = total;
	}

	public int getTotal() {
		return mTotal;
	}


	public static final Parcelable.Creator<SendMessageBean> CREATOR = new Parcelable.Creator<SendMessageBean>() {
		@Override
		public SendMessageBean createFromParcel(Parcel source) {
			return new SendMessageBean(source);
		}

		@Override
		public SendMessageBean[] newArray(int size) {
			return new SendMessageBean[size];
		}
	};

	public SendMessageBean(Parcel source) {
		mStart = source.readInt();
		mCount = source.readInt();
		// A new LinkedList is created before readTypedList fills it, so mMessages is never null
		// after unparcelling.
		mMessages = new LinkedList<Message>();
		source.readTypedList(mMessages, Message.CREATOR);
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
		// Each Message is written by its own writeToParcel and rebuilt with Message.CREATOR.
		dest.writeTypedList(mMessages);
		dest.writeInt(mTotal);
	}

	@Override
	public String toString() {
		return FIELD_START + " = " + mStart + ", "
				+ FIELD_COUNT + " = " + mCount + ", "
				+ FIELD_MESSAGES + " = " + mMessages + ", "
				+ FIELD_TOTAL + " = " + mTotal;
	}
}
