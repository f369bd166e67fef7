/*
 * Holds a page of messages with its start, count and total, taken from the JSON keys start, count,
 * messages and total. It passes this page between components as a Parcelable. The Parcel
 * constructor and writeToParcel share the order start, count, the typed Message list, then total.
 * Each Message in the list is rebuilt through Message.CREATOR.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 消息列表对应的Bean
 * 
 */
public class MessageBean implements Parcelable {
	private static final String FIELD_START = "start";
	private static final String FIELD_COUNT = "count";
	private static final String FIELD_MESSAGES = "messages";
	private static final String FIELD_TOTAL = "total";
	@SerializedName(FIELD_START)
	private int mStart;
	@SerializedName(FIELD_COUNT)
	private int mCount;
	@SerializedName(FIELD_MESSAGES)
	private List<Message> mMessages;
	@SerializedName(FIELD_TOTAL)
	private int mTotal;

	public MessageBean() {
	}

	/**
	 * 设置起始id
	 * 
	 * @param mStart
	 */
	public void setStart(int mStart) {
		this.mStart = mStart;
	}

	/**
	 * 返回起始id
	 * 
	 * @return
	 */
	public int getStart() {
		return mStart;
	}

	/**
	 * 设置count
	 * 
	 * @param mCount
	 */
	public void setCount(int mCount) {
		this.mCount = mCount;
	}

	/**
	 * 返回count
	 * 
	 * @return
	 */
	public int getCount() {
		return mCount;
	}

	/**
	 * 设置messages数组
	 * 
	 * @param mMessages
	 */
	public void setMessages(List<Message> mMessages) {
		this.mMessages = mMessages;
	}

	/**
	 * 返回messages数组
	 * 
	 * @return
	 */
	public List<Message> getMessages() {
		return mMessages;
	}

	/**
	 * 设置总数目
	 * 
	 * @param mTotal
	 */
	public void setTotal(int mTotal) {
		this.mTotal = mTotal;
	}

	/**
	 * 返回总数目
	 * 
	 * @return
	 */
	public int getTotal() {
		return mTotal;
	}

	/**
	 * Mirrors writeToParcel's order. The list is created here before readTypedList fills it, so
	 * getMessages never returns null after unparcelling.
	 */
	public MessageBean(Parcel source) {
		mStart = source.readInt();
		mCount = source.readInt();
		mMessages = new ArrayList<Message>();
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
		// writeTypedList calls each Message's writeToParcel in turn, and the reading side undoes
		// this through Message.CREATOR.
		dest.writeTypedList(mMessages);
		dest.writeInt(mTotal);
	}

	/**
	 * Android rebuilds MessageBean, and arrays of it, through the public static field named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<MessageBean> CREATOR = new MessageBeanCreator();

	@Override
	public String toString() {
		return "start = " + mStart + ", count = " + mCount + ", messages = " + mMessages
				+ ", total = " + mTotal;
	}
}
