/*
 * Callback pair: success gets one Product, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Product;

public interface SingleProductCallBack {
	void onSucceedProductCallBack(Product product);
	void onErrorProductCallBack(String msg);
}
