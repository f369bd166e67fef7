/*
 * Callback pair: success gets a Seller, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.Seller;

public interface SellerCallBack {
	void onSucceedSellerCallBack(Seller seller);
	void onErrorSellerCallBack(String msg);
}
