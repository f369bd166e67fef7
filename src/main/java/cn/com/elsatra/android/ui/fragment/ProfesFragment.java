/*
 * Shows a paged list of professionals for a city and opens ProfesActivity for the tapped one. The
 * city comes from shared preferences, or 全国 when none is stored, and a fit_profes_event replaces
 * it and reloads from start 0. Pages of 10 come back through onGetHttp, which appends them, wraps
 * the adapter in a swing-in animation on each first page, and switches the footer to the end view
 * once start passes the total.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Profes;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.ProfesActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.ProfesAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @ClassName ProfesFragment.java
 * 
 * @Description Fit设计师内容部分的Fragment
 */
public class ProfesFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

	@InjectView(layout = R.layout.guju_fragment_profes)
	View rootLayout;

	@InjectView(id = R.id.guju_listView, inView = "rootLayout")
	LoadMoreListView mListView;

	@InjectView(id = R.id.view_stub, inView = "rootLayout")
	View noDateView;

	@Inject
	EventBus bus;

	private ProfesAdapter mAdapter;
	boolean fitBoolean = false;

	View footView;

	View loadView;

	int start = 0;

	/**
	 * Starts at 0 so onLoadMore does nothing until the first response sets the real total.
	 */
	private int total = 0;
	String city = "全国";

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		// 设计师Adapter
		mAdapter = new ProfesAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootLayout;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		city = mSharedUtil.getLocationCity(spf);
		// An empty stored city is replaced by 全国 before the first request.
		if (city.length() == 0) {
			city = "全国";
		}

		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		loadView = mListView.getmFooterView();
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		// The loading dialog is shown only while the activity is not finishing.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfesFragment");
		bus.registerListener("fit_profes_event",
				ProfesFragment.class.getSimpleName(), new OnEventListener() {
					@SuppressWarnings("unused")
					@Override
					public Boolean doInUI(Event event) {
						// The event's first param must be a String; it replaces the city until the
						// next event.
						city = (String) event.getParams()[0];
						fitBoolean = true;
						noDateView.setVisibility(View.GONE);
						// 刷新数据
						start = 0;
						// 清除全部添加新增加的
						mListView.removeFooterView(loadView);
						mListView.removeFooterView(footView);
						// Only the loading footer is left, so the new city's pages can be paged
						// again.
						mListView.addFooterView(loadView);
						refreshUrl(start);
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProfesFragment");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		bus.unregisterListener("fit_profes_event",
				ProfesFragment.class.getSimpleName());
	}
	// 设计师Adapter的刷新加载提示
	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		}
	}

	// 设计师数据内容链接
	final void refreshUrl(int start) {
		// The page size 10 must match the step in onGetHttp; lgName and city are inserted as
		// given.
		IdeabookApi
				.loadProfessionalList(mActivity,
						"http://api.interiors.example/v2/user/professionals?start="
								+ start + "&count=10&user=" + lgName + "&city="
								+ city, this);
	}

	@Override
	public <T> void onGetHttp(final T beans) {
		super.onGetHttp(beans);
		Profes pBean = (Profes) beans;
		mListView.onLoadMoreComplete();
		// Only after a city event does a first page clear the old items, so a new city replaces
		// the list instead of extending it.
		if (fitBoolean && start == 0) {
			mAdapter.clearItems();
		}
		mAdapter.addItems(pBean.getProfessionals());
		if (start == 0) {
			// The list has no adapter until the first page arrives; each first page sets a fresh
			// SwingLeftInAnimationAdapter wrapper, and setAbsListView ties it to this list.
			AnimationAdapter adapterWrapper = new SwingLeftInAnimationAdapter(mAdapter);
			adapterWrapper.setAbsListView(mListView);
			mListView.setAdapter(adapterWrapper);
			// 观察服务器返回是否有数据
			total = pBean.getTotal();
			if (total == 0) {
				noDateView.setVisibility(View.VISIBLE);
				// 清除全部添加新增加的
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
			}
		}
		// With total 25, pages at 0, 10 and 20 leave start at 30, at least 25, so the end footer
		// replaces the loading one; a total of 0 keeps the empty view instead.
		start += 10;
		if (start >= total && total != 0) {
			mListView.removeFooterView(mListView.getmFooterView());
			if (mListView.getmFooterView() != footView)
				mListView.addFooterView(footView);
		}
	}

	// Listview点击跳转
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter directly, and only the user name is passed on, under
		// profes_name.
		Intent intent = new Intent(mActivity, ProfesActivity.class);
		intent.putExtra("profes_name", mAdapter.getItem(position).getUserName());
		startActivity(intent);
	}
}
