/*
 * Holds home page recommendation data as four lists: banner and navigate entries of CaseBaneBean,
 * strategy items of StrategyHomeItemBean, and photo values as Long. Each setter stores the given
 * list reference and each getter returns that same reference, so every field is null until set and
 * edits to a list are shared with whoever supplied it.
 */
package cn.com.elsatra.android.common.domain.home;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBaneBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;

/**
 * @Description 首页推荐信息
 */

public class HomeBean implements DomainModel {

	private static final long serialVersionUID = -364490255364109587L;

	private java.util.List<CaseBaneBean> banner;

	private java.util.List<CaseBaneBean> navigate;

	private java.util.List<StrategyHomeItemBean> strategy;

	/**
	 * Unlike the other three lists, this one carries plain Long values rather than bean objects.
	 */
	private java.util.List<Long> photo;

	public java.util.List<CaseBaneBean> getBanner() {
		return banner;
	}

	public void setBanner(java.util.List<CaseBaneBean> banner) {
		this.banner = banner;
	}

	public java.util.List<CaseBaneBean> getNavigate() {
		return navigate;
	}

	public void setNavigate(java.util.List<CaseBaneBean> navigate) {
		this.navigate = navigate;
	}

	public java.util.List<StrategyHomeItemBean> getStrategy() {
		return strategy;
	}

	public void setStrategy(java.util.List<StrategyHomeItemBean> strategy) {
		this.strategy = strategy;
	}

	public java.util.List<Long> getPhoto() {
		return photo;
	}

	public void setPhoto(java.util.List<Long> photo) {
		this.photo = photo;
	}

}
