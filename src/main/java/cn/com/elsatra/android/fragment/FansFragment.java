/*
 * Lists one user's followings or followers, twelve per page, and lets the viewer toggle following
 * for each listed user. The user name and the list kind come from the arguments. Each page request
 * calls back into onSucceedFanCallBack, which advances the start offset, and onLoadMore keeps
 * fetching until that offset reaches the total reported by the first page. Follow toggles change
 * only the in-memory rows and are collected by list position; onStop then sends one follow or
 * unfollow request per collected row. Tapping a row opens that user's profile.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.ProfesActivity;
import cn.com.elsatra.android.adapter.FansAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.FollowBean;
import cn.com.elsatra.android.domain.FollowUser;
import cn.com.elsatra.android.port.FansCallBack;
import cn.com.elsatra.android.port.ListItemClickHelp;
import cn.com.elsatra.android.pullToListView.LoadMoreListView;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.utils.NetworkConnectedUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class FansFragment extends BaseFragment implements FansCallBack,
		LoadMoreListView.OnLoadMoreListener, ListItemClickHelp, AdapterView.OnItemClickListener {

	private View footView;
	/**
	 * rootView and the views inside it are filled by InjectUtil.inject in onCreate, before
	 * onCreateView returns rootView.
	 */
	@InjectView(layout = R.layout.guju_fragment_fan)
	View rootView;
	@InjectView(id = R.id.guju_list, inView = "rootView")
	LoadMoreListView mListView;
	@InjectView(id = R.id.no_date, inView = "rootView")
	TextView noView;
	private FansAdapter mAdapter;
	/**
	 * total comes from the first page only; start is the offset of the next page and grows by 12
	 * after each successful page.
	 */
	private int total = 0;
	private int start = 0;
	/**
	 * Pending follow changes keyed by list position. SparseArrayCompat.append replaces an existing
	 * key, so a second toggle of the same row overwrites the first and only the last state is
	 * sent.
	 */
	private SparseArrayCompat<FollowUser> values = new SparseArrayCompat<FollowUser>();
	private String proName;
	private String u8;
	private UserInfoTask mTask;
	private Toast toast;
	private int pos;
	/**
	 * Two parameter maps with the same credentials, one for follow posts and one for unfollow
	 * deletes. Both are built once in onViewCreated, so their datestamp stays fixed for the
	 * fragment's life.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();
	private HashMap<String, String> mParem = new HashMap<String, String>();
	private String tag = "followings";

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mTask = UserInfoTask.getInstanceTask();
		Bundle mBundle = getArguments();
		proName = mBundle.getString("name");
		pos = mBundle.getInt("pos");
		// pos 1 selects the followings list and any other value the followers list; the empty-list
		// message follows the same choice.
		if (pos == 1) {
			tag = "followings";
		} else {
			tag = "followers";
		}
		try {
			// The name argument arrives URL-encoded; it is decoded once here and encoded again for
			// each page request.
			u8 = URLDecoder.decode(proName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
		toast = new Toast(mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		mAdapter = new FansAdapter(this, mActivity);
		mParams.put("key", mSharedUtil.getSpfKey(spf));
		mParams.put("secret", mSharedUtil.getSecret(spf));
		mParams.put("datestamp", UnixUtil.CreateSessionID());
		mParem.put("key", mSharedUtil.getSpfKey(spf));
		mParem.put("secret", mSharedUtil.getSecret(spf));
		mParem.put("datestamp", UnixUtil.CreateSessionID());
		refreshUrl(start);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Send the follow changes made on this page to the server
		if(values.size()!=0){
			tellServer(values);
		}
	}

	/**
	 * Each recorded user gets a follow post if now marked as followed, and an unfollow delete
	 * otherwise; a name that fails to encode is skipped.
	 */
	private void tellServer(SparseArrayCompat<FollowUser> summArrayCompat) {
		for (int i = 0; i < summArrayCompat.size(); i++) {
			try {
				String u8Name = URLEncoder.encode(summArrayCompat.valueAt(i)
						.getUserName(), "UTF-8");
				if (summArrayCompat.valueAt(i).isHasFollowed()) {
					mTask.postFollowTask(mActivity, "http://api.homedesign.example/v2/user/"
							+ u8Name + "/attention", mParams);
				} else {
					if (!summArrayCompat.valueAt(i).isHasFollowed()) {
						mTask.delFollowTask(mActivity, "http://api.homedesign.example/v2/user/"
								+ u8Name + "/attention", mParem);
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onSucceedFanCallBack(FollowBean json) {
		mListView.onLoadMoreComplete();
		mAdapter.addItems(json.getUsers());
		// Only the first page attaches the adapter and reads the total. With a total of 30, pages
		// at 0, 12 and 24 load and start reaches 36, so the next onLoadMore swaps in the static
		// footer instead of fetching.
		if (start == 0) {
			mListView.setAdapter(mAdapter);
			total = json.getTotal();
			if (total == 0) {
				noView.setVisibility(View.VISIBLE);
				if (pos == 1) {
					noView.setText("你目前还没有关注的人哦!");
				} else {
					noView.setText("你目前还没有粉丝哦!");
				}
			}
			// A total from 1 to 12 fits on one page, so the list's own loading footer is replaced
			// straight away.
			if (total <= 12 && total != 0) {
				mListView.removeFooterView(mListView.getmFooterView());
				mListView.addFooterView(footView);
			}
		}
		// The offset advances by the full page size even if fewer users came back.
		start += 12;
	}

	@Override
	public void onErrorFanCallBack(String json) {
		mListView.onLoadMoreComplete();
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadMore() {
		if (start < total) {
			refreshUrl(start);
		} else {
			mListView.removeFooterView(mListView.getmFooterView());
			mListView.addFooterView(footView);
		}
	}

	/**
	 * The parameter shadows the field, so the caller's offset is the one put into the query, with
	 * count 12.
	 */
	private void refreshUrl(int start) {
		String name = u8;
		try {
			name = URLEncoder.encode(u8, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
 		mTask.getFansTask(
				mActivity,
				"http://api.homedesign.example/v2/user/" + name + "/" + tag
						+ "?start="+start+"&count=12&user=" + lgName, start, this);
	}

	@Override
	public void onClick(View item, View widget, int position, int which) {
		FollowUser summary = mAdapter.getItem(position);
		boolean isConnected = NetworkConnectedUtils.isNetworkConnected(mActivity);
		if (isConnected) {
			// All four branches simply invert hasFollowed; hasFollowedOther only appears in the
			// conditions. A change is recorded only when a network is connected.
			if (summary.isHasFollowed() && summary.isHasFollowedOther()) {
				summary.setHasFollowed(false);
				toast = Toast.makeText(mActivity, "取消关注", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (summary.isHasFollowedOther()
					&& !summary.isHasFollowed()) {
				summary.setHasFollowed(true);
				toast = Toast.makeText(mActivity, "关注成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!summary.isHasFollowedOther() && summary.isHasFollowed()) {
				summary.setHasFollowed(false);
				toast = Toast.makeText(mActivity, "取消关注", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!summary.isHasFollowedOther()
					&& !summary.isHasFollowed()) {
				summary.setHasFollowed(true);
				toast = Toast.makeText(mActivity, "关注成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			values.append(position, summary);
			mAdapter.notifyDataSetChanged();
		} else {
			toast = Toast.makeText(mActivity, "没有可用的网络", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FansFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FansFragment");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity,ProfesActivity.class);
		intent.putExtra("profes_name", mAdapter.getItem(position).getUserName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
