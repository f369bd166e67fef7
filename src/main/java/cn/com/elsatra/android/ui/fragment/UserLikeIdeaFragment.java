/*
 * Lists the ideabooks a user has liked, six per request, from the user ideabook-likes endpoint
 * with the signed-in name appended. Each response is appended to the adapter. The first response
 * also wraps the adapter in a scale-in animation adapter and records the server total. start then
 * advances by six to address the next page, and load-more requests continue only while start is
 * below total.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.network.callback.IdeaBookCallBack;
import cn.com.elsatra.android.common.network.request.IdeaBookRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.UserIdeaBookAdapter;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * 用户喜欢的灵感集列表
 */
public class UserLikeIdeaFragment extends BaseListFragment implements
		IdeaBookCallBack {

	/**
	 * 数据数组
	 */
	private UserIdeaBookAdapter mAdapter;

	/**
	 * 请求单元
	 */
	private IdeaBookRequestManager mTask;

	/**
	 * 参数
	 */
	private int start = 0;

	/**
	 * While this is -1, onLoadMore sends nothing, so no page beyond the first is requested before
	 * the total is known.
	 */
	private int total = -1;

	private String proName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		
		Bundle bundle = getArguments();
		proName = bundle.getString("user_name");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化数据适配器
		mAdapter = new UserIdeaBookAdapter();

		mListView.setDividerHeight(0);

		// 初始化请求
		mTask = IdeaBookRequestManager.getInstance();
		// 获取数据
		refreshUrl(start);
	}

	@Override
	public void onSucceedIdeaBookComCallBack(IdeaBookBean bean) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(bean.getIdeabooks());
		if (start == 0) {
			// Attached only on the first page; later pages reach the list through the same
			// underlying adapter, which the animation adapter wraps.
			AnimationAdapter animAdapter = new ScaleInAnimationAdapter(
					mAdapter);
			animAdapter.setAbsListView(mListView);
			animAdapter.setInitialDelayMillis(500L);
			mListView.setAdapter(animAdapter);
			total = bean.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无喜欢的灵感集");
			}
		}
		start += 6;
		// With total 14, pages load at offsets 0, 6 and 12; after the third page start is 18, the
		// footer is swapped for footView, and onLoadMore stops requesting. A total of 0 shows the
		// no-data text instead.
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	private void refreshUrl(int i) {
		mTask.getIdeaBook(mActivity, "http://api.homedesign.example/v2/user/" + proName
				+ "/ideabooklikes?" + "start=" + i
				+ "&count=6"+"&user="+lgName, this);
	}

	@Override
	public void onErrorIdeaBookCallBack(String errMsg) {
		ToastUtil.show(mActivity, errMsg);
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if (start < total) {
			refreshUrl(start);
		}
	}
}
