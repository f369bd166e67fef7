/*
 * Fragment base on a ZrcListView with only a footer. onCreateView inflates the user list layout,
 * turns off focus on the list, sends scroll events here and wires the footer's load-more start to
 * loadMore. Each GET reply also tells the list the load finished. refresh, loadMore and refreshUrl
 * are empty for subclasses.
 */
package cn.com.elsatra.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.zrcListView.SimpleFooter;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;

public class BaseListUserFragment extends BaseFragment {

	protected ZrcListView mListView;
	
	protected TextView noDate;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.guju_fragment_base_user_list,
				container, false);

		mListView = (ZrcListView) view.findViewById(R.id.guju_base_list);
		mListView.setFocusable(false);
		mListView.setFocusableInTouchMode(false);
		// Goes to BaseFragment's ZrcListView scroll handler, which pauses image loading while the
		// state is 1.
		mListView.setOnScrollListener(this);
		// Built from mActivity, which BaseFragment.onCreate sets before the view is created.
		SimpleFooter footer = new SimpleFooter(mActivity);
		footer.setCircleColor(0xff33bbee);

		mListView.setFootable(footer);
		mListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		
		noDate = (TextView)view.findViewById(R.id.guju_base_date);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

	}
	
	
	@Override
	public <T> void onGetHttp(T t) {
		// Dismisses the dialog first, then marks load-more as succeeded. This runs for every GET
		// reply, including replies to a refresh.
		super.onGetHttp(t);
		mListView.setLoadMoreSuccess();
	}



	protected void refresh() {
		
	}
	
	protected void loadMore() {

	}

	protected void refreshUrl(int start) {

	}

}
