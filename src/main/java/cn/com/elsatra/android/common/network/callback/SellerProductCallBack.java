/*
 * Receives a SellerProduct on success, or an error message string when the request fails.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.SellerProduct;

public interface SellerProductCallBack {

	public void onSucceedSellerProductCallBack(SellerProduct sellerProduct);
	public void onErrorSellerProductCallBack(String result);
}
