/*
 * Holds one push payload as read-only fields: a type string and, beside it, an id, a link,
 * appMessageId, and a strategy's title, description, cover photo id, counts and like state.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * Payload of a push message: what to open when it is tapped.
 */
public class PushBean {

	/** follower, message, systemVerify, systemGuju, project, strategy, url, liked, ... */
	private String type;
	private int id;
	private String link;
	/**
	 * appMessageId is an int here, while StrategyHomeItemBean keeps it as a String.
	 */
	private int appMessageId;
	private String strategyTitle;
	private String strategyDesc;
	private int coverPhoto;
	private long likeCount;
	private long commentCount;
	private int likeState;

	public String getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public int getAppMessageId() {
		return appMessageId;
	}

	public String getStrategyTitle() {
		return strategyTitle;
	}

	public String getStrategyDesc() {
		return strategyDesc;
	}

	public int getCoverPhoto() {
		return coverPhoto;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public int getLikeState() {
		return likeState;
	}
}
