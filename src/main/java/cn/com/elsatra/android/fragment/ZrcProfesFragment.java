/*
 * Lists professionals ten at a time for the chosen city, using the pull-to-refresh and load-more
 * list from BaseZrcFilterListFragment. Each request goes through refreshUrl, which raises the
 * pending count. Each response reaches onGetHttp, which drops stale pages and appends the rest.
 * start is the shared offset that both sides use and advance. A city-filter event that arrives
 * over the event bus between onResume and onStop resets the offset to 0 and reloads.
 */
package cn.com.elsatra.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.ProfesAdapter;
import cn.com.elsatra.android.base.BaseZrcFilterListFragment;
import cn.com.elsatra.android.domain.Profes;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcProfesFragment extends BaseZrcFilterListFragment implements
		ZrcListView.OnItemClickListener {

	private ProfesAdapter mAdapter;
	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
	}

	private int start = 0;
	private int total = 0;
	private String city = "全国";

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(this);
		// Falls back to the default city when none is saved, so the city query parameter is never
		// empty.
		city = mSharedUtil.getCity(spf);
		if (city.length() == 0) {
			city = "全国";
		}
		// The dialog is not shown when the activity is finishing, so it is never put on a window
		// that is going away.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		mAdapter = new ProfesAdapter();
		start = 0;
		refreshUrl(start);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfesFragment");
		bus.registerListener("fit_profes_event", ProfesFragment.class
				.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				// Parameter 0 of the event is the new city. The no-data view and end footer left
				// by the previous city are cleared before reloading from offset 0.
				city = (String) event.getParams()[0];
				noDataView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(noLoad);
				start = 0;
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
		bus.unregisterListener("fit_profes_event", ProfesFragment.class
				.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		Profes json = (Profes) t;
		// Every first-page response (first load, filter, refresh) replaces the rows.
		if(start == 0) {
			mAdapter.resetAdapter();
		}
		mAdapter.addItems(json.getProfessionals());
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			// total is read only from first-page responses; later pages reuse it for the end check
			// below.
			total = json.getTotal();
			if (total == 0) {
				noDataView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
		// With total 25, the pages at offsets 0, 10 and 20 leave loading on and start becomes 30,
		// so the next load-more response triggers this. With total 0, the first page triggers it
		// at once.
		if (start >= total) {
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
		NetWorkTask.getProfesListTask(mActivity,
				"http://api.homedeco.example/v2/user/professionals?start=" + start
				+ "&count=10&user=" + lgName + "&city=" + city, this);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, ProfesActivity.class);
		// The click position is used directly as the adapter index.
		intent.putExtra("profes_name", mAdapter.getItem(position).getUserName());
		startActivity(intent);
	}

}
