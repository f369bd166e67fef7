/*
 * Two seller pages, products first and store second, share one ViewPager under a two-button radio
 * group, and the group and pager drive each other. The seller id comes from this fragment's
 * arguments and is passed down to both pages. onResume and onPause report page start and end to
 * the analytics agent.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 商户tab容器
 * 
 *
 */
public class TabSellerFragment extends BaseFragment {
	private SellerProductFragment mSellerProductFragment;
	private SellerStoreFragment mSellerStoreFragment;
	private ArrayList<Fragment> fragmentsList;
	private ViewPager mViewPager;
	private TabViewPagerAdapter mAdapter;
	private RadioGroup mTabGroup;
	private RadioButton tabButton1;
	private RadioButton tabButton2;
	/**
	 * Keeps 25 when no arguments bundle is set. If a bundle is set without "sellerId", getInt
	 * returns 0 and replaces it.
	 */
	private int sellerId = 25 ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentsList = new ArrayList<Fragment>();
		Bundle mBundle = getArguments();
		if(mBundle != null ){
			sellerId = mBundle.getInt("sellerId");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_tab_seller, container, false);
		mViewPager = (ViewPager) v.findViewById(R.id.vPager);
		mViewPager.setOffscreenPageLimit(2);
		mTabGroup = (RadioGroup) v.findViewById(R.id.guju_navigation_top_group);
		tabButton1 = (RadioButton) v.findViewById(R.id.tv_tab_activity);//商品
		tabButton2 = (RadioButton) v.findViewById(R.id.tv_tab_groups);//店家
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// One bundle is shared by both child fragments, so both read the same value under "ids";
		// it must be attached before the pager adds them.
		Bundle mBundle = new Bundle();
		mBundle.putInt("ids", sellerId);
		mSellerProductFragment = new SellerProductFragment();
		mSellerStoreFragment = new SellerStoreFragment();
		mSellerProductFragment.setArguments(mBundle);
		mSellerStoreFragment.setArguments(mBundle);
		// Cleared first so that a second onViewCreated, after the view is recreated, does not add
		// duplicate pages.
		fragmentsList.clear();
		fragmentsList.add(mSellerProductFragment);
		fragmentsList.add(mSellerStoreFragment);
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Checking a button moves the pager, and onPageSelected re-checks the same button. A
		// button that is already checked fires no further change, so the cycle ends.
		mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.tv_tab_activity:
					mViewPager.setCurrentItem(0);
					break;
				case R.id.tv_tab_groups:
					mViewPager.setCurrentItem(1);
					break;
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( "TabSellerFragment" );
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd( "TabSellerFragment" );
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageSelected(int arg0) {
			// Maps page index 0 to the products button and 1 to the store button; any other index
			// is ignored.
			switch(arg0){
			case 0:
				tabButton1.setChecked(true);
				break;
			case 1:
				tabButton2.setChecked(true);
				break;
			}
		}
	}
}
