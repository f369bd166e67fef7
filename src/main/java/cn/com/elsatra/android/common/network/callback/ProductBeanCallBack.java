/*
 * Receives a ProductBean on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.ProductBean;

/**
 * 配置器
 *
 */
public interface ProductBeanCallBack {
	public void onSucceedCallBack(ProductBean product);

	public void onErrorCallBack(String result);
}
