/*
 * Shows the certification info page with the certification text always visible, and sends the user
 * to the main activity when it closes. The close button opens the main activity and finishes.
 * onDestroy opens it for any other way out, and the isClose flag keeps it from being opened twice.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.MessageCenter;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class NotarizeFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_notarize_info)
	View rootView;

	@InjectView(id = R.id.close, click = "onClick", inView = "rootView")
	TextView close;

	@InjectView(id = R.id.guju_notarize_info, click = "onClick", inView = "rootView")
	TextView gujuInfo;

	@InjectView(id = R.id.notarize_info, click = "onClick", inView = "rootView")
	TextView notarizeInfo;

	/**
	 * Set by the close button so onDestroy does not start the main activity a second time.
	 */
	private boolean isClose = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static NotarizeFragment getInstance() {
		return new NotarizeFragment();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close:
			// Set before finish(), which leads to onDestroy, so the check there sees it.
			isClose = true;
			ActivityLauncher.startMainActivity(mActivity);
			mActivity.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MessageCenter.setTitle("认证信息");
		notarizeInfo.setVisibility(View.VISIBLE);
		gujuInfo.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any other exit, such as the back button, still opens the main activity.
		if (!isClose) {
			ActivityLauncher.startMainActivity(mActivity);
		}
	}

}
