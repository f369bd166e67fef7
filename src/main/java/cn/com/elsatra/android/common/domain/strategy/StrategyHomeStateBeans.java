/*
 * Serializable domain model that holds three separate lists of StrategyHomeStateBean, named
 * before, in and after, and serves as the type field of StrategyBean. Each list is kept by
 * reference and stays null until its setter is called.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

public class StrategyHomeStateBeans implements DomainModel {

	private static final long serialVersionUID = -4952412038925267426L;
	private List<StrategyHomeStateBean> before;
	private List<StrategyHomeStateBean> in;
	private List<StrategyHomeStateBean> after;

	public List<StrategyHomeStateBean> getBefore() {
		return before;
	}

	public void setBefore(List<StrategyHomeStateBean> before) {
		this.before = before;
	}

	public List<StrategyHomeStateBean> getIn() {
		return in;
	}

	public void setIn(List<StrategyHomeStateBean> in) {
		this.in = in;
	}

	public List<StrategyHomeStateBean> getAfter() {
		return after;
	}

	public void setAfter(List<StrategyHomeStateBean> after) {
		this.after = after;
	}
}
