/*
 * Reads a registration-check reply for a PhoneCodeCallBack through the NetManager's net field,
 * which it cleans on both outcomes. A reply equal to the fixed text is shown as a toast and
 * reaches no callback. Otherwise the phone field of the JSON goes to onSucceedCodeCallBack, and
 * text that is not usable JSON goes to onErrorCodeCallBack unchanged.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;
import android.widget.Toast;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查手机号是否已被注册：未注册时把手机号交给回调，已注册时提示
 */
class PhoneRegisteredTask extends NetTask {

	private final PhoneCodeCallBack listener;
	/**
	 * Context used for the toast, separate from the one given to the NetTask base.
	 */
	private final Context context;
	final NetManager manager;

	PhoneRegisteredTask(NetManager manager, Context c, Context context, PhoneCodeCallBack listener) {
		super(c);
		this.manager = manager;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void doInUI(Response response, Integer transfer) {
		manager.net.clean();
		if ("手机号已经被使用".equals(response.result)) {
			Toast.makeText(context, response.result, Toast.LENGTH_SHORT).show();
		} else {
			try {
				// A JSON object with a phone string succeeds. An object without phone, or plain
				// text, throws JSONException, and the raw result goes to the error callback
				// instead.
				listener.onSucceedCodeCallBack(new JSONObject(response.result).getString("phone"));
			} catch (JSONException e) {
				listener.onErrorCodeCallBack(response.result);
			}
		}
	}

	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		manager.net.clean();
		listener.onErrorCodeCallBack(err.getMsg());
	}

}
