package cn.com.elsatra.android.common.network.callback;

import cn.com.elsatra.android.common.domain.expand.Photo;

/**
 * 单个图片
 *
 */
public interface PhotoCallBack {

	/**
	 * The parameter named photo holds a Photo; on failure only a message string arrives.
	 */
	public void onSucceedPhotoCallBack(Photo photo);

	public void onErrorPhotoCallBack(String result);
}
