/*
 * Receives a ListPhotos result on success, or an error message string on failure.
 */
package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.ListPhotos;

public interface PhotoListCallBack {

	public void onSucceedCallBack(ListPhotos listphoto);

	public void onErrorCallBack(String result);

}
