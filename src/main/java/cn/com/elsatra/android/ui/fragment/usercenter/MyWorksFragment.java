/*
 * Two-page screen that pairs a ViewPager with a tab strip: page 0 holds MyCaseFragment and page 1
 * holds MyStrategyFragment. onInitView calls init, which builds the pager adapter on the child
 * fragment manager and binds the strip to the pager. Page changes reach openRightSwipeFinish,
 * which is turned on only for the first page. The back button finishes the host activity.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.view.slidingtabs.PagerSlidingTabStrip;

import java.util.HashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MyWorksFragment extends GujuBaseFragment {

    //返回键
    @InjectView(click="toClick",id = R.id.btn_back, inView="rootView")
    private ImageButton btn_back;

    // 页面
    @InjectView(id = R.id.vp_scroll, inView="rootView")
    private ViewPager viewPager;
    
    // 导航
    @InjectView(id = R.id.tabs, inView="rootView", click="onClick")
    private PagerSlidingTabStrip tabs;
    
    @InjectView(layout = R.layout.guju_v2_fragment_user_myworks_main_layout)
    View rootView = null;
    
    public static MyWorksFragment getInstance() {
        MyWorksFragment forumMineFragment = new MyWorksFragment();
        return forumMineFragment;
    }
    
    /**
     * 初始化view
     */
    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        init();
        return rootView;
    }
    
    /**
     * ViewPager适配器
     * 
     *
     */
    @SuppressLint("UseSparseArrays")
    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {
        
        /**
         * Tab titles; their count also sets getCount, so adding a page needs a new title here and
         * a new case in getItem.
         */
        private final String[] TITLES = {"案例","攻略"  };
        /**
         * Pages the adapter has created and not yet destroyed, keyed by position, so getFragment
         * returns null for a position not currently created.
         */
        private HashMap<Integer, GujuBaseFragment> fragments = new HashMap<Integer, GujuBaseFragment>();

        /**
         * 构造方法
         * @param fm 
         */
        public CommonFragementPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        /**
         * Builds a new page whenever the manager has none for that position; a position outside 0
         * and 1 also yields MyCaseFragment.
         */
        @Override
        public GujuBaseFragment getItem(int position) {
            GujuBaseFragment fragment = null;
            switch (position) {
            case 0:
                fragment = MyCaseFragment.getInstance();//我的案例
                break;
            case 1:
                fragment = MyStrategyFragment.getInstance();//我的攻略
                break;
            default:
                fragment = MyCaseFragment.getInstance();
            }
            fragments.put(position, fragment);
            return fragment;
        }
        
        public GujuBaseFragment getFragment(int index){
            return fragments.get(index);
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Keeps the map in step with pages the pager destroys.
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
    
    /**
     * 初始化ViewPager 和 PagerSlidingTabStrip 。
     */
    private void init() {
        // A limit of 2 covers both pages, so neither is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(2);
        tabs.setTextSize(19);
        tabs.setTabBackground(0);
        // Set on the strip, which passes page changes on once it is bound. Position 0 turns
        // right-swipe finishing on, and any other page turns it off.
        tabs.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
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
        CommonFragementPagerAdapter cfpa = new CommonFragementPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(cfpa);
        // Called after the pager has its adapter, since the strip builds its tabs from that
        // adapter's titles and count.
        tabs.setViewPager(viewPager);
    }

    /**
     * Only btn_back is handled, and it closes the whole host activity.
     */
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            	mActivity.finish();
            	break;
        }
    }
    
    @Override
    protected void onAsyncLoadData() {
        
    }
}
