/*
 * Shows the user's system messages in a paged ListViewComponent and opens a screen when one is
 * tapped. init wires pull-down and load-more to getNetDatas and starts a first load with
 * refreshWithDelay. getNetDatas requests offset 0 for pull-down or the running start offset for
 * load-more, then hands the page to resetLoadData, which advances start by the page size and tells
 * the list whether more pages exist. A tap opens the message and marks it read 200 ms later.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.SystemMessagesBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.adapter.SystemMessageAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 系统消息中心
 */
public class SystemMessageFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener {

	@InjectView(layout = R.layout.guju_v2_fragment_list_zero_layout)
	View rootView = null;
	
	@InjectView(id = R.id.listview_component, inView = "rootView") 
	ListViewComponent listViewComponent;

	/**
	 * 生成实例
	 */
	public static SystemMessageFragment getInstance(){
		return new SystemMessageFragment();
	}

	/**
	 * 异步没有实现
	 */
	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化view
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MessageCenter.setTitle("系统消息");
		init();
		return rootView;
	}

	SystemMessageAdapter systemMessageAdapter;

	/**
	 * 初始化
	 */
	private void init() {
		systemMessageAdapter = new SystemMessageAdapter();
		listViewComponent.setAdapter(systemMessageAdapter);
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener(){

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

	private int start = 0;

	/**
	 * 请求网络获取数据
	 * @param isPullDown
	 */
	final void getNetDatas(final boolean isPullDown) {
		// Pull-down always asks for the first page; load-more continues from start.
		final int offset = isPullDown ? 0 : start;
		PersonalApi.getSystemMessages(mActivity, spf.getUserKey(), spf.getUserSecret(), offset, new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T result) {
				// The list is cleared only after a successful pull-down, so on error the old items
				// stay and completeWithError is shown.
				if (isPullDown) {
					start = 0;
					systemMessageAdapter.clearItems();
				}
				resetLoadData((SystemMessagesBean) result);
				if (isPullDown) {
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}
	
	/**
	 * 重置加载数据
	 * @param messagesBean
	 */
	final void resetLoadData(SystemMessagesBean messagesBean) {
		 // Example: start 10 and a page of 10 gives 20 and refreshDone; a page of 4 gives 24 and
		 // completeWithNoMore, since fewer than 10 items means the last page.
		 start += messagesBean.getMessages().size();
		 
		 if (messagesBean.getMessages().size() == 0) {
			 systemMessageAdapter.addItems(messagesBean.getMessages());
			 listViewComponent.completeWithNoMore();
			 return;
		 }

		 if (messagesBean.getMessages().size() < 10) {
			 systemMessageAdapter.addItems(messagesBean.getMessages());
			 listViewComponent.completeWithNoMore();
		 } else {
			 systemMessageAdapter.addItems(messagesBean.getMessages());
			 listViewComponent.refreshDone();
		 }
	}

	int mPosition;

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 对点击事件进行分析
		mPosition = position - 1;//处理刷新
		// Type "0" opens the message's web page by its id. Every other type opens the apply-designer
		// page with an empty bundle.
		if (systemMessageAdapter.getItem(mPosition).getType().equals("0")) {
			ActivityLauncher.startWebViewActivity(mActivity, "http://m.app.example/release/views/message/sysmsg.html?id=" + systemMessageAdapter.getItem(mPosition).getId(), systemMessageAdapter.getItem(mPosition).getTitle());
		}else {
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER, new Bundle());
		}
		//设置已读标记
		Handler handler = new Handler();
		// Marks the item at mPosition read 200 ms after the new screen has been launched.
		Runnable r = new Runnable() {
			public void run() {
				systemMessageAdapter.markAsRead(mPosition);
			}
		};
		handler.postDelayed(r, 200);												
	}

}
