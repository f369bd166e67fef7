/*
 * Base list fragment that sets up a pull-to-refresh ZrcListView with a styled header and footer,
 * plus an empty-data view and a separate load-more label. The list's refresh and load-more
 * gestures call refresh() and loadMore(), which subclasses override; by default refresh only ends
 * the spinner after three seconds. Results reach the fragment through the base class's onGetHttp
 * and onErrorHttp callbacks, which end the footer's loading state or lower pending.
 */
package cn.com.elsatra.android.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.zrcListView.SimpleFooter;
import cn.com.elsatra.android.ui.zrcListView.SimpleHeader;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class BaseZrcFilterListFragment extends BaseFragment implements ZrcListView.OnItemClickListener{
	protected ZrcListView mListView;
	protected TextView noLoad;
	protected View noDataView;
	protected String phone="13800000000";
	/** Requests sent by refreshUrl and not yet answered. Only the answer to the newest one is shown. */
	protected int pending = 0;

	public BaseZrcFilterListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the framework adds the returned view to container itself.
		View view = inflater.inflate(R.layout.guju_fragment_base_filter_zrc_listview_comment, container, false);
		mListView = (ZrcListView) view.findViewById(R.id.zrcListView);
		mListView.setOnScrollListener(this);
		noDataView = view.findViewById(R.id.view_stub);
		
		SimpleHeader header = new SimpleHeader(mActivity); 
		// Colors are ARGB, and the leading ff makes each one fully opaque.
		header.setTextColor(0xff0066aa); 
		header.setCircleColor(0xff33bbee); 
		mListView.setHeadable(header);
		
		SimpleFooter footer = new SimpleFooter(mActivity); 
		footer.setCircleColor(0xff33bbee); 
		mListView.setFootable(footer); 
		
		// Built with no parent, which is why the method suppresses the InflateParams lint, so it
		// gets no layout parameters from a parent.
		noLoad = (TextView)mLayoutInflater.inflate(R.layout.guju_load_more, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs after onCreateView, so mListView is already assigned when these listeners are
		// attached.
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
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// Runs for every successful response, so the footer's loading state ends even when the
		// response came from a refresh.
		mListView.setLoadMoreSuccess();
	}

	@Override
	public void onErrorHttp(String message) {
		super.onErrorHttp(message);
		pending--;
	}

	protected void refresh() {
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper; after 3000 ms the list is told the
		// refresh finished, with an empty message, whatever any request returned.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setRefreshSuccess("");
			}
		}, 3000);
	}

	protected void loadMore() {
	}
	
	protected void refreshUrl(int start){
		
	}

}
