/*
 * Callback pair: success gets a SellerInfo, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.SellerInfo;

public interface SellerInfoCallBack {
	void onSucceedSellerInfoCallBack(SellerInfo sellerInfo);
	void onErrorSellerInfoCallBack(String msg);
}
