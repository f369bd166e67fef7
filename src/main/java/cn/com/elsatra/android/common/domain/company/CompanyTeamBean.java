/*
 * Wraps the team as a list of Groups, each a title with its Professional designers.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * A company's team, group by group.
 */
public class CompanyTeamBean implements DomainModel {

	private static final long serialVersionUID = -867520687136257068L;
	private List<Groups> groups;

	public List<Groups> getGroups() {
		return groups;
	}
}
