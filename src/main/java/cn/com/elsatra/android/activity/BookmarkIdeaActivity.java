/*
 * Shows the signed-in user's idea books for one photo, lets the user toggle which ones hold the
 * photo, and posts that choice back. onCreate builds the lookup query from the stored key, secret
 * and the photo id passed as "flow_id". init then injects the views, sizes the list to 70% of
 * screen height and starts the GET, and onGetHttp either fills the adapter or shows an empty
 * prompt. Tapping a row flips its in-flag; the ok button joins the adapter's ideabookId set and
 * posts it, and the post callback closes the screen. While the screen is resumed, a bus listener
 * appends idea books created in AddNewIdeabookActivity.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.NewIdeaBookAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.NewIdeabook;
import cn.com.elsatra.android.domain.NewIdeabookBean;
import cn.com.elsatra.android.task.HttpListener;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/*
 * 收录到灵感集
 * */
public class BookmarkIdeaActivity extends BaseActivity implements
		HttpListener, ZrcListView.OnItemClickListener {

	@InjectView(id = R.id.guju_list_view)
	ZrcListView mListView;
	@InjectView(id = R.id.guju_result)
	private TextView resultView;
	@InjectView(click = "myClick", id = R.id.guju_ideabook_new)
	private TextView newView;
	@InjectView(click = "myClick", id = R.id.guju_ideabook_ok)
	private TextView okView;
	@InjectView(click = "myClick",id=R.id.root)
	View rootView;
	private NewIdeaBookAdapter mAdapter;
	@Inject
	EventBus bus;
	/**
	 * Photo id read from the "flow_id" extra, or 0 when it is absent; it is sent in both the
	 * lookup query and the add/remove post.
	 */
	private long photoId;
	/**
	 * Ids joined on the ok click; onPostHttp shows the success toast only when this is non-empty.
	 */
	private String ids = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_bookmark);
		Intent intent = getIntent();
		photoId = intent.getLongExtra("flow_id", 0);
		final String url = "http://api.backend.example/v2/ideabook/inUserIdeabook?key="
				+ mSharedUtil.getSpfKey(spf) + "&secret="
				+ mSharedUtil.getSecret(spf) + "&photoId=" + photoId
				+ "&datestamp=" + UnixUtil.CreateSessionID();
		init(url);
	}

	private void init(String url) {
		// Injection runs here and not in onCreate, so the annotated views and the bus are unset
		// until init has been called.
		InjectUtil.inject(this);

		ViewGroup.LayoutParams mParams = mListView.getLayoutParams();
		// For example, a 1920-pixel screen gives the list 1344 pixels.
		mParams.height = (int) (screenHight * 0.7);
		mListView.setLayoutParams(mParams);

		// The message view gets the same LayoutParams object, so it takes the same height as the
		// list.
		resultView.setLayoutParams(mParams);
		if (mAdapter == null) {
			mAdapter = new NewIdeaBookAdapter();
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// The progress dialog stays up until onGetHttp or onErrorHttp dismisses it.
		mDialog.show();
		NetWorkTask.getInUserIdeabook(this, url, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BookmarkIdeaActivity");
		MobclickAgent.onResume(this);
		// Registered here and removed in onPause under the same event name and tag, so only a
		// resumed screen adds new idea books.
		bus.registerListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName(), new OnEventListener() {
			
			@Override
			public Boolean doInUI(Event arg0) {
				// The empty or error message can only be showing while the list is empty, so it is
				// hidden only in that case.
				if(mAdapter.getCount() == 0){
					resultView.setVisibility(View.GONE);
				}
				NewIdeabook mIdeabook = (NewIdeabook) arg0.getParams()[0];
				mAdapter.addItem(mIdeabook);
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BookmarkIdeaActivity");
		MobclickAgent.onPause(this);
		bus.unregisterListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		mDialog.dismiss();
		NewIdeabookBean bean = (NewIdeabookBean) t;
		// An empty result leaves the adapter untouched and shows the prompt to create an idea book
		// instead.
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
		if (!ids.equals("")) {
			Toast.makeText(this, "收集成功", Toast.LENGTH_SHORT).show();
		}
		// The screen closes after every post response, whether or not any id was selected.
		finish();
	}

	@Override
	public <T> void onDeleteHttp(T t) {
	}

	@Override
	public void onErrorHttp(String s) {
		mDialog.dismiss();
		resultView.setVisibility(View.VISIBLE);
		resultView.setText("网络错误");
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	public void myClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.root:
			finish();
			break;
		case R.id.guju_ideabook_new:
			Intent intent = new Intent(this, AddNewIdeabookActivity.class);
			startActivity(intent);
			break;
		case R.id.guju_ideabook_ok:
			mDialog.show();
			Map<String, Object> values = new HashMap<String, Object>();
			HashSet<String> hashSet = mAdapter.ideabookId;
			Iterator<String> i = hashSet.iterator();
			// Reset on each click so a repeated tap does not append to ids from an earlier
			// attempt.
			ids = "";
			while (i.hasNext()) {
				// Elements are appended as they are, with no separator added here, so each element
				// has to carry its own trailing comma.
				ids += i.next();
			}
			if (!ids.equals("") && ids != null) {
				// Cuts at the last comma: elements "3," and "7," join to "3,7," (or "7,3,", since
				// set order is not fixed), which is sent as "3,7".
				values.put("ids", ids.substring(0, ids.lastIndexOf(",")));
			} else {
				// With no selection, an empty ids value is still posted along with the photo id.
				values.put("ids", "");
			}
			values.put("photoId", photoId);
			values.put("key", mSharedUtil.getSpfKey(spf));
			values.put("secret", mSharedUtil.getSecret(spf));
			values.put("datestamp", UnixUtil.CreateSessionID());
			NetWorkTask.postAddOrRemove(this, values, this);
			break;
		}
	}

	@Override
	public void onItemClick(ZrcListView arg0, View arg1, int arg2, long arg3) {
		NewIdeabook book = mAdapter.getItem(arg2);
		// Only the row's local flag changes here; nothing is sent until the ok button is pressed.
		boolean in = book.isIn();
		if (in) {
			book.setIn(false);
		} else {
			book.setIn(true);
		}
		mAdapter.notifyDataSetChanged();
	}
}
