/*
 * Wraps a page of ProductObject cards under products; the list stays null unless the reply sets
 * it.
 */
package cn.com.elsatra.android.common.domain.home;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of a product flow or product search.
 */
public class ProductListObject implements DomainModel {

	private static final long serialVersionUID = 3916039171927987664L;
	private List<ProductObject> products;

	public List<ProductObject> getProducts() {
		return products;
	}
}
