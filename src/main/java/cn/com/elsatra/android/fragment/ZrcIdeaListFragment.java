/*
 * Shows a paged list of idea books, ten per request, below a header with a banner image and a
 * button that opens a call dialog. onCreate asks for the service phone number, which arrives in
 * onPostHttp and is kept for that call button. Each refreshUrl call increments pending and each
 * onGetHttp call decrements it, so only the reply to the latest request is applied. start is the
 * offset of the page being received and moves up by ten after each applied page.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.adapter.ZrcIdeaAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.IdeaBookListBean;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class ZrcIdeaListFragment extends BaseZrcFilterListFragment{

	private ZrcIdeaAdapter mAdapter;
	private int start = 0;
	private int total = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkTask.getPhone(mActivity, this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(this);
		View handerView = mLayoutInflater.inflate(R.layout.header_flow_photo_item, null);
		ImageView mSquareImageView = (ImageView) handerView.findViewById(R.id.image_view);
	      // The banner is requested as a square at the screen's width.
	      ImageLoadUtil.disPlayImage(
	    		  "http://api.homestyle.example/v2/image/resize?name=banner.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth, 
	    		  mSquareImageView);
	      
	      mSquareImageView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, ZrcEventInfoActivity.class);
				
				startActivity(intent);
			}
		});
	      TextView goEventView = (TextView) handerView.findViewById(R.id.go_event);
	      goEventView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Uses whatever number onPostHttp last stored in phone.
				ServeCallBack.onCallPhoneDialog(mActivity,phone);
			}
		});
	      mListView.addHeaderView(handerView);
	      
		mAdapter = new ZrcIdeaAdapter();
		
		// Showing a dialog on an activity that is finishing can throw a window error, so the
		// dialog is skipped in that case.
		if(!mActivity.isFinishing()){
			mDialog.show();
		}
		refreshUrl(start);
	}


	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		IdeaBookListBean json = (IdeaBookListBean)t;
		// Only a page at offset 0 replaces the rows and sets total. Later pages only append.
		if (start == 0) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(json.getIdeabooks());
		if( start == 0 ){
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
		}
		// For example, with a total of 25, the replies at 0, 10 and 20 leave start at 30. The next
		// load-more reply at 30 is at least 25, so loading stops and the end footer is added.
		if(start >= total){
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		start += 10;
	}
	

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}


	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from offset 0; the first page then replaces the rows.
		if (start > 0) {
			start = 0;
			mListView.removeFooterView(noLoad);
		}
		refreshUrl(start);
	}


	@Override
	protected void refreshUrl(int start) {
		pending++;
		super.refreshUrl(start);
		NetWorkTask.getIdeaListTask(mActivity, "http://api.homestyle.example/v2/ideabook?start="+start + "&count=10", this);
	}
	
	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// Position 0 is the header, so list positions are one ahead of adapter indexes. The bound
		// check skips the header and any position past the rows.
		if(position > 0 && position - 1 < mAdapter.getCount()){
			Intent intent = new Intent(mActivity,SingleIdeaBookActivity.class);
			intent.putExtra("ideabook_id", mAdapter.getItem(position - 1).getId());
			startActivity(intent);
		}
	}

	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		PhoneBean bean = (PhoneBean)t;
		phone = bean.getServicePhone();
	}


}
