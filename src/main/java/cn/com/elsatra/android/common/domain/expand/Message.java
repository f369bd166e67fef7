/*
 * Represents one message: id, status text, unread count, a User, a current flag, an int date, two
 * date strings and the content. Gson maps all of them from the JSON keys in the FIELD constants.
 * Equality and hashing follow the id only, so two Message objects with the same id match in lists
 * and sets. The parcel form holds id, status, unread count, user, current, date and content, in
 * that order, for both the Parcel constructor and writeToParcel.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Message implements Parcelable {
	private static final String FIELD_ID = "id";
	private static final String FIELD_DETAILDATE = "detailDate";
	private static final String FIELD_MESSAGEDATE = "messageDate";
	private static final String FIELD_STATUS = "status";
	private static final String FIELD_UN_READ_NUM = "unReadNum";
	private static final String FIELD_USER = "user";
	private static final String FIELD_CURRENT = "current";
	private static final String FIELD_DATE = "date";
	private static final String FIELD_CONTENT = "content";
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_DETAILDATE)
	private String mDetailDate;
	@SerializedName(FIELD_MESSAGEDATE)
	private String mMessageDate;
	@SerializedName(FIELD_STATUS)
	private String mStatus;
	@SerializedName(FIELD_UN_READ_NUM)
	private int mUnReadNum;
	@SerializedName(FIELD_USER)
	private User mUser;
	@SerializedName(FIELD_CURRENT)
	private boolean mCurrent;
	/**
	 * Unlike the two string dates, this date is an int, and it is copied unchanged through JSON
	 * and the parcel.
	 */
	@SerializedName(FIELD_DATE)
	private int mDate;
	@SerializedName(FIELD_CONTENT)
	private String mContent;

	public Message() {
	}

	/**
	 * 设置id
	 * 
	 * @param mId
	 */
	public void setId(long mId) {
		this.mId = mId;
	}

	/**
	 * 返回消息id
	 * 
	 * @return
	 */
	public long getId() {
		return mId;
	}

	/**
	 * 设置详细日期
	 * 
	 * @param mDetailDate
	 */
	public void setDetailDate(String mDetailDate) {
		this.mDetailDate = mDetailDate;
	}

	/**
	 * 返回详细日期
	 * 
	 * @return
	 */
	public String getDetailDate() {
		return mDetailDate;
	}

	/**
	 * 设置日期
	 * 
	 * @param mMessageDate
	 */
	public void setMessageDate(String mMessageDate) {
		this.mMessageDate = mMessageDate;
	}

	/**
	 * 返回日期
	 * 
	 * @return
	 */
	public String getMessageDate() {
		return mMessageDate;
	}

	/**
	 * 设置是否已阅读
	 * 
	 * @param mStatus
	 */
	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * 返回是否已阅读
	 * 
	 * @return
	 */
	public String getStatus() {
		return mStatus;
	}

	/**
	 * 设置未读消息数目
	 * 
	 * @param mUnReadNum
	 */
	public void setUnReadNum(int mUnReadNum) {
		this.mUnReadNum = mUnReadNum;
	}

	/**
	 * 返回未读消息数目
	 * 
	 * @return
	 */
	public int getUnReadNum() {
		return mUnReadNum;
	}

	/**
	 * 设置充分用户信息
	 * 
	 * @param mUser
	 */
	public void setUser(User mUser) {
		this.mUser = mUser;
	}

	/**
	 * 返回充分用户信息
	 * 
	 * @return
	 */
	public User getUser() {
		return mUser;
	}

	/**
	 * 设置是否为回复
	 * 
	 * @param mCurrent
	 */
	public void setCurrent(boolean mCurrent) {
		this.mCurrent = mCurrent;
	}

	/**
	 * 返回是否为回复
	 * 
	 * @return
	 */
	public boolean isCurrent() {
		return mCurrent;
	}

	/**
	 * 设置日期
	 * 
	 * @param mDate
	 */
	public void setDate(int mDate) {
		this.mDate = mDate;
	}

	/**
	 * 返回日期
	 * 
	 * @return
	 */
	public int getDate() {
		return mDate;
	}

	/**
	 * 设置消息内容
	 * 
	 * @param mContent
	 */
	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	/**
	 * 返回消息内容
	 * 
	 * @return
	 */
	public String getContent() {
		return mContent;
	}

	@SuppressWarnings("static-access")
	@Override
	public boolean equals(Object o) {
		// Only the id is compared, so a Message with id 10 equals another with id 10 whatever its
		// content or status.
		return o instanceof Message && ((Message) o).getId() == this.mId;
	}

	@Override
	public int hashCode() {
		// Long.hashCode mixes the upper and lower 32 bits, which keeps equal ids on equal hashes;
		// id 10 hashes to 10.
		return ((Long) mId).hashCode();
	}

	/**
	 * Reads the seven values in the same sequence writeToParcel writes them. Adding a field on one
	 * side only would shift every later read.
	 */
	public Message(Parcel source) {
		mId = source.readLong();
		mStatus = source.readString();
		mUnReadNum = source.readInt();
		// The User class loader lets readParcelable find User's creator. A null user written on
		// the other side comes back null.
		mUser = source.readParcelable(User.class.getClassLoader());
		// Only the int 1 becomes true; 0 and any other value give false.
		mCurrent = source.readInt() == 1 ? true : false;
		mDate = source.readInt();
		mContent = source.readString();
	}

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
		// Written as 1 or 0 to match the == 1 test when reading.
		dest.writeInt(mCurrent == true ? 1 : 0);
		dest.writeInt(mDate);
		dest.writeString(mContent);
	}

	public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

	@Override
	public String toString() {
		return "id = " + mId + ", status = " + mStatus + ", unReadNum = " + mUnReadNum + ", user = "
				+ mUser + ", current = " + mCurrent + ", date = " + mDate + ", content = "
				+ mContent;
	}

}
