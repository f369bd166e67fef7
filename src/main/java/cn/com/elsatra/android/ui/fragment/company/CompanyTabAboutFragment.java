/*
 * Holds three tabs for one company: a profile page and two photo pages told apart by a type of 1
 * or 2. Each page is built with the company id from this fragment's arguments. The inner pager
 * adapter records the pages it hands out in fragments, keyed by position, so getScrollableView can
 * delegate to the page the ViewPager shows.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.view.slidingtabs.PagerSlidingTabStrip;

import java.util.HashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CompanyTabAboutFragment extends GujuBaseFragment {

	/**
	 * Company id read in onCreate, or 1 when the arguments lack companyId; getArguments() must be
	 * non-null, so create this through getInstance with a bundle.
	 */
	private int id;

	@InjectView(layout = R.layout.guju_v2_fragment_user_mylike_main_layout)
	private View intoView = null;

	@InjectView(id = R.id.tabs, click = "onClick", inView = "intoView")
	private PagerSlidingTabStrip tabs;

	@InjectView(id = R.id.vp_scroll, inView = "intoView")
	private ViewPager viewPager;

	@InjectView(id = R.id.listview, inView = "intoView")
	private LinearLayout listView;

	/**
	 * Titles by page position; their count is the adapter's page count.
	 */
	private final String[] TITLES = { "公司简介", "公司照片", "荣誉资质" };
	
	/**
	 * Pages are filled in by instantiateItem and dropped in destroyItem. It holds only the pages the
	 * adapter currently has.
	 */
	private HashMap<Integer, GujuBaseFragment> fragments = new HashMap<Integer, GujuBaseFragment>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getArguments().getInt("companyId", 1);
	}

	public static CompanyTabAboutFragment getInstance(Bundle b) {
		CompanyTabAboutFragment fragment = new CompanyTabAboutFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initView();
		return intoView;
	}

	private void initView() {
		openRightSwipeFinish(false);
		// A limit of 3 covers all three pages, so no page is destroyed while swiping between them.
		viewPager.setOffscreenPageLimit(3);
		tabs.setTextSize(15);
		// 设置Adapter
		CommonFragementPagerAdapter adapter = new CommonFragementPagerAdapter(getFragmentManager());
		viewPager.setAdapter(adapter);

		// 将ViewPager与PagerSlidingTabStrip绑定
		tabs.setViewPager(viewPager);
	}

	@Override
	protected void onAsyncLoadData() {

	}

	@SuppressLint("UseSparseArrays")
	public class CommonFragementPagerAdapter extends FragmentPagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		public CommonFragementPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public GujuBaseFragment getItem(int position) {
			// Builds a new page with its own bundle on each call; any other position falls back to
			// the profile page.
			GujuBaseFragment fragment ;
			Bundle bundle = new Bundle();
			bundle.putInt("companyId", id);
			switch (position) {
			case 0:
				fragment = CompanyAboutIntroFragment.getInstance(bundle);
				break;
			case 1:
				bundle.putInt("type", 1);
				fragment = CompanyAboutPhotoFragment.getInstance(bundle);
				break;
			case 2:
				bundle.putInt("type", 2);
				fragment = CompanyAboutPhotoFragment.getInstance(bundle);
				break;
			default:
				fragment = CompanyAboutIntroFragment.getInstance(bundle);
				break;
			}
			fragments.put(position, fragment);
			return fragment;
		}
		
		public GujuBaseFragment getFragment(int position){
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The FragmentManager may return a page it already holds instead of calling getItem,
			// so the map is updated here too, to point at the fragment actually shown.
			GujuBaseFragment fragment = (GujuBaseFragment) super.instantiateItem(container, position);
			fragments.put(position, fragment);
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			fragments.remove(position);
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

	}

	@Override
	public View getScrollableView() {
		// Looks up the page for the current item in fragments and returns that page's scrollable
		// view.
		return fragments.get(viewPager.getCurrentItem()).getScrollableView();
	}
}
