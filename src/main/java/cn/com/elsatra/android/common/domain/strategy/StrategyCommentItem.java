/*
 * Holds one comment with its writer and, for a reply, the answered comment's id, text and writer.
 * Only likeCount and likeState have setters, so a like can update the bean in place.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One comment on a strategy, case or photo.
 */
public class StrategyCommentItem implements DomainModel {

	private static final long serialVersionUID = -3058788307337272479L;
	private long id;
	private String content;
	private String date;
	private long likeCount;
	/** 0 = not liked by the viewer, 1 = liked. */
	private int likeState;
	/** Id of the comment this one answers; 0 for a top-level comment. */
	private long replyId;
	/**
	 * replyContent and replyUser describe the comment that replyId points to, not this one.
	 */
	private String replyContent;
	private CommentUser user;
	private CommentUser replyUser;

	public long getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeState() {
		return likeState;
	}

	public void setLikeState(int likeState) {
		this.likeState = likeState;
	}

	public long getReplyId() {
		return replyId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public CommentUser getUser() {
		return user;
	}

	public CommentUser getReplyUser() {
		return replyUser;
	}

	/**
	 * The writer of a comment, or of the comment it answers.
	 */
	public static class CommentUser implements DomainModel {

		/**
		 * CommentUser implements DomainModel like its outer class and pins its own
		 * serialVersionUID; its two fields are read-only.
		 */
		private static final long serialVersionUID = -2310006635629486879L;
		private String userName;
		private String userImageLarge;

		public String getUserName() {
			return userName;
		}

		public String getUserImageLarge() {
			return userImageLarge;
		}
	}
}
