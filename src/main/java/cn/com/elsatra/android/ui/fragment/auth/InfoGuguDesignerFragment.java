/*
 * Shows a designer's verification details and lets an eligible designer apply for the
 * cooperation-designer role. The serialized VerifyAuthInfoModel arrives in the arguments under
 * "verifyModel" and is read in onCreate, after InjectUtil has inflated rootView and bound the
 * child views. onAsyncLoadData fills the text fields, then checkVerifyAuthInfo picks icons and the
 * apply button's visibility from the user type and service status, and may show a result dialog. A
 * click on the apply button calls UserApi.verifyGujuService, and on success opens the approval
 * screen.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.auth.VerifyAuthInfoModel;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.dialog.GujuDesignerDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class InfoGuguDesignerFragment extends GujuBaseFragment {
	/**
	 * Injection inflates this layout, and every child field with inView="rootView" is looked up
	 * inside it.
	 */
	@InjectView(layout = R.layout.guju_info_teamwork_designer)
	View rootView;

	@InjectView(id = R.id.designer_icon, inView = "rootView")
	ImageView designerIcon;

	@InjectView(id = R.id.guju_designer_icon, inView = "rootView")
	ImageView gujuDesignerIcon;

	/**
	 * click="onClick" sends taps on this view to the onClick method of this fragment by name.
	 */
	@InjectView(id = R.id.guju_designer_btn, inView = "rootView", click = "onClick")
	TextView gujuDesignerBtn;

	@InjectView(id = R.id.guju_designer_btn_layout, inView = "rootView")
	LinearLayout gujuDesignerBtnLayout;

	@InjectView(id = R.id.require_check, inView = "rootView", click = "onClick")
	TextView requireCheck;

	@InjectView(id = R.id.name, inView = "rootView")
	TextView name;

	@InjectView(id = R.id.address, inView = "rootView")
	TextView address;

	@InjectView(id = R.id.company, inView = "rootView")
	TextView company;

	@InjectView(id = R.id.years, inView = "rootView")
	TextView years;

	@InjectView(id = R.id.telephone, inView = "rootView")
	TextView telephone;

	/**
	 * Stays null when the arguments lack "verifyModel", so each use of it is guarded.
	 */
	private VerifyAuthInfoModel verifyAuthInfo;

	/**
	 * The bundle should carry the model under "verifyModel", which onCreate reads.
	 */
	public static InfoGuguDesignerFragment getInstance(Bundle bundle) {
		InfoGuguDesignerFragment fragment = new InfoGuguDesignerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen here, before onInitView returns rootView, or the fields would
		// still be null.
		InjectUtil.inject(this);
		verifyAuthInfo = (VerifyAuthInfoModel) getArguments().getSerializable(
				"verifyModel");
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guju_designer_btn:
			// A missing model is treated like a failed verification and only shows an
			// ineligibility toast.
			if (verifyAuthInfo != null && verifyAuthInfo.isPassVerify()) {
				applyForGujuServiceDesigner();
			} else {
				ToastUtil.showToast(mActivity, "您还不符合申请合作设计师条件");
			}
			break;
		case R.id.require_check:
			showRegisterAlert();
			break;

		default:
			break;
		}
	}

	/**
	 * 申请成为合作设计师
	 */
	private void applyForGujuServiceDesigner() {
		// Sends the stored user key and secret; the callback casts the result to NetErrorBean and
		// toasts its error message when the request is rejected.
		UserApi.verifyGujuService(mActivity, spf.getUserKey(), spf.getUserSecret(),
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T t) {
						NetErrorBean bean = (NetErrorBean) t;
						if (bean.isSuccess()) {
							showBounced();
						} else {
							ToastUtil.showToast(mActivity, bean.getErrorMsg());
						}
					}

					@Override
					public void onNetWorkError() {
						ToastUtil.showToast(mActivity, "网络不给力哦");
					}
				});
	}

	final void showBounced() {
		Bundle bundle = new Bundle();
		// NotarizeDesignerFragment reads this same "Source" key and treats any value other than
		// "designer", such as "guju", as the cooperation-info case.
		bundle.putString("Source", "guju");
		ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_INFO_APPROVE_DESIGNER, bundle);
	}

	private void showRegisterAlert() {
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		// show() must come before setContentView on the dialog's window, because showing installs
		// the dialog's default content, which would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.require_check_layout);
		ImageButton btn = (ImageButton) window.findViewById(R.id.close);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// Tapping outside the dialog dismisses it as well as the close button.
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MessageCenter.setTitle("认证信息");
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		// Without a model the fields keep their layout text, but checkVerifyAuthInfo is still
		// called and does its own null check.
		if (verifyAuthInfo != null) {
			name.setText(verifyAuthInfo.getUser().getRealName());
			// Province "A" and city "B" show as "A  B", with two spaces.
			address.setText(verifyAuthInfo.getUser().getProvince() + "  "
					+ verifyAuthInfo.getUser().getCity());
			company.setText(verifyAuthInfo.getUser().getCompanyName());
			years.setText(verifyAuthInfo.getUser().getDesignYear());
			telephone.setText(verifyAuthInfo.getUser().getPhone());
		}

		checkVerifyAuthInfo();
	}

	private void checkVerifyAuthInfo() {
		if (verifyAuthInfo != null) {
			// User type 1 gets the lit designer icon and a further branch on service status; type
			// 2 gets dark icons and no apply button; other types leave the layout defaults.
			switch (verifyAuthInfo.getUser().getUserType()) {
			case 1:
				designerIcon.setImageResource(R.drawable.designer_light);
				// Status 0 or 3 shows the dark icon and the apply button; 1 shows the lit icon; 2
				// shows the audit icon. INVISIBLE hides the button but keeps its space.
				switch (verifyAuthInfo.getUser().getGujuService()) {
				case 0:
				case 3:
					gujuDesignerIcon
							.setImageResource(R.drawable.guju_designer_dark);
					gujuDesignerBtnLayout.setVisibility(View.VISIBLE);
					break;
				case 1:
					gujuDesignerIcon
							.setImageResource(R.drawable.guju_designer_light);
					gujuDesignerBtnLayout.setVisibility(View.INVISIBLE);
					break;
				case 2:
					gujuDesignerIcon
							.setImageResource(R.drawable.guju_designer_audit_dark);
					gujuDesignerBtnLayout.setVisibility(View.INVISIBLE);
					break;
				}
				break;
			case 2:
				designerIcon.setImageResource(R.drawable.designer_dark);
				gujuDesignerIcon.setImageResource(R.drawable.guju_designer_dark);
				gujuDesignerBtnLayout.setVisibility(View.INVISIBLE);
				break;
			}
			// 提示对话框
			if (verifyAuthInfo.isAlert()) {
				// Only alert types 1 and 2 open a dialog; any other type is ignored even when
				// isAlert is true.
				if (verifyAuthInfo.getAlertType() == 1) {
					showPassDialog(1);
				} else if (verifyAuthInfo.getAlertType() == 2) {
					showPassDialog(2);
				}
			}
		}
	}

	/**
	 * 显示提示对话框并把类型提交给服务器
	 * 
	 * @param type
	 */
	private void showPassDialog(int type) {
		// The dialog is shown first, then the same type is sent to the server, with this fragment
		// passed as the callback.
		GujuDesignerDialog.getInstance(mActivity).showDialog(type);
		UserApi.markSysmsgRead(mActivity, spf.getUserKey(), spf.getUserSecret(), type, this);
	}
}
