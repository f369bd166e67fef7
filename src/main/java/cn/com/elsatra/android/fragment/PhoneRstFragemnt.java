/*
 * First step of phone registration: the user enters a phone number, which is prefilled from the
 * device line number when available. afterTextChanged enables the submit button and changes its
 * background only while the trimmed field is non-empty. A click runs the field's own validity
 * check and then sends the number through ConnectNetTask.ValidationTask. On success the title
 * becomes the step-two text and PhoneRstTwoFragemnt is added on the back stack with the returned
 * string; on failure the message is shown in a toast.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.port.PhoneCodeCallBack;
import cn.com.elsatra.android.task.ConnectNetTask;
import cn.com.elsatra.android.utils.GetPhoneNumUtil;
import cn.com.elsatra.android.widget.FormEditText;

import com.umeng.analytics.MobclickAgent;

public class PhoneRstFragemnt extends BaseFragment implements TextWatcher, View.OnClickListener, PhoneCodeCallBack {
	/**
	 * Has no click listener until afterTextChanged sees non-blank text, so taps on an empty form
	 * do nothing.
	 */
	private TextView btnView;
	private TextView titleView;
	private FormEditText mEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view belongs to the host activity's layout, so that layout must already be set
		// when this fragment is created.
		titleView = (TextView) mActivity.findViewById(R.id.guju_title_tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_rgt, container, false);
		mEditText = (FormEditText) v.findViewById(R.id.guju_phone);
		btnView = (TextView) v.findViewById(R.id.guju_btn_login);
		mEditText.addTextChangedListener(this);
		// Setting the text fires afterTextChanged, so a found number enables the button at once;
		// this depends on the listener being added and btnView being assigned first.
		mEditText.setText(GetPhoneNumUtil.getLine1Number(mActivity)); 
		return v;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace-only input counts as empty: the listener is removed and the normal background
		// restored; otherwise the listener is attached and the pressed background shown.
		if (!"".equals(mEditText.getText().toString().trim())) {
			btnView.setOnClickListener(this);
			// setBackground is available from API 16; older devices fall back to
			// setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btnView.setBackground(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			} else {
				btnView.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			}
		} else {
			btnView.setOnClickListener(null);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				btnView.setBackground(MyApp.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
			} else {
				btnView.setBackgroundDrawable(MyApp.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// testValidity applies the FormEditText's own rules; if they fail, nothing is sent.
		if(mEditText.testValidity()){
			MobclickAgent.onEvent(mActivity, "registerOne");
			// The trimmed number is sent, and the answer comes back through onSucceedCodeCallBack
			// or onErrorCodeCallBack.
			ConnectNetTask.getInstanceTask().ValidationTask(mEditText.getText().toString().trim(), mActivity, this);
			InputMethodManager mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the currently focused view's window token, so some view must have focus here.
			mInputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhoneRstFragemnt"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhoneRstFragemnt");
	}

	@Override
	public void onSucceedCodeCallBack(String json) {
		// Sets the title to the text for phone registration step two.
		titleView.setText("手机注册第二步");
		PhoneRstTwoFragemnt mPhoneRstTwoFragemnt = new PhoneRstTwoFragemnt();
		Bundle mBundle = new Bundle();
		mBundle.putString("phone_vat", json);
		mPhoneRstTwoFragemnt.setArguments(mBundle);
		// add keeps this fragment underneath, so Back returns to step one; commitAllowingStateLoss
		// lets the transaction go through even if the callback arrives after the activity saved
		// its state.
		mActivity.getSupportFragmentManager().beginTransaction().addToBackStack("PhoneRstTwoFragemnt")
				.add(R.id.guju_fragment, mPhoneRstTwoFragemnt, "phoneTwo").commitAllowingStateLoss();
	}

	@Override
	public void onErrorCodeCallBack(String json) {
		// The task's message is shown as-is, and the form stays on step one.
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

}
