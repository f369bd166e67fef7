/*
 * Builds the home screen: a pull-to-refresh list of renovation cases with a header holding
 * category tabs, three navigation images, a banner, a strategy list and a horizontal photo
 * gallery. Loading starts from initContentView, and each pull-down fetches both the header content
 * (getAppHomeCommonDatas) and the first case page (getNetDatas), while scrolling to the end
 * fetches the next page from the start offset. The header callback stores homebean and
 * navigateBean, which later taps on the gallery and navigation images read. Like and comment
 * events from the strategy detail screen are handled only between onResume and onPause, and update
 * the strategy row recorded in strategyPosition.
 */
package cn.com.elsatra.android.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.domain.home.HomeBean;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBaneBean;
import cn.com.elsatra.android.common.network.HomeApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.activity.MainActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseBannerAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CommonCaseItemAdapter;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomePhotoGalleryAdapter;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomeStrategyItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.widget.HorizontalListView;
import cn.com.elsatra.android.widget.MyListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.view.autoscroll.AutoScrollViewPagerPlayer;
import com.torravex.uiframework.view.listview.ListViewComponent;

import java.io.Serializable;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 首页
 */
public class HomeFragment extends GujuBaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Root of the fragment; listViewComponent is looked up inside it.
     */
    @InjectView(layout = R.layout.guju_v2_fragment_home_layout)
    private View intoView = null;
    
    /**
     * Header view added above the case list; every header widget below is looked up inside it.
     */
    @InjectView(layout = R.layout.guju_v2_fragment_home_banner_headbar_layout)
    private View headbarRootView = null;
    
    @InjectView(click = "onClick",id = R.id.tab_case_layout,inView="headbarRootView")
    private RadioButton caseView;
    
    @InjectView(click = "onClick",id = R.id.tab_case_vr_layout,inView="headbarRootView")
    private RadioButton caseVRView;
    
    @InjectView(click = "onClick",id = R.id.tab_designer_layout,inView="headbarRootView")
    private RadioButton designerView;
    
    @InjectView(click = "onClick",id = R.id.tab_gonglue_layout,inView="headbarRootView")
    private RadioButton gonglueView;
    
    @InjectView(click = "onClick",id = R.id.tab_company_layout,inView="headbarRootView")
    private RadioButton companyView;
    
    @InjectView(click = "onClick",id = R.id.tab_offer_layout,inView="headbarRootView")
    private RadioButton offerView;
    
    @InjectView(click = "onClick",id = R.id.tab_vr,inView="headbarRootView")
    private ImageView vrView;
    
    @InjectView(click = "onClick",id = R.id.tab_steward,inView="headbarRootView")
    private ImageView stewardView;
    
    @InjectView(click = "onClick",id = R.id.tab_service,inView="headbarRootView")
    private ImageView serviceView;
    
    @InjectView(click = "onClick",id = R.id.tab_free_layout,inView="headbarRootView")
    private RadioButton freeView;
    
    @InjectView(id = R.id.listview_component,inView="intoView")
    ListViewComponent listViewComponent;
    
    @InjectView(id = R.id.strategy_banner_scroll_layout,inView="headbarRootView")
    AutoScrollViewPagerPlayer autoScrollViewPagerPlayer = null;
    
    @InjectView(id = R.id.homeStrategyList,inView="headbarRootView")
    MyListView strategyListView;
    
    @InjectView(click = "onClick",id = R.id.strategy_more,inView="headbarRootView")
    private RelativeLayout strategyMore;
    
    @InjectView(click = "onClick",id = R.id.photo_more,inView="headbarRootView")
    private RelativeLayout photoMore;
    
    @InjectView(click = "onClick",id = R.id.case_more,inView="headbarRootView")
    private RelativeLayout caseMore;
    
    @InjectView(id = R.id.horizontallistview,inView="headbarRootView")
    private HorizontalListView photoHorizontalListView;

    /**
     * Created in initContentView and reused across refreshes; the banner adapter is attached to
     * the pager only after the first successful header load.
     */
    CaseBannerAdapter bannerAdapter;
    HomeStrategyItemAdapter strategyAdapter;
    CommonCaseItemAdapter projectAdapter;
    
    /**
     * Stays null until the first successful header load, so the VR and service images do nothing
     * when tapped before then.
     */
    List<CaseBaneBean> navigateBean = null;
    
    //首页图库
    private HomePhotoGalleryAdapter photoAdapter;
    
    //攻略位置
    int strategyPosition;
    /**
     * The tapped case row minus the two leading list positions, set on each case tap.
     */
    private int mPosition;
    
    /**
     * The last header response; the gallery click handler reads its photo list.
     */
    HomeBean homebean;
    
    //分页加载小区案例数据
    private int start = 0;

    /**
     * Creates the fragment with no arguments; all of its content comes from the network.
     */
    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initContentView uses the injected views, so they must be set before this runs.
        initContentView();
        return intoView;
    }

    @Override
    public void onClick(View v) {
        // Every branch records its own key with notifyOnce and a stats event before navigating.
        switch (v.getId()) {
        case R.id.tab_company_layout: //装修公司
            UserPrefs.getInstance(mActivity).notifyOnce("home_company");
            StatsAgent.onEvent(mActivity, "home_company_sum");
            Bundle companyDetails = new Bundle();
            ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_COMPANY, companyDetails);
            break;
        case R.id.tab_case_layout: //小区案例
            UserPrefs.getInstance(mActivity).notifyOnce("home_neighborCase");
            StatsAgent.onEvent(mActivity, "home_neighborCase_sum");
            Bundle neighbors = new Bundle();
            ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_NEIGHBOR, neighbors);
            break;   
          case R.id.tab_case_vr_layout://VR案例
            UserPrefs.getInstance(mActivity).notifyOnce("home_vr_case");
            StatsAgent.onEvent(mActivity, "home_vr_case_sum");
              Bundle vrCase = new Bundle();
              vrCase.putString("title","VR案例");
              ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_VR_CASE_LIST, vrCase);
            break;
        case R.id.tab_gonglue_layout: //家装攻略
            UserPrefs.getInstance(mActivity).notifyOnce("main_strategy");
            StatsAgent.onEvent(mActivity, "main_strategy_sum");
            Bundle strategy = new Bundle();
            strategy.putString("title", "家装攻略");
            ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_LIST, strategy);
            break;
        case R.id.tab_designer_layout: //设计师
            UserPrefs.getInstance(mActivity).notifyOnce("home_designer");
            StatsAgent.onEvent(mActivity, "home_designer_sum");
            Bundle designers = new Bundle();
            ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DESIGNER_LISTVIEW, designers);
            break;
         case R.id.tab_offer_layout: //装修报价
            UserPrefs.getInstance(mActivity).notifyOnce("home_offer");
            StatsAgent.onEvent(mActivity, "home_offer_sum");
            ActivityLauncher.startWebViewActivity(mActivity, "http://home-app.example/wap_quote?src=app_home_quote", "装修报价");
            break;
         case R.id.tab_free_layout: //免费设计
            UserPrefs.getInstance(mActivity).notifyOnce("home_free");
            StatsAgent.onEvent(mActivity, "home_free_sum");
            ActivityLauncher.startWebViewActivity(mActivity, "http://home-app.example/wap_index?src=app_home_freeDes", "免费设计");
            break;
         case R.id.tab_vr:
             UserPrefs.getInstance(mActivity).notifyOnce("project_vr");
            StatsAgent.onEvent(mActivity, "project_vr_sum");
             // Indexes 0, 1 and 2 match the order that initNavigateData uses to fill the VR,
             // steward and service images.
             intentNavigate(0);
             break;
         case R.id.tab_steward:
             UserPrefs.getInstance(mActivity).notifyOnce("project_steward");
            StatsAgent.onEvent(mActivity, "project_steward_sum");
             intentNavigate(1);
             break;
         case R.id.tab_service:
             UserPrefs.getInstance(mActivity).notifyOnce("project_service");
            StatsAgent.onEvent(mActivity, "project_service_sum");
             intentNavigate(2);
             break;
         case R.id.strategy_more://全部攻略
             // Delegates to the strategy tab, so its stats events fire as well.
             gonglueView.performClick();
             break;   
         case R.id.photo_more://全部图片
        	 // The hosting activity must be MainActivity.
        	 UserPrefs.getInstance(mActivity).notifyOnce("main_photo");
        	 StatsAgent.onEvent(mActivity,"main_photo_sum");
        	 ((MainActivity)mActivity).selectBottomBarItem(MainActivity.INDEX_GALLERY);
        	 break;
         case R.id.case_more://全部案例
        	 UserPrefs.getInstance(mActivity).notifyOnce("main_case");
        	 StatsAgent.onEvent(mActivity,"main_case_sum");
        	((MainActivity)mActivity).selectBottomBarItem(MainActivity.INDEX_CASE);
        	break;
        }
    }
    
    private void initContentView() {
        // The banner adapter gets a fixed label string as well as the activity.
        bannerAdapter = new CaseBannerAdapter(mActivity,"首页");
        strategyAdapter = new HomeStrategyItemAdapter();
        projectAdapter = new CommonCaseItemAdapter(mActivity);
        
        strategyListView.setAdapter(strategyAdapter);
        
        strategyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                UserPrefs.getInstance(mActivity).notifyOnce("home_strategy");
                StatsAgent.onEvent(mActivity, "home_strategy_sum");
                Bundle strategyDetails = new Bundle();
                // Remembered so like and comment events coming back from the details screen update
                // this same row.
                strategyPosition = position;
                strategyDetails.putSerializable("itemBean", strategyAdapter.getItem(position));
                // The id is sent both inside the serialized bean and as a separate string.
                strategyDetails.putString("Id",String.valueOf(strategyAdapter.getItem(position).getId()));
                ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS,
                        strategyDetails);
            }
        });

        // The header is added before the adapter is set, so it sits at the top of the list in
        // front of the case rows.
        listViewComponent.addHeaderView(headbarRootView);
        // The case adapter is wrapped in an animation adapter; the tap handler still reads the
        // case adapter directly.
        listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(listViewComponent.getRefreshableView(), projectAdapter));
        listViewComponent.setOnItemClickListener(this);
        listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {
            @Override
            public void onLoadMore() {
                getNetDatas(false);
            }

            // A pull-down reloads the header content and restarts case paging; the two requests
            // run independently, so either can fail alone.
            @Override
            public void onDownRefresh() {
                getAppHomeCommonDatas();
                getNetDatas(true);
            }
        });
        
        // Starts the first load; the list is expected to run onDownRefresh from here.
        listViewComponent.refreshWithDelay(false);
    }
    
    /**
     * Needs at least three entries: items 0, 1 and 2 fill the VR, steward and service images in
     * that order. Spaces are removed from each URL before loading, and the source data is kept in
     * the disk cache.
     */
    final void initNavigateData(List<CaseBaneBean> beans) {
        Glide.with(mActivity).load(beans.get(0).getImgUrl().replace(" ", ""))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(vrView);
        Glide.with(mActivity).load(beans.get(1).getImgUrl().replace(" ", ""))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(stewardView);
        Glide.with(mActivity).load(beans.get(2).getImgUrl().replace(" ", ""))
        .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(serviceView);
    }
    
    /**
     * Triggers another list refresh, passing true where the first load in initContentView passes
     * false.
     */
    public void doubleListViewRefresh(){
        listViewComponent.refreshWithDelay(true);
    }
    
    final void initGalleryData(List<Long> photo) {
          // A new adapter is built on every header load, replacing the previous gallery content.
          photoAdapter = new HomePhotoGalleryAdapter(mActivity, photo);
          photoHorizontalListView.setAdapter(photoAdapter);
          photoHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                UserPrefs.getInstance(mActivity).notifyOnce("home_photo");
                StatsAgent.onEvent(mActivity, "home_photo_sum");
                Bundle photos = new Bundle();
                // The viewer receives the whole photo list from homebean and the tapped index, not
                // only the tapped item.
                photos.putSerializable("homePhotos", (Serializable) homebean.getPhoto());
                photos.putString("type", "home");
                photos.putInt("position", pos);
                ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE,photos);
            }
              
          });
    }
    
    /**
     * Index 1 switches to the product tab instead of opening a web page; 0 and 2 open the
     * matching navigate entry's URL with its title, and do nothing until navigateBean is set, which
     * happens only when getAppHomeCommonDatas succeeds.
     */
    private void intentNavigate(int position) {
        if(position == 1){
            ((MainActivity)mActivity).selectBottomBarItem(MainActivity.INDEX_PRODUCT);
        }else if(navigateBean != null){
            ActivityLauncher.startWebViewActivity(mActivity, navigateBean.get(position).getHttpUrl(),navigateBean.get(position).getTitle());
        }
    }
  
    /**
     * @return void
     * @Description: 广告推广分类获取数据
     */
    final void getAppHomeCommonDatas() {
        // A null or empty user id is sent as an empty string.
        HomeApi.loadIndex(mActivity,TextUtils.isEmpty(spf.getUserId())?"":spf.getUserId(), new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T t) {
                // Kept so later gallery taps can pass the full photo list to the viewer.
                homebean=(HomeBean)t;
                // Assigning this enables navigation for the VR and service images.
                navigateBean = homebean.getNavigate();
                initNavigateData(navigateBean);
                bannerAdapter.setUIitems(homebean.getBanner());
                autoScrollViewPagerPlayer.setAdapter(bannerAdapter);
                // Clearing first keeps repeated pull-downs from stacking strategy rows.
                strategyAdapter.clearItems();
                strategyAdapter.addItems(homebean.getStrategy());
                strategyListView.clearFocus();
                initGalleryData(homebean.getPhoto());
            }
            @Override
            public void onNetWorkError() {
            }
        });
    }

    @Override
    protected void onAsyncLoadData() {
    }    
    
    final void getNetDatas(final boolean isPullDown) {
        // A pull-down restarts paging at offset 0. The old items and start are reset only once the
        // new page arrives, so a failed refresh leaves the current list and its offset in place.
        HomeApi.loadProjects2vr(mActivity,isPullDown ? 0 : start, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T t) {
                if (isPullDown) {
                    projectAdapter.clearItems();
                    start = 0;
                }
                resetLoadData((ProjectBean)t);
                // After a refresh, the list jumps back to the top so the new first page is
                // visible.
                if (isPullDown) {
                    listViewComponent.getRefreshableView().setSelection(0);
                }
            }
            @Override
            public void onNetWorkError() {
                // Ends the pending refresh or load-more in its error state; start and the current
                // items are left unchanged.
                listViewComponent.completeWithError();
            }
        });
    }
    
    final void resetLoadData(ProjectBean bean) {
        // The offset advances by the number of items received, e.g. start 20 plus a page of 7
        // gives 27.
        start += bean.getProjects().size();
        // A page of 10 or more items is treated as possibly having more after it; a shorter page,
        // including an empty one, marks the end, so with 7 items the list shows no more.
        if (bean.getProjects().size() != 0 && bean.getProjects().size() >= 10) {
            projectAdapter.addItems(bean.getProjects());
            listViewComponent.refreshDone();
        } else {
            projectAdapter.addItems(bean.getProjects());
            listViewComponent.completeWithNoMore();
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserPrefs.getInstance(mActivity).notifyOnce("home_case");
        StatsAgent.onEvent(mActivity, "home_case_sum");
        Bundle bundle = new Bundle();
        // The first two list positions come before the first case, so position 2 maps to case 0;
        // taps outside the adapter's range, such as on the header, return early.
        mPosition = position - 2;
        if (mPosition < 0 || mPosition >= projectAdapter.getCount()) {
            return;
        }
        Project bean = projectAdapter.getItem(mPosition);
        // VR-type cases open a web page built from the case id, using the cover photo; all other
        // cases open the native details screen.
        if (bean.getVrType() == 1) {
            ActivityLauncher.startX5WebViewActivity(mActivity,"http://vrapp.home-app.example/src/dist/html/caseDetails.html?id="+bean.getId(), "", "", bean.getCoverPhotoUrl(), true);
        } else {
            bundle.putString("Id", String.valueOf(bean.getId()));
            bundle.putBoolean("isBanner", false);
            ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Listeners are keyed by event name and this class's simple name, and onPause removes them
        // under the same key.
        eventBus.registerListener("event_strategy_details_like", HomeFragment.class
                .getSimpleName(), new OnEventListener() {
            public Boolean doInUI(Event event) {
                // Parameter 0 is read as a Long and parameter 1 as an Integer, and both are
                // applied to the strategy row last tapped.
                strategyAdapter.updateLike(strategyPosition,(Long)event.getParams()[0],(Integer)event.getParams()[1]);
                return false;
            }
        });
        eventBus.registerListener("event_strategy_comment_comment", HomeFragment.class
                .getSimpleName(), new OnEventListener() {
            public Boolean doInUI(Event event) {
                // Raises the comment count of the strategy row last tapped by one.
                strategyAdapter.incrementCommentCount(strategyPosition);
                return true;
            }
        });
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Removed here so events that arrive while the fragment is not in the foreground no longer
        // change the strategy list.
        eventBus.unregisterListener("event_strategy_details_like", HomeFragment.class
                .getSimpleName());
        eventBus.unregisterListener("event_strategy_comment_comment", HomeFragment.class
                .getSimpleName());
    }
}
