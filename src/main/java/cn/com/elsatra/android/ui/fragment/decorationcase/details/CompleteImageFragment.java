/*
 * Builds one tab page of a case detail screen. The page is a list whose first row carries the
 * details text, followed by the given spaces. The list sits under a placeholder header padded by
 * the shared header height, so its content starts below a header laid over it. Scroll events go to
 * baseListener, which can call resetHeaderView and resetListViewState to keep this list lined up
 * with the shared header. onScrollStateChanged records the scroll state that onScroll checks
 * before forwarding.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.Space;
import cn.com.elsatra.android.ui.fragment.base.TabBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter.CompleteImageGroupAdapter;

import com.torravex.uiframework.toast.StatusBarUtil;

import java.util.List;

/**
 * 全图等fragment展示界面
 *
 */

@SuppressLint("ValidFragment")
public class CompleteImageFragment extends TabBaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * 装修案例列表
	 */
	private ListView mListView;
	private CompleteImageGroupAdapter adapter;
	/** 是否滚动listview */
	private boolean isNoRestListView = false;
	/**当前的固定悬浮栏位置*/
	private int mPosition = 0;
	/*** 记录head的高度用于上下滑动*/
	private int headHeight = 0;
	
	private String mDetails;
	
	private List<Space> mSpaces;
	/***滑动状态*/
	private int scrollState = 0;
	private View placeHolderView = null;
	private View mFooterView = null;
	

	/**
	 * The four values are only stored here. They are used later, when the view is built and when
	 * data is loaded.
	 */
	public CompleteImageFragment(int position,int headerHeight,String details,List<Space> spaces) {
		mPosition = position;
		headHeight = headerHeight;
		mDetails = details;
		mSpaces = spaces;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected View onInitView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		View view = arg0.inflate(R.layout.guju_v2_fragment_case_details_tab1_layout, arg1, false);
		initViews(view);
		return view;
	}

	/**
	 * The header padding comes from headHeight, and a footer row is always added.
	 * baseListener.restScrollState() is called at the end, so the listener must be set before the
	 * view is built.
	 */
	private void initViews(View view) {
		mListView = (ListView) view.findViewById(R.id.listView);
		
		placeHolderView =  LayoutInflater.from(getActivity()).inflate(R.layout.guju_v2_fragment_case_details_tab1_header_placeholder_layout, mListView,
				false);
		System.out.println("*************oncreate view:"+headHeight);
		placeHolderView.setPadding(0, headHeight, 0, 0);
		mListView.addHeaderView(placeHolderView);
		
		mFooterView =  LayoutInflater.from(getActivity()).inflate(R.layout.guju_v2_fragment_case_details_tab2_header_placeholder_layout, mListView,
				false);
		mListView.addFooterView(mFooterView);
		
		mListView.setOnScrollListener(this);
		adapter = new CompleteImageGroupAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		baseListener.restScrollState();
	}


	@Override
	protected void onAsyncLoadData() {
		// The details text is wrapped in a Space that has only a name, so it shows as the first
		// row ahead of the spaces.
		Space space = new Space();
		space.setName(mDetails);
		adapter.addItem(space);
		adapter.addItems(mSpaces);
	}

	/**
	 * Jumps to the row, then smooth-scrolls by -350 over 1500 ms. When the status bar is
	 * translucent, its height is also subtracted, so a 60-pixel bar gives -410.
	 */
	public void selecterItem(int position) {
		if (mListView != null) {
			mListView.setSelection(position);
			int scrollY = -350;
			if (StatusBarUtil.isTranslucentSupported()) {
				 scrollY = scrollY - StatusBarUtil.getStatusBarHeight(mActivity);
			}
			mListView.smoothScrollBy(scrollY,1500);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
	
	@Override
	public void resetHeaderView(int paddingTop) {
		if(placeHolderView != null){
			placeHolderView.setPadding(0, paddingTop, 0, 0);
		}
	}
	
	
	@Override
	public void resetListViewState(int scrollHeigth) {
		if(!isNoRestListView){
			System.out.println("*****************restScrollState start");
			if(mListView != null){
				System.out.println("*****************restScrollState start2");
				if(scrollHeigth != 0 || mListView.getFirstVisiblePosition() < 1){
					System.out.println("*****************restScrollState scrollHeight:"+scrollHeigth);
					mListView.setSelectionFromTop(1, scrollHeigth);
					System.out.println("*****************restScrollState end");
				}
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		System.out.println("**********************firstVisibleItem:"+firstVisibleItem+",visi:"+visibleItemCount+",total:"+totalItemCount);
		// When every row is visible and there is more than the header, the scroll is passed on
		// here and the list is marked so that resetListViewState leaves it alone.
		if(visibleItemCount == totalItemCount && totalItemCount > 1){
			baseListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
			isNoRestListView = true;
		}else{
			isNoRestListView = false;
		}
		
		// Scrolls are forwarded only while touching or flinging.
		if(baseListener != null && scrollState != SCROLL_STATE_IDLE){
			baseListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
			if(placeHolderView != null){
				System.out.println("**************headtop:"+placeHolderView.getPaddingTop());
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Kept so that onScroll can tell an idle list from one being dragged or flung.
		this.scrollState = scrollState;
	}
}
