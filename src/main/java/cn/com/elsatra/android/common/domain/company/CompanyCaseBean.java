/*
 * Wraps a page of cases as Project items from the expand package, the same type CompanyHomeBean
 * uses for its case list.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.expand.Project;

import java.util.List;

/**
 * One page of a company's decoration cases.
 */
public class CompanyCaseBean implements DomainModel {

	private static final long serialVersionUID = 2897019354774810385L;
	private List<Project> projects;

	public List<Project> getProjects() {
		return projects;
	}
}
