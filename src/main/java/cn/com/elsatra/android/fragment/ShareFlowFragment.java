/*
 * Shows a user's photos in a LoadMoreListView, five per request. onViewCreated resets paging and
 * asks the shared FlowListTask for the first page. Each onSucceedCallBack appends the photos,
 * takes the total from the first page and advances start. onLoadMore asks for the next page only
 * while start is below that total. An empty result swaps the list for the no-data view, and a
 * fully loaded list gets a new footer.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.ListPhotos;
import cn.com.elsatra.android.port.FlowCallBack;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.FlowListTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareFlowFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, FlowCallBack, ListItemClickHelp {
	private LoadMoreListView mListView;
	private FlowPhotoAdapter mAdapter;
	private FlowListTask mTask;
	private String encodedName;
	/**
	 * Offset of the next page to request. Each response adds 5 to it, matching count=5 in the URL.
	 */
	private int start = 0;
	/**
	 * Total reported by the first page. It stays 0 until that page arrives, so onLoadMore sends
	 * nothing before then.
	 */
	private int total = 0;
	private View noDateView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new FlowPhotoAdapter(this);
		mTask = FlowListTask.getInstanceFlowTask();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_share_flow, container,
				false);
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
			// Every Java platform must support UTF-8, so the catch is not expected to run. The
			// encoded name goes into the URL path, while the user query parameter gets lgName as
			// it is.
			encodedName = URLEncoder.encode(lgName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		start = 0;
		total = 0;
		mAdapter = new FlowPhotoAdapter(this);
		refreshUrl(start);
	}

	private void refreshUrl(int start) {
		mTask.startTask(mActivity, "http://api.photoapp.example/v2/user/" + encodedName + "/photos?start="
				+ start + "&count=" + "5" + "&user=" + lgName,
				start, this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onSucceedCallBack(ListPhotos json) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(json.getPhotos());
		// start is still 0 only for the first response, so only that one installs the adapter and
		// records the total.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				// 显示没数据的UI
				mListView.setVisibility(View.GONE);
				noDateView.setVisibility(View.VISIBLE);
			}
		}
		// Example: a total of 12 fetches pages at start 0, 5 and 10. After the third response
		// start is 15, which meets the check below.
		start += 5;

		// total != 0 keeps an empty result from getting the footer. Once every page is in, the
		// list's own footer is replaced with a new guju_load_more view.
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			View footView = LayoutInflater.from(mActivity).inflate(
					R.layout.guju_load_more, null);
			mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorCallBack(String json) {
		mListView.onLoadMoreComplete();
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
	}

}
