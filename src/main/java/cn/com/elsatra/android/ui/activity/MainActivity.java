/*
 * Hosts the five bottom-tab pages in one container: a tab's fragment is added the first time the
 * tab is chosen, and after that it is only hidden or shown. A tab can be chosen by checking a
 * RadioGroup button or by calling selectBottomBarItem; both paths end in switchFragment, and pos
 * keeps it from redoing the tab already shown. Fragments are added under a tag made from the
 * index, so after the activity is recreated findTabFragment fetches them back instead of adding
 * duplicates. onResume refreshes the unread-notice dot, and Back must be pressed twice to leave.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NotificationTab;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.fragment.decorationcase.DecorationCaseMainFragment;
import cn.com.elsatra.android.ui.fragment.home.HomeFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoLibraryFragment;
import cn.com.elsatra.android.ui.fragment.product.ProductMainFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.UserCenterFragment;
import cn.com.elsatra.android.ui.utils.ActivityTackManager;

/**
 * APP入口 主页面：底部 tab 切换首页、装修案例、图库、产品、我的
 *
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * These indexes must match the order of TAB_IDS.
	 */
	public static final int INDEX_HOME = 0;
	public static final int INDEX_CASE = 1;
	public static final int INDEX_GALLERY = 2;
	public static final int INDEX_PRODUCT = 3;
	public static final int INDEX_USER = 4;

	/** 底部 tab 的 id，下标即 tab 位置 */
	private static final int[] TAB_IDS = { R.id.guju_home_tab_home,
			R.id.guju_home_tab_case, R.id.guju_home_tab_gallery,
			R.id.guju_home_tab_product, R.id.guju_home_tab_user };

	/**
	 * Prefix of each fragment's tag; for example, the gallery page is added as main_tab_2.
	 */
	private static final String TAB_TAG = "main_tab_";

	// 当前显示的 tab 位置
	private int pos = -1;

	/**
	 * Tab fragments by index; an entry stays null until its tab is first shown or its fragment is
	 * found by tag.
	 */
	private final Fragment[] tabFragments = new Fragment[TAB_IDS.length];

	private RadioGroup mRadioGroup;
	private ImageView newNoticeView;

	/**
	 * Sum of unread comments, likes and messages from the last query; it is set to 0 when the user
	 * is not logged in on resume.
	 */
	private int newNumNotice = 0;
	// 是否已按过一次返回键
	private boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_main);
		// Registered here and removed in onDestroy, so the tracker holds this activity only while
		// it is alive.
		ActivityTackManager.getInstance().addActivity(this);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTackManager.getInstance().removeActivity(this);
	}

	private void init() {
		newNoticeView = (ImageView) findViewById(R.id.guju_home_new_tag);
		mRadioGroup = (RadioGroup) findViewById(R.id.guju_bottom_layout);
		mRadioGroup.setOnCheckedChangeListener(this);
		// Whether or not the layout checks the home button in advance, this ends in
		// switchFragment(0), because pos starts at -1.
		selectBottomBarItem(INDEX_HOME);
	}

	/**
	 * 选中底部某个 tab 并显示它的页面
	 *
	 * @param position
	 *            0 首页 1 案例 2 图库 3 产品 4 我的
	 */
	public void selectBottomBarItem(int position) {
		// Out-of-range positions, such as -1 or 5, are ignored.
		if (position < 0 || position >= TAB_IDS.length) {
			return;
		}
		// check() with the already-checked id fires no change event, so in that case the page is
		// switched directly.
		if (mRadioGroup.getCheckedRadioButtonId() == TAB_IDS[position]) {
			switchFragment(position);
		} else {
			// 选中变化时由 onCheckedChanged 切换页面
			mRadioGroup.check(TAB_IDS[position]);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id back to its index; an id not in TAB_IDS, such as -1 when the
		// check is cleared, changes nothing.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				switchFragment(i);
				return;
			}
		}
	}

	// 核心控制方法 用于显示和隐藏相应的Fragment
	private void switchFragment(int position) {
		// Selecting the tab already shown does nothing, so no empty transaction is opened.
		if (position == pos) {
			return;
		}
		FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
		// Every other tab is hidden before the target is shown or added, including tabs only found
		// by tag.
		hideOtherFragment(position, mTransaction);
		Fragment fragment = findTabFragment(position);
		if (fragment != null) {
			mTransaction.show(fragment);
		} else {
			fragment = createTabFragment(position);
			tabFragments[position] = fragment;
			// Added under its tag so that findTabFragment can find it again after the activity is
			// recreated.
			mTransaction.add(R.id.guju_content, fragment, TAB_TAG + position);
		}
		// 提交修改
		mTransaction.commitAllowingStateLoss();
		// pos is updated right after commit, although the transaction itself runs later on the
		// main thread.
		pos = position;
	}

	private void hideOtherFragment(int position, FragmentTransaction mTransaction) {
		for (int i = 0; i < tabFragments.length; i++) {
			// findTabFragment also fills empty slots from the FragmentManager, so tabs restored
			// after recreation are hidden as well.
			Fragment fragment = findTabFragment(i);
			if (i != position && fragment != null) {
				mTransaction.hide(fragment);
			}
		}
	}

	/**
	 * 已建的 tab 页面；Activity 重建后由 FragmentManager 按 tag 找回
	 */
	private Fragment findTabFragment(int position) {
		if (tabFragments[position] == null) {
			tabFragments[position] = mFragmentManager.findFragmentByTag(TAB_TAG + position);
		}
		return tabFragments[position];
	}

	private Fragment createTabFragment(int position) {
		// Any index not listed, including 0, gives the home page.
		switch (position) {
		case INDEX_CASE:
			return DecorationCaseMainFragment.getInstance();
		case INDEX_GALLERY:
			return PhotoLibraryFragment.getInstance();
		case INDEX_PRODUCT:
			return ProductMainFragment.getInstance();
		case INDEX_USER:
			return UserCenterFragment.getInstance();
		default:
			return HomeFragment.getInstance();
		}
	}

	@Override
	public void onBackPressed() {
		exitBy2Click(); // 调用双击退出函数
	}

	private void exitBy2Click() {
		// The first Back sets isExit for two seconds; a second Back within that time finishes the
		// activity, and once the time passes the flag is cleared and the cycle starts over.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则取消掉刚才的退出
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录状态在 super.onResume 里已重新读取
		if (is_Login) {
			// Every resume asks the server again, so the dot follows what was read on other
			// screens.
			newNoticeTask();
		} else {
			// When logged out, the count is cleared and the dot hidden without asking the server.
			newNumNotice = 0;
			newNoticeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 查询未读的评论、点赞和私信数，有未读时在"我的"上显示红点
	 */
	private void newNoticeTask() {
		// The stored user key and secret go with the request; on a network error nothing changes,
		// so the dot keeps its last state.
		PersonalApi.getNewNotifications(this, spf.getUserKey(), spf.getUserSecret(), new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T object) {
				NotificationTab mTab = (NotificationTab) object;
				// A null result or a closing activity is skipped, so the views are not touched
				// once the screen is going away.
				if (mTab == null || isFinishing()) {
					return;
				}
				// For example, 2 comments, 0 likes and 1 message give 3, which shows the dot; only
				// a total of 0 hides it.
				newNumNotice = mTab.getCommented() + mTab.getLiked() + mTab.getMessage();
				if (newNumNotice == 0) {
					newNoticeView.setVisibility(View.GONE);
				} else {
					newNoticeView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNetWorkError() {
			}
		});
	}
}
