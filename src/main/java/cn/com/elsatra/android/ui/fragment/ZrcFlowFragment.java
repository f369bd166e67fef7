/*
 * Loads the case photo stream five at a time, filtered by category, style and colour, under a
 * banner header. Each refreshUrl raises pending and each response lowers it, so only the answer to
 * the latest request is applied. A page at offset 0 records total, and after a filter or
 * pull-to-refresh it replaces the old photos. Event-bus listeners tie the list to the filter
 * screen and the single-photo viewer.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.activity.FitActivity;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.LoginActivity;
import cn.com.elsatra.android.ui.activity.ProfesActivity;
import cn.com.elsatra.android.ui.activity.SingleFlowActivity;
import cn.com.elsatra.android.ui.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.ui.activity.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.ui.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 案例首页瀑布流fragment
 */
public class ZrcFlowFragment extends BaseZrcFilterListFragment implements
		View.OnClickListener, ItemClickListener, ZrcListView.OnItemClickListener {
	/** item的个数 */
	int start = 0;
	/** 总共Photo的个数 */
	int total = 0;

	/**
	 * Sent as the cate, style and color query parameters; they stay 0 until a fit_flow_event sets
	 * them.
	 */
	int cate = 0, style = 0, color = 0;

	/**
	 * Time of the last launch from an item button, used to ignore collect taps within one second.
	 */
	private long lastClick;
	private FlowPhotoAdapter mAdapter;

	@Inject
	EventBus bus;

	private String user = null;

	/** 是否显示photo图，控制消息来源 */
	private boolean isShow = false;

	/**
	 * Set by a filter or pull-to-refresh so the next page at offset 0 clears the adapter before
	 * adding.
	 */
	boolean isFit = false;// 是否展示刷选的状态

	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
		InjectUtil.inject(this);
		// Requests the service phone early; it arrives in onPostHttp and is used by the go_event
		// button.
		IdeabookApi.loadServicePhone(mActivity, this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View v, Bundle save) {
		super.onViewCreated(v, save);
		mListView.setDividerHeight(10);
		View header = mLayoutInflater
				.inflate(R.layout.header_flow_photo_item, null);
		
		ImageView imageView = (ImageView) header.findViewById(R.id.image_view);

		// The banner is requested at screen width for both width and height, so it is square.
		ImageLoader.displayImage("http://api.homedesign.example/v2/image/resize?name=banner.png&width=" + GujuApplication.screenWidth + "&height="
				+ GujuApplication.screenWidth, imageView);

		imageView.setOnClickListener(this);
		TextView goEvent = (TextView)header.findViewById(R.id.go_event);
		goEvent.setOnClickListener(this);
		mListView.addHeaderView(header);
		mListView.setOnItemClickListener(this);
		// Reusing the adapter keeps photos already loaded when the view is recreated.
		if (mAdapter == null) {
			mAdapter = new FlowPhotoAdapter(this);
		}
		mListView.setAdapter(mAdapter);
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FlowFragment"); // 统计页面
		isShow = false;

		// Scrolls to the position the single-photo screen reports; the zero-delay post runs the
		// selection on a later pass of the UI queue, not inside the event dispatch.
		bus.registerListener("event_flow_pos", SingleFlowFragment.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				final int pos = (Integer) event.getParams()[0];
				mListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.setSelection(pos);
					}
				}, 0);
				return false;
			}
		});

		// A filter result resets paging. It clears the empty view and end footer and reads the
		// params in the order cate, style, color. It then reloads from offset 0 with isFit set, so
		// the old photos are dropped.
		bus.registerListener("fit_flow_event", FitActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				isFit = true;
				noDataView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(noLoad);
				cate = (Integer) event.getParams()[0];
				style = (Integer) event.getParams()[1];
				color = (Integer) event.getParams()[2];
				start = 0;
				refreshUrl(start);
				return false;
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("event_flow_pos", SingleFlowFragment.class.getSimpleName());
		bus.unregisterListener("fit_flow_event", FitActivity.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FlowFragment");
		// While another screen is in front, isShow makes each new page also broadcast its photo
		// ids as event_new_pos.
		isShow = true;

		bus.registerListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// The next offset is the reported value plus 5, requested only if below total.
				// Example: 10 with total 12 gives start 15, so nothing is fetched.
				start = (Integer) event.getParams()[0] + 5;
				if (start < total) {
					refreshUrl(start);
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		ListPhotos photos = (ListPhotos) result;
		if (isFit && start == 0) {
			mAdapter.resetAdapter();
		}
		mAdapter.addItems(photos.getPhotos());

		if (isShow) {
			List<Integer> currIdList = new ArrayList<Integer>();
			for (int i = 0; i < photos.getPhotos().size(); i++) {
				currIdList.add((int) photos.getPhotos().get(i).getId());
			}
			bus.fireEvent("event_new_pos", currIdList);
		}
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			total = photos.getTotal(); 
			if (total == 0) {
				noDataView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
		// start is still the offset of the page just received. Example: with total 5, the page at
		// 0 does not stop loading and start becomes 5; the page fetched at 5 stops loading and
		// adds noLoad.
		if (start >= total) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		start += 5;
	}

	@Override
	protected void refreshUrl(int start) {
		// Counted before the call so onGetHttp can tell whether a newer request is still
		// outstanding.
		pending++;
		IdeabookApi.loadBookmarks(mActivity,
				"http://api.homedesign.example/v2/photo/flownew/?start=" + start + "&count=5&user="
						+ user + "&cate=" + cate + "&style=" + style
						+ "&color=" + color, this);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		refreshUrl(start);
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Pull-to-refresh reloads from offset 0; isFit makes the first page replace the photos.
		start = 0;
		isFit = true;
		mListView.removeFooterView(noLoad);
		refreshUrl(start);
	}

	@Override
	public void onClick(View v, View view, int position, int type) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.icon:
			intent.setClass(mActivity, ProfesActivity.class);
			intent.putExtra("profes_name", mAdapter.getItem(position).getUser().getUserName());
			break;
		case R.id.btn_collect_num:
			// Collect taps within 1000 ms of the last launch return without opening anything;
			// lastClick is updated after every launch, including from the profile icon.
			if (System.currentTimeMillis() - lastClick > 1000) {
				if (is_Login) {
					MobclickAgent.onEvent(mActivity, "flowIdeaCollectClick");
					intent.setClass(mActivity, BookmarkIdeaActivity.class);
					intent.putExtra("flow_id", mAdapter.getItem(position).getId());
				} else {
					intent.setClass(mActivity, LoginActivity.class);
				}
			} else {
				return;
			}
			break;
		}
		lastClick = System.currentTimeMillis();
		startActivity(intent);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, SingleFlowActivity.class);
		intent.putIntegerArrayListExtra("flow_ids",
				mAdapter.getPhotoIds());
		// Minus one because the banner header takes list position 0.
		intent.putExtra("flow_pos", position - 1);
		intent.putExtra("flow_tag", 1);
		mActivity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			ServeCallBack.onCallPhoneDialog(mActivity, phone);
			break;
		case R.id.image_view:
			startActivity(new Intent(mActivity, ZrcEventInfoActivity.class));
			break;
		}
	}
	
	@Override
	public <T> void onPostHttp(T result) {
		super.onPostHttp(result);
		phone = ((PhoneBean) result).getServicePhone();
	}

}
