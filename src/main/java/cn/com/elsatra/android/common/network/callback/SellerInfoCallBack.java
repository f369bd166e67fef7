/*
 * Receives a SellerInfo on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.SellerInfo;

public interface SellerInfoCallBack {

	public void onSucceedSellerInfoCallBack(SellerInfo sellerInfo);
	public void onErrorSellerInfoCallBack(String result);
}
