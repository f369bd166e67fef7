/*
 * Shows a paged list of strategies the user has liked, with unlike, opening details, and updates
 * sent back from the detail screen. A pull-down refresh requests offset 0 and load-more requests
 * offset start. On success the result goes to resetLoadData, which appends items, advances start
 * and decides whether more pages exist. mPosition records the last opened row, and the event
 * listeners registered in onResume and removed in onPause use it to update that row.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MyLikeStrategyFragment extends GujuBaseFragment
        implements AdapterView.OnItemClickListener, StrategyAdapter.ChildViewListener{

    /**
     * Count of items loaded so far, used as the offset for the next load-more request.
     */
    private int start=0;
    StrategyAdapter strategyAdapter;
    @InjectView(layout = R.layout.guju_v2_fragment_list_zero_five_layout)
    View rootView = null;
    @InjectView(id = R.id.listview_component, inView = "rootView")
    ListViewComponent listViewComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs at creation, before onResume registers its like listener under the same key.
        eventBus.clearEvents("event_strategy_details_like");
    }

    public static MyLikeStrategyFragment getInstance() {
        return new MyLikeStrategyFragment();
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        initComponent();
        return rootView;
    }

    private void initComponent() {
        strategyAdapter = new StrategyAdapter(this);
        listViewComponent.setAdapter(strategyAdapter);
        listViewComponent.setOnItemClickListener(this);

        listViewComponent
                .setDataLoadListener(new ListViewComponent.DataLoadListener() {
                    @Override
                    public void onLoadMore() {
                        getNetDatas(false);
                    }

                    @Override
                    public void onDownRefresh() {
                        getNetDatas(true);
                    }
                });
        listViewComponent.refreshWithDelay(false);
    }

    @Override
    protected void onAsyncLoadData() {
    }

    /**
     * 获取网络数据的函数
     */
    final void getNetDatas(final boolean isPullDown) {

        // Example: after two pages of 10 items start is 20, so load-more asks for offset 20 while
        // a pull-down asks for 0.
        final int offset = isPullDown ? 0 : start;
        String userToken;
        // Sends an empty user id rather than null when none is stored.
        if (TextUtils.isEmpty(spf.getUserId())) {
            userToken = "";
        } else {
            userToken =  spf.getUserId();
        }
        PersonalApi.getStrategyLikes(mActivity, userToken, offset, new NetCallback() {
            @Override
            public <T> void onNetWorkSuccess(T obj) {

                StrategyHomeBean strategyHomeBean = (StrategyHomeBean) obj;

                // The list and start are reset only on success, so a failed refresh leaves the old
                // items and their offset in place.
                if (isPullDown) {
                    strategyAdapter.clearItems();
                    start = 0;
                }
                resetLoadData(strategyHomeBean);
                if (isPullDown) {
                    // After a refresh the list scrolls back to the first row.
                    listViewComponent.getRefreshableView().setSelection(0);
                }
            }

            @Override
            public void onNetWorkError() {
                // On failure the list state is closed with an error, and the items and start are
                // left as they were.
                listViewComponent.completeWithError();
            }
        });
    }

    /**
     * 分页控制
     */
    final void resetLoadData(StrategyHomeBean strategyHomeBean) {

        // start grows by the page size, so a pull-down returning 10 items moves it from 0 to 10,
        // and an empty page leaves it unchanged.
        start = start + strategyHomeBean.getStrategyList().size();

        // A page of 10 or more items means more may follow. A shorter or empty page ends paging,
        // so 7 items are added and then completeWithNoMore is called.
        if (strategyHomeBean.getStrategyList().size() != 0 && strategyHomeBean
                .getStrategyList().size() >= 10) {
            strategyAdapter.addItems(strategyHomeBean.getStrategyList());
            listViewComponent.refreshDone();

        } else {
            strategyAdapter.addItems(strategyHomeBean.getStrategyList());
            listViewComponent.completeWithNoMore();
        }

    }

    /**
     * Adapter index of the row last opened from the list, set in onItemClick and read by the event
     * listeners.
     */
    int mPosition;

    @Override
    public boolean onChildViewListener(final Object obj, final int position) {
        final StrategyHomeItemBean strategyHomeItemBean = (StrategyHomeItemBean)obj;
        // A user who is not logged in is sent to the login screen and no request is sent.
        if (is_Login) {
            //判断状态未喜欢
            if (strategyHomeItemBean.getLikeState() == 0) {
                // Both callbacks are empty, so liking changes nothing in the list.
                StrategyApi.likeStrategy(
                        strategyHomeItemBean.getId(), spf.getUserKey(), spf.getUserSecret(),
                        mActivity, new NetCallback() {

                            @Override
                            public <T> void onNetWorkSuccess(T obj) {
                            }

                            @Override
                            public void onNetWorkError() {
                            }
                        });
            } else {//喜欢了
                StrategyApi.unlikeStrategy(
                        strategyHomeItemBean.getId(), spf.getUserKey(), spf.getUserSecret(),
                        mActivity, new NetCallback() {

                            @Override
                            public <T> void onNetWorkSuccess(T obj) {
                            }

                            @Override
                            public void onNetWorkError() {
                            }
                        });
                // The row is removed at once, whatever the unlike request returns, because its
                // callbacks do nothing.
                delLike(position);
            }
        } else {
              ActivityLauncher.startLoginActivity(mActivity, new Bundle());
        }
        // Returns false on every path.
        return false;
    }

    //刪除那條我喜歡的
    public void delLike(int position) {
        strategyAdapter.setDelLike(position);
        // Each removal also makes the same end-of-list call that resetLoadData makes for a short
        // page.
        listViewComponent.completeWithNoMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // The click position is one ahead of the adapter index, so position 1 maps to item 0.
        mPosition = position - 1;
        bundle.putSerializable("itemBean", strategyAdapter.getItem(mPosition));
        // The id is sent as a string built by concatenation.
        bundle.putString("Id",
                strategyAdapter.getItem(mPosition).getId() + "");
        ActivityLauncher.startContainerActivityNoTitle(mActivity,UITagConstant.UITAG_STRATEGY_DETAILS,bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        //like
        eventBus.registerListener("event_strategy_details_like",MyLikeStrategyFragment.class.getSimpleName(),new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                delLike(mPosition);
                return false;
            }
        });
        //comment
        eventBus.registerListener("event_strategy_details_comment",MyLikeStrategyFragment.class.getSimpleName(),new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                strategyAdapter.setCommentCount(mPosition);
                return true;
            }
        });
        //comment
        eventBus.registerListener("event_strategy_comment_comment",MyLikeStrategyFragment.class.getSimpleName(),new OnEventListener() {
            @Override
            public Boolean doInUI(Event event) {
                strategyAdapter.setCommentCount(mPosition);
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each unregister matches a registration in onResume with the same key, so listeners act
        // only between resume and pause, and each resume registers them again.
        eventBus.unregisterListener("event_strategy_details_like",MyLikeStrategyFragment.class.getSimpleName());
        eventBus.unregisterListener("event_strategy_details_comment",MyLikeStrategyFragment.class.getSimpleName());
        eventBus.unregisterListener("event_strategy_comment_comment",MyLikeStrategyFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
