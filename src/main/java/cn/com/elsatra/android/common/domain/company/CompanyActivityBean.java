/*
 * Wraps the Activities of one page under the key activities; the list stays null unless the reply
 * sets it.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of a company's activities.
 */
public class CompanyActivityBean implements DomainModel {

	private static final long serialVersionUID = -4295500321478930739L;
	private List<Activities> activities;

	public List<Activities> getActivities() {
		return activities;
	}
}
