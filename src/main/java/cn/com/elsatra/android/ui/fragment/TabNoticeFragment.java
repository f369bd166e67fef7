package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.NotificationTab;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * @Description: 消息：评论、赞、私信
 * 
 */
public class TabNoticeFragment extends BaseFragment {

    @InjectView(id = R.id.guju_tab_comment_layout, inView = "rootView", click = "myClick")
    RelativeLayout commentLayout;
    @InjectView(id = R.id.guju_tab_like_layout, inView = "rootView", click = "myClick")
    RelativeLayout likeLayout;
    @InjectView(id = R.id.guju_tab_letter_layout, inView = "rootView", click = "myClick")
    RelativeLayout letterLayout;

    @InjectView(id = R.id.tab_comment_tag, inView = "rootView")
    TextView commentRoundView;
    @InjectView(id = R.id.tab_like_tag, inView = "rootView")
    TextView likeRoundView;
    @InjectView(id = R.id.tab_letter_tag, inView = "rootView")
    TextView letterRoundView;

    @InjectView(id = R.id.tab_comment, inView = "rootView")
    TextView commentTagView;
    @InjectView(id = R.id.tab_like, inView = "rootView")
    TextView likeTagView;
    @InjectView(id = R.id.tab_letter, inView = "rootView")
    TextView letterTagView;

    @InjectView(id = R.id.vPager, inView = "rootView")
    ViewPager mViewPager;

    private TabViewPagerAdapter mAdapter;
    private ArrayList<Fragment> fragmentsList;
    
    private NoticeCommFragment mNoticeCommFragment;
    private NoticeLetterFragment mNoticeLetterFragment;
    private NoticeLikeFragment mNoticeLikeFragment;
    
    @InjectView(layout = R.layout.guju_fragment_tab_notice)
    View rootView;

    @Inject
    EventBus bus;

    int pos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectUtil.inject(this);
        fragmentsList = new ArrayList<Fragment>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager.setOffscreenPageLimit(3);
        fragmentsList = new ArrayList<Fragment>();
        // 类型：0评论 ，1赞，2私信
        mNoticeCommFragment = new NoticeCommFragment();
        mNoticeLikeFragment = new NoticeLikeFragment();
        mNoticeLetterFragment = new NoticeLetterFragment();
        fragmentsList.add(mNoticeCommFragment);
        fragmentsList.add(mNoticeLikeFragment);
        fragmentsList.add(mNoticeLetterFragment);
        mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void setTagBg(int pos) {
        switch (pos) {
        case 0:
            commentTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_click_color));
            likeTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            letterTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            break;
        case 1:
            commentTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            likeTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_click_color));
            letterTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            break;
        case 2:
            commentTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            likeTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_normal_color));
            letterTagView.setTextColor(mResources
                    .getColor(R.color.guju_navigation_top_click_color));
            break;
        default:
            break;
        }

    }

    // 实现页面滑动效果
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
            case 0:
                pos = 0;
                setTagBg(pos);
                break;
            case 1:
                pos = 1;
                setTagBg(pos);
                break;
            case 2:
                pos = 2;
                setTagBg(pos);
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

    @Override
    public void onStart() {
        super.onStart();
        showTagTask();
    }

    public void myClick(View view) {
        switch (view.getId()) {
        case R.id.guju_tab_comment_layout:
            mViewPager.setCurrentItem(0);
            pos = 0;
            setTagBg(pos);
            break;
        case R.id.guju_tab_like_layout:
            mViewPager.setCurrentItem(1);
            pos = 1;
            setTagBg(pos);
            break;
        case R.id.guju_tab_letter_layout:
            mViewPager.setCurrentItem(2);
            pos = 2;
            setTagBg(pos);
            break;
        default:
            break;
        }
    }

    public void showTagTask() {
        mDhNet.setUrl("http://api.homedesign.example/v2/" + "personal/notification/new?key="
                + mSharedUtil.getUserKey(spf) + "&secret="
                + mSharedUtil.getUserSecret(spf) + "&datestamp="
                + TimeUtils.getCurrentTimestamp());
        mDhNet.doGet(false, new NetTask(mActivity) {
            @Override
            public void doInUI(Response response, Integer transfer) {
                NotificationTab tab = response.model(NotificationTab.class);
                commentRoundView.setText(tab.getCommented() + "");
                likeRoundView.setText(tab.getLiked() + "");
                letterRoundView.setText(tab.getMessage() + "");

                if (tab.getCommented() == 0) {
                    commentRoundView.setVisibility(View.GONE);
                } else {
                    commentRoundView.setVisibility(View.VISIBLE);
                }
                if (tab.getLiked() == 0) {
                    likeRoundView.setVisibility(View.GONE);
                } else {
                    likeRoundView.setVisibility(View.VISIBLE);
                }
                if (tab.getMessage() == 0) {
                    letterRoundView.setVisibility(View.GONE);
                } else {
                    letterRoundView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TabNoticeFragment");
        
        bus.registerListener("event_push_like", TabNoticeFragment.class.getSimpleName(), new OnEventListener() {

            @Override
            public Boolean doInUI(Event event) {
                mViewPager.setCurrentItem(1);
                pos = 1;
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregisterListener("event_push_like", TabNoticeFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabNoticeFragment");
    }

}
