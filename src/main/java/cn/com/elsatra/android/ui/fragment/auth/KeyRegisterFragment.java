/*
 * Offers one-tap registration using the phone number read from the device. init runs from
 * onInitView; when no number can be read, it opens the code login screen with "Code" set to
 * "online" and finishes, so this page never stays up without a number. The login button sends the
 * number to UserApi.quickRegister, and on success fires two events and closes the activity. The
 * online-register button opens the same code login screen but keeps this page.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.PhoneUtils;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class KeyRegisterFragment extends GujuBaseFragment {
	@InjectView(layout = R.layout.guju_login_key_register)
	View rootView;

	@InjectView(click = "onClick", id = R.id.guju_btn_login, inView = "rootView")
	TextView btn_key;

	@InjectView(click = "onClick", id = R.id.online_register, inView = "rootView")
	TextView online_register;

	/**
	 * Set by init; null or empty means one-tap registration cannot be used.
	 */
	String phoneNumber;
	/**
	 * Shared by both paths to the code login screen, each of which writes "Code" as "online"
	 * before launching.
	 */
	Bundle b = new Bundle();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static KeyRegisterFragment getInstance() {
		return new KeyRegisterFragment();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guju_btn_login:
			// Repeats init's check, so an empty number shows a toast instead of calling the
			// server.
			if (!TextUtils.isEmpty(phoneNumber)) {
				UserApi.quickRegister(mActivity, phoneNumber, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T t) {
						LoginBean login = (LoginBean) t;
						// On a rejected registration the server's message is shown and the
						// activity stays open.
						if (!login.isSuccess()) {
							ToastUtil.showToast(mActivity, login.getErrorMsg());
							return;
						}
						// Both events fire before finish(), so listeners get them while the
						// activity is alive.
						eventBus.fireEvent("event_user_auth_finish");
						eventBus.fireEvent("main_home_login_success_tag");
						mActivity.finish();
					}

					@Override
					public void onNetWorkError() {
						ToastUtil.showToast(mActivity, "网络不给力哦");
					}
				});
			} else {
				ToastUtil.showToast(mActivity, "一键注册暂不能使用");
			}
			break;
		case R.id.online_register:
			b.putString("Code", "online");
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_CODE, b);
			break;
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MessageCenter.setTitle("一键注册");
		// Running init during view creation makes the redirect happen before this layout is shown.
		init();
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	public void init() {
		phoneNumber = PhoneUtils.getPhoneNumber(mActivity);
		if (TextUtils.isEmpty(phoneNumber)) {
			b.putString("Code", "online");
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_CODE, b);
			// Finishing after the launch means going back does not return to this page.
			mActivity.finish();
		}
	}

}
