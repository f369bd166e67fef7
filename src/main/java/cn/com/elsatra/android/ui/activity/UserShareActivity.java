/*
 * Shows a user's shares as two swipeable pages, a flow list and a product list, in a ViewPager
 * driven by a two-button radio tab bar. onCreate sets the layout, injects the annotated views,
 * then builds the pager, so init relies on the injected fields. Swipes and tab checks keep each
 * other in step through two listeners.
 */
package cn.com.elsatra.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.ui.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserShareProductFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 用户分享页
 */
public class UserShareActivity extends BaseActivity {

	// 页面Fragment滑动
	private UserShareFlowFragment mUserShareFlowFragment;
	private UserShareProductFragment mUserShareProductFragment;
	/**
	 * Holds the pager pages in tab order; index 0 pairs with tabButton1 and index 1 with
	 * tabButton2.
	 */
	private ArrayList<Fragment> fragmentsList;

	// 控件
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;
	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;

	@InjectView(id = R.id.tv_tab_activity)
	RadioButton tabButton1;
	@InjectView(id = R.id.tv_tab_groups)
	RadioButton tabButton2;

	@InjectView(id = R.id.guju_navigation_top_group)
	private RadioGroup mTabGroup;

	@InjectView(id = R.id.vPager)
	ViewPager mViewPager;
	private TabViewPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_user_share);
		// Injection looks up the annotated views in the inflated layout and wires closeView to
		// myClick, so it must follow setContentView and precede init.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		titleView.setText(lgName + "的分享");
		fragmentsList = new ArrayList<Fragment>();

		mUserShareFlowFragment = new UserShareFlowFragment();
		mUserShareProductFragment = new UserShareProductFragment();
		// One Bundle carrying the stored user name becomes the arguments of both fragments.
		Bundle bundle=new Bundle();
		bundle.putString("user_name", spf.getUserName());
		mUserShareFlowFragment.setArguments(bundle);
		mUserShareProductFragment.setArguments(bundle);
		fragmentsList.add(mUserShareFlowFragment);
		fragmentsList.add(mUserShareProductFragment);
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		// 设置缓存的页面数
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Checking a tab moves the pager, and other ids are ignored. With MyOnPageChangeListener
		// this forms a loop that settles: swiping to page 1 checks tabButton2, whose handler asks
		// for page 1, the page already shown.
		mTabGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.tv_tab_activity:
							mViewPager.setCurrentItem(0);
							break;
						case R.id.tv_tab_groups:
							mViewPager.setCurrentItem(1);
							break;
						default:
							break;
						}
					}
				});
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Only positions 0 and 1 exist; any other index leaves the tabs unchanged.
			switch (arg0) {
			case 0:
				tabButton1.setChecked(true);
				break;
			case 1:
				tabButton2.setChecked(true);
				break;
			}
		}
	}

	public void myClick(View view) {
		switch (view.getId()) {
		case R.id.guju_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics agent can track time on this page.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
