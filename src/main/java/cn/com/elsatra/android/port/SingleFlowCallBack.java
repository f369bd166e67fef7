/*
 * Callback pair: success gets a Photo, failure gets a message.
 */
package cn.com.elsatra.android.port;

import cn.com.elsatra.android.common.domain.expand.Photo;

public interface SingleFlowCallBack {
	void onSucceedPhotoCallBack(Photo photo);
	void onErrorPhotoCallBack(String msg);
}
