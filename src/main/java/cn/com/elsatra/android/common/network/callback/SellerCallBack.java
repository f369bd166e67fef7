/*
 * Receives a Seller on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Seller;

public interface SellerCallBack {

	public void onSucceedSellerCallBack(Seller seller);
	public void onErrorSellerCallBack(String result);
}
