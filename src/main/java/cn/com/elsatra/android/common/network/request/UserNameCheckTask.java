/*
 * Handles the username-check reply for RequestManager.checkUserName. Four fixed result messages
 * count as rejections and are sent to the PostCallBack. Any other result is parsed as a LoginBean;
 * the returned secret, key and user details are saved through UserPrefs with a final flag of 1,
 * and the activity is finished. Transport errors send the NetErrorBean message to the listener.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.Activity;
import android.content.Context;

import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.PostCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * 检查用户名是否合法
 * 
 *
 */
class UserNameCheckTask extends NetTask {

	private final PostCallBack listener;
	private final DhNet net;
	private final Activity activity;
	final RequestManager manager;
	UserNameCheckTask(RequestManager manager,Context c,DhNet net,PostCallBack listener,Activity activity) {
		super(c);
		this.manager=manager;
		this.net=net;
		this.listener = listener;
		this.activity=activity;
	}
	@Override
	public void doInUI(Response response, Integer transfer) {
		net.clean();
		// Matching uses the full result text, so only these exact strings count as rejections.
		// Anything else is treated as a login reply and parsed.
		if (("用户名包含非法字符").equals(response.result)) {
			listener.onErrorPostCallBack("用户名包含非法字符");
		} else if (("用户名已经被使用").equals(response.result)) {
			listener.onErrorPostCallBack("用户名已经被使用");
		} else if (("用户名长度要在2-16之间").equals(response.result)) {
			listener.onErrorPostCallBack("用户名长度要在2-16之间");
		} else if(("无效的用户").equals(response.result)){
			listener.onErrorPostCallBack("无效的用户");
		}else{
			LoginBean bean = response.model(LoginBean.class);
			UserPrefs.getInstance(activity).saveUser(
					bean.getSecret(),
					bean.getKey(),
					bean.getUser().getUserType(),
					bean.getUser().getGujuService(),
					bean.getUser().getUserName(),
					bean.getUser().getUserImage().getLarge(),
					bean.getUser().getAbout(),
					1);
			// The listener is not called on success; finishing the activity is the only signal.
			activity.finish();
		}

	}
	@Override
	public void onErray(Response response) {
		super.onErray(response);
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		listener.onErrorPostCallBack(err.getMsg());
	}
}
