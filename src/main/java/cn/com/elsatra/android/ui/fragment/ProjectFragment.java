/*
 * Shows a paged list of projects that can be filtered by four dropdown tabs: style, type, area and
 * cost. A tab click fills one shared popup with that tab's labels. Picking a different row stores
 * its index in projects, relabels the tabs and reloads from offset 0. RefreshUrl builds each
 * request from the current offset and the four selected codes. onGetHttp appends pages of five,
 * installs an animated adapter on the first page and swaps the loading footer for an end footer
 * once total is reached. Comment counts arriving on the event bus update the adapter in place.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.SingleProjectActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.ProjectAdapter;
import cn.com.elsatra.android.ui.adapter.ProjectPopAdapter;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ProjectFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

	@Inject
	EventBus bus;

	@InjectView(id = R.id.guju_listView, inView = "v")
	LoadMoreListView mListView;
	@InjectView(click = "onClick", id = R.id.tab_style, inView = "v")
	Button btn_style;
	@InjectView(click = "onClick", id = R.id.tab_type, inView = "v")
	Button btn_type;
	@InjectView(click = "onClick", id = R.id.tab_area, inView = "v")
	Button btn_area;
	@InjectView(click = "onClick", id = R.id.tab_cost, inView = "v")
	Button btn_budget;
	@InjectView(id = R.id.stub_view, inView = "v")
	View stubView;

	/**
	 * Offset of the next page to request: it grows by 5 after each shown reply and goes back to 0
	 * when a filter changes.
	 */
	int start = 0;
	/** Requests sent and not yet answered. Only the answer to the newest one is shown. */
	int pending = 0;
	/**
	 * Item count reported by the first page (start 0); onLoadMore stops requesting once start
	 * reaches it.
	 */
	private int total;
	/**
	 * End-of-list footer, inflated in onViewCreated; loadView is the list's own loading footer,
	 * and the code swaps one for the other.
	 */
	View footView;
	View loadView;
	ProjectAdapter mAdapter;

	PopupWindow mPopupWindow;
	private ProjectPopAdapter mProjectPopAdapter;
	/**
	 * Tab whose labels the popup shows (0 style, 1 type, 2 area, 3 cost); it also indexes projects
	 * and picks which button to recolor.
	 */
	int popupTabIndex;
	/**
	 * Selected row per tab, used as the index into both that tab's code array and its label array;
	 * 0 shows the default label. The same array is handed to the popup adapter.
	 */
	int[] projects = new int[4];
	private ListView popListView;

	/**
	 * Each code array is read at the same position as its label array (styleIds with styleTags,
	 * and so on), so each pair must have matching lengths.
	 */
	private String[] styleIds;
	private String[] typeIds;
	private String[] areaIds;
	private String[] costIds;
	private String[] styleTags;
	private String[] typeTags;
	private String[] areaTags;
	private String[] costTags;
	/**
	 * Set when a filter changes so the next shown reply clears the old items before adding the new
	 * page.
	 */
	boolean isFit = false;
	@InjectView(layout = R.layout.guju_fragment_project)
	View v;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills bus and the annotated views, including the root v that onCreateView returns,
		// before the popup is built.
		InjectUtil.inject(this);
		initPop();
		mAdapter = new ProjectAdapter();
	}

	/**
	 * 初始化popwindow控件
	 */
	@SuppressLint("InflateParams")
	private void initPop() {
		mProjectPopAdapter = new ProjectPopAdapter();
		mProjectPopAdapter.setPos(projects);
		styleIds = mResources.getStringArray(R.array.guju_style_code);
		typeIds = mResources.getStringArray(R.array.guju_type_code);
		areaIds = mResources.getStringArray(R.array.guju_area_code);
		costIds = mResources.getStringArray(R.array.guju_cost_code);
		styleTags = mResources.getStringArray(R.array.guju_style_string);
		typeTags = mResources.getStringArray(R.array.guju_type_string);
		areaTags = mResources.getStringArray(R.array.guju_area_string);
		costTags = mResources.getStringArray(R.array.guju_cost_string);
		View view = mActivity.getLayoutInflater().inflate(
				R.layout.guju_project_pop, null);
		popListView = (ListView) view.findViewById(R.id.popupWindow_listview);
		// Wraps the popup adapter so its rows slide in from the left, starting after a 1000 ms
		// delay.
		AnimationAdapter adapterWrapper = new SwingLeftInAnimationAdapter(mProjectPopAdapter);
		adapterWrapper.setAbsListView(popListView);
		adapterWrapper.setInitialDelayMillis(1000L);
		popListView.setAdapter(adapterWrapper);

		// 添加监听器
		popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissed first so the popup also closes when the same row is picked and the
				// handler returns early.
				mPopupWindow.dismiss();
				switch (popupTabIndex) {
				case 0:
				case 1:
				case 2:
				case 3:
					// Re-picking the current row returns without reloading; for example, with
					// style at 2, tapping row 2 again does nothing.
					if (projects[popupTabIndex] != position) {
						projects[popupTabIndex] = position;
						break;
					} else {
						return;
					}
				}
				setTitleTag();
				// Restart at offset 0 and flag the list for clearing; both footers are removed
				// before the loading footer is re-added so only one footer shows, even after an
				// end footer.
				start = 0;
				isFit = true;
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
				mListView.addFooterView(loadView);
				RefreshUrl(start);
			}
		});
		// 初始化PopupWindow
		mPopupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.abc_list_selector_disabled_holo_light));
		// The content view must be focusable in touch mode to receive the key events handled
		// below.
		mPopupWindow.getContentView().setFocusableInTouchMode(true);
		mPopupWindow.getContentView().setFocusable(true); // 设置pop窗可获焦点
		mPopupWindow.update();

		mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// A first press of the menu key closes the popup and consumes the event;
						// other keys pass through.
						if ((keyCode == KeyEvent.KEYCODE_MENU)
								&& (event.getRepeatCount() == 0)) {
							if (mPopupWindow != null && mPopupWindow.isShowing())
								mPopupWindow.dismiss();
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * Gives each tab button the label of its selected row, or its fixed default label while that
	 * row is 0.
	 */
	final void setTitleTag() {
		if (projects[0] == 0) {
			btn_style.setText("风格");
		} else {
			btn_style.setText(styleTags[projects[0]]);
		}
		if (projects[1] == 0) {
			btn_type.setText("户型");
		} else {
			btn_type.setText(typeTags[projects[1]]);
		}
		if (projects[2] == 0) {
			btn_area.setText("面积");
		} else {
			btn_area.setText(areaTags[projects[2]]);
		}
		if (projects[3] == 0) {
			btn_budget.setText("预算");
		} else {
			btn_budget.setText(costTags[projects[3]]);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Returns the view inflated through the layout annotation on v, so every call returns the
		// same view.
		return v;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		// The list's current footer is captured here, before any end footer has been added, as the
		// loading footer.
		loadView = mListView.getmFooterView();
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		// The progress dialog only shows while the activity is not finishing; the first page is
		// then requested from start.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		RefreshUrl(start);
	}

	public void onStop() {
		super.onStop();
		// Registers under the event name and the detail activity's simple name; doInUI reads two
		// Integer params and passes them to updateCommentNum.
		bus.registerListener("pr_com_num",
				SingleProjectActivity.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {

						mAdapter.updateCommentNum((Integer) event.getParams()[0],
								(Integer) event.getParams()[1]);
						return false;
					}

				});

	}

	public void onDestroy() {
		super.onDestroy();
		// Unregisters with the same name and key pair used when registering.
		bus.unregisterListener("pr_com_num",
				SingleProjectActivity.class.getSimpleName());
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProjectFragment");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectFragment");
	}

	@Override
	public void onLoadMore() {
		// total stays 0 until the first page arrives, so load-more sends nothing before that.
		if (start < total)
			RefreshUrl(start);

	}

	final void RefreshUrl(int start) {
		// Counted before sending so the reply handlers can tell whether a newer request is still
		// outstanding.
		pending++;
		// Page size 5 must match the start += 5 in onGetHttp; each filter sends the code at its
		// selected position. The parameter shadows the field.
		IdeabookApi.loadList(mActivity,
				"http://api.homedesign.example/v2/project?start=" + start + "&count="
						+ 5 + "&area="
						+ areaIds[projects[2]] + "&style="
						+ styleIds[projects[0]] + "&type="
						+ typeIds[projects[1]] + "&cost="
						+ costIds[projects[3]] + "&user=" + lgName, this);
	}

	@Override
	public <T> void onGetHttp(T output) {
		super.onGetHttp(output);
		// A newer request is still out, so this page belongs to an offset or filter that is gone.
		if (--pending > 0) {
			return;
		}
		ProjectBean pb = (ProjectBean) output;
		mListView.onLoadMoreComplete();
		if (isFit) {
			// 当点击了下拉框以后情况界面加载新的
			mAdapter.clearItems();
			isFit = false;
		}
		mAdapter.addItems(pb.getProjects());

		// First page only: wraps the adapter in a scale-in animation, records total and shows the
		// stub view with no footers when it is empty.
		if (start == 0) {
			AnimationAdapter sadapterWrapper = new ScaleInAnimationAdapter(mAdapter);
			sadapterWrapper.setAbsListView(mListView);
			sadapterWrapper.setInitialDelayMillis(500L);
			mListView.setAdapter(sadapterWrapper);
			total = pb.getTotal();
			if (total == 0) {
				stubView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
			} else {
				stubView.setVisibility(View.GONE);
			}
		}
		// With total 12, pages load at 0, 5 and 10; after the third, start is 15, which is at
		// least 12, so the end footer replaces the loading footer.
		start += 5;

		if (start >= total && total != 0) {
			mListView.removeFooterView(loadView);
			// This check keeps the end footer from being added a second time.
			if (mListView.getmFooterView() != footView)
				mListView.addFooterView(footView);
		}
	}

	@Override
	public void onErrorHttp(String msg) {
		super.onErrorHttp(msg);
		// Only the counter changes here; start is untouched, so the next load-more asks for the
		// same offset again.
		pending--;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Positions at or past the item count (such as a footer row) are ignored.
		if (mAdapter.getCount() == 0) {
			return;
		}
		if (mAdapter.getCount() <= position) {
			return;
		}
		Intent intent = new Intent(mActivity, SingleProjectActivity.class);
		intent.putExtra("project_id", mAdapter.getItem(position).getId());
		intent.putExtra("pos", position);
		startActivity(intent);
	}

	public void onClick(View v) {
		// Puts the previously active tab back to the normal color before another tab takes focus.
		switch (popupTabIndex) {
		case 0:
			btn_style.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_normal_color));
			break;
		case 1:
			btn_type.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_normal_color));
			break;
		case 2:
			btn_area.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_normal_color));
			break;
		case 3:
			btn_budget.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_normal_color));
			break;
		}
		switch (v.getId()) {
		case R.id.tab_style:
			// Tapping the tab whose list is already open just closes the popup.
			if (mPopupWindow.isShowing() && popupTabIndex == 0) {
				mPopupWindow.dismiss();
				return;
			}
			popupTabIndex = 0;
			btn_style.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(styleTags);
			break;
		case R.id.tab_type:
			if (mPopupWindow.isShowing() && popupTabIndex == 1) {
				mPopupWindow.dismiss();
				return;
			}
			popupTabIndex = 1;
			btn_type.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(typeTags);

			break;
		case R.id.tab_area:
			if (mPopupWindow.isShowing() && popupTabIndex == 2) {
				mPopupWindow.dismiss();
				return;
			}
			popupTabIndex = 2;
			btn_area.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(areaTags);
			break;
		case R.id.tab_cost:
			if (mPopupWindow.isShowing() && popupTabIndex == 3) {
				mPopupWindow.dismiss();
				return;
			}
			popupTabIndex = 3;
			btn_budget.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(costTags);
			break;
		}
		// Tells the popup adapter the active tab, redraws its rows and shows the popup under the
		// tapped button.
		mProjectPopAdapter.setCurPos(popupTabIndex);
		mProjectPopAdapter.notifyDataSetChanged();
		mPopupWindow.showAsDropDown(v);
	}
}
