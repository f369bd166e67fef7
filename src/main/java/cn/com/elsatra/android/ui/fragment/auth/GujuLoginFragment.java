/*
 * A login screen that offers password login, a code-based quick login, password recovery,
 * registration and three third-party sign-ins. Each click sets sns, the login-type code described
 * on that field, and the dispatcher stores it through spf after the switch. All login paths share
 * loginCallBack, which fires "main_home_login_success_tag" and closes the activity on success.
 * "event_user_auth_finish" is heard from onCreate to onDestroy, so another screen can close this
 * one even while it is paused. "event_user_auth_retrieve_pwd" is heard only while resumed and
 * prefills the account field.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.AccountValidator;

import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class GujuLoginFragment extends GujuBaseFragment {
	private static final String TAG = GujuLoginFragment.class.getSimpleName();
	/**
	 * Starts at 0, so a click that sets no type before any login button has been used stores 0.
	 */
	private int sns = 0;// 登陆类型 ，0表示QQ登陆，1表示新浪微博登陆，2表示账号登陆，3表示微信登陆

	@InjectView(id = R.id.top_layout_body, inView = "rootView")
	RelativeLayout top_layout_body;
	@InjectView(click = "onClick", id = R.id.guju_login_close, inView = "rootView")
	ImageView login_close;
	@InjectView(click = "onClick", id = R.id.photo_quick_login, inView = "rootView")
	TextView quick_login;
	@InjectView(click = "onClick", id = R.id.forget_pass, inView = "rootView")
	TextView forget;
	@InjectView(click = "onClick", id = R.id.guju_btn_login, inView = "rootView")
	TextView btn_login;
	@InjectView(click = "onClick", id = R.id.register_new_user, inView = "rootView")
	TextView register;
	@InjectView(click = "onClick", id = R.id.guju_logo_qq, inView = "rootView")
	ImageView qq;
	@InjectView(click = "onClick", id = R.id.guju_logo_sina, inView = "rootView")
	ImageView sina;
	@InjectView(click = "onClick", id = R.id.guju_logo_wechat, inView = "rootView")
	ImageView wechat;
	@InjectView(click = "onClick", id = R.id.guju_ed_name, inView = "rootView")
	EditText ed_name;
	@InjectView(click = "onClick", id = R.id.guju_ed_pass, inView = "rootView")
	EditText ed_pass;
	@InjectView(layout = R.layout.guju_fragment_login_new)
	View rootView;
	String account;
	String pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and removed only in onDestroy, so the event still closes the
		// activity while this fragment is paused behind another screen.
		eventBus.registerListener("event_user_auth_finish", TAG,
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						mActivity.finish();
						return false;
					}

				});
	}

	/**
	 * Takes no arguments, unlike the other auth fragments' factories.
	 */
	public static GujuLoginFragment getInstance() {
		GujuLoginFragment fragment = new GujuLoginFragment();
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The top layout is passed in so the screen can draw under a translucent status bar.
		openTranslucentWindowStatusBar(true, top_layout_body);
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the unregister in onPause under the same TAG; param 0 is cast to String and
		// placed in the account field.
		eventBus.registerListener("event_user_auth_retrieve_pwd", TAG, new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				ed_name.setText((String) event.getParams()[0]);
				return false;
			}
		});
	};

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_user_auth_retrieve_pwd", TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregisterListener("event_user_auth_finish", TAG);
	}



	/**
	 * On success the response payload is ignored; on failure only a toast is shown and the screen
	 * stays open.
	 */
	private NetCallback loginCallBack = new NetCallback() {
		@Override
		public <T> void onNetWorkSuccess(T t) {
			eventBus.fireEvent("main_home_login_success_tag");
			mActivity.finish();
		}

		@Override
		public void onNetWorkError() {
			ToastUtil.show(mActivity, "网络不给力哦");
		}
	};

	/**
	 * 保存记录这次登录的类型 sns
	 * 
	 * @param sns_type
	 */
	private void saveLoginType(int sns_type) {
		spf.setLoginType(sns_type);
	}

	public void onClick(View v) {
		// A fresh bundle is built for each click; quick login and forgotten password both open
		// UITAG_LOGIN_CODE and differ only in its "Code" value.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.guju_login_close:
			mActivity.finish();
			break;
		case R.id.photo_quick_login:
			bundle.putString("Code", "telephone");
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_LOGIN_CODE, bundle);
			break;
		case R.id.forget_pass:
			bundle.putString("Code", "forget");
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_LOGIN_CODE, bundle);
			break;
		case R.id.guju_btn_login:
			// sns is set before validation, so the type is still stored when hintLogin rejects the
			// input.
			sns = 2;
			account = ed_name.getText().toString();
			pwd = ed_pass.getText().toString();
			if (hintLogin()) {
				loginCommon(account, pwd);
			}
			break;
		case R.id.register_new_user:
			sns = 2;
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_LOGIN_KEY_REGISTER, new Bundle());
			break;
		case R.id.guju_logo_qq:
			sns = 0;
			StatsAgent.onEvent(mActivity, "qqLogin");
			loginQQ();
			break;
		case R.id.guju_logo_sina:
			sns = 1;
			StatsAgent.onEvent(mActivity, "webLogin");
			loginWeibo();
			break;
		case R.id.guju_logo_wechat:
			sns = 3;
			StatsAgent.onEvent(mActivity, "weixinLogin");
			loginWeixin();
			break;
		}
		// Runs after every case, including close, quick login and forgotten password, which leave
		// sns untouched and so store its previous value.
		saveLoginType(sns);
	}

	/**
	 * 点击登录时登录框提示
	 * 
	 * @return true 登录框格式正确，开始登录<br>
	 *         false 登录框格式错误，提示账户是否正确
	 */
	public boolean hintLogin() {
		// Reads the account and pwd fields that onClick filled just before. The account is checked
		// first, so when both are wrong only the account message appears.
		if (!AccountValidator.isValidAccount(account)) {
			ToastUtil.show(mActivity, "请输入正确手机号码或邮箱");
			return false;
		}
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.show(mActivity, "请输入密码");
			return false;
		}
		return true;
	}

	/**
	 * 使用账号密码登录的方法
	 */
	private void loginCommon(String account, String pwd) {
		UserApi.loginByPassword(mActivity, account, pwd, loginCallBack);
	}

	/**
	 * 使用qq登录授权的方法
	 */
	private void loginQQ() {
		// Passes the shared loginCallBack, so a successful platform login ends the same way as a
		// password login.
		UserApi.loginPlatform(mActivity, loginCallBack);
	}

	/**
	 * 使用新浪微博登录授权的方法
	 */
	private void loginWeibo() {
		UserApi.bindPlatform(mActivity, loginCallBack);
	}

	/**
	 * 使用微信登录
	 */
	private void loginWeixin() {
		UserApi.unbindPlatform(mActivity, loginCallBack);
	}
}
