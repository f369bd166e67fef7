/*
 * Holds one system message. status is the only field with a setter, so it is the one field code
 * can change after parsing.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * One system message.
 */
public class SystemMessageItemBean {

	private int id;
	private String type;
	private String title;
	private String body;
	private String date;
	/** 2 once the message has been read. */
	private int status;

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public String getDate() {
		return date;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
