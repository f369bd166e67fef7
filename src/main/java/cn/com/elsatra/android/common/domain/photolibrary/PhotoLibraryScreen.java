package cn.com.elsatra.android.common.domain.photolibrary;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * Holds the style, color and space option lists. Each list is null, not empty, until it is set.
 */
public class PhotoLibraryScreen implements DomainModel {

	/**
	 * This id is kept fixed so serialized instances stay compatible when fields change.
	 */
	private static final long serialVersionUID = 5880092508490153399L;
	private List<PhotoLibraryScreenContent> style;
	private List<PhotoLibraryScreenContent> color;
	private List<PhotoLibraryScreenContent> space;

	/**
	 * @return the space
	 */
	public List<PhotoLibraryScreenContent> getSpace() {
		return space;
	}

	/**
	 * @param space
	 *            the space to set
	 */
	public void setSpace(List<PhotoLibraryScreenContent> space) {
		this.space = space;
	}

	/**
	 * @return the style
	 */
	public List<PhotoLibraryScreenContent> getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            the style to set
	 */
	public void setStyle(List<PhotoLibraryScreenContent> style) {
		this.style = style;
	}

	/**
	 * @return the color
	 */
	public List<PhotoLibraryScreenContent> getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(List<PhotoLibraryScreenContent> color) {
		this.color = color;
	}
}
