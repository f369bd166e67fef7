/*
 * Shows a static about screen: the injected layout is returned with a fixed title, and
 * onAsyncLoadData is empty, so no data is loaded.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 关于页面
 */
public class SystemSetAboutFragment extends GujuBaseFragment {

	/**
	 * 布局元素
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_user_set_about_main_layout)
	View rootView = null;

	/**
	 * 关于文本
	 */
	@InjectView(id = R.id.about, inView = "rootView")
	private TextView about;

	/**
	 * 实例化页面
	 */
	public static SystemSetAboutFragment getInstance() {
		// No arguments are set, unlike PrivateLetterChatFragment, because this screen reads none.
		SystemSetAboutFragment systemSetAboutFragment = new SystemSetAboutFragment();
		return systemSetAboutFragment;
	}

	/**
	 * 异步请求数据
	 */
	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * 初始化页面
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is set through MessageCenter before the injected root view is returned.
		MessageCenter.setTitle("关于乐家");
		return rootView;
	}
}
