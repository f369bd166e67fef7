/*
 * Represents one comment, parsed by Gson from the keys id, reply, user, replyUserName, date and
 * content, and passed between Android components as a Parcelable. Identity rests on the id alone,
 * because equals and hashCode look only at mId. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, since a Parcel stores values without names.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Comment implements Parcelable {

	private static final String FIELD_ID = "id";
	private static final String FIELD_REPLY = "reply";
	private static final String FIELD_USER = "user";
	private static final String FIELD_REPLY_USER_NAME = "replyUserName";
	private static final String FIELD_DATE = "date";
	private static final String FIELD_CONTENT = "content";

	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_REPLY)
	private boolean mReply;
	@SerializedName(FIELD_USER)
	private User mUser;
	@SerializedName(FIELD_REPLY_USER_NAME)
	private String mReplyUserName;
	@SerializedName(FIELD_DATE)
	private String mDate;
	@SerializedName(FIELD_CONTENT)
	private String mContent;

	public void setId(long id){
		mId = id;
	}

	public long getId(){
		return mId;
	}

	public void setReply(boolean reply){
		mReply = reply;
	}

	public boolean isReply(){
		return mReply;
	}

	public void setUser(User user){
		mUser = user;
	}

	public User getUser(){
		return mUser;
	}

	public void setReplyUserName(String replyUserName){
		mReplyUserName = replyUserName;
	}

	public String getReplyUserName(){
		return mReplyUserName;
	}

	public void setDate(String date){
		mDate = date;
	}

	public String getDate(){
		return mDate;
	}

	public void setContent(String content){
		mContent = content;
	}

	public String getContent(){
		return mContent;
	}

    @Override
    public boolean equals(Object obj) {
        // Two comments with the same id are equal even when their content or user differ. Any
        // object that is not a Comment, null included, is unequal.
        if (obj instanceof Comment) {
            Comment comment = (Comment)obj;
            return comment.getId() == mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the id exactly as Long does, so equal comments always share a hash code and
        // behave consistently as keys in hash sets and maps.
        return Long.valueOf(mId).hashCode();
    }

    public static final Creator<Comment> CREATOR = new CommentCreator();

	public Comment() {}

	public Comment(Parcel in) {
		mId = in.readLong();
		// The flag travels as an int: 1 reads as true and any other value as false, matching the 1
		// or 0 written by writeToParcel.
		mReply = in.readInt() == 1;
		// User's class loader lets the nested parcelable be rebuilt. A user written as null reads
		// back as null.
		mUser = in.readParcelable(User.class.getClassLoader());
		mReplyUserName = in.readString();
		mDate = in.readString();
		mContent = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeInt(mReply ? 1 : 0);
		dest.writeParcelable(mUser, flags);
		dest.writeString(mReplyUserName);
		dest.writeString(mDate);
		dest.writeString(mContent);
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("id = ").append(mId);
		str.append(", reply = ").append(mReply);
		str.append(", user = ").append(mUser);
		str.append(", replyUserName = ").append(mReplyUserName);
		str.append(", date = ").append(mDate);
		str.append(", content = ").append(mContent);
		return str.toString();
	}
}
