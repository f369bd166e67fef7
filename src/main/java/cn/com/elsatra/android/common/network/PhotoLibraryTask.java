/*
 * Reads the photo channel, category and sort map as PhotoLibraryScreen and passes it to the
 * NetCallback after cleaning the DhNet. On error it calls the base handler, reads a NetErrorBean,
 * cleans the DhNet and signals onNetWorkError, which takes no argument.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.photolibrary.PhotoLibraryScreen;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoLibraryTask extends NetTask {

	private final DhNet net;
	private final NetCallback callback;

	PhotoLibraryTask(Context ctx, DhNet dhNet, NetCallback netCallback) {
		super(ctx);
		net = dhNet;
		callback = netCallback;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		PhotoLibraryScreen bean = response.model(PhotoLibraryScreen.class);
		net.clean();
		callback.onNetWorkSuccess(bean);
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean errorBean = response.model(NetErrorBean.class);
		net.clean();
		callback.onNetWorkError();
	}
}
