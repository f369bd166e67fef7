/*
 * Pairs one page of CompanyListBean items with total, the count across all pages, so a list can
 * tell whether more pages remain.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of the company list or a company search: the companies and how many match in all.
 */
public class CompanyBean implements DomainModel {

	private static final long serialVersionUID = 1615659596466767352L;
	private List<CompanyListBean> companies;
	private int total;

	public List<CompanyListBean> getCompanies() {
		return companies;
	}

	public int getTotal() {
		return total;
	}
}
