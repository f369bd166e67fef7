/*
 * Receives the product detail as a ProductBean on success, or an error message string.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.ProductBean;

/**
 * 产品详情
 *
 */
public interface ProductDetailCallBack {

	public void onSucceedProductDetail(ProductBean productBean);

	public void onErrorProductDetail(String result);

}
