/*
 * First step of phone registration: takes a phone number, lets the button submit only while the
 * field is non-blank, and on a valid number asks the server whether it is already registered. The
 * reply comes back through the PhoneCodeCallBack methods. Success retitles the screen and stacks
 * the second-step fragment with the returned code, and failure shows a toast.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.PhoneUtils;
import cn.com.elsatra.android.common.network.callback.PhoneCodeCallBack;
import cn.com.elsatra.android.common.network.request.NetManager;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.widget.FormEditText;

import com.umeng.analytics.MobclickAgent;

/**
 * 手机注册第一步
 * 
 */
public class PhoneRstFragemnt extends BaseFragment implements TextWatcher, View.OnClickListener, PhoneCodeCallBack {

	private FormEditText mEditText;
	private TextView btnView;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looks up the title in the host activity's own layout, so the activity's content must
		// already be set when this fragment is created.
		titleView = (TextView) mActivity.findViewById(R.id.guju_title_tag);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rstView = inflater.inflate(R.layout.guju_fragment_rgt, container, false);
		mEditText = (FormEditText) rstView.findViewById(R.id.guju_phone);
		btnView = (TextView) rstView.findViewById(R.id.guju_btn_login);
		// The watcher is attached before the number is prefilled, so setText runs afterTextChanged
		// and the button starts enabled when a number was found.
		mEditText.addTextChangedListener(this);
		mEditText.setText(PhoneUtils.getPhoneNumber(mActivity));
		return rstView;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	@SuppressLint("NewApi")
	public void afterTextChanged(Editable s) {
		// Blank or whitespace-only text detaches the click listener as well as swapping the
		// background, so the button cannot submit an empty field.
		if (!"".equals(mEditText.getText().toString().trim())) {
			btnView.setOnClickListener(this);
			// setBackground exists from API 16; older devices get the same drawable through
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btnView.setBackground(GujuApplication.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			} else {
				btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.guju_btn_login_pressed_bg));
			}
		} else {
			btnView.setOnClickListener(null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				btnView.setBackground(GujuApplication.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
			} else {
				btnView.setBackgroundDrawable(GujuApplication.resources.getDrawable(R.drawable.guju_btn_login_normal_bg));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Taps on an invalid number do nothing; a valid one is trimmed and sent, and the keyboard
		// is hidden through the focused view's window token.
		if (mEditText.isValid()) {
			MobclickAgent.onEvent(mActivity, "registerOne");
			NetManager.getInstance().checkPhoneRegistered(mEditText.getText().toString().trim(), mActivity, this);
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhoneRstFragemnt");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhoneRstFragemnt");
	}

	@Override
	public void onSucceedCodeCallBack(String authCode) {
		titleView.setText("手机注册第二步");
		PhoneRstTwoFragemnt fragment = new PhoneRstTwoFragemnt();
		Bundle args = new Bundle();
		// The code returned by the server travels in the new fragment's arguments under phone_vat.
		args.putString("phone_vat", authCode);
		fragment.setArguments(args);
		FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
		// The second step is added on top of this one and pushed on the back stack, so Back
		// returns here; commitAllowingStateLoss lets the commit go through even after the
		// activity's state was saved.
		fragmentManager.beginTransaction().addToBackStack("PhoneRstTwoFragemnt")
				.add(R.id.guju_fragment, fragment, "phoneTwo").commitAllowingStateLoss();
	}

	@Override
	public void onErrorCodeCallBack(String errorText) {
		Toast.makeText(mActivity, errorText, Toast.LENGTH_SHORT).show();
	}
}
