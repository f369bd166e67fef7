/*
 * Callback pair: success gets a SellerStore, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.SellerStore;

public interface SellerStoreCallBack {
	void onSucceedSellerStoreCallBack(SellerStore sellerStore);
	void onErrorSellerStoreCallBack(String msg);
}
