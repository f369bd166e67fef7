/*
 * Shows a user's products in a LoadMoreListView, six per request, and lays them out with
 * ProductAdapter.addItemsInGrid. onViewCreated resets paging and starts the first request through
 * the shared ProductListTask. Each success appends the page, records the total from the first page
 * and moves start forward by 6. onLoadMore asks for more only while start is below that total. An
 * empty first page shows the no-data view, and a complete list gets a new footer.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.ProductAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.port.ProductListCallBack;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.ProductListTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareProductFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, ProductListCallBack {
	private LoadMoreListView mListView;
	private ProductAdapter mAdapter;
	private ProductListTask mTask;
	private View noDateView;
	private String encodedName;
	private int start = 0;
	/**
	 * Set only from the first page. While it is 0, onLoadMore requests nothing.
	 */
	private int total = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ProductAdapter(mActivity, 2, true, "");
		mTask = ProductListTask.getInstanceFlowTask();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_share_product,
				container, false);
		mListView = (LoadMoreListView) v.findViewById(R.id.guju_listView);
		noDateView = v.findViewById(R.id.view_stub);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		// 转码
		try {
			// The encoded name fills the URL path, and lgName is sent unencoded as the user
			// parameter.
			encodedName = URLEncoder.encode(lgName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		start = 0;
		total = 0;
		// A new adapter and zeroed counters on each view creation keep items from an earlier view
		// out of the new list.
		mAdapter = new ProductAdapter(mActivity, 2, true, "");
		refreshUrl(start);
	}

	private void refreshUrl(int start) {

		mTask.startTask(mActivity, "http://api.photoapp.example/v2/user/" + encodedName + "/products?start="
				+ start + "&count=" + "6" + "&user=" + lgName, start,
				this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onSucceedCallBack(ProductBean json) {
		mListView.onLoadMoreComplete();
		mAdapter.addItemsInGrid(json.getProducts());
		// Only the first response, while start is still 0, installs the adapter and reads the
		// total.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				// 显示没数据的UI
				mListView.setVisibility(View.GONE);
				noDateView.setVisibility(View.VISIBLE);
			}
		}
		// The step of 6 matches count=6 in refreshUrl. Example: a total of 14 fetches at start 0,
		// 6 and 12. After the third page start is 18 >= 14, so the footer is swapped.
		start += 6;

		// total != 0 leaves an empty result without the replacement footer.
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			View footView = LayoutInflater.from(mActivity).inflate(
					R.layout.guju_load_more, null);
			mListView.addFooterView(footView);
		}

	}

	@Override
	public void onLoadMore() {
		// Once start reaches the total, further scroll-to-end events send no request.
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onErrorCallBack(String json) {
		mListView.onLoadMoreComplete();
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

}
