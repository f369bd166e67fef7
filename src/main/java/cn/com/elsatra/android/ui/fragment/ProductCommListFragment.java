/*
 * Shows a product's comments in pages of 5 and hands all writing to GoCommentActivity. Opening it
 * from the comment button or a list item passes the reply target and product id. A listener
 * registered in onResume and removed in onPause receives each newly posted comment, puts it at the
 * top of the list, raises total and broadcasts it as "comment_num". Paging follows the same offset
 * scheme as the list requests: refreshUrl fetches at start, and onGetHttp appends the results and
 * advances start by 5.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GoCommentActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcCommListFragment;
import cn.com.elsatra.android.ui.adapter.CommentAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView.OnItemClickListener;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 商品评论列表
 * 
 */
public class ProductCommListFragment extends BaseZrcCommListFragment implements
		OnClickListener, OnItemClickListener {
	@Inject
	EventBus bus;
	private long id;
	CommentAdapter mAdapter;
	private int start = 0;
	int total = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreat();
	}

	private void initCreat() {
		InjectUtil.inject(this);
		// Product id from the "product_id" argument, used in the request URL and passed as
		// comment_id.
		id = getArguments().getLong("product_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		goComView.setOnClickListener(this);
		mAdapter = new CommentAdapter();
		if (!mActivity.isFinishing())
			mDialog.show();
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is keyed by event name and the activity's simple name; the matching
		// unregister in onPause limits updates to the resumed state.
		bus.registerListener("event_comment_succeed",
				GoCommentActivity.class.getSimpleName(), new OnEventListener() {
					@Override
					public java.lang.Boolean doInUI(Event event) {
						// The first event parameter is cast to Comment, so the sender must put the
						// posted comment there.
						Comment comment = (Comment) event.getParams()[0];
						mAdapter.addCommentToTop(comment);
						mAdapter.notifyDataSetChanged();
						if (noDataView.getVisibility() == View.VISIBLE) {
							noDataView.setVisibility(View.GONE);
						}
						total = total + 1;
						bus.fireEvent("comment_num", total);
						return false;
					};
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregisterListener("event_comment_succeed",
				GoCommentActivity.class.getSimpleName());

	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		CommentBean commentBean = (CommentBean) t;
		// Every page, including the first, is appended before the adapter is attached on the first
		// response.
		mAdapter.addItems(commentBean.getComments());
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			total = commentBean.getTotal();
			mListView.setAdapter(mAdapter);
			if (total == 0) {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
		// The offset handled is compared before advancing; with total 0, load-more stops on the
		// first response.
		if (start >= total) {
			mListView.stopLoadMore();
		}

		// The step must match count=5 in refreshUrl.
		start = start + 5;

	}

	@Override
	protected void refreshUrl(int skip) {
		super.refreshUrl(skip);
		String url = "http://api.homedecor.example/v2/product/" + id + "/comments"
				+ "?start=" + skip + "&count=5";
		IdeabookApi.loadTags(mActivity, url, this);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Refetches only while no page has loaded; otherwise the refresh is marked failed.
		if (start == 0) {
			refreshUrl(start);
		} else {// 刷新失败
			mListView.setRefreshFail("");
		}
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(mActivity, GoCommentActivity.class);
		// reply_id 0 and an empty reply_name start a top-level comment on this product.
		intent.putExtra("reply_id" , 0);
		intent.putExtra("reply_name" , "");
		intent.putExtra("comment_id" , id);
		intent.putExtra("comment_tag" , 1);
		startActivity(intent);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Intent intent=new Intent(mActivity, GoCommentActivity.class);
		// The tapped comment's id and author become the reply target; this.id is needed because
		// the id parameter shadows the field.
		intent.putExtra("reply_id" , ((Comment) mAdapter.getItem(position)).getId());
		intent.putExtra("reply_name" , ((Comment) mAdapter.getItem(position)).getUser().getUserName());
		intent.putExtra("comment_id" , this.id);
		intent.putExtra("comment_tag" , 1);
		startActivity(intent);
	}
}
