/*
 * Shows the certification info page, with the text chosen by the "Source" string argument. The
 * value "designer" shows the certification text; any other value shows the cooperation-designer
 * text. The close button finishes the activity.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class NotarizeDesignerFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_notarize_info)
	View rootView;

	@InjectView(id = R.id.close, click = "onClick", inView = "rootView")
	TextView close;

	@InjectView(id = R.id.guju_notarize_info, click = "onClick", inView = "rootView")
	TextView gujuInfo;

	@InjectView(id = R.id.notarize_info, click = "onClick", inView = "rootView")
	TextView notarizeInfo;

	String source;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here because onInitView compares it; the bundle given to getInstance should carry
		// "Source".
		source = getArguments().getString("Source");
	}

	public static NotarizeDesignerFragment getInstance(Bundle bundle) {
		NotarizeDesignerFragment fragment = new NotarizeDesignerFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onClick(View view) {
		// Only close is handled; taps on the two text views fall through to the default case.
		switch (view.getId()) {
		case R.id.close:
			mActivity.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// An exact match on "designer" is needed; GONE removes the unused text from the layout.
		if (source.equals("designer")) {
			MessageCenter.setTitle("认证信息");
			notarizeInfo.setVisibility(View.VISIBLE);
			gujuInfo.setVisibility(View.GONE);
		} else {
			MessageCenter.setTitle("认证成为嘉禾合作设计师");
			notarizeInfo.setVisibility(View.GONE);
			gujuInfo.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
	}
}
