/*
 * Wraps one page of SystemMessageItemBean entries; the list stays null unless set.
 */
package cn.com.elsatra.android.common.domain.expand;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessagesBean {

	private List<SystemMessageItemBean> messages;

	public List<SystemMessageItemBean> getMessages() {
		return messages;
	}
}
