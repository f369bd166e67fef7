/*
 * Holds a group title and its designers as Professional items, the same type CompanyHomeBean uses,
 * so group members and home-tab designers share one type.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.expand.Professional;

import java.util.List;

/**
 * One team group of a company with its designers.
 */
public class Groups implements DomainModel {

	private static final long serialVersionUID = -4550336923211468106L;
	private String title;
	private List<Professional> professionals;

	public String getTitle() {
		return title;
	}

	public List<Professional> getProfessionals() {
		return professionals;
	}
}
