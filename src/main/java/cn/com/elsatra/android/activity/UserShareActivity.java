/*
 * Shows two pages in a ViewPager, UserShareFlowFragment and UserShareProductFragment, under a
 * title built from lgName. A radio group above the pager stays in step with it: checking a button
 * moves the pager, and selecting a page checks the matching button. Button tv_tab_activity maps to
 * page 0 and tv_tab_groups to page 1, matching the order in which the fragments are added to
 * fragmentsList. The close view finishes the activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.fragment.UserShareProductFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class UserShareActivity extends BaseActivity {
	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;
	@InjectView(id = R.id.guju_navigation_top_group)
	private RadioGroup mTabGroup;
	@InjectView(id = R.id.tv_tab_activity)
	RadioButton tabButton1;
	@InjectView(id = R.id.tv_tab_groups)
	RadioButton tabButton2;
	@InjectView(id = R.id.vPager)
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentsList;
	private UserShareFlowFragment mUserShareFlowFragment;
	private UserShareProductFragment mUserShareProductFragment;
	private TabViewPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_user_share);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		// The title uses lgName from the base class, while the fragments receive the name read
		// from preferences.
		titleView.setText(lgName + "的分享");
		fragmentsList = new ArrayList<Fragment>();
		mUserShareFlowFragment = new UserShareFlowFragment();
		mUserShareProductFragment = new UserShareProductFragment();
		// One Bundle serves as the arguments of both fragments, so both receive the same
		// "user_name".
		Bundle mBundle = new Bundle();
		mBundle.putString("user_name",
				mSharedUtil.getSpfName(spf));
		mUserShareFlowFragment.setArguments(mBundle);
		mUserShareProductFragment.setArguments(mBundle);
		fragmentsList.add(mUserShareFlowFragment);
		fragmentsList.add(mUserShareProductFragment);

		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		// With only two pages, a limit of 2 keeps both fragments' views alive while the user
		// swipes between them.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mTabGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Checking a button moves the pager, which calls onPageSelected and checks
						// the same button again; setChecked on an already checked button fires no
						// new change, so the two listeners do not loop.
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

	/**
	 * Only onPageSelected acts; the scroll callbacks are left empty.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Page indices 0 and 1 follow the order of fragmentsList.
			switch (arg0) {
			case 0:
				tabButton1.setChecked(true);
				break;
			case 1:
				tabButton2.setChecked(true);
				break;
			default:
				break;
			}
		}

	}

	public void myClick(View v) {
		switch (v.getId()) {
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
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
