/*
 * Comment list fragment on a Zrc list with a pull-to-refresh header and a load-more footer, whose
 * start events call the empty refresh and loadMore hooks. A GET reply stops the list's loading;
 * every other callback keeps BaseFragment's handling.
 */
package cn.com.elsatra.android.ui.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.widget.zrcListView.SimpleFooter;
import cn.com.elsatra.android.widget.zrcListView.SimpleHeader;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

/***
 * 评论列表 Fragment
 */

public class BaseZrcCommListFragment extends BaseFragment {

    public ZrcListView mListView;
    protected TextView goComView;// 跳转回复
    protected TextView noLoadView;// 没有更多了
    public TextView noDataView;//没评论

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View view = inflater.inflate(
		R.layout.guju_fragment_base_zrc_listview_comment, container,
		false);
	mListView = (ZrcListView) view.findViewById(R.id.guju_zrc_listview);
	SimpleHeader header = new SimpleHeader(mActivity);
	header.setTextColor(0xFF0066AA);
	header.setCircleColor(0xFF33BBEE);
	mListView.setHeadable(header);

	SimpleFooter footable = new SimpleFooter(mActivity);
	footable.setCircleColor(0xFF33BBEE);
	mListView.setFootable(footable);
	goComView = (TextView) view.findViewById(R.id.guju_tag);
	noDataView = (TextView) view.findViewById(R.id.guju_comm_no_data);
	// mLayoutInflater comes from BaseFragment.onCreate, which runs before onCreateView. The
	// inflated root must be a TextView or the cast throws. It is built with no parent and is not
	// added to the list here.
	noLoadView = (TextView)mLayoutInflater.inflate(R.layout.guju_load_more, null);
	noLoadView.setText("没有更多评论了");
	return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	// Listeners are attached here, after onCreateView has assigned mListView. Both the refresh
	// start and the load-more start use the LoadMoreStartListener type.
	mListView
		.setOnRefreshStartListener(new ZrcListView.LoadMoreStartListener() {
		    @Override
		    public void onStart() {
			refresh();
		    }
		});
	mListView
		.setOnLoadMoreStartListener(new ZrcListView.LoadMoreStartListener() {
		    @Override
		    public void onStart() {
			loadMore();
		    }
		});
    }

    @Override
    public <T> void onGetHttp(T content) {
	super.onGetHttp(content);
	// Runs after super has dismissed the dialog when the host is not finishing.
	mListView.stopLoading();
    }

    protected void refresh() {
    }

    protected void loadMore() {
    }

    protected void refreshUrl(int tag_type) {

    }
}
