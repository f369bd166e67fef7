/*
 * Read-only holder for one filter category's id and name. The class itself never assigns either
 * field, so they stay 0 and null unless something outside sets them.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One category of the strategy filter (before, during or after decoration).
 */
public class StrategyHomeStateBean implements DomainModel {

	private static final long serialVersionUID = 1001016421294103094L;
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
