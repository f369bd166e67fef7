/*
 * Callback pair: success gets a ProductBean, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.ProductBean;

public interface HopeListCallBack {
	void onSucceedHopeCallBack(ProductBean productBean);
	void onErrorHopeCallBack(String msg);
}
