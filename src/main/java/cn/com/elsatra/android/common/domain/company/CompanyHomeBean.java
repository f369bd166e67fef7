/*
 * One reply carries the About profile under the key company and three lists that reuse the item
 * types of the separate case, team and activity pages. This lets one item type serve both the home
 * tab and those pages.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.expand.Professional;
import cn.com.elsatra.android.common.domain.expand.Project;

import java.util.List;

/**
 * Home tab of a company: its profile, cases, designers and current activities.
 */
public class CompanyHomeBean implements DomainModel {

	private static final long serialVersionUID = 2191575365069103949L;
	private About company;
	private List<Project> projects;
	private List<Professional> professionals;
	private List<Activities> activities;

	public About getCompany() {
		return company;
	}

	public List<Project> getProjects() {
		return projects;
	}

	public List<Professional> getProfessionals() {
		return professionals;
	}

	public List<Activities> getActivities() {
		return activities;
	}
}
