/*
 * A reusable NetTask that treats every response as a NetErrorBean status. It can optionally show a
 * toast, then forwards the result to an optional NetCallback. Both handlers clean the DhNet only
 * when one was supplied, so the single-argument constructor works without a net or a listener.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;

import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class NetResponseStateCallBack extends NetTask {

	private Context context;
	private NetCallback listener;
	private DhNet net;
	/**
	 * Defaults to false, so the context-only constructor never shows a toast.
	 */
	private boolean showToast = false;

	/**
	 * This constructor leaves listener and net null; the null checks below turn callbacks and
	 * cleaning into no-ops for it.
	 */
	public NetResponseStateCallBack(Context mContext) {
		super(mContext);
		this.context = mContext;
	}

	public NetResponseStateCallBack(Context context, DhNet net,
			 boolean showToast,
			NetCallback listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.net = net;
		this.showToast = showToast;
	}

	@Override
	public void doInUI(Response response, Integer transfered) {
		cleanNet();
		NetErrorBean errorbean = response.model(NetErrorBean.class);
		// A toast appears only when toasts are enabled and the server flags the request as not
		// successful; it shows the server's own error message.
		if (showToast) {
			if (!errorbean.isSuccess()) {
				ToastUtil.show(context, errorbean.getErrorMsg());
			}
		}
		if (listener != null) {
			listener.onNetWorkSuccess(errorbean);
		}
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		cleanNet();
		if (showToast) {
			// On a transport failure with toasts enabled, the user sees a fixed network-failure
			// message instead of a server message.
			ToastUtil.show(context, "网络不给力哦");
		}
		if (listener != null) {
			listener.onNetWorkError();
		}
	}

	private void cleanNet() {
		if (net != null) {
			net.clean();
		}
	}

}
