/*
 * Holds one filter option: an id, a display name and, for the colour filter only, a colour string;
 * all fields are read-only.
 */
package cn.com.elsatra.android.common.domain.photolibrary;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One option of a photo library filter (style, colour or space).
 */
public class PhotoLibraryScreenContent implements DomainModel {

	private static final long serialVersionUID = 919655947664834616L;
	private int id;
	private String name;
	/** Colour as #RRGGBB for the colour filter; empty for the other filters. */
	private String color;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}
}
