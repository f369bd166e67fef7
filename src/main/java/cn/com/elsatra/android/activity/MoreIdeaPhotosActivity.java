/*
 * Shows the user's idea books in a list sized to 70% of the screen height, fetched once in init,
 * and moves the photo named by the intent extras into whichever book the user taps. The "new" view
 * opens AddNewIdeabookActivity. While this screen is resumed, a bus listener takes each newly
 * created book, appends it to the list, and two seconds later posts the same move request to it.
 * Both move paths end in onPostHttp, which fires event_move_edit_photos and closes the screen.
 * onErrorHttp only reports the failure and leaves the screen open.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.MoreIdeaPhotoAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.NewIdeabook;
import cn.com.elsatra.android.domain.NewIdeabookBean;
import cn.com.elsatra.android.task.HttpListener;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class MoreIdeaPhotosActivity extends BaseActivity implements
		HttpListener, ZrcListView.OnItemClickListener {

	@InjectView(id = R.id.guju_list_view)
	ZrcListView mListView;

	@InjectView(click = "myClick", id = R.id.guju_ideabook_new)
	private TextView newView;

	@InjectView(id = R.id.guju_ideabook_ok)
	private TextView okView;

	@InjectView(id = R.id.guju_result)
	private TextView resultView;

	private MoreIdeaPhotoAdapter mAdapter;

	@InjectView(click = "myClick", id = R.id.root)
	View rootView;

	/**
	 * Book the photo currently sits in; a tap on the row with this id is refused rather than sent
	 * as a move.
	 */
	private long srcId;

	private long desId;

	/**
	 * Sent unchanged as photoIds in every move request; init overwrites it with the intent extra,
	 * which is null if that extra is absent.
	 */
	private String mPhotoId = "";

	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_bookmark);
		init();
	}

	/**
	 * 初始化列表并加载用户的灵感集
	 */
	private void init() {
		InjectUtil.inject(this);
		ViewGroup.LayoutParams mParams = mListView.getLayoutParams();

		// The list and the empty-result text share one params object, so both get 70% of the
		// screen height; for example, a 1920 px screen gives (int) 1344.0 = 1344.
		mParams.height = (int) (screenHight * 0.7);
		mListView.setLayoutParams(mParams);
		resultView.setLayoutParams(mParams);

		okView.setVisibility(View.GONE);
		Intent intent = getIntent();
		srcId = intent.getLongExtra("idea_srcId", 0);
		mPhotoId = intent.getStringExtra("idea_photoId");
		String url = "http://api.decorapp.example/v2/ideabook/inUserIdeabook" + "?key="
				+ mSharedUtil.getSpfKey(spf) + "&secret="
				+ mSharedUtil.getSecret(spf) + "&datestamp="
				+ UnixUtil.CreateSessionID();

		// The adapter is created only once, so a second init call would keep the items already
		// loaded.
		if (mAdapter == null)
			mAdapter = new MoreIdeaPhotoAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// The progress dialog stays up until onGetHttp or onErrorHttp dismisses it.
		mDialog.show();
		NetWorkTask.getInUserIdeabook(this, url, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreIdeaPhotosActivity");
		MobclickAgent.onResume(this);
		// Registered here and removed in onPause under the same event name and tag, so at most one
		// listener from this screen is held at a time.
		bus.registerListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName(), new OnEventListener() {
			
			@Override
			public Boolean doInUI(Event event) {
				// Hides the "no idea books" hint before the first book is appended to an empty
				// list.
				if (mAdapter.getCount() == 0)
					resultView.setVisibility(View.GONE);
				final NewIdeabook mIdeabook = (NewIdeabook) event.getParams()[0];
				// The old count is the index the new item will take; with 3 books, the new one
				// lands at index 3 and is both highlighted and scrolled to.
				mAdapter.currentPostion = mAdapter.getCount();
				mAdapter.addItem(mIdeabook);
				mListView.setSelection(mAdapter.currentPostion);
				// Runs on the UI thread after 2000 ms and reuses the move request built in
				// onItemClick, but sends the new book's id as destId instead of desId.
				new Handler().postDelayed(new Runnable() {// 延迟后再把图片移动到新建的灵感集

							@Override
							public void run() {
								mDialog.setCanceledOnTouchOutside(false);
								mDialog.show();
								Map<String, Object> values = new HashMap<String, Object>();
								values.put("srcId", srcId);
								values.put("destId", mIdeabook.getId()); 
								values.put("photoIds",mPhotoId);
								values.put("key", mSharedUtil.getSpfKey(spf));
								values.put("secret", mSharedUtil.getSecret(spf));
								values.put("datestamp",
										UnixUtil.CreateSessionID());

								NetWorkTask.postMoveIdeaPhotosTask(
										MoreIdeaPhotosActivity.this, values,
										MoreIdeaPhotosActivity.this);
							}
				}, 2000);
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreIdeaPhotosActivity");
		MobclickAgent.onPause(this);
		bus.unregisterListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName());
	}
	
	@Override
	public <T> void onGetHttp(T t) {
		mDialog.dismiss();
		NewIdeabookBean bean = (NewIdeabookBean) t;
		// A non-empty result is appended to whatever the adapter already holds; an empty one only
		// shows the hint text.
		if (bean.getIdeabooks().size() > 0) {
			mAdapter.addItems(bean.getIdeabooks());
			mAdapter.notifyDataSetChanged();
		} else {
			resultView.setVisibility(View.VISIBLE);
			resultView.setText("你还木有灵感集,赶快去创建吧!");
		}
	}

	@Override
	public <T> void onPostHttp(T t) {
		mDialog.dismiss();
		Toast.makeText(this, "移动图片成功", Toast.LENGTH_SHORT).show();
		// Fires event_move_edit_photos with true, then closes this screen, so a successful move
		// always ends it.
		bus.fireEvent("event_move_edit_photos", true);
		this.finish();
	}

	@Override
	public <T> void onDeleteHttp(T t) {

	}

	@Override
	public void onErrorHttp(String errormsg) {
		mDialog.dismiss();
		// Shows the network-error text even when rows are already listed, and also toasts the
		// message from the task.
		resultView.setVisibility(View.VISIBLE);
		resultView.setText("网络错误");
		Toast.makeText(this, errormsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		// The tapped row is highlighted before the source check, so a refused tap still shows as
		// selected.
		mAdapter.currentPostion = position;
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getItem(position).getId() == srcId) {
			Toast.makeText(this, "移动失败,移动目标为原灵感集", Toast.LENGTH_SHORT).show();
		} else {
			desId = mAdapter.getItem(position).getId();
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			Map<String, Object> values = new HashMap<String, Object>();
			values.put("srcId", srcId);
			values.put("destId", desId);
			values.put("photoIds",mPhotoId);
			values.put("key", mSharedUtil.getSpfKey(spf));
			values.put("secret", mSharedUtil.getSecret(spf));
			values.put("datestamp", UnixUtil.CreateSessionID());

			NetWorkTask.postMoveIdeaPhotosTask(this, values, this);
		}
	}

	/**
	 * Click target named in the InjectView annotations; a root tap closes the screen and a "new"
	 * tap opens book creation.
	 */
	public void myClick(View view) {
		switch (view.getId()) {
		case R.id.root:
			this.finish();
			break;
		case R.id.guju_ideabook_new:
			Intent intent = new Intent(this, AddNewIdeabookActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
