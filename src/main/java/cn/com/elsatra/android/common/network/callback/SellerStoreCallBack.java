/*
 * Receives a SellerStore on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.SellerStore;

public interface SellerStoreCallBack {
	public void onSucceedSellerStoreCallBack(SellerStore sellerStore);
	public void onErrorSellerStoreCallBack(String result);
}
