/*
 * Holds a seller's id, name and image as read-only fields.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * The seller (store) of a product.
 */
public class SellerInfo {

	private int id;
	private String name;
	private String image;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
