/*
 * Holds the company profile texts as plain strings, exactly as received. Nothing here parses or
 * checks them, so companyCreateDate is display text, not a date.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * The company object the server sends under "company": the intro tab reads its profile texts,
 * the home tab its description, address, phone and wap link.
 */
public class About implements DomainModel {

	/**
	 * Pinned so Java serialization keeps reading stored or passed copies after fields are added;
	 * changing it makes older copies fail to load.
	 */
	private static final long serialVersionUID = 919655947664834616L;
	private String companyName;
	private String companyCreateDate;
	private String companyIdea;
	private String businessScope;
	private String serviceScope;
	private String description;
	private String address;
	private String phone;
	/**
	 * wapLink is only a URL string; opening it is left to whoever reads it.
	 */
	private String wapLink;

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyCreateDate() {
		return companyCreateDate;
	}

	public String getCompanyIdea() {
		return companyIdea;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public String getServiceScope() {
		return serviceScope;
	}

	public String getDescription() {
		return description;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getWapLink() {
		return wapLink;
	}
}
