/*
 * Second step of phone-number sign-up: when the fragment is created it asks for a verification
 * code for the phone number in its arguments and keeps whatever code the server returns. A
 * 60-second countdown runs on the resend button, which can be tapped again only when the countdown
 * finishes. Edits to the name, password and code fields switch the submit button on or off. Submit
 * validates the fields, compares the typed code with the stored one and sends the sign-up form.
 * The fragment is the callback for both the code request and the sign-up request.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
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
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.port.PhoneCodeCallBack;
import cn.com.elsatra.android.task.ConnectNetTask;
import cn.com.elsatra.android.utils.MD5Util;
import cn.com.elsatra.android.utils.UnixUtil;
import cn.com.elsatra.android.widget.FormEditText;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

//手机号注册,设置密码
public class PhoneRstTwoFragemnt extends BaseFragment implements TextWatcher,View.OnClickListener,PhoneCodeCallBack{

	private FormEditText edName;//名字
	private FormEditText edPadw;//密码
	private FormEditText edCode;//验证码
	private TextView  btnOk;
	private TextView btnCode;//获取验证码
	/**
	 * Created once in init and reused; it is started when the view is built and again on every
	 * resend.
	 */
	private MyTimer mTimer;
	/**
	 * Set only by onSucceedCodeCallBack. Until the first code request succeeds it stays null, and
	 * submit is refused while it is null or empty.
	 */
	private String code;//验证码
	private String phone;//手机号
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	private void init() {
		if(mTimer==null){
			mTimer = new MyTimer(60000, 1000);
		}
		// Without arguments, phone stays null and no code is requested at creation.
		Bundle mBundle = getArguments();
 	    if(mBundle != null){
 	    	phone = mBundle.getString("phone_vat");
 	    	// 发送获取验证码
 			ConnectNetTask.getInstanceTask().verificationCodeTask(mActivity,phone,this);
 	    }
		
	}
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_rgt_two, container, false);
		
		edName = (FormEditText) v.findViewById(R.id.guju_ed_name);
		edPadw = (FormEditText) v.findViewById(R.id.guju_ed_pawd);
		edCode = (FormEditText) v.findViewById(R.id.guju_ed_code);
		btnOk = (TextView) v.findViewById(R.id.guju_btn_ok);
		btnCode = (TextView) v.findViewById(R.id.guju_btn_code);
		// The countdown starts with the view, before the code request has answered, so btnCode
		// begins disabled. It gets a click listener only from MyTimer.onFinish.
		mTimer.start();
		// All three fields share one watcher, so any edit re-evaluates whether submit is enabled.
		edName.addTextChangedListener(this);
		edPadw.addTextChangedListener(this);
		edCode.addTextChangedListener(this);
	
		return v;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhoneRstTwoFragemnt");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhoneRstTwoFragemnt");
	}
		public void onClick(View v) {
			switch (v.getId()) {
			//校验输入，提交注册
			case R.id.guju_btn_ok:
				if (edName.testValidity() &&
						edCode.testValidity() &&
						edPadw.testValidity() ){
					MobclickAgent.onEvent(mActivity, "registerTwo");
					// Only the typed code is trimmed; equals is an exact, case-sensitive match
					// against the stored code.
					if(code != null && !"".equals(code) && code.equals(edCode.getText().toString().trim())){
						//网站注册
						HashMap<String, Object> values = new HashMap<String, Object>();
						values.put("user", edName.getText().toString().trim());
						values.put("email", "");
						values.put("phone", phone);
						// The password is trimmed, turned into bytes with the platform default
						// charset and passed through MD5Util.getMD5; only that result goes into
						// the map.
						values.put("password", MD5Util.getMD5(edPadw.getText().toString().trim().getBytes()));
						values.put("datestamp", UnixUtil.CreateSessionID());
						ConnectNetTask.getInstanceTask().signupTask(mActivity, values, this);
					}else{
						Toast.makeText(mActivity, "验证码错误",Toast.LENGTH_SHORT).show();
					}
				}
				break;
			//获取验证码，发送验证码
			case R.id.guju_btn_code:
				// The listener is dropped before the request, so taps during the countdown do
				// nothing; onFinish puts it back.
				btnCode.setOnClickListener(null);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					btnCode.setBackground(MyApp.resources.getDrawable(R.drawable.guju_phone_normal_bg));
				}else {
					btnCode.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_phone_normal_bg));
				}
				if(mTimer==null){
					mTimer = new MyTimer(60000, 1000);
				}
				// 发送获取验证码
				mTimer.start();
				ConnectNetTask.getInstanceTask().verificationCodeTask(mActivity,phone,this);
				break;
			default:
				break;
			}
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@SuppressLint("NewApi")
		public void afterTextChanged(Editable s) {
			// The argument s is ignored and all three fields are rechecked. Submit gets this
			// fragment as its listener only when none of the fields is blank after trimming;
			// otherwise the listener is removed, so taps are ignored.
			if("".equals(edName.getText().toString().trim()) ||
					"".equals(edPadw.getText().toString().trim()) || 
					"".equals(edCode.getText().toString().trim())){
					btnOk.setOnClickListener(null);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						btnOk.setBackground(MyApp.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
					}else {
						btnOk.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
					}
			}else{
				btnOk.setOnClickListener(this);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					btnOk.setBackground(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
				}else {
					btnOk.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
				}
			}
		}

		public void onSucceedCodeCallBack(String json) {
			code = json;
		}
		/**
		 * On failure the message is shown as a toast, and code keeps its earlier value, or null.
		 */
		public void onErrorCodeCallBack(String json) {
			 Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
		}
		
		/*
		 * 倒计时
		 */
		private class MyTimer extends CountDownTimer {
			public MyTimer(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}
			@Override
			public void onTick(long millisUntilFinished) {
				// onTick can fire before onCreateView has set btnCode, hence the null check.
				if (btnCode != null) {
					btnCode.setClickable(false);
					// Integer division truncates; for example, 59400 ms left shows 59.
					btnCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
				}
			}

			@SuppressLint("NewApi")
			@Override
			public void onFinish() {
				if (btnCode != null) {
					mTimer.cancel();
					// This is the only place btnCode regains a click listener, which allows one
					// resend per countdown.
					btnCode.setOnClickListener(PhoneRstTwoFragemnt.this);
					btnCode.setText("重新发送");
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						btnCode.setBackground(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
					}else {
						btnCode.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
					}
				}
			}
		}

		
}
