/*
 * Delivers a photo-list response as ListPhotos to a PhotoListCallBack, or the NetErrorBean message
 * on failure. It holds no DhNet of its own; it cleans the net field of its owning
 * PhotoRequestManager.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoListCacheTask extends NetTask {

	private final PhotoListCallBack callback;
	 final PhotoRequestManager owner;

	PhotoListCacheTask(PhotoRequestManager photoRequestManager,
			Context context, PhotoListCallBack callback) {
		super(context);


		owner = photoRequestManager;
		this.callback = callback;
	}

	@Override
	public void doInUI(Response response, Integer di) {
		ListPhotos listPhotos = response.model(ListPhotos.class);
        // The owner's net is cleaned before the callback, so it is reset if the listener sends
        // another request.
        owner.net.clean();
		 if (!response.isCache) {
			 callback.onSucceedCallBack(listPhotos);
			
		} else {
			 callback.onSucceedCallBack(listPhotos);
		}

	}

	@Override
	public void onErray(Response response) {
		NetErrorBean netError = response.model(NetErrorBean.class);
        owner.net.clean();
		callback.onErrorCallBack(netError.getMsg());

		super.onErray(response);
	}
}
