/*
 * Lets the signed-in user change the password from three text fields. The title bar "保存" button
 * reads the fields and checks them locally. It then shows the progress dialog and sends the old,
 * new and confirm values, with the stored user key and secret, to PersonalApi.changePassword,
 * passing this fragment as the callback. The reply arrives through onNetWorkSuccess or
 * onNetWorkError. On success the key and secret returned by the server replace the stored ones and
 * the host activity is closed.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ModifiPasswordBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class AlterPassFragment extends GujuBaseFragment implements
		NetCallback {

	@InjectView(layout = R.layout.guju_activity_user_modpass)
	View rootView;

	@InjectView(click = "onClick", id = R.id.old_pass, inView = "rootView")
	EditText old_pass;

	@InjectView(click = "onClick", id = R.id.new_pass, inView = "rootView")
	EditText new_pass;

	@InjectView(click = "onClick", id = R.id.again_pass, inView = "rootView")
	EditText again_pass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static AlterPassFragment getInstance(Bundle bundle) {
		AlterPassFragment alterPassFragment = new AlterPassFragment();
		alterPassFragment.setArguments(bundle);
		return alterPassFragment;
	}

	/**
	 * mActivity is cast to CommonContainerActivity, so this fragment only works hosted in that
	 * activity; any other host throws ClassCastException here.
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		MessageCenter.setTitle("修改密码");

		((CommonContainerActivity) mActivity)
				.setTitlebarRightButtonClickListener("保存",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String oldPass = old_pass.getText().toString();
								String newPass = new_pass.getText().toString();
								String confirmPass = again_pass.getText()
										.toString();
								// Any empty field stops here with a toast and no request. No
								// trimming is done, so a field holding only spaces counts as
								// filled.
								if (oldPass.equals("") || newPass.equals("")
										|| confirmPass.equals("")) {
									ToastUtil.showMessage(mActivity, "请输入内容");
								} else {
									// Old and new values need at least 6 characters, and the
									// confirmation must equal the new value exactly; any of the
									// three failures shows the same toast. For example new
									// "abcdef" with confirm "abcdef" passes, while new "abc12"
									// fails on length.
									if (oldPass.length()<6||newPass.length()<6||!newPass
											.equals(confirmPass)) {
										ToastUtil.showMessage(mActivity, "新密码输入不一致，请重新输入！");
									} else {
										mDialog.showProgress();
										PersonalApi.changePassword(
												mActivity, spf.getUserKey(),
												spf.getUserSecret(), oldPass,
												newPass, confirmPass,
												AlterPassFragment.this);
									}
								}
							}
						});

		// Toggles the soft keyboard for rootView once, 500 ms after the view is built; the task
		// runs on the Timer's own thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
					toggleSoftInput(rootView);
			}
		}, 500);
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public <T> void onNetWorkSuccess(T result) {
		super.onNetWorkSuccess(result);
		// Cast without a check, so any other result type throws ClassCastException.
		ModifiPasswordBean bean = (ModifiPasswordBean) result;
		if (bean.isSuccess()) {
			ToastUtil.showMessage(mActivity, "密码修改成功");
			// The server returns a new key and secret along with the password change; storing them
			// means later calls reading spf.getUserKey and getUserSecret use the returned values.
			spf.setUserSecret(bean.getSecret());
			spf.setUserKey(bean.getKey());
			hideSoftInput();
			this.mActivity.finish();
		} else {
			// A failure reported by the server shows the server's own message and leaves the
			// screen open for another try.
			ToastUtil.showMessage(mActivity, bean.getErrorMsg());
		}
	}

	@Override
	public void onNetWorkError() {
		super.onNetWorkError();
		ToastUtil.showMessage(mActivity, "密码修改失败");
	}

}
