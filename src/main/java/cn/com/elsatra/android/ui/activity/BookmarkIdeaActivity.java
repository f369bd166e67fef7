/*
 * Lets the user choose ideabooks to file one photo into. onCreate builds a GET URL from the stored
 * user key and secret plus the photo id, and init injects views, sizes the list and sends the
 * request, whose result fills NewIdeaBookAdapter in onGetHttp. Tapping rows toggles each book's in
 * flag, and the ok button posts the selected ids through movePhotosFromIdeabooks; onPostHttp then
 * closes the screen. An event listener added in onResume and removed in onPause appends books
 * created in AddNewIdeabookActivity.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.NewIdeabook;
import cn.com.elsatra.android.common.domain.expand.NewIdeabookBean;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.NewIdeaBookAdapter;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.torravex.uiframework.toast.ToastUtil;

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

public class BookmarkIdeaActivity extends BaseActivity implements HttpCallback, ZrcListView.OnItemClickListener {

	@InjectView(id = R.id.guju_list_view)
	ZrcListView mListView;
	NewIdeaBookAdapter mAdapter;
	@Inject
	EventBus bus;

	@InjectView(id = R.id.guju_result)
	TextView resultView;

	@InjectView(click = "myClick", id = R.id.root)
	View rootView;

	@InjectView(click = "myClick", id = R.id.guju_ideabook_new)
	private TextView newView;

	@InjectView(click = "myClick", id = R.id.guju_ideabook_ok)
	private TextView okView;

	private long photoId;
	private int postion;
	private String ids = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_bookmark);
		Intent intent = getIntent();
		// photoId defaults to 0 and postion to -1, and -1 later means there is no feed row to
		// refresh after saving.
		photoId = intent.getLongExtra("flow_id", 0);
		postion = intent.getIntExtra("postion", -1);
		String url = "http://api.sampleapp.example/v2/ideabook/inUserIdeabook" + "?key=" + spf.getUserKey() + "&secret=" + spf.getUserSecret() + "&photoId=" + photoId + "&datestamp="
				+ TimeUtils.getCurrentTimestamp();
		init(url);
	}

	private void init(String url) {
		// Injection has to run first, because mListView, resultView and the click bindings used
		// below are all filled in by it.
		InjectUtil.inject(this);
		// 修正listview的高度
		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The list and the empty-result text share one LayoutParams object, both set to 70% of
		// screenHight; for example, a 1920-pixel screen gives 1344.
		params.height = (int) (screenHight * 0.7);
		mListView.setLayoutParams(params);
		resultView.setLayoutParams(params);
		if (mAdapter == null) {
			mAdapter = new NewIdeaBookAdapter();
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mDialog.show();
		IdeabookApi.loadUrl(this, url, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册新建灵感集的事件
		bus.registerListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// Hides the empty-list message when the first book arrives, then appends
						// the event's first parameter cast to NewIdeabook.
						if (mAdapter.getCount() == 0)
							resultView.setVisibility(View.GONE);
						NewIdeabook bean = (NewIdeabook) event.getParams()[0];
						mAdapter.addItem(bean);
						return false;
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 反注册
		bus.unregisterListener("event_add_idea_bean", AddNewIdeabookActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T bean) {
		mDialog.dismiss();
		NewIdeabookBean t = (NewIdeabookBean) bean;
		if (t.getIdeabooks().size() > 0) {
			mAdapter.addItems(t.getIdeabooks());
			mAdapter.notifyDataSetChanged();
		} else {
			resultView.setVisibility(View.VISIBLE);
			resultView.setText("你还木有灵感集,赶快去创建吧!");
		}
	}

	@Override
	public <T> void onPostHttp(T bean) {
		mDialog.dismiss();
		// ids is empty when nothing was selected; the request still ran, but then no toast or feed
		// event follows. The screen closes either way.
		if (!ids.equals("")) {
			ToastUtil.showToast(this, "收集成功");
			if (postion != -1) {
				bus.fireEvent("event2_photo_collect", postion);// 刷新灵感流单条数据
			}
		}
		finish();
	}

	@Override
	public <T> void onDeleteHttp(T bean) {

	}

	@Override
	public void onErrorHttp(String errorMsg) {
		mDialog.dismiss();
		resultView.setVisibility(View.VISIBLE);
		resultView.setText("网络错误");
		ToastUtil.showToast(this, errorMsg);
	}

	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.root:
			finish();
			break;
		case R.id.guju_ideabook_new:
			Intent intent = new Intent(BookmarkIdeaActivity.this, AddNewIdeabookActivity.class);
			startActivity(intent);
			break;
		case R.id.guju_ideabook_ok:
			if (checkIsAdd()) {// 检测已经加入的情况
				ToastUtil.showWarning(this, "您已收藏到该灵感集，请勿操作!");
				return;
			}
			mDialog.show();
			Map<String, Object> map = new HashMap<String, Object>();
			// Set entries are joined as they are, so the substring relies on them carrying their
			// own comma separators and cuts at the last one; for example, "12,34," sends "12,34".
			// HashSet iteration order means the id order is not fixed.
			ids = "";
			Iterator<String> it = mAdapter.ideabookId.iterator();
			while (it.hasNext()) {
				ids += it.next();
			}
			if (!ids.equals("") && ids != null) {
				map.put("ids", ids.substring(0, ids.lastIndexOf(",")));
			} else {
				map.put("ids", "");
			}
			map.put("photoId", photoId);
			map.put("key", spf.getUserKey());
			map.put("secret", spf.getUserSecret());
			map.put("datestamp", TimeUtils.getCurrentTimestamp());
			IdeabookApi.movePhotosFromIdeabooks(this, map, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when exactly one book is selected, that book is in the loaded list, its
	 * photo ids include photoId and its in flag is set. With zero or several selections it never
	 * blocks. The comma is stripped from the id before parsing.
	 */
	private boolean checkIsAdd() {
		HashSet<String> ideabookId = mAdapter.ideabookId;
		if (ideabookId.size() == 1) {
			Iterator<String> iterator = ideabookId.iterator();
			while (iterator.hasNext()) {
				String next = iterator.next();
				long parseLong = Long.parseLong(next.replace(",", ""));
				for (NewIdeabook book : mAdapter.getList()) {
					if (book.getId() == parseLong) {
						for (Long bookPhotoId : book.getPhotoIds()) {
							// bookPhotoId is a Long compared with a long, so it is unboxed and
							// compared by value.
							if (bookPhotoId == photoId && book.isIn()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		// Flips the row's in flag in memory only; nothing is sent to the server until the ok
		// button is pressed.
		NewIdeabook nIdeabook = mAdapter.getItem(position);
		if (nIdeabook.isIn()) {
			nIdeabook.setIn(false);
		} else {
			nIdeabook.setIn(true);
		}
		mAdapter.notifyDataSetChanged();

	}

}
