/*
 * Shows the comments for one product in pages of five. It uses the refresh and load-more hooks of
 * BaseZrcCommListFragment, and offset and total count live in fields shared across responses.
 * Tapping the header opens GoCommentActivity for a top-level comment, and tapping a row opens it
 * as a reply to that comment. While resumed, it listens for a successful new comment, puts it
 * first in the list, increments the count and rebroadcasts the count as "comment_num".
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.activity.GoCommentActivity;
import cn.com.elsatra.android.adapter.CommentAdapter;
import cn.com.elsatra.android.base.BaseZrcCommListFragment;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.domain.CommentBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ProductCommListFragment extends BaseZrcCommListFragment implements View.OnClickListener,ZrcListView.OnItemClickListener{

	@Inject
	EventBus bus;
	private CommentAdapter mAdapter;
	/**
	 * Read from the "product_id" argument, so the arguments Bundle must be present. It goes into
	 * both the request URL and the comment screen.
	 */
	private long id;
	/**
	 * Offset of the next page to request; every response advances it by 5.
	 */
	private int start = 0;
	private int total = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreat();
	}
	

	private void initCreat() {
		InjectUtil.inject(this);
		Bundle mBundle = getArguments();
		id = mBundle.getLong("product_id");
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater,container,savedInstanceState);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnItemClickListener(this);
		goComView.setOnClickListener(this);
		// The adapter is created here but attached to the list only when the first page arrives.
		mAdapter = new CommentAdapter();
		if(!mActivity.isFinishing()){
			mDialog.show();
		}
		refreshUrl(start);
	}


	@Override
	public void onResume() {
		super.onResume();
		bus.registerListener("event_comment_succeed", GoCommentActivity.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						Comment comment = (Comment) event.getParams()[0];
						// The new comment goes to the top without a refetch, so start is not
						// shifted by it.
						mAdapter.addFristItem(comment);
						if(noDataView.getVisibility() == View.VISIBLE){
							noDataView.setVisibility(View.GONE);
						}
						total++;//评论的数量
						// total counts the locally added comment too, and the new count is
						// broadcast to other listeners.
						bus.fireEvent("comment_num",total);
						return false;
					}
				});
	}

	public void onPause() {
		super.onPause();
		bus.unregisterListener("event_comment_succeed", GoCommentActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
			CommentBean json = (CommentBean) t;
			mAdapter.addItems(json.getComments());
			// Only the first page sets total, attaches the adapter and shows the empty view when
			// there are no comments.
			if(start == 0){
				mListView.setRefreshSuccess("");
				mListView.startLoadMore();
				total = json.getTotal();
				mListView.setAdapter(mAdapter);
				if(total == 0){
					noDataView.setVisibility(View.VISIBLE);
				}
			}
			//停止加载更多
			if(start >= total){
				mListView.stopLoadMore();
			}
			start += 5;
	}

	@Override
	protected void refreshUrl(int start) {
		super.refreshUrl(start);
		NetWorkTask.getIdeaComTask(mActivity,"http://api.decor.example/v2/product/"
				+ id + "/comments?start=" + start + "&count=5", this);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads only while nothing has been loaded; once a page has arrived it
		// just reports failure.
		if(start == 0){
			refreshUrl(start);
		}else{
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
		Intent intent = new Intent(mActivity,GoCommentActivity.class);
		// Reply id 0 and an empty name mark a top-level comment.
		intent.putExtra("reply_id", 0);
		intent.putExtra("reply_name", "");
		intent.putExtra("comment_id", id);//请求评论专用id
		intent.putExtra("comment_tag", 1);
		startActivity(intent);
	}


	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		Intent intent = new Intent(mActivity,GoCommentActivity.class);
		intent.putExtra("reply_id", mAdapter.getItem(position).getId());
		intent.putExtra("reply_name", mAdapter.getItem(position).getUser().getUserName());
		intent.putExtra("comment_id", this.id);//请求评论专用id
		intent.putExtra("comment_tag", 1);
		startActivity(intent);
	}

}
