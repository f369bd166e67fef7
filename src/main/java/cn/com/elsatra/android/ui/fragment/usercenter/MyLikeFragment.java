/*
 * Shows the user's liked items as three swipeable tabs. onInitView sets the title, then init()
 * wires a sliding tab strip to a ViewPager backed by the inner adapter. The adapter builds one
 * child fragment per tab and tracks the ones still live. init() dereferences the injected
 * viewPager and tabs, so they must be injected by the time onInitView runs.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.slidingtabs.PagerSlidingTabStrip;

import java.util.HashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MyLikeFragment extends GujuBaseFragment {


	public static MyLikeFragment getInstance() {
		return new MyLikeFragment();
	}

	@InjectView(layout = R.layout.guju_v2_fragment_user_mylike_main_layout)
	View rootView = null;


	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MessageCenter.setTitle("我喜欢的");
		init();
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	@InjectView(id = R.id.vp_scroll, inView = "rootView")
	private ViewPager viewPager;

	@InjectView(id = R.id.tabs, inView = "rootView", click = "onClick")
	private PagerSlidingTabStrip tabs;

	private void init() {
		// 预先加载
		viewPager.setOffscreenPageLimit(3);
		// 设置文字大小
		tabs.setTextSize(15);
		// 进行滑动冲突处理
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pageIndex) {
				// Only the first tab allows right-swipe-to-finish, so on later tabs a rightward
				// swipe pages the pager back instead of closing the screen.
				if (pageIndex == 0) {
					openRightSwipeFinish(true);
				}else {
					openRightSwipeFinish(false);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// The child fragment manager nests the tab fragments inside this fragment rather than the
		// activity.
		CommonFragementPagerAdapter pagerAdapter = new CommonFragementPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Called after setAdapter so the strip can take the page count and titles from the
		// adapter.
		tabs.setViewPager(viewPager);
	}

	@SuppressLint("UseSparseArrays")
	public class CommonFragementPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The length of TITLES sets getCount, and getPageTitle indexes it directly, so a position
		 * outside 0 to 2 throws.
		 */
		private final String[] TITLES = { "案例", "攻略", "图片"};
		/**
		 * Live fragments by position: getItem adds each one and destroyItem removes it, so
		 * getFragment returns null for a page not created yet or already destroyed.
		 */
		private HashMap<Integer, GujuBaseFragment> fragments = new HashMap<Integer, GujuBaseFragment>();

		public CommonFragementPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public GujuBaseFragment getItem(int position) {
			GujuBaseFragment bean = null;
			// Position 0 builds the case list, 1 the strategy list and 2 the idea list; any other
			// position falls back to the case list.
			switch (position) {
				case 0://案例
					bean = MyLikeCaseFragment.getInstance();
					break;
				case 1://攻略
					bean = MyLikeStrategyFragment.getInstance();
					break;
				case 2://点子
					bean = MyLikeIdeaFragment.getInstance();
					break;
				default:
					bean = MyLikeCaseFragment.getInstance();
					break;
			}
			// put replaces any earlier fragment stored for the same position.
			fragments.put(position, bean);
			return bean;
		}

		public GujuBaseFragment getFragment(int position) {
			return fragments.get(position);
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
}
