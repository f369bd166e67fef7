/*
 * Shows a paged, pull-to-refresh list of professionals for one city and opens a designer's home
 * screen when a row is tapped. The list component's load callbacks call getNetDatas, which
 * requests a page at the running offset start and passes the reply to resetLoadData to append rows
 * and decide whether more pages exist. The city comes from the stored location when data loads,
 * and is replaced by a "fit_profes_event" event while the fragment is resumed.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Profes;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.activity.SelectCityActivity;
import cn.com.elsatra.android.ui.adapter.ProfesAdapter;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class DesignerFragment extends GujuBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	ProfesAdapter mAdapter;

	@InjectView(click = "onClick", id = R.id.back, inView = "rootView")
	private ImageButton back;

	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;
	@InjectView(layout = R.layout.guju_v2_fragment_designer_list_layout)
	private View rootView = null;
	
	@InjectView(id = R.id.designer_city, click = "onClick", inView = "rootView")
	TextView citybtn;
	/**
	 * Default city, also used when the stored location city is empty.
	 */
	String city = "全国";
	
	public static DesignerFragment getInstance() {
		return new DesignerFragment();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mActivity.finish();
			break;

		case R.id.designer_city:
			Intent intent = new Intent();
			intent.setClass(mActivity, SelectCityActivity.class);
			// Started without a result request, so the chosen city does not come back through this
			// call.
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void initComponent() {
		mAdapter = new ProfesAdapter();
		listViewComponent.setAdapter(mAdapter);
		listViewComponent.setOnItemClickListener(this);
		listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

			@Override
			public void onLoadMore() {
				getNetDatas(false);
			}

			@Override
			public void onDownRefresh() {
				getNetDatas(true);
			}
		});
		listViewComponent.refreshWithDelay(false);
	}
	
	@Override
	protected void onAsyncLoadData() {
		city = UserPrefs.getInstance(mActivity).getLocationCity();
		// An empty stored city falls back to the default.
		if(city.length() == 0) city = "全国";
		citybtn.setText(city);
	}

	/**
	 * Offset of the next page: the count of professionals appended since the last refresh.
	 */
	private int start = 0;

	final void getNetDatas(final boolean refresh) {
		if (refresh) {
			// A refresh asks for the first page again.
			start = 0;
		}
		// A missing user id is sent as an empty string.
		IdeabookApi.loadProfessionalsPage(mActivity, start, TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), city, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onNetWorkSuccess(T t) {
				if (refresh) {
					// Old rows are cleared only once the new page arrives, so they stay visible
					// while the refresh request runs.
					mAdapter.clearItems();
				}
				resetLoadData((Profes) t);
				if (refresh) {
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
			}
		});
	}

	final void resetLoadData(Profes data) {
		// Advance by the number of rows received, not a fixed page size.
		start += data.getProfessionals().size();
		// Fewer than 10 rows ends paging: with start at 20 and 7 rows, start becomes 27 and no
		// more loads are offered. Exactly 10 rows keeps paging on, and if the next request returns
		// 0 rows, that ends it.
		if (data.getProfessionals().size() == 0 || data.getProfessionals().size() < 10) {
			mAdapter.addItems(data.getProfessionals());
			listViewComponent.completeWithNoMore();
		} else {
			mAdapter.addItems(data.getProfessionals());
			listViewComponent.refreshDone();
		}
	}

	private int mPosition;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header row, so shift the position by one
		mPosition = position - 1;
		ActivityLauncher.startDesignerHomeActivity(mActivity, mAdapter.getItem(mPosition).getUserName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause under the same key, so a city change is only
		// applied while the fragment is resumed.
		eventBus.registerListener("fit_profes_event", DesignerFragment.class.getSimpleName(),
				new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				city = (String)event.getParams()[0];
				citybtn.setText(city);
				mAdapter.clearItems();
				// Clears the rows and reloads the list for the new city.
				listViewComponent.refreshWithDelay(false);
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("fit_profes_event", DesignerFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
