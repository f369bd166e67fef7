/*
 * Authentication entry screen: it keeps its layout hidden, fetches the user's verification info on
 * every resume, and then either shows the layout or replaces itself with another fragment. The
 * user type in the response picks the path. Types 2, and 1 with complete data, go to the next
 * fragment; 1 with incomplete data also gets a prompt to finish the profile; any other type just
 * shows the layout. The button uses the cached model to choose between profile completion and
 * phone binding.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.auth.VerifyAuthInfoModel;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.dialog.DefaultMessageDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 绑定手机号、认证页面Fragment */
public class ApplyDesignerFragment extends GujuBaseFragment {

	/**
	 * Inflated by the injection framework; onInitView returns this view, and designerBtn is looked
	 * up inside it.
	 */
	@InjectView(layout = R.layout.apply_designer_layout)
	View rootView;
	/**
	 * Clicks are routed by name to onClick(View).
	 */
	@InjectView(id = R.id.designer_btn, click = "onClick", inView = "rootView")
	TextView designerBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static ApplyDesignerFragment getInstance(Bundle args) {
		ApplyDesignerFragment instance = new ApplyDesignerFragment();
		instance.setArguments(args);
		return instance;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.designer_btn:
			Bundle bundle = new Bundle();
			// 判断手机是否已绑定
			if (vaModel != null && vaModel.getUser().getBindPhone()) {
				bundle.putString("Source", "designer");
				ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_DESIGNER_PERFECT_DATA,
						bundle);
			}else {
				ToastUtil.showToast(mActivity,"请先绑定手机号");
				bundle.putString("Code", "binding");
				ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_CODE,
						bundle);
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MessageCenter.setTitle("认证信息");
		
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		// Stays hidden until checkVerifyAuthInfo chooses to show it or to switch fragments.
		rootView.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-fetched on each resume, so returning from the binding or data screens picks up the
		// new state.
		getVerifyInfo();
	}

	/**
	 * Last verification result; onClick reads it, and it stays null until a response arrives.
	 */
	private VerifyAuthInfoModel vaModel;

	private void getVerifyInfo() {
		UserApi.getVerify(mActivity, spf.getUserKey(), spf.getUserSecret(), true,
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						VerifyAuthInfoModel verifyAuthInfoModel = (VerifyAuthInfoModel) data;
						checkVerifyAuthInfo(verifyAuthInfoModel);
					}

					@Override
					public void onNetWorkError() {
						ToastUtil.showToast(mActivity, "网络不给力哦");

					}
				});
	}

	/**
	 * A null result changes nothing, so the view stays hidden.
	 */
	final void checkVerifyAuthInfo(VerifyAuthInfoModel result) {
		if (result != null) {
			vaModel = result;
			switch (result.getUser().getUserType()) {
			case 0:
				rootView.setVisibility(View.VISIBLE);
				break;
			case 1:
				// Type 1 users with complete data go on like type 2; otherwise the layout shows
				// under a prompt to finish their profile.
				if (result.isComplete()) {
					gotoGujuDesignerService(result);
				} else {
					rootView.setVisibility(View.VISIBLE);
					showUpgradeDialog();
				}
				break;
			case 2:
				gotoGujuDesignerService(result);
				break;
			case 3:
				rootView.setVisibility(View.VISIBLE);
				break;
			default:
				rootView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	private void showUpgradeDialog() {
		DefaultMessageDialog dialog = DefaultMessageDialog.getInstance(mActivity);
		// Confirming opens the same completion screen as the button's bound-phone path; cancelling
		// does nothing.
		dialog.showDialog("谷居认证系统已升级,需要补全工作年限和所属公司资料！",
				new DefaultMessageDialog.DialogClickListener() {

					@Override
					public void onConfirm() {
						Bundle bundle = new Bundle();
						bundle.putString("Source", "designer");
						ActivityLauncher.startContainerActivityWithTitle(
								mActivity, UITagConstant.UITAG_LOGIN_DESIGNER_PERFECT_DATA, bundle);
					}

					@Override
					public void cancel() {
					}
				}, false, true);
	}

	/**
	 * Assumes the host is a CommonContainerActivity; the model travels under "verifyModel" to the
	 * fragment that replaces this one.
	 */
	private void gotoGujuDesignerService(VerifyAuthInfoModel vaModel) {
		Bundle b = new Bundle();
		b.putSerializable("verifyModel", vaModel);
		((CommonContainerActivity) mActivity)
				.loadFirstFragment(SwitchFragmentFactory.createFragment(28, b));
	}
}
