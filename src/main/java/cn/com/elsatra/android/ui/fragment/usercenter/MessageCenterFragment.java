/*
 * Shows the message center: a header bar with comment, like and system entries carrying
 * unread-count badges, above a paged list of private-letter conversations. initComponent wires the
 * header and adapter into the list component and starts the first refresh. The component's refresh
 * and load-more callbacks call getNetDatas, which fetches a page from offset start and hands it to
 * resetLoadData. Each onResume re-fetches unread counts through getUnread, which fills the three
 * badges. Tapping a header entry or a letter row launches a container activity for that screen.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.MessageBean;
import cn.com.elsatra.android.common.domain.expand.NotificationTab;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.adapter.PrivateLetterListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MessageCenterFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Inflated header view. The three entry layouts and badge TextViews below are looked up inside
	 * it, and initComponent adds it to the list as a header.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_home_message_center_headbar_layout)
	private View headbarRootView = null;

	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_five_layout)
	View rootView = null;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	PrivateLetterListAdapter letterAdapter;

	/**
	 * Offset of the next page to request. It is reset to 0 on pull-down and advanced by each
	 * page's size.
	 */
	private int start = 0;

	@InjectView(id = R.id.comment_layout, click = "onClick", inView = "headbarRootView")
	RelativeLayout comment_layout;

	@InjectView(id = R.id.system_layout, click = "onClick", inView = "headbarRootView")
	RelativeLayout system_layout;

	@InjectView(id = R.id.like_layout, click = "onClick", inView = "headbarRootView")
	RelativeLayout like_layout;

	@InjectView(id = R.id.tab_comment_tag, inView = "headbarRootView", click = "onClick")
	TextView comment_tag;

	@InjectView(id = R.id.tab_like_tag, inView = "headbarRootView", click = "onClick")
	TextView like_tag;

	@InjectView(id = R.id.tab_system_tag, inView = "headbarRootView", click = "onClick")
	TextView system_tag;

	public static MessageCenterFragment getInstance() {
		return new MessageCenterFragment();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is set each time the view is built, before the list is wired.
		MessageCenter.setTitle("消息中心");
		initComponent();
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	// 初始化组件
	private void initComponent() {
		letterAdapter = new PrivateLetterListAdapter(mActivity);
		listViewComponent.addHeaderView(headbarRootView);
		listViewComponent.setAdapter(letterAdapter);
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
		// Starts the first load through the refresh path, so the initial page arrives via
		// onDownRefresh.
		listViewComponent.refreshWithDelay(false);
	}

	public void onClick(View view) {
		Bundle mBundle = new Bundle();
		switch (view.getId()) {
		// The comment and like entries open the same screen and are told apart by the "type"
		// extra: 1 for comments, 2 for likes.
		case R.id.comment_layout:
			mBundle.putInt("type", 1);
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_MESSAGE_COMMENT_LIKE,
					mBundle);
			break;
		case R.id.like_layout:
			mBundle.putInt("type", 2);
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_MESSAGE_COMMENT_LIKE,
					mBundle);
			break;
		// The system entry opens its own screen with an empty bundle.
		case R.id.system_layout:
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_MESSAGE_SYSTEM,
					new Bundle());
			break;
		}
	}

	public void getUnread() {
		PersonalApi.getNewNotifications(mActivity, spf.getUserKey(), spf.getUserSecret(),
				new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T t) {
						// The callback is generic, so the result is cast to the type this endpoint
						// returns.
						NotificationTab tab = (NotificationTab) t;
						initCommenteAndLikeNum(tab);
					}

					@Override
					public void onNetWorkError() {

					}

				});
	}

	/**
	 * Each of comments, likes and system messages is handled the same way. A positive count shows
	 * its badge with the number, a count above 99 replaces the number with "...", and zero or less
	 * hides the badge. For example, 42 shows "42", 150 shows "..." and 0 hides the badge.
	 */
	final void initCommenteAndLikeNum(NotificationTab tab) {
		// 点赞 系统消息 评论
		if (tab.getCommented() > 0) {
			comment_tag.setVisibility(View.VISIBLE);
			comment_tag.setText(tab.getCommented() + "");
			if (tab.getCommented() > 99) {
				comment_tag.setText("...");
			}
		} else {
			comment_tag.setVisibility(View.GONE);
		}
		if (tab.getLiked() > 0) {
			like_tag.setVisibility(View.VISIBLE);
			like_tag.setText(tab.getLiked() + "");
			if (tab.getLiked() > 99) {
				like_tag.setText("...");
			}
		} else {
			like_tag.setVisibility(View.GONE);
		}
		if (tab.getSystemMsg() > 0) {
			system_tag.setVisibility(View.VISIBLE);
			system_tag.setText(tab.getSystemMsg() + "");
			if (tab.getSystemMsg() > 99) {
				system_tag.setText("...");
			}
		} else {
			system_tag.setVisibility(View.GONE);
		}
	}

	// 加载消息列表
	final void getNetDatas(final boolean isPullDown) {
		if (isPullDown) {
			// Reset before the request, so a refresh always asks for the first page.
			start = 0;
		}
		PersonalApi.getMessages(mActivity, spf.getUserKey(), spf.getUserSecret(), start,
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T t) {
						if (isPullDown) {
							// Old rows are cleared only once the new first page has arrived, so a
							// failed refresh keeps the current list.
							letterAdapter.clearItems();
						}
						resetLoadData((MessageBean) t);
						if (isPullDown) {
							listViewComponent.getRefreshableView().setSelection(
									0);
						}
					}

					@Override
					public void onNetWorkError() {
						// On error the list stops offering further loads rather than showing an
						// error state.
						listViewComponent.completeNoMore();
					}

				});
	}

	// 重置加载信息
	final void resetLoadData(MessageBean t) {
		MessageBean bean = t;
		// The offset advances by the number of messages received. For example, it goes from 0 to
		// 10 after a full page, then to 14 after a page of 4.
		start += bean.getMessages().size();
		// A page of 10 or more means more may follow, so loading stays on. A shorter page,
		// including an empty one, ends paging. Items are appended in both cases.
		if (bean.getMessages().size() != 0 && bean.getMessages().size() >= 10) {
			letterAdapter.addItems(bean.getMessages());
			listViewComponent.refreshDone();
		} else {
			letterAdapter.addItems(bean.getMessages());
			listViewComponent.completeNoMore();
		}
	}

	int mPosition;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// Two rows come before the adapter's first item, one of them the headbar header added in
		// initComponent. Taps on those rows, or past the end of the data, are ignored.
		mPosition = position - 2;
		if (mPosition < 0 || mPosition >= letterAdapter.getCount()) {
			return;
		}
		mBundle.putString("toUser", letterAdapter.getUserName(mPosition));
		ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER, mBundle);
		// The row is marked read 200 ms after the letter screen is launched. The runnable reads
		// mPosition when it runs.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				letterAdapter.markAsRead(mPosition);
			}
		}, 200);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unread badges are refreshed each time the fragment resumes, for example after returning
		// from a message screen.
		getUnread();
	}

}
