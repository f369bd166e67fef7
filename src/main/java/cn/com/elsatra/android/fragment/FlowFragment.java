/*
 * Shows a feed of photos five at a time in a load-more list, and keeps it in step with the
 * single-photo screen and a filter screen through the event bus. Each request carries the offset
 * start plus the cate, style and color filters. onGetHttp appends the page, reads total from the
 * first page and moves start on by five. Listeners registered in onResume and onPause scroll the
 * list, reapply filters or fetch pages for the detail screen, and onStop and onDestroy remove
 * them.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.activity.FitActivity;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.SingleFlowActivity;
import cn.com.elsatra.android.adapter.FlowPhotoAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.ListPhotos;
import cn.com.elsatra.android.domain.Photo;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.NetWorkTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class FlowFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, ListItemClickHelp,AdapterView.OnItemClickListener{

	LoadMoreListView mListView;
	@Inject
	EventBus bus;
	private FlowPhotoAdapter mAdapter;
	/**
	 * Offset of the next page to request; it grows by five after each response and goes back to
	 * zero when filters change.
	 */
	private int start=0;
	/**
	 * Stays -1 until the first page reports its count, so start<total is false and onLoadMore asks
	 * for nothing before then.
	 */
	private int total = -1;
	private int cate = 0 ;
	private int style = 0;
	private int color = 0;
	private String user = null;
	/**
	 * End-of-list footer; it is attached only once start has passed total.
	 */
	private View footView;
	/**
	 * The list's own loading footer, taken from the list rather than inflated here.
	 */
	private View loadView;
	private View noDateView;
	/**
	 * True from onPause until onResume; while true, the ids of each page that arrives are also
	 * fired on the bus.
	 */
	private boolean isShow = false;
	/**
	 * Set by the first filter event; after that, a first-page response replaces the adapter's
	 * items instead of adding to them.
	 */
	private boolean isFit = false;
	public FlowFragment() {
		super();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before onResume and onPause use bus.
		InjectUtil.inject(this);
		mAdapter = new FlowPhotoAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.guju_fragment_flow, container, false);
		mListView = (LoadMoreListView) v.findViewById(R.id.guju_listView);
		noDateView = v.findViewById(R.id.view_stub);
		return v;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
			footView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more, null);
			loadView = mListView.getmFooterView();
			mListView.setOnScrollListener(this);
			mListView.setOnLoadMoreListener(this);
			mListView.setOnItemClickListener(this);
			if (!mActivity.isFinishing()) {
				mDialog.show();
			}
			// Requests the first page at start zero; its response sets total, which gates every
			// later page.
			refreshUrl(start);
			
	}


	@Override
	public void onStart() {
		super.onStart();

	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FlowFragment"); 
		isShow = false;
		bus.registerListener("event_flow_pos",
				SingleFlowFragment.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						final int pos = (Integer) event.getParams()[0];

						// Posting with zero delay runs setSelection in a later pass of the UI
						// queue rather than inside the event callback.
						mListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								mListView.setSelection(pos);
							}
						}, 0);
						return false;
					}
				});


		bus.registerListener("fit_flow_event", FitActivity.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						isFit = true;
						noDateView.setVisibility(View.GONE);
						// Parameters arrive in the order category, style, color, and each is
						// copied into the query.
						cate = (Integer) event.getParams()[0];
						style =(Integer) event.getParams()[1];
						color =(Integer) event.getParams()[2];
						start = 0;
						// Removing both footers and adding back only the loading one leaves a
						// single footer, whatever state the last filter left.
						mListView.removeFooterView(loadView);
						mListView.removeFooterView(footView);
						mListView.addFooterView(loadView);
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
		isShow = true;
		bus.registerListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				// The detail screen sends an offset, and the next page starts five past it: 10
				// gives a request at 15, made only if 15 is below total.
				start = (Integer) event.getParams()[0] +5;
				if(start<total){
					refreshUrl(start);
				}
				return false;
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The onPause listener is registered on every pause but is only removed here.
		bus.unregisterListener("event_single_flow_totle", SingleFlowActivity.class.getSimpleName());
	}

	private void refreshUrl(int start){
		// Page size is fixed at five, which matches the +5 steps in onGetHttp and the
		// detail-screen listener.
		NetWorkTask.getFlowNewTask(mActivity,"http://api.example/v2/photo/flownew/?start="+start+"&count=5&user="+user+"&cate="+cate+"&style="+style+"&color="+color, this);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onLoadMore() {
		if(start<total){
			refreshUrl(start);
		}

	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		ListPhotos json = (ListPhotos) t;
		// Ends the list's loading state before the items are added.
		mListView.onLoadMoreComplete();
		if(isFit&&start==0){
			mAdapter.resetAdapter();
		}
		mAdapter.addItems(json.getPhotos());
		// Sends the new page's ids so the detail screen, which was given the id list on click, can
		// extend it.
		if(isShow){
			List<Integer> ids = new ArrayList<Integer>();
			for(int i =0;i<json.getPhotos().size();i++){
				ids.add((int) ((Photo) json.getPhotos().get(i)).getId());
			}
			bus.fireEvent("event_new_pos",ids);
		}

		// Only the first page attaches the animated wrapper and reads total; later pages just add
		// items to the shared adapter.
		if(start == 0){
			AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
			animAdapter.setAbsListView(mListView);
			animAdapter.setInitialDelayMillis(500);  
			mListView.setAdapter(animAdapter);
			total = json.getTotal();
			// An empty result shows the no-data view and drops both footers.
			if(total == 0){
				noDateView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
			}
		}
		// With total 12, responses for start 0, 5 and 10 leave start at 15. That is at least 12,
		// so the loading footer is swapped for footView.
		start = start+5;
		if(start >= total&&total != 0){
			mListView.removeFooterView( mListView.getmFooterView());
			if(mListView.getmFooterView() != footView){
				mListView.addFooterView(footView);
			}
		}
	}

	@Override
	public void onErrorCallBack(String json) {
		Toast.makeText(getActivity(), json, Toast.LENGTH_SHORT).show();
		super.onErrorCallBack(json);
	}


	@Override
	public void onClick(View item, View widget, int position, int which) {
		switch (item.getId()) {
		case R.id.btn_collect_num:
			Intent intent = new Intent();
			// Only logged-in users reach the bookmark screen with the photo's id; everyone else is
			// sent to login.
			if(is_Login){
				intent.setClass(mActivity, BookmarkIdeaActivity.class);
				intent.putExtra("flow_id", mAdapter.getItem(position).getId());
			}else{
				intent.setClass(mActivity, LoginActivity.class);
			}
			startActivity(intent);
			break;
		}

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, SingleFlowActivity.class);
		// Passes every loaded id and the tapped position, so the detail screen can page through
		// the feed and report positions back.
		intent.putIntegerArrayListExtra("flow_ids", mAdapter.getPhotoIds());
		intent.putExtra("flow_pos", position);
		intent.putExtra("flow_tag", 1);
		mActivity.startActivity(intent);
	}


}
