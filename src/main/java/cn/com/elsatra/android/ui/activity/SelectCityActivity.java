/*
 * The list is filled in two steps: loadCities replaces allCities once the server answers, and
 * showCities builds what is shown from allCities and the current search text, so anything typed
 * before the answer arrives is still applied. Views come from InjectUtil through the @InjectView
 * fields, so inject must run before setContentView(rootView) and before any view is used. The
 * pinned letter title is shared work: onScroll asks the adapter for a state, the adapter sets the
 * title's text and alpha, and the activity moves and shows the view. Every way of closing goes
 * through the overridden finish and its slide-out animation.
 */
package cn.com.elsatra.android.ui.activity;

import android.app.Activity;
import android.icu.text.AlphabeticIndex;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Cities;
import cn.com.elsatra.android.common.domain.neighborcase.SelecteCityListBean;
import cn.com.elsatra.android.common.domain.neighborcase.SelecteCityLists;
import cn.com.elsatra.android.common.network.BuildingApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.filter.IIndexBarFilter;
import cn.com.elsatra.android.ui.filter.IPinnedHeader;
import cn.com.elsatra.android.ui.filter.IndexBarView;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 城市选择：服务器上的城市按拼音首字母分组，右侧字母条定位，顶部可输入城市名筛选。
 * 选中的城市保存为当前城市，并通过 EventBus "fit_profes_event" 发回给打开本页的界面。
 */
public class SelectCityActivity extends Activity implements IIndexBarFilter,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/** 不限城市 */
	public static final String WHOLE_COUNTRY = "全国";

	/**
	 * Inflated by injection; the fields marked inView = rootView are looked up inside it.
	 */
	@InjectView(layout = R.layout.guju_activity_select_city)
	View rootView = null;
	@InjectView(id = R.id.btn_back, click = "toClick", inView = "rootView")
	View back;
	@InjectView(id = R.id.select_city_et, inView = "rootView")
	EditText searchEdit;
	@InjectView(id = R.id.guju_os_listview, inView = "rootView")
	ListView listView;
	@InjectView(id = R.id.list_header_title, inView = "rootView")
	TextView pinnedHeader;
	@InjectView(id = R.id.guju_alphaView, inView = "rootView")
	IndexBarView indexBar;

	/**
	 * A second inflated layout, used as the list header that holds the located-city and
	 * whole-country entries.
	 */
	@InjectView(layout = R.layout.guju_os_filter_city_hander)
	View headerView = null;
	@InjectView(id = R.id.guju_os_location_city, click = "toClick", inView = "headerView")
	TextView locationCity;
	@InjectView(id = R.id.guju_os_whole_country, click = "toClick", inView = "headerView")
	TextView wholeCountry;

	@Inject
	EventBus eventBus;

	private CityAdapter adapter;
	/** 服务器返回的全部城市，已按首字母分组排序 */
	private List<Cities> allCities = new ArrayList<Cities>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		setContentView(rootView);

		// getLocationCity must return a non-null string here; an empty one hides the located-city
		// entry.
		String current = UserPrefs.getInstance(this).getLocationCity();
		locationCity.setText(current);
		locationCity.setVisibility(current.length() == 0 ? View.GONE : View.VISIBLE);
		wholeCountry.setText(WHOLE_COUNTRY);

		adapter = new CityAdapter();
		// Because of this header, list positions run one ahead of adapter positions; onItemClick,
		// filterList and onScroll convert between them with getHeaderViewsCount.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit filters again from allCities, so deleting text brings cities back;
				// before the list has loaded, nothing is shown.
				showCities(s.toString().trim());
			}
		});
		// Called last, because its callback uses the adapter and the search field set up above.
		loadCities();
	}

	/**
	 * 获取城市列表
	 */
	private void loadCities() {
		BuildingApi.loadLandingAreas(this, new NetCallback() {
			@Override
			public <T> void onNetWorkSuccess(T response) {
				// A null area list is treated as empty, which leaves both the list and the letter
				// bar empty.
				List<SelecteCityListBean> areas = ((SelecteCityLists) response).getAreaList();
				allCities = groupByInitial(areas == null ? new ArrayList<SelecteCityListBean>() : areas);
				// Applies whatever the user typed while the request was running.
				showCities(searchEdit.getText().toString().trim());
			}

			@Override
			public void onNetWorkError() {
				// The list stays as it was, and no retry is made.
				ToastUtil.showToastText(SelectCityActivity.this, "网络不给力哦");
			}
		});
	}

	/**
	 * 按拼音首字母分组，组内按拼音排序
	 */
	static List<Cities> groupByInitial(List<SelecteCityListBean> areas) {
		// The Chinese locale makes the index file Chinese names under Latin initials by pinyin;
		// android.icu needs API level 24 or higher.
		AlphabeticIndex<String> index = new AlphabeticIndex<String>(Locale.CHINESE);
		for (SelecteCityListBean area : areas) {
			// The name is both the sort key and the stored data, so two areas with the same name
			// both appear.
			index.addRecord(area.getAreaName(), area.getAreaName());
		}
		List<Cities> list = new ArrayList<Cities>();
		// Buckets are walked in label order and records in sorted order within a bucket, so cities
		// with the same initial end up next to each other; buckets without records add nothing.
		for (AlphabeticIndex.Bucket<String> bucket : index) {
			for (AlphabeticIndex.Record<String> record : bucket) {
				Cities city = new Cities();
				// The bucket label becomes the city's capital, for example B for 北京, and feeds the
				// section titles and the letter bar.
				city.setCapital(bucket.getLabel());
				city.setName(record.getData());
				list.add(city);
			}
		}
		return list;
	}

	/**
	 * 显示名称包含 keyword 的城市（keyword 为空时显示全部），并重建字母条
	 */
	private void showCities(String keyword) {
		List<Cities> shown = new ArrayList<Cities>();
		List<String> initials = new ArrayList<String>();
		for (Cities city : allCities) {
			// contains matches anywhere in the name, so 州 matches both 广州 and 杭州.
			if (city.getName().contains(keyword)) {
				shown.add(city);
				// Initials keep the order in which they are first seen, which is the grouped order
				// of allCities, for example [B, G, H].
				if (!initials.contains(city.getCapital())) {
					initials.add(city.getCapital());
				}
			}
		}
		adapter.clearItems();
		adapter.addItems(shown);
		indexBar.setData(initials, this);
		// The pinned title stays hidden until the next onScroll sets its state for the new data.
		pinnedHeader.setVisibility(View.GONE);
	}

	/**
	 * 保存并发回选中的城市，然后关闭
	 */
	private void selectCity(String city) {
		// The city is saved before the event fires, so a listener that reads UserPrefs already
		// sees the new city.
		UserPrefs.getInstance(this).setLocationCity(city);
		eventBus.fireEvent("fit_profes_event", city);
		finish();
	}

	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.guju_os_location_city:
			// Sends the text the located-city entry shows.
			selectCity(locationCity.getText().toString());
			break;
		case R.id.guju_os_whole_country:
			selectCity(WHOLE_COUNTRY);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the header row give a negative item and are ignored here, since the header's own
		// views handle their clicks.
		int item = position - listView.getHeaderViewsCount();
		if (item >= 0 && item < adapter.getCount()) {
			selectCity(adapter.getItem(item).getName());
		}
	}

	/**
	 * 字母条选中某个字母：列表滚到该字母的第一个城市
	 */
	@Override
	public void filterList(float filterTextLength, int position, String indicator) {
		// A linear scan for the first city with that initial; a letter with no city leaves the
		// list where it is.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (indicator.equals(adapter.getItem(i).getCapital())) {
				// The header count is added back to turn the adapter index into a list position,
				// so index 0 becomes position 1.
				listView.setSelection(i + listView.getHeaderViewsCount());
				return;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 顶部悬停的字母标题：随列表滚动更新，下一组的标题到达时把它顶上去
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// While the header row is at the top, the position is negative and the adapter reports the
		// title as gone.
		int position = firstVisibleItem - listView.getHeaderViewsCount();
		switch (adapter.getPinnedHeaderState(position)) {
		case IPinnedHeader.PINNED_HEADER_VISIBLE:
			adapter.configurePinnedHeader(pinnedHeader, 255);
			pinnedHeader.setTranslationY(0);
			pinnedHeader.setVisibility(View.VISIBLE);
			break;
		case IPinnedHeader.PINNED_HEADER_PUSHED_UP:
			View first = view.getChildAt(0);
			int height = pinnedHeader.getHeight();
			// When the bottom of the first visible row is above the title's height, the title is
			// moved up by the difference: a bottom of 30 and a height of 50 give an offset of -20.
			int offset = first != null && first.getBottom() < height ? first.getBottom() - height : 0;
			// The alpha fades with the shift, so a height of 50 and an offset of -20 give
			// 255*30/50 = 153; a height of 0 before layout keeps the title opaque and avoids
			// dividing by zero.
			adapter.configurePinnedHeader(pinnedHeader, height == 0 ? 255 : 255 * (height + offset) / height);
			pinnedHeader.setTranslationY(offset);
			pinnedHeader.setVisibility(View.VISIBLE);
			break;
		default:
			pinnedHeader.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.right_out);
	}

	/**
	 * 城市列表：每组第一个城市上方显示组的字母
	 */
	class CityAdapter extends GujuListAdapter<Cities> implements IPinnedHeader {

		/** getPinnedHeaderState 最近一次询问的位置，configurePinnedHeader 显示它所在组的字母 */
		private int pinnedPosition = -1;

		@Override
		public Cities getItem(int position) {
			return items.get(position);
		}

		private boolean isSectionStart(int position) {
			// A row starts a section when it is the first row or its initial differs from the row
			// before, which relies on the items being grouped.
			return position == 0 || !items.get(position).getCapital().equals(items.get(position - 1).getCapital());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_filter_city_row_view,
						parent, false);
			}
			TextView section = (TextView) convertView.findViewById(R.id.tv_title);
			TextView name = (TextView) convertView.findViewById(R.id.tv_item);
			Cities city = items.get(position);
			section.setText(city.getCapital());
			// The visibility is set on every bind, so a recycled row does not keep the letter
			// title from its last city.
			section.setVisibility(isSectionStart(position) ? View.VISIBLE : View.GONE);
			name.setText(city.getName());
			return convertView;
		}

		@Override
		public int getPinnedHeaderState(int position) {
			// Kept for configurePinnedHeader, which onScroll calls right after this.
			pinnedPosition = position;
			if (position < 0 || position >= items.size()) {
				return PINNED_HEADER_GONE;
			}
			// If the next row starts a new section, the current title has to be pushed up by that
			// row's title; items B, B, G at position 1 give PUSHED_UP.
			if (position + 1 < items.size() && isSectionStart(position + 1)) {
				return PINNED_HEADER_PUSHED_UP;
			}
			return PINNED_HEADER_VISIBLE;
		}

		@Override
		public void configurePinnedHeader(View header, int alpha) {
			// A position outside the list keeps the old text but still applies the alpha.
			if (pinnedPosition >= 0 && pinnedPosition < items.size()) {
				((TextView) header).setText(items.get(pinnedPosition).getCapital());
			}
			// The alpha arrives in the range 0 to 255 and is scaled to the view's range of 0 to 1.
			header.setAlpha(alpha / 255f);
		}
	}
}
