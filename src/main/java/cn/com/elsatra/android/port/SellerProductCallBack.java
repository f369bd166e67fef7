/*
 * Callback pair: success gets a SellerProduct, failure gets a message string.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.SellerProduct;

public interface SellerProductCallBack {
	void onSucceedSellerProductCallBack(SellerProduct sellerProduct);
	void onErrorSellerProductCallBack(String msg);
}
