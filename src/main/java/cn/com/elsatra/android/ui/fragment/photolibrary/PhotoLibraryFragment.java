/*
 * Shows a staggered grid of photos fetched page by page through PhotoApi, narrowed by three
 * drop-down filters (space, style, colour) whose options also come from the server.
 * onAsyncLoadData fetches the filter options, and updateScreenData binds them to three GridViews
 * hosted by the drop-down menu. Picking an option stores its id in space, style or color and asks
 * the grid to refresh. getPhotosList and getViewPageLoadMorePhotosList share the start offset, the
 * photos field and the same adapter. Event-bus listeners registered in onCreate and removed in
 * onDestroy update counts and load more pages when another screen asks.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.photolibrary.Photo;
import cn.com.elsatra.android.common.domain.photolibrary.PhotoLibraryScreen;
import cn.com.elsatra.android.common.domain.photolibrary.Photos;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PhotoApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.adapter.LibraryColorAdapter;
import cn.com.elsatra.android.ui.fragment.photolibrary.adapter.LibraryTypeAdapter;
import cn.com.elsatra.android.ui.fragment.photolibrary.adapter.PhotoLibraryListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.widget.downmenu.PhotoLibraryDownMenu;

import com.bumptech.glide.Glide;
import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.staggeredgridview.StaggeredGridViewComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

@SuppressLint("InflateParams")
public class PhotoLibraryFragment extends GujuBaseFragment implements OnItemClickListener {
	/**
	 * initViews looks up the drop-down menu inside this view, so it has to be filled by injection
	 * before onInitView runs.
	 */
	@InjectView(layout = R.layout.photolibrary_main_layout)
	private View rootView = null;
	/** 图库实例list */
	PhotoLibraryListAdapter mAdapter;
	@InjectView(layout = R.layout.default_staggeredgridview_component)
	StaggeredGridViewComponent sgvComponent = null;
	// 下拉菜单
	PhotoLibraryDownMenu mDropDownMenu;
	/**
	 * The order here matches the order of popupViews, and each entry is also the tab text shown
	 * when the first option of that menu is chosen.
	 */
	String[] headers = {"空间","风格","色系"};  
	/**
	 * Filled in initViews in the same order as headers: space, style, colour.
	 */
	private List<View> popupViews = new ArrayList<View>();
	private View spaceView;
	private View styleView;//下拉菜单的具体view
	private View colorView;
	private GridView spaceGridView;
	private GridView styleGridView;
	private GridView colorGridView;
	LibraryTypeAdapter spaceAdapter;
	LibraryTypeAdapter styleAdapter;
	LibraryColorAdapter scolorAdapter;
	/**
	 * The last page received by either load method; getSelecteData puts it back into the adapter.
	 */
	Photos photos; 
	/**
	 * Offset of the next page to request, advanced by the size of each page received and reset to
	 * 0 only on pull-down refresh.
	 */
	int start=0;
	/**
	 * Ids of the selected filter options, sent with every photo request; they stay 0 until an
	 * option is picked.
	 */
	int space = 0;
	int style = 0;
	int color = 0;
	/**
	 * Tab texts already reported to StatsAgent, so each choice is reported only the first time it
	 * is picked; recreated each time initViews runs.
	 */
	List<String> spaceList;
	List<String> styleList;
	List<String> colorList;

	public static PhotoLibraryFragment getInstance(){
		return new PhotoLibraryFragment();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three events this fragment listens to are all keyed by the class simple name, the
		// same key onDestroy uses to unregister them.
		this.eventBus.clearEventTime("event2_photo_collect", PhotoLibraryFragment.class.getSimpleName());
		this.eventBus.clearEventTime("event2_photo_viewpage_load_more_start", PhotoLibraryFragment.class.getSimpleName());
		this.eventBus.clearEventTime("event_photo_details_comment", PhotoLibraryFragment.class.getSimpleName());
		// params[0] is a position in the adapter's list; the ideabook count of that photo goes up
		// by one. The event is ignored until onInitView has created mAdapter.
		this.eventBus.registerListener("event2_photo_collect", PhotoLibraryFragment.class.getSimpleName(),new OnEventListener() {
			@Override
			public Boolean doInUI(Event arg0) {
				if(mAdapter==null){
					return false;
				}
				int index = (Integer)arg0.getParams()[0];
				Photo f = mAdapter.getList().get(index);
				f.setIdeabookNum(f.getIdeabookNum()+1);
				mAdapter.notifyDataSetChanged();
				return false;
			}
		});
		// Same pattern as the collect event, but it increments the comment count.
		this.eventBus.registerListener("event_photo_details_comment", PhotoLibraryFragment.class.getSimpleName(),new OnEventListener() {
			@Override
			public Boolean doInUI(Event arg0) {
				if(mAdapter==null){
					return false;
				}
				int index = (Integer)arg0.getParams()[0];
				Photo f = mAdapter.getList().get(index);
				f.setCommentNum(f.getCommentNum()+1);
				mAdapter.notifyDataSetChanged();
				return false;
			}
		});
		// Another screen asks for the next page; the answer goes back as
		// event2_photo_viewpage_load_more_result.
		this.eventBus.registerListener("event2_photo_viewpage_load_more_start", PhotoLibraryFragment.class.getSimpleName(),new OnEventListener() {
			@Override
			public Boolean doInUI(Event arg0) {
				getViewPageLoadMorePhotosList();
				return false;
			}
		});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.eventBus.unregisterListener("event2_photo_collect", PhotoLibraryFragment.class.getSimpleName());
		this.eventBus.unregisterListener("event_photo_details_comment", PhotoLibraryFragment.class.getSimpleName());
		this.eventBus.unregisterListener("event2_photo_viewpage_load_more_start", PhotoLibraryFragment.class.getSimpleName());
	}
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		initViews();
		return rootView;
	}

	private void initViews() {
		//下拉菜单
		mDropDownMenu = (PhotoLibraryDownMenu) rootView.findViewById(R.id.dropDownMenu);
		// 空间
		spaceView = mActivity.getLayoutInflater().inflate(R.layout.library_custom_layout,null);
		spaceGridView = (GridView) spaceView.findViewById(R.id.constellation);
		// The transparent selector hides the GridView's default highlight on touch.
		spaceGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 风格
		styleView = mActivity.getLayoutInflater().inflate(R.layout.library_custom_layout,null);
		styleGridView = (GridView) styleView.findViewById(R.id.constellation);
		styleGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 色系
		colorView = mActivity.getLayoutInflater().inflate(R.layout.library_custom_layout,null);
		colorGridView = (GridView) colorView.findViewById(R.id.constellation);
		colorGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		//添加可以上拉下拉的grid view
		popupViews.add(spaceView);
		popupViews.add(styleView);
		popupViews.add(colorView);
		// 外部StaggeredGridView
		initStaggeredGridView();
		// Passed to the menu only after initStaggeredGridView has set up its listeners and
		// adapter.
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, sgvComponent);
		spaceList=new ArrayList<String>();
		styleList=new ArrayList<String>();
		colorList=new ArrayList<String>();
	}

	private void initStaggeredGridView() {
		sgvComponent.setOnItemClickListener(this);
		// 详见DataLoadListener
		sgvComponent.setDataLoadListener(new StaggeredGridViewComponent.DataLoadListener() {
			@Override
			public void onDownRefresh() {
				// Pull-down starts again from offset 0, and getPhotosList(false) clears the old
				// items and their stored heights before adding the new page.
				start=0;
				getPhotosList(false);
			}
			@Override
			public void onLoadMore() {
				// Load-more keeps the current offset, so the next page is appended.
				getPhotosList(true);
			}
		});
		sgvComponent.setOnScrollListener(new ListViewComponent.ScrollCallback() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Glide stops loading images while the grid flings and resumes on idle or touch
				// scrolling.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING){
					Glide.with(
							mActivity).pauseRequests();
				}else{
					Glide.with(
							mActivity).resumeRequests();
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		mAdapter = new PhotoLibraryListAdapter(mActivity);
		sgvComponent.setAdapter(getSwingScaleInAnimationAdapter(sgvComponent.getRefreshableView(), mAdapter));
		// First photo request for the grid; the filter options are loaded separately in
		// onAsyncLoadData.
		sgvComponent.refresh(false);
	}
	
	public void doubleListViewRefresh(){
		sgvComponent.refresh(true);
	}
	
	/**
	 * Runs when the filter options arrive and builds new adapters each time. In every list,
	 * position 0 acts as the no-filter choice.
	 */
	final void updateScreenData(PhotoLibraryScreen selecteList){
		spaceAdapter = new LibraryTypeAdapter(mActivity,selecteList.getSpace());
		spaceGridView.setAdapter(spaceAdapter);
		styleAdapter = new LibraryTypeAdapter(mActivity,selecteList.getStyle());
		styleGridView.setAdapter(styleAdapter);
		scolorAdapter = new LibraryColorAdapter(mActivity,selecteList.getColor());
		colorGridView.setAdapter(scolorAdapter);
		
		// 空间
		spaceGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				spaceAdapter.setCheckItem(arg2);
				// Example: position 0 shows the header text on the tab and is reported to
				// StatsAgent under the fixed label; position 3 shows that item's name.
				String tabText = arg2==0 ? headers[0] : spaceAdapter.getItem(arg2).getName();
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				if(!spaceList.contains(tabText)){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("spaceText", tabText.equals("空间") ? "不限" : tabText);
					StatsAgent.onEvent(mActivity, "photo_space", map);
					spaceList.add(tabText);
				}
				// The id is read from the item even at position 0, so the no-filter entry sends
				// its own id.
				space = spaceAdapter.getItem(arg2).getId();
				getSelecteData();
			}
		});
		// 风格
		styleGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				styleAdapter.setCheckItem(arg2);
				String tabText = arg2==0 ? headers[1] : styleAdapter.getItem(arg2).getName();
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				if(!styleList.contains(tabText)){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("styleText", tabText.equals("风格") ? "不限" : tabText);
					StatsAgent.onEvent(mActivity, "photo_style", map);
					styleList.add(tabText);
				}
				style = styleAdapter.getItem(arg2).getId();
				getSelecteData();
			}
		});
		// 色系
		colorGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				scolorAdapter.setCheckItem(arg2);
				String tabText = arg2==0 ? headers[2] : scolorAdapter.getItem(arg2).getName();
				mDropDownMenu.setTabText(tabText);
				mDropDownMenu.closeMenu();
				if(!colorList.contains(tabText)){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("colorText", tabText.equals("色系") ? "不限" : tabText);
					StatsAgent.onEvent(mActivity, "photo_color", map);
					colorList.add(tabText);
				}
				color = scolorAdapter.getItem(arg2).getId();
				getSelecteData();
			}
		});
	}
	
	@Override
	protected void onAsyncLoadData() {
		// Only the filter options load here; the first photo page was already requested in
		// initStaggeredGridView.
		getSelecteMap();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Passes the whole loaded list plus the tapped position so the detail screen can page
		// through it. The cast relies on the adapter's list being Serializable.
		bundle.putSerializable("photos", (Serializable) mAdapter.getList());
		bundle.putInt("position", position);
		ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_PHOTO_LIBRARY, bundle);
	}
	
	private void getSelecteMap(){
		// A network error is ignored, so the filter grids stay empty until the options load.
		PhotoApi.loadPhotoMap(mActivity, new NetCallback() {
			@Override
			public void onNetWorkError() {
				
			}
			@Override
			public <T> void onNetWorkSuccess(T result) {
				PhotoLibraryScreen photoLibraryScreen = (PhotoLibraryScreen)result;
				updateScreenData(photoLibraryScreen);
			}
		});
	}
	
	/**
	 * Called after a filter change. If a page has been received, the adapter is reset to just that
	 * last page before the refresh request.
	 */
	public void getSelecteData(){
		if(photos!=null){
			mAdapter.clearItems();
			mAdapter.addItems(photos.getPhotos());
		}
		// 从服务器下载新数据
		sgvComponent.refresh(true);
	}
	/**
	 * Requests a page at the current offset with the current filters. isLoadMore chooses between
	 * appending and replacing.
	 */
	final void getPhotosList(final boolean isLoadMore){
		PhotoApi.loadPhotoFlow(mActivity, spf.getUserId(), start, space, style, color,
				new NetCallback() {
			@Override
			public void onNetWorkError() {
				sgvComponent.onRefreshFailed();
			}
			@Override
			public <T> void onNetWorkSuccess(T result) {
				photos = (Photos)result;
				if (!isLoadMore) {
					// 清空原来数据
					mAdapter.clearItems();
					// 清空原来高度
					mAdapter.cleansPositionHeightRatios();
				}
				// Example: start 0 and a page of 20 photos gives start 20, so the next load-more
				// asks from offset 20.
				start+=photos.getPhotos().size();
				mAdapter.addItems(photos.getPhotos());
				// An empty page calls onLoadingMore instead of onRefreshDone, so the offset stays
				// the same.
				if (photos.getPhotos().size() <= 0) {
					sgvComponent.onLoadingMore();
				} else {
					sgvComponent.onRefreshDone();
				}
			}
		});
	}
	/**
	 * Used for paging requested by the event bus. It never clears the adapter, since the requester
	 * already holds the earlier items.
	 */
	final void getViewPageLoadMorePhotosList(){
		PhotoApi.loadPhotoFlow(mActivity, spf.getUserId(), start, space, style, color,
				new NetCallback() {

			@Override
			public void onNetWorkError() {
				sgvComponent.onRefreshFailed();
				// Reports failure with the code 0 and shows a network toast.
				eventBus.fireEvent(
						"event2_photo_viewpage_load_more_result",
						0);
				ToastUtil.show(mActivity, "网络不给力哦");
			}

			@Override
			public <T> void onNetWorkSuccess(T result) {
				photos = (Photos)result;
				start+=photos.getPhotos().size();
				mAdapter.addItems(photos.getPhotos());
				if (photos.getPhotos().size() <= 0) {
					sgvComponent.onLoadingMore();
				} else {
					sgvComponent.onRefreshDone();
				}
				// Reports success with the code 1 and the new page, after the adapter and the
				// offset have been updated.
				eventBus.fireEvent(
						"event2_photo_viewpage_load_more_result",
						1, photos);
			}
		});
	}
}
