/*
 * Wraps one page of notifications as NotificationCommentAndLikeBeanItem entries; the list stays
 * null unless the reply sets it.
 */
package cn.com.elsatra.android.common.domain.expand;

import java.util.List;

/**
 * One page of comment or like notifications.
 */
public class NotificationCommentAndLikeBean {

	private List<NotificationCommentAndLikeBeanItem> notifications;

	public List<NotificationCommentAndLikeBeanItem> getNotifications() {
		return notifications;
	}
}
