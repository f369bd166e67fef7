/*
 * Runs one of four SMS-code flows on a single screen, chosen by the "Code" argument: "forget",
 * "online", "telephone" or "binding". onCreate reads the mode and registers an event listener, and
 * onInitView calls initTextInfo, which sets the title, the right title-bar button and the phone
 * field rules for that mode. The code button sends the mode's UserApi request, and smsCodeCallBack
 * stores the returned SMSCode and starts a 60-second countdown. The title-bar button snapshots the
 * inputs, validates them, and checks the typed code locally against the stored one before it
 * navigates, logs in or binds. smsCode and codeAccount carry state from the request to that later
 * check.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.auth.SMSCode;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.AccountValidator;
import cn.com.elsatra.android.util.PhoneUtils;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CodeFragment extends GujuBaseFragment {

	private static final String TAG = CodeFragment.class.getSimpleName();

	@InjectView(layout = R.layout.guju_login_code)
	View rootView;
	@InjectView(id = R.id.validation_num, inView = "rootView", click = "onClick")
	EditText validationNum;
	@InjectView(id = R.id.photo_num, inView = "rootView", click = "onClick")
	EditText phoneNum;
	@InjectView(id = R.id.validation_num_btn, inView = "rootView", click = "onClick")
	TextView validationBtn;

	@InjectView(id = R.id.login_pass, inView = "rootView", click = "onClick")
	EditText loginPass;
	@InjectView(id = R.id.pass_show, inView = "rootView", click = "onClick")
	ImageButton passIcon;

	@InjectView(id = R.id.validation, inView = "rootView")
	EditText validation;

	/**
	 * Filled by onClickListener from the fields before any check method runs; the check methods
	 * read these snapshots, not the views.
	 */
	String inputAccount;

	String inputCode;

	String inputPass;

	/**
	 * False means the next toggle reveals the password; it flips after each toggle.
	 */
	private boolean isHidden = false;

	private MyTimer mTimer;

	/**
	 * Mode read from the "Code" argument; it must be present, because every branch calls equals on
	 * it.
	 */
	String code;

	/**
	 * Last SMS response; cleared before each request, so a check made while a request is still
	 * pending fails.
	 */
	SMSCode smsCode;

	/**
	 * Account the current code was requested for; validationSMSCode rejects the code if the field
	 * has changed since.
	 */
	String codeAccount;

	/**
	 * Accepts a phone number or an email and stops at the first failure, so the user sees only one
	 * toast.
	 */
	public boolean checkForgetPass() {
		boolean flag = true;
		if (!AccountValidator.isValidAccount(inputAccount)) {
			flag = false;
			ToastUtil.showToast(mActivity, "请输入正确手机号码或邮箱");
		} else {
			if (TextUtils.isEmpty(inputCode)) {
				flag = false;
				ToastUtil.showToast(mActivity, "请输入验证码");
			}
		}

		return flag;
	}

	/**
	 * Leaves phone and code checks, and their toasts, to checkPhone, then needs a password of at
	 * least 6 characters; for example, "abc12" has length 5 and fails.
	 */
	public boolean checkPass() {
		boolean flag = true;
		if (checkPhone()) {
			if (TextUtils.isEmpty(inputPass)) {
				flag = false;
				ToastUtil.showToast(mActivity, "请输入密码");
			} else if (inputPass.length() < 6) {
				flag = false;
				ToastUtil.showToast(mActivity, "请输入至少6位的密码");
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Unlike checkForgetPass, this accepts only a mobile number, not an email.
	 */
	public boolean checkPhone() {
		boolean flag = true;
		if (PhoneUtils.isInvalidMobile(inputAccount)) {
			flag = false;
			ToastUtil.showToast(mActivity, "请输入正确手机号码");
		} else {
			if (TextUtils.isEmpty(inputCode)) {
				flag = false;
				ToastUtil.showToast(mActivity, "请输入验证码");
			}
		}

		return flag;
	}

	public static CodeFragment getInstance(Bundle bundle) {
		CodeFragment codeFragment = new CodeFragment();
		codeFragment.setArguments(bundle);
		return codeFragment;
	}

	/**
	 * Runs once per fragment, so the listener is registered once and removed in onDestroy.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		code = getArguments().getString("Code");
		registerEventBus();
	}

	private void registerEventBus() {
		// When the retrieve-password event fires, the hosting activity is closed.
		eventBus.registerListener("event_user_auth_retrieve_pwd", TAG, new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				mActivity.finish();
				return false;
			}
		});
	}

	private void unregisterEventBus() {
		eventBus.unregisterListener("event_user_auth_retrieve_pwd", TAG);
	}

	/**
	 * One timer is reused; calling start again restarts the countdown from 60 s, with a tick each
	 * second.
	 */
	final void startCodeTimer() {
		if (mTimer == null) {
			mTimer = new MyTimer(60 * 1000, 1000);
		}
		mTimer.start();
	}

	private void stopCodeTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * The three request methods differ only in the UserApi call; each clears the old response and
	 * records the account before sending.
	 */
	private void getSMSCode() {
		smsCode = null;
		codeAccount = phoneNum.getText().toString();
		UserApi.sendLoginCode(mActivity, codeAccount, smsCodeCallBack);
	}

	private void getRegisterSMSCode() {
		smsCode = null;
		codeAccount = phoneNum.getText().toString();
		UserApi.sendMobileCode(mActivity, codeAccount, smsCodeCallBack);
	}

	private void findPasswordGetSMSCode() {
		smsCode = null;
		codeAccount = phoneNum.getText().toString();
		UserApi.requestFindPassword(mActivity, codeAccount, smsCodeCallBack);
	}

	/**
	 * On success it fires events that close the register module and notify the home screen, then
	 * finishes; a failed login only shows the server's message.
	 */
	final void phoneQuickLogin() {
		UserApi.quickLogin(mActivity, phoneNum.getText().toString(), new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T t) {
				LoginBean login = (LoginBean) t;
				if (!login.isSuccess()) {
					ToastUtil.showToast(mActivity, login.getErrorMsg());
					return;
				}
				eventBus.fireEvent("event_user_auth_finish"); // 关闭register模块事件
				eventBus.fireEvent("main_home_login_success_tag"); // 通知首页登录成功
				mActivity.finish();
			}

			@Override
			public void onNetWorkError() {
				ToastUtil.showToast(mActivity, "网络不给力哦");
			}
		});
	}

	/**
	 * Sends the stored user key and secret with the new number; on success it fires a user-info
	 * change event and finishes.
	 */
	final void bindPhone() {
		UserApi.bindPhone(mActivity, spf.getUserKey(), spf.getUserSecret(), phoneNum.getText().toString(), new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T t) {
				NetErrorBean response = (NetErrorBean) t;
				if (response.isSuccess()) {
					eventBus.fireEvent("event_user_info_alter");
					mActivity.finish();
				} else {
					ToastUtil.showToast(mActivity, response.getErrorMsg());
				}
			}

			@Override
			public void onNetWorkError() {
				ToastUtil.showToast(mActivity, "网络不给力哦");
			}
		});
	}

	/**
	 * All four conditions must hold. For example, if a code was requested for one number and the
	 * field is then edited to another, this returns false even when the typed code matches.
	 */
	final boolean validationSMSCode() {
		if (smsCode == null || !smsCode.getSuccess()
				|| !phoneNum.getText().toString().equals(codeAccount)
				|| !validationNum.getText().toString().equals(smsCode.getCode())) {
			return false;
		}
		return true;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	/**
	 * Removing the listener and cancelling the countdown stops both from acting after the fragment
	 * is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEventBus();
		stopCodeTimer();
	}

	/**
	 * Handles only the code button and the password toggle, and a mode not listed does nothing.
	 * Only "forget" accepts an email; "online" and "binding" both use the mobile-code request.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.validation_num_btn: {
			if (code.equals("forget")) {
				if (AccountValidator.isValidAccount(phoneNum.getText().toString())) {
					findPasswordGetSMSCode();
				} else {
					ToastUtil.showToast(mActivity, "请输入正确手机号码或邮箱");
				}
			} else if (code.equals("online")) {
				if (PhoneUtils.isInvalidMobile(phoneNum.getText().toString())) {
					ToastUtil.showToast(mActivity, "请输入正确手机号码");
				} else {
					getRegisterSMSCode();
				}
			} else if (code.equals("telephone")) {
				if (PhoneUtils.isInvalidMobile(phoneNum.getText().toString())) {
					ToastUtil.showToast(mActivity, "请输入正确手机号码");
				} else {
					getSMSCode();
				}
			} else if (code.equals("binding")) {
				if (PhoneUtils.isInvalidMobile(phoneNum.getText().toString())) {
					ToastUtil.showToast(mActivity, "请输入正确手机号码");
				} else {
					getRegisterSMSCode();
				}
			}
			break;
		}

		case R.id.pass_show: {
			if (!isHidden) {
				passIcon.setImageDrawable(getResources().getDrawable(R.drawable.pass_show));
				loginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				passIcon.setImageDrawable(getResources().getDrawable(R.drawable.pass_hide));
				loginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// The flag flips after the view changes, so the icon and the transformation always
			// match the state shown.
			isHidden = !isHidden;
			loginPass.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = loginPass.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Listener for the title-bar right button, set in initTextInfo. A bad code gives the same
	 * toast in every mode.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			inputAccount = phoneNum.getText().toString();
			inputCode = validationNum.getText().toString();
			inputPass = loginPass.getText().toString();
			if (code.equals("forget")) {
				if (checkForgetPass()) {
					if (validationSMSCode()) {
						// Only the account is passed on; the set-new-password screen gets no code
						// or password.
						Bundle bundle = new Bundle();
						bundle.putString("account", inputAccount);
						ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_SET_NEW_PWD, bundle);
					} else {
						ToastUtil.showToast(mActivity, "验证码错误");
					}
				}
			} else if (code.equals("online")) {
				if (checkPass()) {
					if (validationSMSCode()) {
						// Registration passes the phone and password on to the profile-completion
						// screen.
						Bundle bundle = new Bundle();
						bundle.putString("phone", inputAccount);
						bundle.putString("password", inputPass);
						ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_PERFECT_DATA, bundle);
					} else {
						ToastUtil.showToast(mActivity, "验证码错误");
					}
				}
			} else if (code.equals("telephone")) {
				if (checkPhone()) {
					if (validationSMSCode()) {
						phoneQuickLogin();
					} else {
						ToastUtil.showToast(mActivity, "验证码错误");
					}
				}
			} else if (code.equals("binding")) {
				if (checkPhone()) {
					if (validationSMSCode()) {
						bindPhone();
					} else {
						ToastUtil.showToast(mActivity, "验证码错误");
					}
				}
			}
		}
	};

	/**
	 * The countdown starts only when the server reports success; otherwise the stored response
	 * keeps validationSMSCode failing.
	 */
	private NetCallback smsCodeCallBack = new NetCallback() {

		@Override
		public <T> void onNetWorkSuccess(T t) {
			smsCode = (SMSCode) t;
			if (smsCode.getSuccess()) {
				startCodeTimer();
			} else {
				ToastUtil.showToast(mActivity, smsCode.getErrorMsg());
			}
		}

		@Override
		public void onNetWorkError() {
			ToastUtil.showToast(mActivity, "网络不给力哦");
		}

	};

	/**
	 * Only "online" shows the password field and its toggle. Modes other than "forget" limit the
	 * phone field to 11 digits, and a mode not listed still gets a default title and button.
	 */
	public void initTextInfo() {
		String midtext = null;
		String rightbtntext = null;
		if (code.equals("forget")) {
			midtext = "找回密码";
			rightbtntext = "下一步";
		} else if (code.equals("online")) {
			loginPass.setVisibility(View.VISIBLE);
			passIcon.setVisibility(View.VISIBLE);
			midtext = "注册新帐号";
			rightbtntext = "下一步";
		} else if (code.equals("telephone")) {
			midtext = "手机号快捷登录";
			rightbtntext = "登录";
		} else if (code.equals("binding")) {
			midtext = "修改手机号";
			rightbtntext = "保存";
		} else {
			midtext = "云舍";
			rightbtntext = "确定";
		}
		MessageCenter.setTitle(midtext);
		((CommonContainerActivity) mActivity).setTitlebarRightButtonClickListener(rightbtntext,
				onClickListener);

		if (code.equals("forget")) {
			phoneNum.setHint("请输入手机号码/邮箱");
		} else {
			// With a number-only input type, the "forget" case stays the only one where an email
			// can be typed.
			phoneNum.setInputType(InputType.TYPE_CLASS_NUMBER);
			phoneNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			if (code.equals("telephone")) {
				phoneNum.setHint("请输入已绑定的手机号");
			} else if (code.equals("binding")) {
				phoneNum.setHint("请输入新的手机号码");
			} else {
				phoneNum.setHint("请输入手机号码");
			}
		}
		// The soft keyboard is toggled 500 ms after setup, on the java.util.Timer thread, not the
		// UI thread.
		new Timer().schedule(new TimerTask() {

			@Override
			public void run() {
				toggleSoftInput(rootView);
			}
		}, 500);
	}

	/**
	 * Drives the resend button. It stays unclickable while ticks arrive and becomes clickable
	 * again when the countdown finishes.
	 */
	private class MyTimer extends CountDownTimer {

		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (validationBtn != null) {
				validationBtn.setClickable(false);
				// Seconds left are found by integer division; for example, 59500 ms shows 59.
				validationBtn.setText("重新发送(" + millisUntilFinished / 1000 + ")");
			}
		}

		@Override
		public void onFinish() {
			if (validationBtn != null) {
				validationBtn.setClickable(true);
				validationBtn.setText("重新发送");
				stopCodeTimer();
			}
		}
	}

	/**
	 * initTextInfo runs before rootView is returned and uses the injected views, so it depends on
	 * injection having run first.
	 */
	@Override
	protected View onInitView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
		initTextInfo();
		return rootView;
	}
}
