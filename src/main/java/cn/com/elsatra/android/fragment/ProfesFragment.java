/*
 * Lists professionals for a city, ten per page. The city is read from shared preferences, with
 * "全国" used when the stored value is empty. A "fit_profes_event" replaces the city, resets the
 * offset and footers, and refetches; a filtered first page then empties the adapter first. Each
 * first page wraps the adapter in a swing-in animation adapter before attaching it. Load-more
 * fetches the next offset while it is below the server total, and tapping a row opens
 * ProfesActivity for that user.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.ProfesAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.Profes;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.NetWorkTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ProfesFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener,
														   AdapterView.OnItemClickListener{

	@Inject
	EventBus bus;
	@InjectView(layout = R.layout.guju_fragment_profes)
	View rootLayout;
	@InjectView(id = R.id.guju_listView,inView = "rootLayout")
	LoadMoreListView mListView;
	@InjectView(id = R.id.view_stub,inView = "rootLayout")
	View noDateView;
	private View footView;
	private View loadView;//可能加载view
	private ProfesAdapter mAdapter;
	private boolean fitBoolean = false;//筛选
	private int start = 0;
	/**
	 * Stays 0 until the first response, so onLoadMore requests nothing before then.
	 */
	private int total = 0;
	private String city = "全国";

	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mAdapter = new ProfesAdapter();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootLayout;
	}
	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		city = mSharedUtil.getCity(spf);
		// An empty stored city falls back to the same "全国" default the field starts with.
		if(city.length() == 0){
			city = "全国";
		}
		footView = LayoutInflater.from(mActivity).inflate(R.layout.guju_load_more,
				null);
		loadView = mListView.getmFooterView();
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		// The dialog is not shown when the activity is already finishing.
		if(!mActivity.isFinishing()){
			mDialog.show();
		}
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfesFragment");
		// The key is this class's simple name, the same one onStop passes to unregister.
		bus.registerListener("fit_profes_event", ProfesFragment.class.getSimpleName(),
		new  OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// The event's first parameter must be a String city name.
				city = (String) event.getParams()[0];
				fitBoolean = true;
				noDateView.setVisibility(View.GONE);
				start = 0;
				// Removing both footers and then adding loadView leaves a single loading footer
				// before the refetch.
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
				mListView.addFooterView(loadView);
				refreshUrl(start);
				return false;
			}
		});
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProfesFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("fit_profes_event", ProfesFragment.class.getSimpleName());
	}

	//加载更多
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}
	
	private void refreshUrl(int start) {
		// lgName and city are appended to the query string as they are.
		NetWorkTask.getProfesListTask(mActivity, "http://api.decor.example/v2/user/professionals"
				+ "?start=" + start + "&count=10&user=" + lgName +"&city="+city, this);
	}


	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
			Profes json = (Profes) t;
			mListView.onLoadMoreComplete();
			// Only a filter-driven reload needs emptying; the first ever load starts with an empty
			// adapter.
			if(fitBoolean && start == 0){
				mAdapter.resetAdapter();
			}
			mAdapter.addItems(json.getProfessionals());
			if (start == 0) {
				// A new animation wrapper is built and attached on every first page, including
				// after each filter change.
				AnimationAdapter animAdapter = new SwingLeftInAnimationAdapter(mAdapter);
				animAdapter.setAbsListView(mListView);
				mListView.setAdapter(animAdapter);
				total = json.getTotal();
				if (total == 0) {
					//返回数据为空显示暂无
					noDateView.setVisibility(View.VISIBLE);
					mListView.removeFooterView(loadView);
					mListView.removeFooterView(footView);
				}
			}
			start += 10;
			// With total 25, the pages at 0, 10 and 20 take start to 30, and the end footer
			// replaces the loading one. Total 0 is handled above.
			if (start >= total && total != 0) {
				// 到底，底部加载完成
				mListView.removeFooterView(mListView.getmFooterView());
				if (mListView.getmFooterView() != footView) {
					mListView.addFooterView(footView);
				}
			}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(mActivity,ProfesActivity.class);
			// Only the user name is passed; ProfesActivity has to work from that alone.
			intent.putExtra("profes_name", mAdapter.getItem(position).getUserName());
			startActivity(intent);
	}
}
