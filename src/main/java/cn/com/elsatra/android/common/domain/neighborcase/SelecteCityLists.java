/*
 * Wraps one list of SelecteCityListBean as areaList; the getter returns the same reference that
 * was set, or null before any set.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

import java.util.List;

public class SelecteCityLists {
	private List<SelecteCityListBean> areaList;

	public List<SelecteCityListBean> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<SelecteCityListBean> areaList) {
		this.areaList = areaList;
	}

}
