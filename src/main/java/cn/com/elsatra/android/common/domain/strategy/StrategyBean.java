/*
 * Serializable domain model that pairs a list of StrategyBannerBean banners with one
 * StrategyHomeStateBeans grouping; it only stores references, so callers fill it through the
 * setters and read the same objects back.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

public class StrategyBean implements DomainModel {

	private static final long serialVersionUID = 7527513193774257405L;
	private List<StrategyBannerBean> banners;
	private StrategyHomeStateBeans type;

	public List<StrategyBannerBean> getBanners() {
		return banners;
	}

	public void setBanners(List<StrategyBannerBean> banners) {
		this.banners = banners;
	}

	public StrategyHomeStateBeans getType() {
		return type;
	}

	public void setType(StrategyHomeStateBeans type) {
		this.type = type;
	}
}
