/*
 * Holds one activity's title, its start and end dates as unparsed strings, and the link of its
 * page; every field is read-only once filled.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One company activity; detailsLink is the web page opened when it is tapped.
 */
public class Activities implements DomainModel {

	private static final long serialVersionUID = 1001016421294103094L;
	private String title;
	private String startDate;
	private String endDate;
	private String detailsLink;

	public String getTitle() {
		return title;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getDetailsLink() {
		return detailsLink;
	}
}
