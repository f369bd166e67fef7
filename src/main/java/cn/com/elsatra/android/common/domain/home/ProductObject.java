/*
 * Holds one product card. id, title and imageResId have setters, so a built-in category entry can
 * be made in code, while cover, images and price come only from the reply.
 */
package cn.com.elsatra.android.common.domain.home;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One product card (product lists, products of a case, built-in product categories).
 */
public class ProductObject implements DomainModel {

	private static final long serialVersionUID = 2778097497237765369L;
	private int id;
	private String title;
	private String cover;
	/**
	 * images is a list of image strings in the order sent; cover is a separate single image.
	 */
	private List<String> images;
	private double price;
	/** Local drawable for the built-in category entries; not sent by the server. */
	private int imageResId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public List<String> getImages() {
		return images;
	}

	public double getPrice() {
		return price;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}
}
