/*
 * Base list fragment that inflates a ZrcListView with a styled pull header and load-more footer,
 * and forwards the list's refresh and load-more gestures to refresh() and loadMore(). Both hooks,
 * and refreshUrl, do nothing here and are for subclasses to override. Each successful response
 * from the base fragment's onGetHttp ends the footer's loading state.
 */
package cn.com.elsatra.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.zrcListView.SimpleFooter;
import cn.com.elsatra.android.ui.zrcListView.SimpleHeader;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class BaseZrcListFragment extends BaseFragment {

	protected ZrcListView mListView;
	
	protected TextView noData; 

	public BaseZrcListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_base_zrc_listview, container, false);
		// noData comes from the same layout, and nothing in this class shows or hides it.
		noData = (TextView) view.findViewById(R.id.guju_no_data);
		
		mListView = (ZrcListView) view.findViewById(R.id.guju_base_listview);
		
		SimpleHeader header = new SimpleHeader(mActivity); 
		header.setTextColor(0xff0066aa); 
		header.setCircleColor(0xff33bbee); 
		mListView.setHeadable(header);
		
		SimpleFooter footer = new SimpleFooter(mActivity); 
		footer.setCircleColor(0xff33bbee); 
		mListView.setFootable(footer);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Attached here rather than in onCreateView's caller path because onCreateView has already
		// assigned mListView by now.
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
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// Runs after super.onGetHttp on every success, refresh responses included.
		mListView.setLoadMoreSuccess();
	}

	protected void refresh(){
	}
	protected void loadMore(){
	}
	
	protected void refreshUrl(int start){
		
	}

}
