/*
 * Lists the projects of the user named by the user_name argument in a paged list. Pages come from
 * UserApi.getUserProjects, with start as the offset. initComponent sets up the adapter, item click
 * and load-more and pull-down callbacks, then calls refreshWithDelay; onAsyncLoadData is empty, so
 * loading runs only through those callbacks. When the listed user is not the logged-in user, a
 * scroll listener tracks scroll direction and posts it on the event bus as
 * event_designer_bottom_tab. Tapping a row opens the case details screen with that project's id.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.home.adapter.HomeProjectItemAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @类描述：经典案例fragment
 * 
 */
public class DesignerCaseFragment extends GujuBaseFragment
        implements AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener {

    @InjectView(layout = R.layout.guju_v2_fragment_case_layout)
    private View rootView = null;
    @InjectView(id = R.id.listview_component, inView = "rootView")
    ListViewComponent listViewComponent;
    private String proName = null;
    HomeProjectItemAdapter projectAdapter;
    /**
     * True after the list last moved toward later items and false toward earlier ones; it is sent
     * with each scroll event.
     */
    boolean isDownUp;
    private int mPosition;
    /**
     * True only while the user touches or flings the list, so other scroll callbacks do not change
     * the direction.
     */
    boolean scrollFlag = false;
    /**
     * First visible position recorded at the last detected move, which onScroll compares against.
     */
    int lastVisibleItemPosition = 0;
    /**
     * Count of items loaded since the last successful pull-down, used as the offset for the next
     * load-more.
     */
    private int start = 0;

    public static DesignerCaseFragment getInstance(Bundle bundle) {
        DesignerCaseFragment f = new DesignerCaseFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // proName must not be null, because initComponent calls equals on it.
        proName = getArguments().getString("user_name");

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initComponent();
        return rootView;
    }

    @Override
    protected void onAsyncLoadData() {

    }

    private void initComponent() {
        // The adapter is wrapped in an animation adapter from the base fragment before it is set
        // on the list.
        projectAdapter = new HomeProjectItemAdapter(mActivity);
        listViewComponent.setAdapter(getSwingScaleInAnimationAdapter(listViewComponent.getRefreshableView(),
                projectAdapter));
        listViewComponent.setOnItemClickListener(this);
        listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

            @Override
            public void onLoadMore() {
                getNetDatas(false);
            }

            @Override
            public void onDownRefresh() {
                getNetDatas(true);
            }
        });
        // Only another user's project list reports scroll direction; the user's own list gets no
        // scroll listener.
        if (!proName.equals(spf.getUserName())) {
            listViewComponent.setOnScrollListener(new ListViewComponent.ScrollCallback() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 触摸后滚动
                            scrollFlag = true;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                            scrollFlag = false;
                            break;
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 正在滚动
                            scrollFlag = true;
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Moving the first visible item from 3 to 5 sets isDownUp to true and stores
                    // 5; staying at 5 returns early without firing.
                    if (scrollFlag) {
                        if (firstVisibleItem > lastVisibleItemPosition) { // 上滑
                            isDownUp = true;
                        } else if (firstVisibleItem < lastVisibleItemPosition) { // 下滑
                            isDownUp = false;
                        } else {
                            return; // 未滑动
                        }
                        lastVisibleItemPosition = firstVisibleItem;
                    }
                    // When scrollFlag is false, the last known direction is still fired on every
                    // scroll callback.
                    eventBus.fireEvent("event_designer_bottom_tab", isDownUp);
                }
            });
        }
        // Pull-down is disabled, so onDownRefresh only runs when the component itself triggers it.
        listViewComponent.disablePull();
        listViewComponent.refreshWithDelay(false);
    }

    @Override
    public boolean onChildViewListener(Object object) {
        return false;
    }

    /**
     * start is the paging offset. A pull-down requests offset 0 and resets start only on success.
     */
    final void getNetDatas(final boolean isPullDown) {
        // lgName is passed through to the request unchanged.
        UserApi.getUserProjects(mActivity, proName, isPullDown ? 0 : start, lgName, new NetCallback() {

            @Override
            public <T> void onNetWorkSuccess(T data) {
                ProjectBean listData = (ProjectBean) data;
                // Items and start are reset only after a successful response, so the old list
                // and its offset stay when the request fails.
                if (isPullDown) {
                    projectAdapter.clearItems();
                    start = 0;
                }
                // After a pull-down, start is already 0 here, so resetLoadData counts the new page
                // from zero.
                resetLoadData(listData);
                if (isPullDown) {
                    // After a pull-down the list jumps back to the top.
                    listViewComponent.getRefreshableView().setSelection(0);
                }
            }

            @Override
            public void onNetWorkError() {
                // start and the items stay unchanged, so a later load-more asks for the same
                // offset again.
                listViewComponent.completeWithError();
            }
        });

    }

    final void resetLoadData(ProjectBean listData) {

        // start grows by the page size before the end check, so start 10 plus a page of 3 gives 13
        // and ends paging.
        start += listData.getProjects().size();
        // A page of fewer than 5 items, 0 included, calls completeWithNoMore; 5 or more keeps
        // load-more on, so a final page of exactly 5 is followed by one more request that comes
        // back empty.
        if (listData.getProjects().size() == 0 || listData.getProjects().size() < 5) {
            projectAdapter.addItems(listData.getProjects());
            listViewComponent.completeWithNoMore();
        } else {
            projectAdapter.addItems(listData.getProjects());
            listViewComponent.refreshDone();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The click position is one more than the adapter index, so list position 3 opens adapter
        // item 2.
        mPosition = position - 1;
        bundle.putString("Id", projectAdapter.getItem(mPosition).getId() + "");
        bundle.putBoolean("isBanner", false);
        ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
    }

    @Override
    public View getScrollableView() {
        return listViewComponent.getRefreshableView();
    }
}
