/*
 * Holds one banner or navigation entry: an image, its texts, and an httpType and httpUrl pair that
 * decides where a tap leads.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One banner or navigation entry (home page, case list, splash screen).
 */
public class CaseBaneBean implements DomainModel {

	private static final long serialVersionUID = 1615659596466767352L;
	private String imgUrl;
	private String title;
	/** Title shown when title is empty. */
	private String urlTitle;
	private String description;
	/** "project": httpUrl holds a case id; "url": httpUrl is a web page. */
	private String httpType;
	private String httpUrl;
	/** On the splash banner, 1 keeps the banner on screen before the main screen opens. */
	private int sort;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrlTitle() {
		return urlTitle;
	}

	public String getDescription() {
		return description;
	}

	public String getHttpType() {
		return httpType;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	/**
	 * Returns 0 unless the reply set sort, so a banner without the key is not held on the splash
	 * screen.
	 */
	public int getSort() {
		return sort;
	}
}
