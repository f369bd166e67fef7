/*
 * Lists the logged-in user's shared products, six per page, in a load-more list. onViewCreated
 * URL-encodes the user name, resets paging and requests the first page through NetRequestManager.
 * onSucceedCallBack appends items; on the first page it also sets the adapter, records total and
 * shows the empty view when total is 0. Each reply advances the offset by six and swaps in an end
 * footer once total is reached. onLoadMore asks for the next page while below total, and errors
 * end the loading state and show the message as a toast.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.network.callback.ProductBeanCallBack;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.ProductAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareProductFragment extends BaseFragment implements
		ProductBeanCallBack, LoadMoreListView.OnLoadMoreListener {

	private int start = 0;
	private int total = 0;
	private ProductAdapter mAdapter;
	private LoadMoreListView mListView;
	private NetRequestManager mTask;
	private View noDateView;
	private String encodedUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This adapter is replaced in onViewCreated, so each new view starts with an empty list.
		mAdapter = new ProductAdapter(mActivity, 2,
				true, "");
		mTask = NetRequestManager.getInstance();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View shareProductView = inflater.inflate(
				R.layout.guju_fragment_share_product, container, false);
		mListView = (LoadMoreListView) shareProductView
				.findViewById(R.id.guju_listView);
		noDateView = shareProductView.findViewById(R.id.view_stub);
		return shareProductView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		try {
			// UTF-8 is a charset Java always supports, so the catch is not reached in practice;
			// the encoded name goes into the URL path.
			encodedUser = URLEncoder.encode(lgName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Paging restarts so a recreated view loads from the first page.
		start = 0;
		total = 0;
		mAdapter = new ProductAdapter(mActivity, 2,
				true, "");
		refreshUrl(start);
	}

	private void refreshUrl(int start) {
		// The user name appears encoded in the path and as given in the user parameter; count 6
		// must match start += 6.
		String url = "http://api.homedesign.example/v2/user/" + encodedUser
                + "/products?"
				+ "start=" + start + "&count=6" + "&user="
				+ lgName;
		mTask.getProducts(mActivity, url, start, this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onSucceedCallBack(ProductBean bean) {
		mListView.onLoadMoreComplete();
		mAdapter.addItemsInGrid(bean.getProducts());
		// Only the first page sets the adapter and reads total; when total is 0 the list is hidden
		// and the empty view shown.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = bean.getTotal();
			if (total == 0) {
				mListView.setVisibility(View.GONE);
				// 显示无内容空视图
				noDateView.setVisibility(View.VISIBLE);
			}
		}
		// With total 14, pages load at 0, 6 and 12; after the third, start is 18, which is at
		// least 14, so the current footer is replaced by a newly inflated end footer.
		start += 6;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			View footView = LayoutInflater.from(mActivity).inflate(
					R.layout.guju_load_more, null);
			mListView.addFooterView(footView);
		}

	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onErrorCallBack(String errorInfo) {
		// Ends the loading state so load-more can fire again; start is unchanged, so the same page
		// is retried.
		mListView.onLoadMoreComplete();
		Toast.makeText(mActivity, errorInfo, Toast.LENGTH_SHORT).show();

	}

}
