/*
 * Second step of phone registration. On creation it asks the server to send a verification code to
 * the phone number passed in the arguments, and once the view exists it runs a 60-second countdown
 * on the resend button. Edits to the name, password and code fields switch the confirm button on
 * or off. A confirm click compares the typed code with the one stored by onSucceedCodeCallBack
 * before sending the new account to NetManager.createUser. The resend button gets a click listener
 * only when a countdown's onFinish attaches it.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.Md5Utils;
import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;
import cn.com.elsatra.android.common.network.request.NetManager;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.widget.FormEditText;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 手机注册页面 注册页面
 */
public class PhoneRstTwoFragemnt extends BaseFragment implements TextWatcher,
		View.OnClickListener, PhoneCodeCallBack {
	private FormEditText edName;
	private FormEditText edPadw;
	private FormEditText edCode;
	private TextView btnOk;
	private TextView btnCode;

	private MyTimer mTimer;
	/**
	 * Filled by onSucceedCodeCallBack and null until the server answers, so a valid confirm before
	 * then shows the wrong-code toast.
	 */
	private String code;
	/**
	 * Read from the arguments under phone_vat; used for every code request and as the new user's
	 * phone.
	 */
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// One countdown of 60000 ms ticking every 1000 ms is created here and reused; onClick
		// creates another only if this one is missing.
		if (null == mTimer) {
			mTimer = new MyTimer(60000, 1000);
		}
		Bundle bundle = getArguments();
		if (null != bundle) {
			phone = bundle.getString("phone_vat");
			NetManager.getInstance().sendPhoneCode(mActivity, phone, this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_rgt_two, container,
				false);
		edName = (FormEditText) view.findViewById(R.id.guju_ed_name);
		edPadw = (FormEditText) view.findViewById(R.id.guju_ed_pawd);
		edCode = (FormEditText) view.findViewById(R.id.guju_ed_code);
		btnOk = (TextView) view.findViewById(R.id.guju_btn_ok);
		btnCode = (TextView) view.findViewById(R.id.guju_btn_code);
		// Started only after btnCode is found, because onTick and onFinish skip their work while
		// btnCode is null.
		mTimer.start();
		// All three fields share this watcher, so afterTextChanged re-checks every field whichever
		// one was edited.
		edName.addTextChangedListener(this);
		edPadw.addTextChangedListener(this);
		edCode.addTextChangedListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhoneRstTwoFragemnt");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhoneRstTwoFragemnt");
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.guju_btn_ok:
			if (edName.isValid() && edCode.isValid() && edPadw.isValid()) {
				MobclickAgent.onEvent(mActivity, "registerTwo");
				// The trimmed input must equal the stored code exactly, and an empty stored code
				// counts as wrong.
				if (null != code && !"".equals(code) && code.equals(edCode.getText().toString().trim())) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("user", edName.getText().toString().trim());
					map.put("email", "");
					map.put("phone", phone);
					String mPawd = edPadw.getText().toString().trim();
					// The map carries the MD5 hex of the trimmed password's bytes, an empty email
					// and the current timestamp.
					map.put("password",
							Md5Utils.toMd5Hex(mPawd.getBytes()));
					map.put("datestamp", TimeUtils.getCurrentTimestamp());
					NetManager.getInstance().createUser(mActivity, map, this);
				} else {
					Toast.makeText(mActivity, "验证码错误", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.guju_btn_code:
			// Dropping the listener blocks repeated taps until this countdown's onFinish puts it
			// back.
			btnCode.setOnClickListener(null);
			if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
				btnCode.setBackground(GujuApplication.resources
						.getDrawable(R.drawable.guju_phone_normal_bg));
			} else {
				btnCode.setBackgroundDrawable(GujuApplication.resources
						.getDrawable(R.drawable.guju_phone_normal_bg));
			}
			if (null == mTimer) {
				mTimer = new MyTimer(60000, 1000);
			}
			mTimer.start();
			NetManager.getInstance().sendPhoneCode(mActivity, phone, this);
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Confirm gets this fragment as listener and the pressed background only while all three
	 * fields are non-blank after trimming; otherwise the listener is removed, so an empty form
	 * cannot be submitted.
	 */
	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable s) {
		if (!"".equals(edName.getText().toString().trim())
				&& !"".equals(edPadw.getText().toString().trim())
				&& !"".equals(edCode.getText().toString().trim())) {
			btnOk.setOnClickListener(this);
			if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
				btnOk.setBackground(GujuApplication.resources
						.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			} else {
				btnOk.setBackgroundDrawable(GujuApplication.resources
						.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			}
		} else {
			btnOk.setOnClickListener(null);
			if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
				btnOk.setBackground(GujuApplication.resources
						.getDrawable(R.drawable.guju_btn_login_normal_bg));
			} else {
				btnOk.setBackgroundDrawable(GujuApplication.resources
						.getDrawable(R.drawable.guju_btn_login_normal_bg));
			}

		}
	}

	/**
	 * 继承 CountDownTimer，重写 onFinish() 与 onTick(long millisUntilFinished)：
	 * 前者代表完成时的状态，
	 * 后者代表的是每倒数一个间隔数需要进行的动作，此处在textview中显示 重新发送(N)
	 */
	private class MyTimer extends CountDownTimer {

		public MyTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Setting the click listener also makes the button clickable again after onTick's
		 * setClickable(false), so a resend is possible only from here.
		 */
		@SuppressLint("NewApi")
		@Override
		public void onFinish() {
			if (null != btnCode) {
				mTimer.cancel();
				btnCode.setOnClickListener(PhoneRstTwoFragemnt.this);
				btnCode.setText("重新发送");
				if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
					btnCode.setBackground(GujuApplication.resources
							.getDrawable(R.drawable.guju_btn_login_pressed_bg));
				} else {
					btnCode.setBackgroundDrawable(GujuApplication.resources
							.getDrawable(R.drawable.guju_btn_login_pressed_bg));
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounded down: 42500 ms remaining gives 重新发送(42).
			if (null != btnCode) {
				btnCode.setClickable(false);
				btnCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
			}
		}
	}

	/**
	 * Each answer replaces the stored code, so only the latest one is accepted in onClick.
	 */
	@Override
	public void onSucceedCodeCallBack(String code) {
		this.code = code;
	}

	@Override
	public void onErrorCodeCallBack(String msg) {
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}
}
