/*
 * Builds the "me" tab: its views are injected from the layout by the InjectView annotations, and
 * every entry row sends its clicks to toClick. showLoginState reads the stored login state, keeps
 * it in is_Login and lgName, and fills the header; it runs on every resume and whenever the tab is
 * shown again. toClick handles about, clear cache and rate app for anyone, sends other taps to
 * login while logged out, and otherwise opens the matching page; logout clears the stored user and
 * redraws the header.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.prefs.LoginHelper;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.AppStorageUtils;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 用户中心（主页面"我的"tab）：登录状态、头像和昵称，个人资料、我的喜欢、我的作品、消息、个人主页、
 * 成为设计师、关于、清除缓存、评价应用、退出登录等入口。需要登录的入口未登录时先去登录。
 */
public class UserCenterFragment extends GujuBaseFragment {

	/**
	 * rootView is filled from the layout by injection, and the other fields are looked up inside
	 * it, so onInitView only returns it.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_user_layout)
	View rootView = null;

	// 头像
	@InjectView(id = R.id.user_photo, inView = "rootView")
	private ImageView userPhoto;
	// 昵称
	@InjectView(id = R.id.guju_user_name, inView = "rootView")
	private TextView userName;
	// 登录状态提示
	@InjectView(id = R.id.login_state, inView = "rootView")
	private TextView loginState;
	// 头部：未登录时去登录，已登录时看个人资料
	@InjectView(id = R.id.user_login, click = "toClick", inView = "rootView")
	private View userLogin;
	@InjectView(id = R.id.user_information, click = "toClick", inView = "rootView")
	private View userInformation;
	@InjectView(id = R.id.user_likes, click = "toClick", inView = "rootView")
	private View userLikes;
	@InjectView(id = R.id.user_works, click = "toClick", inView = "rootView")
	private View userWorks;
	@InjectView(id = R.id.messages_layout, click = "toClick", inView = "rootView")
	private View messagesLayout;
	@InjectView(id = R.id.user_home, click = "toClick", inView = "rootView")
	private View userHome;
	@InjectView(id = R.id.become_designer, click = "toClick", inView = "rootView")
	private View becomeDesigner;
	@InjectView(id = R.id.user_about, click = "toClick", inView = "rootView")
	private View userAbout;
	@InjectView(id = R.id.user_cache, click = "toClick", inView = "rootView")
	private View userCache;
	// 评价应用
	@InjectView(id = R.id.user_comment, click = "toClick", inView = "rootView")
	private View userComment;
	@InjectView(id = R.id.user_exit, click = "toClick", inView = "rootView")
	private View userExit;

	public static UserCenterFragment getInstance() {
		return new UserCenterFragment();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		// 本页不请求网络，登录状态在 onResume 里显示
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从登录、个人资料等页面回来时刷新
		showLoginState();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 在主页面切回本 tab 时刷新
		if (!hidden) {
			showLoginState();
		}
	}

	/**
	 * is_Login and lgName are written here and read by toClick, so the login check there uses the
	 * state from the latest refresh rather than reading storage again.
	 */
	final void showLoginState() {
		is_Login = spf.isLoggedIn();
		lgName = spf.getUserName();
		if (is_Login) {
			userName.setText(lgName);
			loginState.setText(spf.isCertified() ? "认证设计师" : "查看个人资料");
			// Glide loads the stored icon centre-cropped, showing the default image while loading
			// and when loading fails.
			Glide.with(mActivity).load(spf.getUserIcon()).placeholder(R.drawable.default_image_bg)
					.error(R.drawable.default_image_bg).centerCrop().into(userPhoto);
			userExit.setVisibility(View.VISIBLE);
		} else {
			userName.setText("未登录");
			loginState.setText("点击登录");
			userPhoto.setImageResource(R.drawable.default_image_bg);
			// The exit row is visible only while logged in.
			userExit.setVisibility(View.GONE);
		}
	}

	public void toClick(View v) {
		// Entries that work without login are handled first and return, so they skip the login
		// check below.
		switch (v.getId()) {
		case R.id.user_about:
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_SET_ABOUT_GUJU, new Bundle());
			return;
		case R.id.user_cache:
			clearCache();
			return;
		case R.id.user_comment:
			ActivityLauncher.openAppMarket(mActivity);
			return;
		default:
			break;
		}

		// 以下入口需要登录
		if (!is_Login) {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			return;
		}
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// The header and the profile row both open the personal details page, with the user name
		// under the profes_name key.
		case R.id.user_login:
		case R.id.user_information:
			bundle.putString("profes_name", lgName);
			ActivityLauncher.startContainerActivityNoTitle(mActivity,
					UITagConstant.UITAG_PERSONAL_DETAILS, bundle);
			break;
		case R.id.user_likes:
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_MY_LIKE, bundle);
			break;
		case R.id.user_works:
			ActivityLauncher.startContainerActivityNoTitle(mActivity,
					UITagConstant.UITAG_USER_MY_WORKS, bundle);
			break;
		case R.id.messages_layout:
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_MESSAGE_CENTER, bundle);
			break;
		case R.id.user_home:
			ActivityLauncher.startDesignerHomeActivity(mActivity, lgName);
			break;
		case R.id.become_designer:
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER, bundle);
			break;
		case R.id.user_exit:
			logout();
			break;
		default:
			break;
		}
	}

	private void clearCache() {
		AppStorageUtils.clearAllCache(mActivity);
		ToastUtil.showToast(mActivity, "缓存已清除");
	}

	/**
	 * 退出登录：清掉本地登录信息，LoginHelper 下次重新读取登录状态
	 */
	private void logout() {
		// The stored user is cleared before showLoginState runs, so the refresh reads the
		// logged-out state, shows the login prompt and hides the exit row.
		spf.clearUser();
		LoginHelper.getInstance(mActivity).release();
		showLoginState();
		ToastUtil.showToast(mActivity, "已退出登录");
	}
}
