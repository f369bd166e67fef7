/*
 * Callback pair: success gets a Summary, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.domain.Summary;

public interface SummaryCallBack {
	void onSucceedSummaryCallBack(Summary summary);
	void onErrorSummaryCallBack(String msg);
}
