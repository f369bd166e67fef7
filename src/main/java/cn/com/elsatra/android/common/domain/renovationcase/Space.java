/*
 * Holds a space name and its Img list. Only name has a setter, so a header-only Space has a null
 * image list.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import java.util.List;

/**
 * One room or space of a case stage with its photos. The detail screens also make one with only
 * a name for their header row.
 */
public class Space {

	private String name;
	private List<Img> img;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Img> getImg() {
		return img;
	}
}
