/*
 * Lets the user pick one of their ideabooks as the destination for moving the photos identified by
 * the launching intent. init loads the user's ideabooks into the list, and tapping a row sends a
 * move request. Alternatively, the user creates a new ideabook, which arrives through the event
 * bus and receives the photos after a two-second delay. Every request shows the shared progress
 * dialog, and each HTTP callback dismisses it. A successful move announces itself on the bus and
 * closes the screen.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NewIdeabook;
import cn.com.elsatra.android.common.domain.expand.NewIdeabookBean;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.MoreIdeaPhotoAdapter;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MoreIdeaPhotosActivity extends BaseActivity implements HttpCallback, ZrcListView.OnItemClickListener {

	@InjectView(click = "myClick", id = R.id.root)
	View rootView;
	
	@InjectView(id = R.id.guju_result)
	TextView resultView;

	@InjectView(id = R.id.guju_list_view)
	ZrcListView mListView;

	MoreIdeaPhotoAdapter mAdapter;

	@Inject
	EventBus bus;
	
	@InjectView(click="myClick",id = R.id.guju_ideabook_new)
	private TextView newView;
	
	long srcId;
	private long desId;
	
	@InjectView(id = R.id.guju_ideabook_ok)
	private TextView okView;
	
	String mPhotoId = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_bookmark);
		init();
		
	}

	private void init() {
		InjectUtil.inject(this);
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The list takes 70% of the screen height, for example 1344 px on a 1920 px screen.
		params.height = (int) (screenHight * 0.7);
		mListView.setLayoutParams(params);
		// The same params object is given to the empty-result text, so it matches the list's
		// height.
		resultView.setLayoutParams(params);
		okView.setVisibility(View.GONE);
		
		Intent intent=getIntent();
		// Defaults to 0 when the extra is absent; this is the source ideabook that the move
		// request sends as srcId.
		srcId=intent.getLongExtra("idea_srcId", 0);
		// Overwrites the empty default with the photo id string that every move request sends as
		// photoIds.
		mPhotoId=intent.getStringExtra("idea_photoId");
		String  url="http://api.decorhub.example/v2/ideabook/inUserIdeabook?key="+spf.getUserKey()+"&secret="+spf.getUserSecret()+"&datestamp="+TimeUtils.getCurrentTimestamp();
		
		// Reuses an existing adapter so the list is not rebuilt with a fresh, empty one.
		if (mAdapter == null) {
			mAdapter = new MoreIdeaPhotoAdapter();
		}
		mListView.setAdapter(mAdapter);
		// 单个条目的监听
		mListView.setOnItemClickListener(this);
		// The dialog stays up until onGetHttp or onErrorHttp dismisses it.
		mDialog.show();
		IdeabookApi.loadUrl(this, url, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listens only while this screen is resumed, because onPause removes the listener under
		// the same event name and tag.
		bus.registerListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// Hides the empty-list message before the first ideabook is appended.
				if (mAdapter.getCount()==0) {
					resultView.setVisibility(View.GONE);
				}
				final NewIdeabook ideaBean = (NewIdeabook) event
						.getParams()[0];
				// The old count becomes the new item's index, so with 3 rows the new ideabook sits
				// at position 3 and is scrolled into view.
				mAdapter.currentPostion = mAdapter.getCount();
				mAdapter.addItem(ideaBean);
				mListView.setSelection(mAdapter.currentPostion);
				
				// Waits 2000 ms, then moves the photos into the new ideabook with the same
				// parameters a row tap would send.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						
						mDialog.setCanceledOnTouchOutside(false);
						mDialog.show();
						
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("srcId", srcId);
						params.put("destId", ideaBean.getId());
						params.put("photoIds", mPhotoId);
						params.put("key", spf.getUserKey());
						params.put("secret", spf.getUserSecret());
						params.put("datestamp", TimeUtils.getCurrentTimestamp());
						
						IdeabookApi.movePhotos(MoreIdeaPhotosActivity.this, params, MoreIdeaPhotosActivity.this);
						
					}
				}, 2000);

				return false;
				

			}
		});

	}

	

	@Override
	protected void onPause() {
		super.onPause();
		bus.unregisterListener("event_add_idea_bean",
				AddNewIdeabookActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T data) {
		mDialog.dismiss();
		NewIdeabookBean newIdeabookBean=(NewIdeabookBean) data;
		
		// An empty ideabook list shows the create-one message instead of adding rows.
		if (newIdeabookBean.getIdeabooks().size()>0) {
			mAdapter.addItems(newIdeabookBean.getIdeabooks());
			mAdapter.notifyDataSetChanged();
		}else {
			resultView.setVisibility(View.VISIBLE);
			resultView.setText("你还木有灵感集,赶快去创建吧!");
		}
	}

	@Override
	public <T> void onPostHttp(T data) {
		mDialog.dismiss();
		ToastUtil.show(this, "移动图片成功");
		// Other screens listening for this event learn that the photos were moved before this
		// activity finishes.
		bus.fireEvent("event_move_edit_photos", true);
		finish();
	}

	@Override
	public void onErrorHttp(String error) {
		mDialog.dismiss();
		// The result text doubles as the error display, and the toast adds the server's message.
		resultView.setVisibility(View.VISIBLE);
		resultView.setText("网络错误");
		ToastUtil.show(this, error);
	}
	
	public void myClick(View view) {
		switch (view.getId()) {
		case R.id.root:
			finish();
			break;
		case R.id.guju_ideabook_new:
			// The new ideabook created there comes back through the event_add_idea_bean listener.
			startActivity(new Intent(this, AddNewIdeabookActivity.class));

			break;
		default:
			break;
		}
	}

	@Override
	public <T> void onDeleteHttp(T data) {
		
	}
	
	@Override
	public void onItemClick(ZrcListView parent, View view, final int position, long id) {
		// The adapter's current position is updated and redrawn even when the move is then
		// rejected.
		mAdapter.currentPostion=position;
		mAdapter.notifyDataSetChanged();
		
		// Picking the source ideabook itself only shows a toast and sends no request.
		if (mAdapter.getItem(position).getId()==srcId) {
			ToastUtil.show(this, "移动失败,移动目标为原灵感集");
		}else {
			
			// Kept in a field; this tap's move request reads destId from it.
			desId=mAdapter.getItem(position).getId();
			
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("srcId", srcId);
			params.put("destId", desId);
			params.put("photoIds", mPhotoId);
			params.put("key", spf.getUserKey());
			params.put("secret", spf.getUserSecret());
			params.put("datestamp", TimeUtils.getCurrentTimestamp());
			
			IdeabookApi.movePhotos(MoreIdeaPhotosActivity.this, params, MoreIdeaPhotosActivity.this);
		}
		
		
	}
	
	
	

}
