/*
 * Shows an information list with a footer whose go_event button opens a call dialog for a fixed
 * phone number.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.EventInfoAdapter;
import cn.com.elsatra.android.base.BaseNoloadZrcListFragment;
import cn.com.elsatra.android.dialog.ServeCallBack;

public class ZrcEventInfoFragment extends BaseNoloadZrcListFragment implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(0);
		// The adapter is a local, so the fragment keeps no reference to it after this method.
		EventInfoAdapter mAdapter = new EventInfoAdapter();

		// Inflated with no parent, then attached as a footer before the adapter is set.
		View headerView = mLayoutInflater.inflate(
				R.layout.footer_event_info, null);
		TextView goView = (TextView) headerView.findViewById(R.id.go_event);
		goView.setOnClickListener(this);
		
		mListView.addFooterView(headerView);

		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			ServeCallBack.onCallPhoneDialog(mActivity, "13000000000");
			break;

		default:
			break;
		}
	}
}
