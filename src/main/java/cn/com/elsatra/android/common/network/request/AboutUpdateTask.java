/*
 * Handles the reply to a profile "about" update. On success it takes the "user" object from the
 * response, saves its "about" field in the login preferences under "user_about", and finishes the
 * activity that started the request. On failure it parses the error body and passes its message to
 * the PostCallBack. Both paths clean the DhNet first; that DhNet is created for this one request
 * by RequestManager.updateAbout.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PostCallBack;
import cn.com.elsatra.android.util.LoginPreferences;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户的关于信息
 * 
 *
 */
class AboutUpdateTask extends NetTask {
	
	private final PostCallBack listener;
	private final DhNet net;
	private final Activity activity;
	final RequestManager manager;
	AboutUpdateTask(RequestManager manager,Context c,DhNet net,Activity activity,PostCallBack listener) {
		super(c);
		this.manager=manager;
		this.net=net;
		this.activity=activity;
		this.listener=listener;
	}
	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		JSONObject jsonObj = response.jSONFrom("user");
		SharedPreferences.Editor editor = LoginPreferences
				.getInstance()
				.getPreferences(activity).edit();
		// If the "user" object has no "about" field, the exception is only printed and the commit
		// below still runs, so the stored value stays as it was.
		try {
			editor.putString("user_about", jsonObj.getString("about"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		editor.commit();
		// The listener is only called on error; on success, finishing the activity is the only
		// signal.
		activity.finish();
	}
	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorPostCallBack(err.getMsg());
	}
}
