/*
 * Shows event details as a list with no paging, ending in a footer button. The adapter and footer
 * are built in onViewCreated, and onClick reacts only to that button by opening a call dialog.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseNoloadZrcListFragment;
import cn.com.elsatra.android.ui.adapter.EventInfoAdapter;
import cn.com.elsatra.android.dialog.ServeCallBack;

/**
 * 活动详情fragment 
 */
public class ZrcEventInfoFragment extends BaseNoloadZrcListFragment implements View.OnClickListener {
 
	@Override
	public void onCreate(Bundle save) {
		super.onCreate(save);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View v, Bundle save) {
		super.onViewCreated(v, save);
		mListView.setDividerHeight(0);  
		EventInfoAdapter mAdapter = new EventInfoAdapter();
		View view = mLayoutInflater.inflate(R.layout.footer_event_info, null);
		TextView goEvent = (TextView)view.findViewById(R.id.go_event);
		goEvent.setOnClickListener(this);
		mListView.addFooterView(view);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			// Uses a fixed number, unlike ZrcFlowFragment, which loads the service phone from the
			// server.
			ServeCallBack.onCallPhoneDialog(mActivity, "13000000000");
			break;
		default:
			break;
		}
	}
}
