/*
 * Shows a paged list of projects that can be narrowed by four filters (style, type, area, cost),
 * each picked from one shared drop-down popup opened by its tab button. The projects array holds
 * the picked row for each filter; setTitleTag turns it into button labels and RefreshUrl turns it
 * into request parameters through the matching code arrays. Requests go out through NetWorkTask
 * and come back in onGetHttp, which adds a page of five, advances start, and swaps the loading
 * footer for an end footer once everything is loaded. Picking a new filter value resets start and
 * sets isFit, so the next response replaces the list instead of adding to it.
 */
package cn.com.elsatra.android.fragment;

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
import cn.com.elsatra.android.activity.SingleProjectActivity;
import cn.com.elsatra.android.adapter.ProjectAdapter;
import cn.com.elsatra.android.adapter.ProjectPopAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.ProjectBean;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.NetWorkTask;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 首页项目
 */
public class ProjectFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener {
	/**
	 * Event bus used by onStop to receive comment-count updates for list rows.
	 */
	@Inject
	EventBus bus;

	/**
	 * Root view inflated during injection; onCreateView hands back this same instance.
	 */
	@InjectView(layout = R.layout.guju_fragment_project)
	View v;

	@InjectView(click = "onClick", id = R.id.tab_style, inView = "v")
	Button btn_style;
	@InjectView(click = "onClick", id = R.id.tab_type, inView = "v")
	Button btn_type;
	@InjectView(click = "onClick", id = R.id.tab_area, inView = "v")
	Button btn_area;
	@InjectView(click = "onClick", id = R.id.tab_cost, inView = "v")
	Button btn_budget;

	@InjectView(id = R.id.guju_listView, inView = "v")
	LoadMoreListView mListView;

	@InjectView(id = R.id.stub_view, inView = "v")
	View stubView;

	private ListView popListView;
	private PopupWindow mPopupWindow;
	private ProjectPopAdapter mProjectPopAdapter;

	/**
	 * Parallel arrays per filter: Ids[i] is the request code and Tags[i] the label for popup row
	 * i, so each pair must share length and order.
	 */
	private String[] styleIds, typeIds, areaIds, costIds;
	private String[] styleTags, typeTags, areaTags, costTags;

	/**
	 * start is the offset of the next page to request; pop is the filter (0 style, 1 type, 2 area,
	 * 3 cost) whose popup was opened last.
	 */
	private int start = 0, pop;
	/**
	 * Selected popup row per filter, in the same 0..3 order; row 0 means the default label is
	 * shown. The popup adapter is given this same array object, so writes here are visible to it
	 * without another call.
	 */
	private int projects[] = new int[4];

	ProjectAdapter mAdapter;

	/**
	 * total is read from the first page; footView is the end-of-list footer and loadView the
	 * list's own loading footer.
	 */
	private int total;
	private View footView;
	private View loadView;

	/**
	 * When true, the next response clears the adapter before adding items, because a filter
	 * changed.
	 */
	private boolean isFit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection fills the view, button and bus fields before any later method touches them.
		InjectUtil.inject(this);
		initPop();
		mAdapter = new ProjectAdapter();

	}

	// 初始化popwinow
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

		View popupView = mActivity.getLayoutInflater().inflate(
				R.layout.guju_project_pop, null);

		popListView = (ListView) popupView
				.findViewById(R.id.popupWindow_listview);
		AnimationAdapter animaAdapter = new SwingLeftInAnimationAdapter(
				mProjectPopAdapter);
		// Popup rows swing in from the left after a 1000 ms initial delay.
		animaAdapter.setAbsListView(popListView);
		animaAdapter.setInitialDelayMillis(1000);
		popListView.setAdapter(animaAdapter);
		popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mPopupWindow.dismiss();
				switch (pop) {
				case 0:
				case 1:
				case 2:
				case 3: {
					// Picking the row already chosen returns early, so no reload happens and start
					// and isFit stay as they were; e.g. picking row 2 while projects[0] is 2 on
					// the style tab does nothing.
					if (projects[pop] != position) {
						projects[pop] = position;
					} else {
						return;
					}
					break;
				}
				default:
					break;
				}
				setTitleTag();
				start = 0;
				isFit = true;
				// Both footers are removed before loadView is added back, so exactly one loading
				// footer is shown even when the previous result had reached the end and shown
				// footView.
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
				mListView.addFooterView(loadView);
				RefreshUrl(start);
			}
		});
		// Focusable popup spanning the full width; the background drawable lets touches outside it
		// dismiss it.
		mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(
						R.drawable.abc_list_selector_disabled_holo_light));
		// The content view must be focusable to receive key events for the listener below.
		mPopupWindow.getContentView().setFocusableInTouchMode(true);
		mPopupWindow.getContentView().setFocusable(true);
		mPopupWindow.update();
		mPopupWindow.getContentView().setOnKeyListener(
				new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// The menu key on its first press closes the popup and is consumed; any
						// other key falls through unhandled.
						if ((keyCode == KeyEvent.KEYCODE_MENU)
								&& (event.getRepeatCount() == 0)) {
							if ((mPopupWindow != null)
									&& mPopupWindow.isShowing()) {
								mPopupWindow.dismiss();
							}
							return true;
						}

						return false;
					}
				});

	}

	private void setTitleTag() {
		// Row 0 restores the fixed default label; any other row shows its tag, e.g. projects[1] ==
		// 3 shows typeTags[3].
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
		return v;
	}

	@Override
	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		// The footer the list itself shows while loading more; kept so it can be removed and
		// re-added later.
		loadView = mListView.getmFooterView();
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		// The loading dialog is skipped when the activity is already finishing.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		RefreshUrl(start);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Registered each time the fragment stops, keyed by the detail activity's simple name; the
		// handler casts the first two event params to Integer and passes them to setComNum.
		bus.registerListener("pr_com_num",
				SingleProjectActivity.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						mAdapter.setComNum((Integer) event.getParams()[0],
								(Integer) event.getParams()[1]);
						return false;
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("pr_com_num", SingleFlowFragment.class.getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end calls pair up across resume and pause for analytics.
		MobclickAgent.onPageStart("ProjectFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectFragment");
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			RefreshUrl(start);
		}
	}

	private void RefreshUrl(int start) {
		// The page size of 5 here must match the start += 5 step in onGetHttp. Each filter code is
		// ids[projects[i]], so row 0 sends the first code of each array.
		NetWorkTask.getProjectListTask(mActivity,"http://api.homedesign.example/v2/project?start=" + start
				+ "&count=5&area=" + areaIds[projects[2]] + "&style="
				+ styleIds[projects[0]] + "&type=" + typeIds[projects[1]]
				+ "&cost=" + costIds[projects[3]] + "&user=" + lgName, this);
	}
	
	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		ProjectBean json = (ProjectBean) t;
		// Ends the list's loading state before the items are handled.
		mListView.onLoadMoreComplete();
		if (isFit) {
			mAdapter.clearAdapter();
			isFit = false;
		}
		mAdapter.addItems(json.getProjects());
		// start is 0 only for the first page of a filter set, so the animated adapter is set and
		// total read only then.
		if (start == 0) {
			AnimationAdapter animAdapter = new ScaleInAnimationAdapter(mAdapter);
			animAdapter.setAbsListView(mListView);
			animAdapter.setInitialDelayMillis(500);
			mListView.setAdapter(animAdapter);
			total = json.getTotal();
			// An empty result shows the stub view and removes both footers.
			if (total == 0) {
				stubView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
			} else {
				stubView.setVisibility(View.GONE);
			}
		}
		// Example: total 12 gives start 5, 10, 15; after the third page 15 >= 12, so the loading
		// footer gives way to footView. The total != 0 check leaves the empty case to the branch
		// above.
		start += 5;
		if (start >= total && total != 0) {
			mListView.removeFooterView(loadView);
			if (mListView.getmFooterView() != footView) {
				mListView.addFooterView(footView);
			}
		}
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the adapter count are footer rows and are ignored; the row's
		// position is passed along with the project id.
		if(mAdapter.getCount()!=0&&mAdapter.getCount()>position){
			Intent intent = new Intent(mActivity, SingleProjectActivity.class);
			intent.putExtra("project_id", mAdapter.getItem(position).getId());
			intent.putExtra("pos", position);
			startActivity(intent);
		}
	}
	

	public void onClick(View v) {
		// Resets the color of the previously active tab before handling the click.
		switch (pop) {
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
		default:
			break;
		}
		switch (v.getId()) {
		case R.id.tab_style: {
			// Tapping the tab whose popup is already open just closes it, leaving that tab in its
			// normal color.
			if (mPopupWindow.isShowing() && pop == 0) {
				mPopupWindow.dismiss();
				return;
			}
			pop = 0;
			btn_style.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(styleTags);
		}
			break;
		case R.id.tab_type:
			if (mPopupWindow.isShowing() && pop == 1) {
				mPopupWindow.dismiss();
				return;
			}
			pop = 1;
			btn_type.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(typeTags);

			break;
		case R.id.tab_area:
			if (mPopupWindow.isShowing() && pop == 2) {
				mPopupWindow.dismiss();
				return;
			}
			pop = 2;
			btn_area.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(areaTags);

			break;
		case R.id.tab_cost:
			if (mPopupWindow.isShowing() && pop == 3) {
				mPopupWindow.dismiss();

				return;
			}
			pop = 3;
			btn_budget.setTextColor(mResources
					.getColor(R.color.guju_navigation_top_click_color));
			mProjectPopAdapter.resetData(costTags);
			break;
		default:
			break;
		}
		// Tells the popup adapter which filter is shown, refreshes its rows with the tags loaded
		// above, and drops the popup below the tapped tab.
		mProjectPopAdapter.setCurPos(pop);
		mProjectPopAdapter.notifyDataSetChanged();
		mPopupWindow.showAsDropDown(v);
	}
}
