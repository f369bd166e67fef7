/*
 * Serializable holder for a single list of StrategyCommentItem entries; StrategyCommentTask builds
 * it from a comment-list response and hands it to the caller's success callback.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

public class StrategyComment implements DomainModel {
	private static final long serialVersionUID = -3539450975070363089L;
	private List<StrategyCommentItem> commentList;

	public List<StrategyCommentItem> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<StrategyCommentItem> commentList) {
		this.commentList = commentList;
	}
	
}
