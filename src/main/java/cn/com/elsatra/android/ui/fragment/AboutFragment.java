/*
 * Shows the about screen as a ZrcListView. AboutAdapter supplies its rows and a footer layout is
 * appended below them.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.AboutAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

public class AboutFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root of guju_fragment_about is cast directly to ZrcListView, so that layout's root
		// must be one.
		ZrcListView view = (ZrcListView) inflater.inflate(
				R.layout.guju_fragment_about, container, false);
		AboutAdapter adapter = new AboutAdapter();
		// The footer is inflated with the fragment's mLayoutInflater and a null parent, rather
		// than with the inflater passed in.
		view.addFooterView(mLayoutInflater.inflate(R.layout.foot_about_fragment, null));
		view.setAdapter(adapter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
