/*
 * Receives a Summary on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Summary;

/**
 * 简短的介绍(签名档)
 *
 */
public interface SummaryCallBack {
	public void onSucceedSummaryCallBack(Summary summary);

	public void onErrorSummaryCallBack(String result);

}
