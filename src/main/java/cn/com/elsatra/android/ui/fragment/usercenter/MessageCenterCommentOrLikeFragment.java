/*
 * Shows the user's comment or like notifications in a paged list and opens the related case or
 * strategy when an item is tapped. The "type" argument picks the source: 1 calls
 * PersonalApi.getCommentedNotifications and 2 calls getLikedNotifications. The same value also
 * picks the title and the page an item opens. The ListViewComponent drives loading: a pull-down
 * reloads from offset 0, and loading more requests from the offset kept in start. resetLoadData
 * appends each page to the adapter and tells the component whether more may follow.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NotificationCommentAndLikeBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.adapter.CaseStrategyGroupAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MessageCenterCommentOrLikeFragment extends GujuBaseFragment
		implements AdapterView.OnItemClickListener {

	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_five_layout)
	View rootView = null;

	/**
	 * Static, so one value is shared by every instance, and each onCreate overwrites it for all of
	 * them. Any value other than 1 or 2 leaves the title unset, loads nothing and ignores taps.
	 */
	public static int mTpye;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	CaseStrategyGroupAdapter caseStarategyAdapter;

	/**
	 * Adapter index of the last tapped item, one less than its list position.
	 */
	private int mPosition;

	/**
	 * Offset sent with the next load-more request. It grows by 10 per loaded page and goes back to
	 * 0 only when a pull-down succeeds.
	 */
	private int start = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		mTpye = bundle.getInt("type", 1);
	}

	public static MessageCenterCommentOrLikeFragment getInstance(Bundle bundle) {
		MessageCenterCommentOrLikeFragment zeroFiveShowFragment = new MessageCenterCommentOrLikeFragment();
		zeroFiveShowFragment.setArguments(bundle);
		return zeroFiveShowFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	private void init() {
		if (mTpye == 1) {
			MessageCenter.setTitle("所有评论");
		} else if (mTpye == 2) {
			MessageCenter.setTitle("所有喜欢");
		}
	}

	/**
	 * The adapter and the load listener are set before the refresh is requested, so callbacks from
	 * that refresh have a list to fill.
	 */
	private void initComponent() {
		init();
		caseStarategyAdapter = new CaseStrategyGroupAdapter();
		listViewComponent.setAdapter(caseStarategyAdapter);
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
		listViewComponent.refreshWithDelay(false);
	}

	@Override
	protected void onAsyncLoadData() {
	}

	/**
	 * Both branches share the same success logic and differ only in the API they call. isPullDown
	 * is final so the anonymous callbacks can read it.
	 */
	final void getNetDatas(final boolean isPullDown) {
		if (mTpye == 1) {
			PersonalApi
					.getCommentedNotifications(mActivity, spf.getUserKey(), spf.getUserSecret(),
							isPullDown ? 0 : start, new NetCallback() {
								@Override
								public <T> void onNetWorkSuccess(T result) {
									// Items and start are reset only once the refresh succeeds. A
									// failed pull-down keeps the old list and its offset and only
									// reports the error.
									if (isPullDown) {
										caseStarategyAdapter.clearItems();
										start = 0;
									}
									resetLoadData((NotificationCommentAndLikeBean) result);
									if (isPullDown) {
										// After a refresh the list scrolls back to its top row.
										listViewComponent.getRefreshableView()
												.setSelection(0);
									}
								}

								@Override
								public void onNetWorkError() {
									// A failure only tells the component to stop with an error;
									// start and the shown items stay as they were.
									listViewComponent.completeWithError();
								}
							});
		} else if (mTpye == 2) {
			PersonalApi.getLikedNotifications(mActivity, spf.getUserKey(),
					spf.getUserSecret(), isPullDown ? 0 : start, new NetCallback() {
						@Override
						public <T> void onNetWorkSuccess(T result) {
							if (isPullDown) {
								caseStarategyAdapter.clearItems();
								start = 0;
							}
							resetLoadData((NotificationCommentAndLikeBean) result);
							if (isPullDown) {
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
	}

	/**
	 * Adds 10 to start before checking the page, so start counts requested slots rather than items
	 * received. Trace: a pull-down resets start to 0, and a full page of 10 lifts it to 10 and
	 * calls refreshDone. A load-more at offset 10 that returns 4 items lifts it to 20, appends
	 * them and calls completeWithNoMore.
	 */
	final void resetLoadData(NotificationCommentAndLikeBean bean) {
		// pages hold 10 items; a shorter page means there is nothing more to load
		start = start + 10;
		// An empty page still goes through addItems and then ends paging, the same outcome as a
		// short page.
		if (bean.getNotifications().size() == 0) {
			caseStarategyAdapter.addItems(bean.getNotifications());
			listViewComponent.completeWithNoMore();
		} else {
			if (bean.getNotifications().size() < 10) {
				caseStarategyAdapter.addItems(bean.getNotifications());
				listViewComponent.completeWithNoMore();
			} else {
				caseStarategyAdapter.addItems(bean.getNotifications());
				listViewComponent.refreshDone();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		// The list position is shifted down by one before it indexes the adapter, so position 1
		// reads item 0.
		mPosition = position - 1;

		// A "project" item opens by numeric case id, turned into a string. Any other type opens by
		// strategy id. Comments open the comment page, 8 or 1. Likes open the details page, 7 or 0,
		// and a liked strategy also passes its item bean as "itemBean".
		if (mTpye == 1) {

			// Comment targets open with startContainerActivityWithTitle, while liked targets below
			// use startContainerActivityNoTitle.
			if (caseStarategyAdapter.getItem(mPosition).getType()
					.equals("project")) {
				bundle.putString("Id",
						String.valueOf(caseStarategyAdapter.getCaseId(mPosition)));
				ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_CASE_COMMENT, bundle);
			} else {
				bundle.putString("Id",
						caseStarategyAdapter.getStrategyId(mPosition));
				ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_COMMENT,bundle);
			}

		} else if (mTpye == 2) {

			if (caseStarategyAdapter.getItem(mPosition).getType()
					.equals("project")) {
				bundle.putString("Id",
						String.valueOf(caseStarategyAdapter.getCaseId(mPosition)));
				ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);

			} else {
				bundle.putString("Id",
						caseStarategyAdapter.getStrategyId(mPosition));
				// Only the liked strategy branch passes the item bean; the other three branches
				// pass just the Id string.
				bundle.putSerializable("itemBean",
						caseStarategyAdapter.getStrategyItenBean(mPosition));
				ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_STRATEGY_DETAILS, bundle);
			}

		}

	}
}
