/*
 * Wraps each subclass's content in a LoadingProcessLayout inflated from a shared layout and loads
 * login preferences when created. Subclasses supply their content through getView, which
 * onInitView adds as a child of the wrapper and returns.
 */
package cn.com.elsatra.android.ui.fragment.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.LoginPreferences;

import com.torravex.uiframework.view.process.LoadingProcessLayout;

/**
 * 公共功能fragment父类
 */
public abstract class GujuBaseCommonLoadingFragment extends GujuBaseFragment {

	protected LoadingProcessLayout rootProcessLayout;

	// 登录信息，与BaseFragment相同：spf为登录信息的SharedPreferences，由mSharedUtil读取
	public SharedPreferences spf;
	/**
	 * This spf hides the base class's UserPrefs spf, so inside these subclasses spf means these
	 * SharedPreferences.
	 */
	public LoginPreferences mSharedUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSharedUtil = LoginPreferences.getInstance();
		// mActivity is set in the base onAttach, which runs before onCreate.
		spf = mSharedUtil.getPreferences(mActivity);
	}

	@Override
	protected View onInitView(LayoutInflater mLayoutInflater,
			ViewGroup container, Bundle mSavedInstanceState) {

		// 获取rootView
		rootProcessLayout = (LoadingProcessLayout) mLayoutInflater.inflate(
				R.layout.guju_v2_fragment_default_main_layout, container, false);
		// Inflated with attachToRoot false, so the wrapper is attached only through the returned
		// view, after the content has been added.
		rootProcessLayout.addView(getView(mLayoutInflater, container,
				mSavedInstanceState));
		return rootProcessLayout;
	}

	protected abstract View getView(LayoutInflater mLayoutInflater,
			ViewGroup container, Bundle mSavedInstanceState);
}
