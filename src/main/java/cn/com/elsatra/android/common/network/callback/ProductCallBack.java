/*
 * Receives one Product on success, or an error message string when the request fails.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Product;

/**
 * 单个产品
 *
 */
public interface ProductCallBack {

	public void onSucceedProductCallBack(Product product);

	public void onErrorProductCallBack(String result);
}
