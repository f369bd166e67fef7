/*
 * Shows the products a user has shared, paged eight per request. The request manager is fetched in
 * onViewCreated just before the first request. The adapter is only created when the first page
 * arrives, which also wraps it in a scale-in animation and records total. Each success appends a
 * page and advances start by 8; onLoadMore asks for more while start is below total.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.network.callback.ProductBeanCallBack;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcPriceProductAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * 用户详情页面中分享产品的fragment
 */
public class UserShareProductFragment  extends BaseListFragment implements ProductBeanCallBack,
		LoadMoreListView.OnLoadMoreListener {
	private ZrcPriceProductAdapter mAdapter;
	private NetRequestManager mTask;
	/** Item的个数 */
	private int start = 0;
	/** 总共Product的个数 */
	private int total = -1;
	
	private String proName = null;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		InjectUtil.inject(this);
		proName = getArguments().getString("user_name");
	}

	@Override
	public void onViewCreated(View v, Bundle save) {
		super.onViewCreated(v, save);
		mListView.setDividerHeight(0);
		// mTask must be set before refreshUrl runs on the next line.
		mTask = NetRequestManager.getInstance();
		refreshUrl(start);
	}

	private void refreshUrl(int start) {
		mTask.request(
				mActivity,
				"http://api.homedesign.example/v2/user/" + proName + "/products?start=" + start
						+ "&count=8&user=" + lgName, this);
		
	}

	@Override
	public void onSucceedCallBack(ProductBean model) {
		// mAdapter stays null until this first response; onLoadMore cannot reach it earlier
		// because total is -1 until then.
		if(start == 0){
			mAdapter = new ZrcPriceProductAdapter(mActivity, 2);
		}
		mListView.onLoadMoreComplete();
		mAdapter.addItemsInGrid(model.getProducts());
		
		if (start == 0) {
			final AnimationAdapter wrapperAdapter = new ScaleInAnimationAdapter(
					mAdapter);
			wrapperAdapter.setAbsListView(mListView);
			wrapperAdapter.setInitialDelayMillis(500L);
			mListView.setAdapter(wrapperAdapter);
			total = model.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				noDateView.setText("暂无分享的产品");
			}
		}
		// Example: total 20 gives pages at 0, 8 and 16; after the third, start is 24 ≥ 20 and the
		// footer switches to footView. With total 0 the footer is kept and the empty text shows.
		start += 8;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String error) {
		// The base class handles the error first, then the message is shown as a short toast.
		super.onErrorCallBack(error);
		Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}
	
	@Override
	public <T> void onPostHttp(T result) {
		super.onPostHttp(result);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserShareProductFragment"); // 统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserShareProductFragment");
	}
}
