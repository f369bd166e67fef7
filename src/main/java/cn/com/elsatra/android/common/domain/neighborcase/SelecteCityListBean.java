/*
 * Holds one picker city's area id and area name, both read-only.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

/**
 * One city of the building city picker.
 */
public class SelecteCityListBean {

	private int areaId;
	private String areaName;

	public int getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}
}
