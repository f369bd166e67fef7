/*
 * Pairs one page of StrategyHomeItemBean entries under strategyList with total, the count across
 * all pages.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of strategies (articles) and how many match in all.
 */
public class StrategyHomeBean implements DomainModel {

	private static final long serialVersionUID = 2191575365069103949L;
	private List<StrategyHomeItemBean> strategyList;
	private int total;

	public List<StrategyHomeItemBean> getStrategyList() {
		return strategyList;
	}

	public int getTotal() {
		return total;
	}
}
