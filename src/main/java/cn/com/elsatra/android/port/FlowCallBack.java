/*
 * Callback pair: success gets a ListPhotos, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.ListPhotos;

public interface FlowCallBack {

	void onSucceedCallBack(ListPhotos listPhotos);
	void onErrorCallBack(String msg);

}
