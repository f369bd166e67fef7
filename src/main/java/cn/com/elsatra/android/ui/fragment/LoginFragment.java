/*
 * Login form: the login button trims both fields, rejects empty input with a toast, and otherwise
 * passes them to LoginManager with this fragment as the LoginCallBack. On success UserApi records
 * the login and the hosting activity closes; on failure the returned message is shown as a toast.
 * The register link changes the activity title and pushes the first phone-registration step onto
 * the back stack.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.common.network.callback.LoginCallBack;
import cn.com.elsatra.android.common.network.request.LoginManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;

import com.torravex.uiframework.toast.ToastUtil;

/**
 * 用户登录（LoginActivity）：账号密码登录，或进入手机注册第一步
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginCallBack {

	private EditText edName;
	private EditText edPawd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_login, container, false);
		edName = (EditText) view.findViewById(R.id.guju_ed_name);
		edPawd = (EditText) view.findViewById(R.id.guju_ed_pass);
		view.findViewById(R.id.guju_btn_login).setOnClickListener(this);
		view.findViewById(R.id.register_new_user).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_btn_login:
			String name = edName.getText().toString().trim();
			String pawd = edPawd.getText().toString().trim();
			// The values are trimmed first, so input made only of spaces counts as empty.
			if ("".equals(name) || "".equals(pawd)) {
				ToastUtil.show(mActivity, "请输入用户名和密码");
				break;
			}
			LoginManager.login(name, pawd, mActivity, this);
			break;
		case R.id.register_new_user:
			// LoginActivity sets this title back when the step is popped.
			((TextView) mActivity.findViewById(R.id.guju_title_tag)).setText("手机注册第一步");
			// Using add rather than replace keeps this fragment under the new step, and
			// addToBackStack lets the back key pop the step and show the form again.
			mActivity.getSupportFragmentManager().beginTransaction()
					.addToBackStack("PhoneRstFragemnt")
					.add(R.id.guju_fragment, new PhoneRstFragemnt(), "phoneOne").commit();
			break;
		}
	}

	@Override
	public void onSucceedLogin(LoginBean loginBean) {
		UserApi.onLoginSuccess(mActivity, loginBean);
		mActivity.finish();
	}

	@Override
	public void onErrorLogin(String result) {
		ToastUtil.show(mActivity, result);
	}
}
