/*
 * Holds the summary of one company shown in a list row: its name, logo, intro and address, two
 * counts, and isRelaCms, which chooses the row layout.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One company in the company list. It is put into a Bundle as "itemBean" for the detail screen.
 */
public class CompanyListBean implements DomainModel {

	private static final long serialVersionUID = 2132119618617863593L;
	private int id;
	private String companyName;
	private String logo;
	private String intro;
	private String address;
	/**
	 * projectNum and indexFormNum are counts that stay 0 unless the reply sets them.
	 */
	private int projectNum;
	private int indexFormNum;
	/** 1 when the company is shown with its cover layout in the list. */
	private int isRelaCms;

	public int getId() {
		return id;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getLogo() {
		return logo;
	}

	public String getIntro() {
		return intro;
	}

	public String getAddress() {
		return address;
	}

	public int getProjectNum() {
		return projectNum;
	}

	public int getIndexFormNum() {
		return indexFormNum;
	}

	public int getIsRelaCms() {
		return isRelaCms;
	}
}
