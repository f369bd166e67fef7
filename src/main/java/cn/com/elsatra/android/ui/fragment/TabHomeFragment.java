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

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @Description: 首页
 * 
 */
public class TabHomeFragment extends BaseFragment {

    // 标题
    private RadioGroup mTabGroup;
    private RadioButton tabButton1;
    private RadioButton tabButton2;

    private ZrcFlowFragment mFlowFragment;
    private ZrcProductFragment mProductFragment;
    private TabViewPagerAdapter mAdapter;
    private ArrayList<Fragment> fragmentsList;
    ViewPager mViewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentsList = new ArrayList<Fragment>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guju_fragment_tab,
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

        mFlowFragment = new ZrcFlowFragment();
        mProductFragment = new ZrcProductFragment();
        fragmentsList.clear();
        fragmentsList.add(mFlowFragment);
        fragmentsList.add(mProductFragment);
        mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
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

    // 第一个标签是否选中
    public boolean isFirstTabChecked() {
        return tabButton1.isChecked();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TabHomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabHomeFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // 实现页面滑动效果
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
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

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}
