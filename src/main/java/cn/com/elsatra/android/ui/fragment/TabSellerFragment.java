package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;

import java.util.ArrayList;

public class TabSellerFragment extends BaseFragment {
	ViewPager mViewPager;
	private TabViewPagerAdapter mAdapter;
	private RadioGroup mTabGroup;
	private RadioButton tabButton1;
	private RadioButton tabButton2;
	private ArrayList<Fragment> fragmentsList;
	private SellerProductFragment mSellerProductFragment;
	private SellerStoreFragment mSellerStoreFragment;
	private int sellerId = 25;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentsList = new ArrayList<Fragment>();
		Bundle bundle = getArguments();
		if (bundle != null) {
			sellerId = bundle.getInt("sellerId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_tab_seller,
				container, false);
		mViewPager = (ViewPager) view.findViewById(R.id.vPager);
		mViewPager.setOffscreenPageLimit(2);
		mTabGroup = (RadioGroup) view
				.findViewById(R.id.guju_navigation_top_group);
		tabButton1 = (RadioButton) view.findViewById(R.id.tv_tab_activity);
		tabButton2 = (RadioButton) view.findViewById(R.id.tv_tab_groups);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle b = new Bundle();
		b.putInt("ids", sellerId);
		mSellerProductFragment = new SellerProductFragment();
		mSellerStoreFragment = new SellerStoreFragment();
		mSellerProductFragment.setArguments(b);
		mSellerStoreFragment.setArguments(b);
		fragmentsList.clear();
		fragmentsList.add(mSellerProductFragment);
		fragmentsList.add(mSellerStoreFragment);
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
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
		public void onPageSelected(int position) {
			switch (position) {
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
