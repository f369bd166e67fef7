/*
 * Parses a ListPhotos reply for a PhotoListCallBack. It uses the owning PhotoRequestManager's net
 * field rather than a net of its own, and cleans it on both outcomes.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 加载所有的稿件信息
 */
class PhotoListDialogTask extends NetTask {

	private final PhotoListCallBack listener;
	final PhotoRequestManager manager;

	PhotoListDialogTask(PhotoRequestManager manager,Context c, final PhotoListCallBack listener) {
		super(c);
		this.manager=manager;
		this.listener = listener;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		ListPhotos listPhotos = response.model(ListPhotos.class);
		manager.net.clean();
		// Cache and network results reach the same callback method.
		if (!response.isCache) {
			listener.onSucceedCallBack(listPhotos);
		} else {
			listener.onSucceedCallBack(listPhotos);
		}
	}

	@Override
	public void onErray(Response response) {
		// Unlike the sibling tasks, this one tells the listener before the base NetTask error
		// handling runs.
		NetErrorBean err = response.model(NetErrorBean.class);
		manager.net.clean();
		listener.onErrorCallBack(err.getMsg());
		super.onErray(response);
	}

}
