/*
 * Carries the list of CaseBaneBean banners; setBanners keeps the caller's list reference itself,
 * so later changes to that list show through getBanners.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

public class CaseBanes implements DomainModel {

	/**
	 * Java serialization, where it applies, checks this value against stored data; changing it
	 * makes earlier stored instances unreadable.
	 */
	private static final long serialVersionUID = 7856775156361590225L;
	private List<CaseBaneBean> banners;

	/**
	 * @return the banners
	 */
	public List<CaseBaneBean> getBanners() {
		return banners;
	}

	/**
	 * @param banners
	 *            the banners to set
	 */
	public void setBanners(List<CaseBaneBean> banners) {
		this.banners = banners;
	}

}
