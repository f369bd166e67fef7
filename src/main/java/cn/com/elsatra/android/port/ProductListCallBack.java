/*
 * Callback pair: success gets a ProductBean, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.ProductBean;

public interface ProductListCallBack {
	void onSucceedCallBack(ProductBean productBean);
	void onErrorCallBack(String msg);
}
