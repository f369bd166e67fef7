/*
 * Shows a filterable project list five items at a time under a banner header, with four tab
 * buttons that share one popup of choices. The chosen index for style, type, area and cost is kept
 * in projects. For every request, refreshUrl turns those four indices into codes from the matching
 * id arrays. A popup choice, a pull-to-refresh and a load-more all end in refreshUrl. onGetHttp
 * appends the page and advances start, and the isFit flag tells it to clear the old rows first.
 * The service phone used by the header is requested in onCreate and arrives in onPostHttp.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleProjectActivity;
import cn.com.elsatra.android.activity.ZrcEventInfoActivity;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.adapter.ProjectAdapter;
import cn.com.elsatra.android.adapter.ProjectPopAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.ProjectBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.SimpleFooter;
import cn.com.elsatra.android.ui.zrcListView.SimpleHeader;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ZrcProjectFragment extends BaseFragment implements ZrcListView.OnItemClickListener {
	/**
	 * Inflated by InjectUtil.inject in onCreate, which is why onCreateView can just return it.
	 */
	@InjectView(layout = R.layout.guju_fragment_zrc_project)
	View v;

	private int start = 0;

	ProjectAdapter mAdapter;

	private int total;

	@InjectView(id = R.id.guju_listView, inView = "v")
	ZrcListView mListView;
	
	/**
	 * Shown in place of the list when the first page reports a total of zero.
	 */
	@InjectView(id=R.id.stub_view,inView="v")
	View stubView;
	
	// 上边的四个筛选按钮
	@InjectView(id = R.id.tab_area, click = "onMyClick", inView = "v")
	Button btn_area;
	
	@InjectView(id = R.id.tab_cost, click = "onMyClick", inView = "v")
	Button btn_budget;
	
	@InjectView(id = R.id.tab_style, click = "onMyClick", inView = "v")
	Button btn_style;
	
	@InjectView(id = R.id.tab_type, click = "onMyClick", inView = "v")
	Button btn_type;

	/**
	 * 点击后，PoPupWindow显示的内容
	 */
	private PopupWindow mPopupWindow;
	/**
	 * PopupWindow中显示的适配器
	 */
	private ProjectPopAdapter mProjectPopAdapter;

	/**
	 * 标题栏点击的哪个
	 */
	private int pop;

	private ListView popListView;

	/**
	 * Each id array and its tag array are read with the same index. Index 0 means no filter, and
	 * for it setTitleTag shows the plain tab label.
	 */
	private String[] areaIds;
	private String[] costIds;
	private String[] styleIds;
	private String[] typeIds;
	private String[] areaTags;
	private String[] costTags;
	private String[] styleTags;
	private String[] typeTags;

	/**
	 * 没有更多数据时显示的描述
	 */
	@InjectView(layout = R.layout.guju_load_more)
	private TextView noData;

	// 风格，户型，面积，预算
	private int projects[] = new int[4];

	/**
	 * Set whenever a filter change or refresh restarts from offset 0, so the next response
	 * replaces the rows instead of appending to them; onGetHttp clears it.
	 */
	private boolean isFit = false;
	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		// The phone request answers through onPostHttp, which replaces the default number used by
		// the header's call link.
		NetWorkTask.getPhone(mActivity, this);
		// initPop loads the id and tag arrays, so it must run before any refreshUrl call indexes
		// them.
		initPop();
		mAdapter = new ProjectAdapter();
	}

	/**
	 * Number used by the call dialog until onPostHttp stores the server's value.
	 */
	private String phone = "13000000000";

	@SuppressLint("InflateParams")
	private void initPop() {
		mProjectPopAdapter = new ProjectPopAdapter();
		// Hands the adapter the projects array of current choices, the same array the popup click
		// handler writes to.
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
		animaAdapter.setAbsListView(popListView);
		animaAdapter.setInitialDelayMillis(1000);
		popListView.setAdapter(animaAdapter);
		popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 关闭popWindow
				mPopupWindow.dismiss();
				// pop names the tab whose popup is open (0 style, 1 type, 2 area, 3 cost), so the
				// tapped position is stored in that slot of projects.
				switch (pop) {
				// 风格，户型，面积,预算
				case 0:
				case 1:
				case 2:
				case 3:
					// Picking the choice that is already selected only closes the popup and sends
					// no request.
					if (projects[pop] == position) {
						return;
					} else {
						projects[pop] = position;
					}
					break;
				}
				setTitleTag();
				// 按新的筛选条件重新从服务器刷取数据
				start = 0;
				isFit = true;
				mListView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(noData);
				stubView.setVisibility(View.GONE);
				refreshUrl(start);
			}

		});

		// The last argument makes the popup focusable, which together with the settings below lets
		// its content view receive the menu key.
		mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.abc_list_selector_disabled_holo_light));
		// 让内容视图能接收按键事件
		mPopupWindow.getContentView().setFocusableInTouchMode(true);
		mPopupWindow.getContentView().setFocusable(true);
		mPopupWindow.update();
		// 按菜单键关闭PopupWindow
		mPopupWindow.getContentView().setOnKeyListener(
				new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the first event of a menu press is handled, so holding the key does
						// nothing more. The key is consumed even when the popup is already closed.
						if ((keyCode == KeyEvent.KEYCODE_MENU)
								&& (event.getRepeatCount() == 0)) {
							if (mPopupWindow != null
									&& mPopupWindow.isShowing()) {
								mPopupWindow.dismiss();
							}
							return true;
						}
						return false;
					}
				});
	}

	/**
	 * For example, projects[0] == 2 puts styleTags[2] on the style button, while 0 restores the
	 * plain label.
	 */
	private void setTitleTag() {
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

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Simple Header
		SimpleHeader header = new SimpleHeader(mActivity);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		mListView.setHeadable(header);
		// Simple Footer
		SimpleFooter footer = new SimpleFooter(mActivity);
		footer.setCircleColor(0xff33bbee);
		mListView.setFootable(footer);
		mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// This header becomes list row 0, which is why onItemClick skips position 0 and subtracts
		// one.
		View handerView = mLayoutInflater.inflate(
				R.layout.header_flow_photo_item, null);
		ImageView mSquareImageView = (ImageView) handerView
				.findViewById(R.id.image_view);
		// Width and height are both the screen width, so the banner is requested as a square.
		ImageLoadUtil.disPlayImage(
				"http://api.homedeco.example/v2/image/resize?name=banner.png&width="
						+ MyApp.screenWidth + "&height=" + MyApp.screenWidth,
				mSquareImageView);
		mSquareImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						ZrcEventInfoActivity.class);
				startActivity(intent);
			}
		});
		TextView goEventView = (TextView) handerView.findViewById(R.id.go_event);
		goEventView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServeCallBack.onCallPhoneDialog(mActivity, phone);
			}
		});
		mListView.addHeaderView(handerView);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		// start is still 0 here, so this loads the first page with the filters in projects.
		refreshUrl(start);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Registered when the fragment stops, for example while SingleProjectActivity is in front,
		// and removed only in onDestroy. Event parameters 0 and 1 are passed to setComNum as
		// integers.
		bus.registerListener("pr_com_num", SingleProjectActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				mAdapter.setComNum((Integer) event.getParams()[0], (Integer) event.getParams()[1]);
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("pr_com_num", SingleProjectActivity.class.getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProjectFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectFragment");
	}

	/**
	 * For example, projects = {2, 0, 1, 0} sends styleIds[2], typeIds[0], areaIds[1] and
	 * costIds[0]. The count of 5 matches the step that onGetHttp adds to start.
	 */
	private void refreshUrl(int start) {
		NetWorkTask.getProjectListTask(mActivity,
				"http://api.homedeco.example/v2/project?start=" + start
				+ "&count=5&area=" + areaIds[projects[2]] + "&style="
				+ styleIds[projects[0]] + "&type=" + typeIds[projects[1]]
				+ "&cost=" + costIds[projects[3]] + "&user=" + lgName, this);
	}

	/**
	 * Uses start as onGetHttp last advanced it, so it asks for the next page.
	 */
	private void loadMore() {
		refreshUrl(start);
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		// Reloads from offset 0. The refresh indicator is closed after 3 seconds whether or not
		// a response has arrived.
		start = 0;
		// onGetHttp clears rows only when isFit is set, not whenever start is 0, so a refresh must
		// set it to replace the old rows.
		isFit = true;
		mListView.removeFooterView(noData);
		refreshUrl(start);
		// 3秒后结束刷新状态
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setRefreshFail("");
			}
		}, 3000);
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		ProjectBean json = (ProjectBean) t;
		// Called for every response, whether it came from a refresh, a filter change or a
		// load-more.
		mListView.setLoadMoreSuccess();
		if (isFit) {
			mAdapter.clearAdapter();
			isFit = false;
		}

		mAdapter.addItems(json.getProjects());
		if (start == 0) {
			mListView.setRefreshSuccess("");
			mListView.startLoadMore();
			mListView.setAdapter(mAdapter);
			// total is taken only from first-page responses and reused for the end check on later
			// pages.
			total = json.getTotal();
			if (total == 0) {
				mListView.setVisibility(View.GONE);
				stubView.setVisibility(View.VISIBLE);
			}

		}
		// With total 12, the pages at 0, 5 and 10 keep loading on and start becomes 15, so the
		// next load-more response stops loading and adds the footer. With total 0, this fires on
		// the first page and the stub view is shown.
		if (start >= total) {
			mListView.stopLoadMore();
			mListView.addFooterView(noData);

		}
		start += 5;
	}

	public void onMyClick(View v) {
		// The first switch turns the previously active tab back to the normal color before the
		// tapped tab is handled.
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
		}	
		switch (v.getId()) {
		case R.id.tab_style:
			// Tapping the active tab while its popup is open only closes the popup, so the tab
			// works as a toggle.
			if (mPopupWindow.isShowing() && pop == 0) {
				mPopupWindow.dismiss();
				return;
			} else {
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
			} else {
				pop = 1;
				btn_type.setTextColor(mResources
						.getColor(R.color.guju_navigation_top_click_color));
				mProjectPopAdapter.resetData(typeTags);
			}
			break;
		case R.id.tab_area:
			if (mPopupWindow.isShowing() && pop == 2) {
				mPopupWindow.dismiss();
				return;
			} else {
				pop = 2;
				btn_area.setTextColor(mResources
						.getColor(R.color.guju_navigation_top_click_color));
				mProjectPopAdapter.resetData(areaTags);
			}
			break;
		case R.id.tab_cost:
			if (mPopupWindow.isShowing() && pop == 3) {
				mPopupWindow.dismiss();
				return;
			} else {
				pop = 3;
				btn_budget.setTextColor(mResources
						.getColor(R.color.guju_navigation_top_click_color));
				mProjectPopAdapter.resetData(costTags);
			}
			break;
		}

		// setCurPos tells the adapter which slot of projects holds the choice to mark.
		mProjectPopAdapter.setCurPos(pop);
		mProjectPopAdapter.notifyDataSetChanged();
		// 在按钮下方显示PopupWindow
		mPopupWindow.showAsDropDown(v);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		// Position 0 is the banner header. The count check rejects positions past the last item,
		// such as the footer.
		if (position == 0 || mAdapter.getCount() == 0 || mAdapter.getCount() < position) {
			return;
		}
		Intent intent = new Intent(mActivity, SingleProjectActivity.class);
		intent.putExtra("project_id", mAdapter.getItem(position - 1).getId());
		intent.putExtra("pos", position);
		startActivity(intent);
	}
	
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		PhoneBean bean = (PhoneBean) t;
		// Replaces the default number used by the header's call dialog.
		phone = bean.getServicePhone();
	}

}
