/*
 * Shows one status-filtered page of the signed-in user's strategies in a pull-to-refresh list. The
 * "type" argument picks the status and is sent with every list request. getNetDatas loads pages
 * from an offset kept in start, and resetLoadData appends each page and tells the list whether
 * more remain. Tapping a row records its adapter index in mPosition and opens the detail screen.
 * While the fragment is resumed, event-bus listeners write like and comment changes from that
 * screen back to the row at mPosition, and like buttons inside rows call back into
 * onChildViewListener.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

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
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MyStrategyAuditFragment extends GujuBaseFragment implements
		OnItemClickListener ,StrategyAdapter.ChildViewListener{

	// 根布局页面
	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_five_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	// 我的状态
	private int type;

	// 适配器
	StrategyAdapter strategyAdapter;

	/**
	 * Offset of the next page: the number of rows loaded since the last successful refresh.
	 */
	private int start = 0;

	/**
	 * Adapter index of the row last opened; the event listeners registered in onResume update that
	 * row.
	 */
	int mPosition ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 1 when the bundle has no "type"; MyStrategyFragment passes 1, 0 or 2 for
		// its three tabs.
		type = getArguments().getInt("type", 1);
		// Clears stored like events under this key before the like listener is registered in
		// onResume.
		eventBus.clearEvents("event_strategy_details_like");
	}

	public static MyStrategyAuditFragment getInstance(Bundle bundle) {
		MyStrategyAuditFragment forumMineFragment = new MyStrategyAuditFragment();
		forumMineFragment.setArguments(bundle);
		return forumMineFragment;
	}

	/**
	 * 初始化view
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		// The adapter gets this fragment as its ChildViewListener, which routes taps on a row's
		// like control to onChildViewListener.
		strategyAdapter = new StrategyAdapter(this);
		listViewComponent.setAdapter(strategyAdapter);
		listViewComponent.setOnItemClickListener(this);
		// Pull-down reloads from offset 0, while load-more continues from start.
		listViewComponent.setDataLoadListener(new DataLoadListener() {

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


	@Override
	public boolean onChildViewListener(Object bean, int position) {
		StrategyHomeItemBean strategyItemBean = (StrategyHomeItemBean) bean;
		// When logged in, a row with like state 0 gets a like request, any other state gets an
		// unlike request, and true is returned. When logged out, the login screen opens, no
		// request is sent and false is returned.
		if (is_Login) {
			if (strategyItemBean.getLikeState()==0) {
				StrategyApi.likeStrategy(
						strategyItemBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity,
						new NetCallback() {

							@Override
							public <T> void onNetWorkSuccess(T result) {

							}

							@Override
							public void onNetWorkError() {

							}
						});
			} else {
				StrategyApi.unlikeStrategy(
						strategyItemBean.getId(), spf.getUserKey(), spf.getUserSecret(), mActivity,
						new NetCallback() {

							@Override
							public <T> void onNetWorkSuccess(T result) {

							}

							@Override
							public void onNetWorkError() {

							}
						});
			}
			return true ;
		} else {
			ActivityLauncher.startLoginActivity(mActivity,
					new Bundle()) ;
			return false ;
		}

	}


	/**
	 * 获取网络数据
	 * 
	 * @param pullDown
	 */
	final void getNetDatas(final boolean pullDown) {
		// A refresh always asks for offset 0 and load-more asks for start; for example, after two
		// full pages of 10 rows it asks for 20.
		final int offset = pullDown ? 0 : start;
		// The own user id is both the owner and the viewer; an empty string when logged out.
		PersonalApi.getStrategyList(mActivity, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(),
				spf.getUserId(), offset, type, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T result) {
						StrategyHomeBean strategyHomeBean = (StrategyHomeBean) result;
						// Rows and start are reset only after a refresh succeeds, so a failed
						// refresh keeps the old rows and their offset and just ends with an error.
						if (pullDown) {
							strategyAdapter.clearItems();
							start = 0;
						}
						// Runs after the clear, so the fresh page's size becomes the new start.
						resetLoadData(strategyHomeBean);
						if (pullDown) {
							// Scrolls back to the top only on a refresh, leaving the scroll
							// position unchanged when a page is appended.
							listViewComponent.getRefreshableView()
									.setSelection(0);
						}
					}

					@Override
					public void onNetWorkError() {
						listViewComponent.completeWithError();
					}
				});
	}

	/**
	 * 填充数据
	 * 
	 * @param strategyHomeBean
	 */
	final void resetLoadData(StrategyHomeBean strategyHomeBean) {
		// Example: start 20 and a page of 7 rows gives start 27, and since 7 is under 10 the list
		// is marked as having no more. A full page of 10 leaves loading open.
		start += strategyHomeBean.getStrategyList().size();
		if (strategyHomeBean.getStrategyList().size() == 0
				|| strategyHomeBean.getStrategyList().size() < 10) {
			strategyAdapter.addItems(strategyHomeBean.getStrategyList());
			listViewComponent.completeWithNoMore();
		} else {
			strategyAdapter.addItems(strategyHomeBean.getStrategyList());
			listViewComponent.refreshDone();
		}
	}

	/**
	 * 列表Item点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		Bundle bundle = new Bundle();
		// Click positions run one above adapter indexes, so a tap at position 3 reads item 2 and
		// stores 2 in mPosition.
		mPosition = position - 1;
		// The whole row bean, plus its id as a string, goes to the detail screen.
		bundle.putSerializable("itemBean",strategyAdapter.getItem((position - 1)));
		bundle.putString("Id", strategyAdapter.getItem(position - 1).getId() + "");
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are registered under this class's simple name and removed under the same key
		// in onPause, so updates are applied only while this list is resumed. The like event
		// carries a Long and then an Integer, cast here without checks.
		eventBus.registerListener("event_strategy_details_like",
				MyStrategyAuditFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						strategyAdapter.setLikeNumState(mPosition,
								(Long) event.getParams()[0],
								(Integer) event.getParams()[1]);
						return false;
					}
				});
		// Both comment events only update the comment count of the row at mPosition.
		eventBus.registerListener("event_strategy_details_comment", MyStrategyAuditFragment.class.getSimpleName(), new OnEventListener() {
            
            @Override
            public Boolean doInUI(Event event) {
            	strategyAdapter.setCommentCount(mPosition);
                return true;
            }
        });
		eventBus.registerListener("event_strategy_comment_comment", MyStrategyAuditFragment.class.getSimpleName(), new OnEventListener() {
            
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
		eventBus.unregisterListener("event_strategy_details_like",
				MyStrategyAuditFragment.class.getSimpleName());
		eventBus.unregisterListener("event_strategy_details_comment", MyStrategyAuditFragment.class.getSimpleName());
		eventBus.unregisterListener("event_strategy_comment_comment", MyStrategyAuditFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
