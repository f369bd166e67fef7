/*
 * Shows a paged list of ideabooks ten at a time under a header with a banner and a call button.
 * Each page request adds to pending, and onGetHttp applies only the response that brings pending
 * back to 0. start holds the next offset and total comes from the first page; once start reaches
 * total, loading more stops and the noLoad footer is shown. The service phone number loaded in
 * onCreate is kept for the header's call dialog.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.IdeaBookListBean;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.ui.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.ZrcIdeaAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class ZrcIdeaListFragment extends BaseZrcFilterListFragment {

	private ZrcIdeaAdapter mAdapter;
	private int start = 0;
	private int total = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IdeabookApi.loadServicePhone(mActivity, this);
	}

	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(this);
		View headerView = mLayoutInflater.inflate(R.layout.header_flow_photo_item, null);
		ImageView imageView = (ImageView) headerView.findViewById(R.id.image_view);
		// The banner is requested as a square, with the screen width used for both width and
		// height.
		ImageLoader.displayImage("http://api.interior-app.example/v2/image/resize?name=banner.png&width=" + GujuApplication.screenWidth + "&height="
				+ GujuApplication.screenWidth, imageView);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, ZrcEventInfoActivity.class);
				startActivity(intent);

			}
		});
		TextView goEvent = (TextView) headerView.findViewById(R.id.go_event);
		goEvent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ServeCallBack.onCallPhoneDialog(mActivity, phone);
			}
		});
		mListView.addHeaderView(headerView);
		mAdapter = new ZrcIdeaAdapter();
		start = 0;
		// Showing a dialog on an activity that is finishing can fail with a window-token error, so
		// it is skipped then.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}

	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		IdeaBookListBean bean = (IdeaBookListBean) t;
		// Offset 0 means a first load or a refresh, so old rows are cleared and total is read
		// again.
		if (start == 0) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(bean.getIdeabooks());
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			total = bean.getTotal();
		}
		// Runs before start moves on; with total 25, the responses for 0, 10 and 20 advance start,
		// and the one for 30 ends paging. With total 0, paging ends on the first page.
		if (start >= total) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		start += 10;
	}

	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from offset 0; the first page then replaces the rows.
		if (start > 0) {
			start = 0;
			mListView.removeFooterView(noLoad);
		}
		refreshUrl(start);
	}

	protected void refreshUrl(int start) {
		// Counted before the request goes out, so a response that arrives early still sees this
		// request as pending.
		pending++;
		super.refreshUrl(start);
		IdeabookApi.loadBrands(mActivity, "http://api.interior-app.example/v2/ideabook?start=" + start + "&count=10", this);
	}

	/**
	 * 跳转到套图详情
	 * 
	 */
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Position 0 is the header, so rows are shifted by one, and clicks past the last row are
		// ignored.
		if (position >= 1 && position - 1 < mAdapter.getCount()) {
			Intent intent = new Intent(mActivity, SingleIdeaBookActivity.class);
			intent.putExtra("ideabook_id", mAdapter.getItem(position - 1).getId());
			startActivity(intent);
		}

	}

	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// The response to the service-phone request from onCreate lands here, and its number is
		// what the go_event button dials.
		PhoneBean bean = (PhoneBean) t;
		phone = bean.getServicePhone();
	}
}
