/*
 * Wraps one About value as a serializable domain model; serializing it also serializes About,
 * which must be Serializable when non-null.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

public class CompanyIntroBean implements DomainModel {

	private static final long serialVersionUID = -3797150512223229386L;
	private About company;

	public About getCompany() {
		return company;
	}

	public void setCompany(About company) {
		this.company = company;
	}
}
