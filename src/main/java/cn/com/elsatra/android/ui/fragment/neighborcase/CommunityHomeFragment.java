/*
 * Shows one building's room styles in a cover flow that sits above a paged list of matching
 * decoration cases. The building id and title come from the fragment arguments. onAsyncLoadData
 * fills the cover flow with room styles. Selecting a style stores its id in roomStyleId and asks
 * the list component to refresh. The list's pull-down and load-more callbacks call getNetDatas,
 * which pages through results using the shared start counter. Opening a case records its index in
 * mPosition, which is the row that later like events update while the fragment is resumed.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.domain.neighborcase.RoomStyleLists;
import cn.com.elsatra.android.common.network.BuildingApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseAdapter;
import cn.com.elsatra.android.ui.fragment.neighborcase.adapter.CommunityHomeAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.fancycoverflow.FancyCoverFlow;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CommunityHomeFragment extends GujuBaseFragment implements AdapterView.OnItemClickListener, CaseAdapter.ChildViewListener {
	@InjectView(id = R.id.listview_component, inView = "rootView")
	ListViewComponent listViewComponent;

	/**
	 * Root layout for the fragment; every field injected with inView="rootView" is looked up
	 * inside this view, so it must be inflated first.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_community_center_layout)
	View rootView = null;

	/**
	 * Inflated separately and added as the list's header in initComponent, so the cover flow
	 * scrolls together with the cases.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_community_home_layout)
	View headbarRootView = null;

	@InjectView(id = R.id.fancyCoverFlow, inView = "headbarRootView", click = "toClick")
	FancyCoverFlow fancyCoverFlow;

	CommunityHomeAdapter communityHomeAdapter;

	@InjectView(id = R.id.community, inView = "rootView", click = "toClick")
	private TextView community;

	@InjectView(id = R.id.guju_title, inView = "rootView", click = "toClick")
	private TextView communityTitle;

	@InjectView(id = R.id.close, inView = "rootView", click = "toClick")
	private TextView close;

	/**
	 * Both values come only from the arguments read in onCreate.
	 */
	private String buildingTitle;
	private int buildingId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment was built through getInstance with a bundle;
		// a missing "id" key makes getInt return 0.
		Bundle bundle = getArguments();
		buildingId = bundle.getInt("id");
		buildingTitle = bundle.getString("title");
	}

	/**
	 * Named by the click attributes of the injected views. The fancyCoverFlow and title views also
	 * route here but match no case, so clicking them does nothing.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.close: {
			mActivity.finish();
		}
			break;

		case R.id.community: {
			ActivityLauncher.startWebViewActivity(mActivity, "http://decor.example/wap_quote?src=app_ljal", "免费报价");
		}

			break;
		}
	}

	public static CommunityHomeFragment getInstance(Bundle bundle) {
		CommunityHomeFragment communityHomeFragment = new CommunityHomeFragment();
		communityHomeFragment.setArguments(bundle);

		return communityHomeFragment;

	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before the view is returned, because initComponent wires the adapters and
		// listeners onto the injected views.
		initComponent();
		openRightSwipeFinish(false);
		return rootView;
	}

	private void initCoverFlow() {
		communityHomeAdapter = new CommunityHomeAdapter();
		fancyCoverFlow.setAdapter(communityHomeAdapter);
		// A negative spacing makes neighbouring covers overlap.
		fancyCoverFlow.setSpacing(-130);
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// A tap opens the image viewer only when it lands on the item that is already
				// selected; tapping any other item just lets the cover flow select it.
				if (selectNum == position) {
					Bundle bundle = new Bundle();
					bundle.putString("house_type_icon", communityHomeAdapter.getItemPicURL(position));
					ActivityLauncher.startTouchIconActivity(mActivity, bundle);
				}

			}

		});
		fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressWarnings("rawtypes")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				selectNum = position;
				roomStyleId = communityHomeAdapter.getItem(position).getId();
				// isRefresh stays false until the first list load finishes, so the progress dialog
				// is skipped for the first selection and shown for later ones.
				if (isRefresh) {
					mDialog.show();
				}
				listViewComponent.refreshWithDelay(false);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Stays 0 until a room style has been selected, and is sent as the filter in getNetDatas.
	 */
	int roomStyleId;
	CaseAdapter caseAdapter;

	private void initComponent() {
		communityTitle.setText(buildingTitle);
		initCoverFlow();
		caseAdapter = new CaseAdapter(mActivity, this, true,2);
		listViewComponent.addHeaderView(headbarRootView);
		listViewComponent.setAdapter(caseAdapter);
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

	}

	boolean isRefresh;
	private int start = 1;

	/**
	 * A pull-down resets paging to the first page. An empty user key is sent as "" instead.
	 */
	final void getNetDatas(final boolean isPullDown) {
		if (isPullDown) {
			start = 1;
		}
		BuildingApi.loadMatchingProjects(mActivity, roomStyleId, start,TextUtils.isEmpty(spf.getUserKey())?"":spf.getUserKey(), new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T instance) {
				if (isPullDown) {
					// Only a pull-down clears the old cases, so its result replaces the list; a
					// load-more result is appended.
					caseAdapter.clearItems();
					dismissDialog();
					isRefresh = true;
				}
				resetLoadData((ProjectBean) instance);
				if (isPullDown) {
					listViewComponent.getRefreshableView().setSelection(0);
				}
			}

			@Override
			public void onNetWorkError() {
				listViewComponent.completeWithError();
				dismissDialog();
				isRefresh = true;
			}
		});
	}

	final void resetLoadData(ProjectBean projectBean) {
		// The next request continues after the page the server reports. For example, a reply with
		// start 1 makes the next load-more ask for page 2.
		start = projectBean.getStart() + 1;
		// Any page shorter than 10 items, including an empty one, marks the end of the list. A
		// full page of 10 keeps load-more enabled.
		if (projectBean.getProjects().size() == 0 || projectBean.getProjects().size() < 10) {
			caseAdapter.addItems(projectBean.getProjects());
			listViewComponent.completeWithNoMore();
		} else {
			caseAdapter.addItems(projectBean.getProjects());
			listViewComponent.refreshDone();
		}

	}

	/**
	 * Written by onItemSelected and read by the item-click listener to decide whether a tap hit
	 * the current selection.
	 */
	public int selectNum;

	private void getRoomStyleList() {
		BuildingApi.loadRoomStyles(mActivity, buildingId, new NetCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onNetWorkSuccess(T instance) {
				RoomStyleLists roomStyleLists = (RoomStyleLists) instance;
				communityHomeAdapter.addDatas(roomStyleLists.getRoomStyleList());
				// With at least three styles, index 1 becomes the initial selection; with fewer,
				// the cover flow keeps its default selection.
				if (roomStyleLists.getRoomStyleList().size() >= 3) {
					fancyCoverFlow.setSelection(1);
				}
			}

			@Override
			public void onNetWorkError() {
				ToastUtil.show(mActivity, "网络不给力哦");
			}

		});
	}

	@Override
	protected void onAsyncLoadData() {
		getRoomStyleList();
	}

	@Override
	public boolean onChildViewListener(Object item) {
		// When logged in, this sends flag 0 for a case that is already liked and 1 otherwise,
		// ignores the result and returns true; the adapter's like state is not changed here.
		// Otherwise it opens login and returns false.
		final Project project = (Project) item;
		if (is_Login) {
			if (project.isLiked()) {
				ProjectApi.likeProject(project.getId(), spf.getUserKey(), spf.getUserSecret(), 0, mActivity, new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T instance) {

					}

					@Override
					public void onNetWorkError() {

					}
				});
			} else {
				ProjectApi.likeProject(project.getId(), spf.getUserKey(), spf.getUserSecret(), 1, mActivity, new NetCallback() {

					@SuppressWarnings("unchecked")
					@Override
					public <T> void onNetWorkSuccess(T instance) {

					}

					@Override
					public void onNetWorkError() {

					}
				});
			}
			return true;
		} else {
			ActivityLauncher.startLoginActivity(mActivity, new Bundle());
		}
		return false;
	}

	int mPosition;

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Bundle bundle = new Bundle();
		// the list has two header rows before the first case item
		if (position - 2 < 0 || position - 2 >= caseAdapter.getCount()) {
			return;
		}
		mPosition = position - 2;
		bundle.putString("Id", caseAdapter.getItem(mPosition).getId() + "");
		bundle.putBoolean("isBanner", false);
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Keyed by the event name plus this class's simple name and removed in onPause, so like
		// changes made on a details screen are applied only while this fragment is resumed. The
		// Boolean in params[0] is applied to mPosition, the case opened last.
		eventBus.registerListener("event_case_details_like", CommunityHomeFragment.class.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event arg0) {
				Boolean isLike = (Boolean) arg0.getParams()[0];
				caseAdapter.setLikeNumState(mPosition, isLike);
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_case_details_like", CommunityHomeFragment.class.getSimpleName());
	}
}
