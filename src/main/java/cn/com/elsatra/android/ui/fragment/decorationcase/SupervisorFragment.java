/*
 * Shows a paged, pull-to-refresh list of supervisor projects for the current stage and city
 * filter, and opens a project's detail screen when a row is tapped. A pull-down or a filter change
 * resets the offset and reloads from the start. Reaching the last visible row fetches the next
 * page from the current offset. Both paths call CaseHomeListApi.getSupervisorList and finish in
 * resetLoadData and refreshComplete. They share start, isLoad and isLoadComplete to track the
 * offset, block a duplicate next-page request and stop paging after an empty page.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.CaseHomeListApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseCommonLoadingFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.SupervisorAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.CaseFilterLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import com.torravex.uiframework.view.autoscroll.AutoScrollViewPagerPlayer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements both the row click listener and CaseAdapter.ChildViewListener; only the row click
 * listener is registered here, on the inner list.
 */
public class SupervisorFragment extends GujuBaseCommonLoadingFragment
    implements AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener
{

    /**
     * City id sent with every list request; 0 after the filter is cleared, otherwise mapped from a
     * city name by CaseDefaultDataUtils.
     */
    int cityID;
    ListView actualListView;
    @InjectView(id = R.id.pull_refresh_list, inView = "rootView")
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Stage sent with every list request; 0 after the filter is cleared, otherwise mapped from a
     * stage name by CaseDefaultDataUtils.
     */
    int stage;
    SupervisorAdapter supervisorAdapter;
    @InjectView(layout = R.layout.guju_v2_fragment_case_layout)
    View rootView;
    @InjectView(layout = R.layout.guju_v2_fragment_case_banner_headbar_layout)
    private View headbarRootView;
    @InjectView(layout = R.layout.guju_load_more)
    View footView;
    @InjectView(layout = R.layout.load_more_footer)
    View footLoadingView;
    @InjectView(id = R.id.strategy_banner_scroll_layout, inView = "headbarRootView")
    private AutoScrollViewPagerPlayer autoScrollViewPagerPlayer;
    @InjectView(click = "toClick", id = R.id.searchEditText, inView = "headbarRootView")
    private EditText searchEditText;
    @InjectView(click = "toClick", id = R.id.selecte_but, inView = "rootView")
    View selecte_but;
    /**
     * Offset of the next page, equal to the number of projects received since the last reset;
     * after pages of 10 and 10 it is 20, so the next request asks from offset 20.
     */
    private int start;
    /**
     * True while a next-page request is running, so scrolling to the bottom again does not send a
     * second one; refreshComplete clears it on success and on error.
     */
    boolean isLoad;
    /**
     * Set once a page comes back empty and stops further next-page requests until a pull-down
     * reload clears it.
     */
    boolean isLoadComplete;

    /**
     * Nulls the injected views; they must be filled in before getView runs, because initComponent
     * uses the list at once.
     */
    public SupervisorFragment()
    {
        rootView = null;
        headbarRootView = null;
        footView = null;
        footLoadingView = null;
        autoScrollViewPagerPlayer = null;
        searchEditText = null;
        selecte_but = null;
        start = 0;
        isLoad = false;
        isLoadComplete = false;
    }

    /**
     * Only the filter button has a case, so a click on the search field does nothing here.
     */
    public void toClick(View view)
    {
        switch (view.getId())
        {
        case R.id.selecte_but: 
            CaseFilterLauncher.openSupervisorFilter(mActivity);
            return;
        }
    }

    public static SupervisorFragment getInstance()
    {
        return new SupervisorFragment();
    }

    /**
     * Wires the list before returning the root layout, so the listeners and adapter exist before
     * any load starts.
     */
    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initComponent();
        return rootView;
    }

    /**
     * Creates a fresh adapter, hooks pull-down to a full reload and last-row visibility to paging,
     * and makes the retry button repeat the initial load.
     */
    private void initComponent()
    {
        supervisorAdapter = new SupervisorAdapter();
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                getPullDownCaseHomeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
            }
        });
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible()
            {
                if (!isLoadComplete && !isLoad)
                {
                    getPullUpCaseHomeList();
                }
            }
        });
        actualListView = mPullRefreshListView.getRefreshableView();
        // 布局中列表外层的ListViewComponent换掉了下拉列表自己的滚动监听，换回来才会在滑到底部时加载下一页
        actualListView.setOnScrollListener(mPullRefreshListView);
        actualListView.setOnItemClickListener(this);
        actualListView.setAdapter(supervisorAdapter);
        rootProcessLayout.setOnRetryClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                onAsyncLoadData();
            }
        });
    }

    /**
     * Initial load: shows the loading state, then fetches the first page.
     */
    @Override
    protected void onAsyncLoadData()
    {
        rootProcessLayout.showLoading();
        getPullDownCaseHomeList();
    }

    /**
     * Reloads from offset 0 and clears the completion flag and end-of-list footer so paging can
     * resume; on success the adapter's items are replaced, not appended to.
     */
    final void getPullDownCaseHomeList()
    {
        start = 0;
        isLoadComplete = false;
        actualListView.removeFooterView(footView);
        NetCallback callback = new NetCallback() {

            @Override
            public void onNetWorkError()
            {
                refreshComplete();
            }

            @Override
            public <T> void onNetWorkSuccess(T obj)
            {
                // An empty first page clears the adapter and shows the empty state.
                if (((ProjectBean)obj).getProjects().size() <= 0)
                {
                    supervisorAdapter.clearItems();
                    dismissDialog();
                    mPullRefreshListView.onRefreshComplete();
                    rootProcessLayout.showEmpty();
                } else
                {
                    supervisorAdapter.clearItems();
                    resetLoadData((ProjectBean)obj);
                    // Scrolls back to the top so the refreshed first page is shown from its start.
                    actualListView.setSelection(0);
                }
            }
        };
        String userId;
        // A missing user id is sent as an empty string, so the request is made with or without a
        // logged-in user.
        if (TextUtils.isEmpty(mSharedUtil.getUserIdString(spf)))
        {
            userId = "";
        } else
        {
            userId = mSharedUtil.getUserIdString(spf);
        }
        CaseHomeListApi.getSupervisorList(mActivity, userId, stage, cityID, start, callback);
    }

    /**
     * Fetches the page at the current offset and appends it; the loading footer is removed before
     * it is added so only one copy is shown.
     */
    final void getPullUpCaseHomeList()
    {
        isLoad = true;
        actualListView.removeFooterView(footLoadingView);
        actualListView.addFooterView(footLoadingView);
        NetCallback callback = new NetCallback() {

            @Override
            public void onNetWorkError()
            {
                refreshComplete();
            }

            @Override
            public <T> void onNetWorkSuccess(T obj)
            {
                resetLoadData((ProjectBean)obj);
            }
        };
        String userId;
        if (TextUtils.isEmpty(mSharedUtil.getUserIdString(spf)))
        {
            userId = "";
        } else
        {
            userId = mSharedUtil.getUserIdString(spf);
        }
        CaseHomeListApi.getSupervisorList(mActivity, userId, stage, cityID, start, callback);
    }

    /**
     * Success path shared by both requests: advances start by the page size, then appends the
     * items or, for an empty page, swaps the loading footer for the end-of-list footer and marks
     * paging done.
     */
    final void resetLoadData(ProjectBean projectBean)
    {
        // For example, start 20 and a page of 7 give 27; an empty page leaves start unchanged.
        start = start + projectBean.getProjects().size();
        if (projectBean.getProjects().size() == 0)
        {
            actualListView.removeFooterView(footLoadingView);
            // Removed before it is added so repeated empty pages never stack two copies of the
            // footer.
            actualListView.removeFooterView(footView);
            actualListView.addFooterView(footView);
            isLoadComplete = true;
        } else
        {
            supervisorAdapter.addItems(projectBean.getProjects());
            actualListView.removeFooterView(footLoadingView);
        }
        refreshComplete();
    }

    /**
     * Ends any request and picks the page state from the adapter count, so an error with items
     * already loaded keeps them shown, while an error with none shows the error state.
     */
    final void refreshComplete()
    {
        dismissDialog();
        mPullRefreshListView.onRefreshComplete();
        isLoad = false;
        if (supervisorAdapter.getCount() <= 0)
        {
            rootProcessLayout.showError();
        } else
        {
            rootProcessLayout.showContent();
        }
    }

    /**
     * Handles a row's like control: returns true when a like or unlike request was sent, false
     * when the user was sent to log in instead.
     */
    @Override
    public boolean onChildViewListener(Object obj)
    {
        boolean requestSent = true;
        Project project = (Project)obj;
        if (is_Login)
        {
            // An item not yet liked sends a like; a liked one sends an unlike.
            if (!project.isLiked())
            {
                NetCallback likeCallback = new NetCallback() {

                    @Override
                    public void onNetWorkError()
                    {
                    }

                    @Override
                    public <T> void onNetWorkSuccess(T result)
                    {
                    }
                };
                long projectId = project.getId();
                String userKey = mSharedUtil.getUserKey(spf);
                String userSecret = mSharedUtil.getUserSecret(spf);
                // The like branch passes 1 and the unlike branch passes 0; that flag is the only
                // argument that differs between them.
                ProjectApi.likeProject(projectId, userKey, userSecret, 1, mActivity, likeCallback);
            } else
            {
                NetCallback unlikeCallback = new NetCallback() {

                    @Override
                    public void onNetWorkError()
                    {
                    }

                    @Override
                    public <T> void onNetWorkSuccess(T result)
                    {
                    }
                };
                long projectId = project.getId();
                String userKey = mSharedUtil.getUserKey(spf);
                String userSecret = mSharedUtil.getUserSecret(spf);
                ProjectApi.likeProject(projectId, userKey, userSecret, 0, mActivity, unlikeCallback);
            }
        } else
        {
            // Stores 100 under main_activity_tag before opening login with an empty bundle; commit
            // writes it synchronously.
            spf.edit().putInt("main_activity_tag", 100).commit();
            Bundle bundle = new Bundle();
            ActivityLauncher.startLoginActivity(mActivity, bundle);
            requestSent = false;
        }
        return requestSent;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        // the pull-to-refresh list has a header row, so positions are shifted by one
        if (position - 1 >= supervisorAdapter.getCount())
        {
            return;
        }
        // For example, position 3 maps to adapter item 2; with 2 items the check above rejects it,
        // as it does the footer row.
        Project project = supervisorAdapter.getItem(position - 1);
        // The detail screen receives the project id as a string under the key Id.
        bundle.putString("Id", String.valueOf(project.getId()));
        ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
    }

    /**
     * Both filter listeners are registered here and removed in onPause under the same tag, so
     * filter events reach the fragment only while it is resumed.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        eventBus.registerListener("event2_onlinesupervisor_selecte", SupervisorFragment.class.getSimpleName(), new OnEventListener() {

            @Override
            public Boolean doInUI(Event event)
            {
                // The first event param is the stage name and the second the city name; both are
                // cast to String.
                String stageName = (String)event.getParams()[0];
                String cityName = (String)event.getParams()[1];
                stage = CaseDefaultDataUtils.getCaseProjectPositionData(stageName);
                cityID = CaseDefaultDataUtils.getCaseCityIdData(cityName);
                // This dialog is dismissed by refreshComplete or by the empty-page branch of the
                // reload.
                mDialog.show();
                getPullDownCaseHomeList();
                // The filter button shows while a filter is active.
                selecte_but.setVisibility(View.VISIBLE);
                return false;
            }
        });
        eventBus.registerListener("event2_online_selecte_all", SupervisorFragment.class.getSimpleName(), new OnEventListener() {

            @Override
            public Boolean doInUI(Event event)
            {
                // Clearing the filter resets stage and city to 0 and hides the button.
                CaseDefaultDataUtils.clearOnlineSelecterDataPosition();
                stage = 0;
                cityID = 0;
                mDialog.show();
                getPullDownCaseHomeList();
                selecte_but.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Must use the same event names and tag as onResume, or a listener stays registered after the
     * fragment pauses.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        eventBus.unregisterListener("event2_onlinesupervisor_selecte", SupervisorFragment.class.getSimpleName());
        eventBus.unregisterListener("event2_online_selecte_all", SupervisorFragment.class.getSimpleName());
    }
}
