/*
 * Shows the main photo feed under a banner header, five photos per request, filtered by category,
 * style and color. onCreate asks for the service phone number, which arrives in onPostHttp. Each
 * refreshUrl raises pending, and onGetHttp lowers it and drops any reply while a newer request is
 * still out. A reply that is kept appends photos, stores total on the first page and moves start
 * on. Filter events and pull-to-refresh reset start to 0 and set isFit, so the next first page
 * replaces the list. Bus listeners keep scroll position and paging in step with the detail screen.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.activity.FitActivity;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.activity.SingleFlowActivity;
import cn.com.elsatra.android.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.ListPhotos;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.Photo;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcFlowFragment extends BaseZrcFilterListFragment implements
		ListItemClickHelp, ZrcListView.OnItemClickListener, View.OnClickListener {

	
	@Inject
	EventBus bus;
	
	/**
	 * Time of the last handled row-widget tap, used to ignore collect taps that come within one
	 * second.
	 */
	private long lastClick;
	private FlowPhotoAdapter mAdapter;
	private int start = 0;
	private int total = 0;

	private int cate =0;			//分类
	private int style = 0;		//布局
	private int color = 0;		//颜色
	private String user = null;	//用户

	private boolean isShow = false;
	/**
	 * Becomes true after a filter event or a refresh. From then on, any reply for offset 0 clears
	 * the adapter before appending.
	 */
	private boolean isFit = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);		//注入
		NetWorkTask.getPhone(mActivity, this);
	
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mListView.setDividerHeight(10);

		View handerView = mLayoutInflater.inflate(R.layout.header_flow_photo_item, null);
		ImageView mSquareImageView = (ImageView) handerView.findViewById(R.id.image_view);
		
		// Both width and height are set to the screen width, so the banner is requested square.
		ImageLoadUtil.disPlayImage("http://api.interior-app.example/v2/image/resize?" +
				"name=banner.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth, mSquareImageView);

		mSquareImageView.setOnClickListener(this);
		TextView goEventView = (TextView) handerView.findViewById(R.id.go_event);
		goEventView.setOnClickListener(this);
		
		mListView.addHeaderView(handerView);
		mListView.setOnItemClickListener(this);
		// On first creation the adapter is not attached yet; onGetHttp attaches it with the first
		// page. On a recreated view the kept adapter is reattached before refreshUrl fetches the
		// current offset.
		if (mAdapter == null) {
			mAdapter = new FlowPhotoAdapter(this);
		} else {
			mListView.setAdapter(mAdapter);
		}
		if(!mActivity.isFinishing()){
			mDialog.show();
		}
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FlowFragment"); // 统计页面
		isShow = false;
		// This listener is keyed by SingleFlowFragment's simple name, and onStop must unregister
		// it with that same key.
		bus.registerListener("event_flow_pos",
				SingleFlowFragment.class.getSimpleName(), new OnEventListener() {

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
		// Params 0, 1 and 2 are cate, style and color as Integers. The empty view and the no-more
		// footer are cleared so the filtered list can load again from offset 0.
		bus.registerListener("fit_flow_event",
				FitActivity.class.getSimpleName(), new OnEventListener() {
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
		bus.unregisterListener("event_flow_pos",
				SingleFlowFragment.class.getSimpleName());
		bus.unregisterListener("fit_flow_event",
				FitActivity.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FlowFragment");
		isShow = true;
		// Stays registered from pause until onDestroy. Param 0 plus 5 becomes the next offset,
		// which is fetched only while it is below total.
		bus.registerListener("event_single_flow_totle",
				SingleFlowActivity.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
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
		bus.unregisterListener("event_single_flow_totle",
				SingleFlowActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		ListPhotos json = (ListPhotos) t;
		// The adapter is cleared only for the first page of a filtered or refreshed reload.
		// Otherwise pages keep appending.
		if (isFit&&start == 0) {
			mAdapter.resetAdapter();
		}
		mAdapter.addItems(json.getPhotos());
		if (isShow) {
			List<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < json.getPhotos().size(); i++) {
				ids.add((int) ((Photo) json.getPhotos().get(i)).getId());
			}
			bus.fireEvent("event_new_pos", ids);
		}
		// Only the first page ends the refresh, turns load-more on, attaches the adapter and
		// stores total. When total is 0, the list is hidden behind noDataView.
		if (start == 0) {

			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				noDataView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
		// The test uses the offset of the page just received, before start advances. With total 5,
		// the reply for offset 0 keeps loading on, and the reply for offset 5 stops it.
		if (start >= total) {
			mListView.stopLoadMore();
			mListView.addFooterView(noLoad);
		}
		start += 5;
	}

	@Override
	protected void refreshUrl(int start) {
		// pending counts requests still out. For two quick calls, pending is 2; the first reply
		// drops it to 1 and is ignored, and the second drops it to 0 and is shown.
		pending++;
		NetWorkTask.getFlowNewTask(
				mActivity,
				"http://api.interior-app.example/v2/photo/flownew/?start=" + start
						+ "&count=5&user=" + user + "&cate=" + cate +
						"&style=" + style + "&color=" + color, this);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// Fetches at start, which the last kept reply already moved on by 5.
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
	public void onClick(View item, View widget, int position, int which) {
		Intent intent = new Intent();
		switch (item.getId()) {
		case R.id.icon:
			intent.setClass(mActivity, ProfesActivity.class);
			intent.putExtra("profes_name", mAdapter.getItem(position).getUser()
					.getUserName());
			break;
		case R.id.btn_collect_num:			//收藏案例
			// ignore repeated taps within one second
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
		default:
			break;
		}
		// Set for every tap that reaches here, including icon taps. An icon tap therefore also
		// blocks the collect button for one second.
		lastClick = System.currentTimeMillis();
		startActivity(intent);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, SingleFlowActivity.class);
		intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
		// Subtracts 1 because the banner header takes list position 0, which lines the position up
		// with the adapter and the id list.
		intent.putExtra("flow_pos", position-1);
		intent.putExtra("flow_tag", 1);
		mActivity.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			// phone is filled in onPostHttp from the request made in onCreate.
			ServeCallBack.onCallPhoneDialog(mActivity, phone);
			break;
		case R.id.image_view:
			Intent intent = new Intent(mActivity, ZrcEventInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// The only POST reply this class handles is the phone request from onCreate, so the result
		// is cast to PhoneBean.
		PhoneBean bean = (PhoneBean) t;
		phone= bean.getServicePhone();
	}
}
