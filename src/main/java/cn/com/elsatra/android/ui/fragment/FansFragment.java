/*
 * Shows one user's following or follower list in pages of twelve and lets the viewer toggle follow
 * state on each row. onCreate reads the name and pos arguments and picks the endpoint, and
 * onViewCreated wires the list and requests the first page. Each FanCallBack response appends rows
 * and advances start, and onLoadMore keeps asking for pages until start reaches total. A follow
 * toggle only changes the local row and is recorded in values; onStop sends the recorded changes
 * to the server and announces them on the event bus.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.NetworkUtil;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.FollowBean;
import cn.com.elsatra.android.common.domain.expand.FollowUser;
import cn.com.elsatra.android.common.network.callback.FanCallBack;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.FansAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.pullToListView.LoadMoreListView;

import com.torravex.uiframework.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * describe:粉丝界面
 */
public class FansFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, FanCallBack,
		ItemClickListener, LoadMoreListView.LoadMoreListener{

	/**
	 * Both views are injected from rootView by InjectUtil.inject in onCreate, so they exist before
	 * onViewCreated uses them.
	 */
	@InjectView(id = R.id.no_date, inView = "rootView")
	TextView noView;

	@InjectView(id = R.id.guju_list, inView = "rootView")
	LoadMoreListView mListView;
	
	/**
	 * This is the fragment's whole layout, inflated by injection and returned unchanged from
	 * onCreateView.
	 */
	@InjectView(layout = R.layout.guju_fragment_fan)
	View rootView;
	
	private FansAdapter mAdapter;
	private RequestManager mTask;
	
	/**
	 * proName is the URL-encoded name from the arguments; decodedName is its decoded form, which
	 * refreshUrl encodes again for every request.
	 */
	private String proName;
	private String decodedName;
	/**
	 * total is set from the first page response, and start is the offset of the next page, growing
	 * by 12 per response; together they decide whether onLoadMore fetches more.
	 */
	private int total = 0;
	private int start = 0;
	/**
	 * 记录关注状态被改动过的用户,按列表位置存放
	 */
	private SparseArrayCompat<FollowUser> values = new SparseArrayCompat<FollowUser>();
	
	/**
	 * Both maps hold the same credentials and timestamp: mParams goes with postRequest for
	 * follows, and mParem goes with postAsync for unfollows.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();
	private HashMap<String, String> mParem = new HashMap<String, String>();
	/**
	 * A pos of 1 selects followings; any other value selects followers and the follower empty-text
	 * message.
	 */
	private int pos;
	private String tag = "followings";

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		mTask = RequestManager.getInstance();
		Bundle bundle = getArguments();
		proName = bundle.getString("name");
		pos = bundle.getInt("pos");
		if(pos == 1){
			tag = "followings";
		}else{
			tag = "followers";
		}
		try {
			decodedName = URLDecoder.decode(proName, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// This footer marks the end of the list and is inflated here so the response handler can
		// compare it with the list's own loading footer.
		footView = LayoutInflater.from(mActivity).inflate(
				R.layout.guju_load_more, null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// loadView is the list's built-in loading footer, which gets swapped for footView once no
		// pages remain.
		loadView = mListView.getmFooterView();
		mListView.setOnScrollListener(this);
		mListView.setOnLoadMoreListener(this);
		mListView.setOnItemClickListener(this);
		
		// The adapter is only attached to the list when the first page arrives.
		mAdapter = new FansAdapter(this, mActivity);

		// The timestamp is taken once here, so every later follow request sends the time this view
		// was created.
		mParams.put("key", mSharedUtil.getUserKey(spf));
		mParams.put("secret", mSharedUtil.getUserSecret(spf));
		mParams.put("datestamp", TimeUtils.getCurrentTimestamp());

		mParem.put("key", mSharedUtil.getUserKey(spf));
		mParem.put("secret", mSharedUtil.getUserSecret(spf));
		mParem.put("datestamp", TimeUtils.getCurrentTimestamp());
		refreshUrl(start);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Nothing is sent and no event fires unless at least one row was toggled.
		if (values.size() != 0) {
			tellServer(values);
			bus.fireEvent("event_user_info_alter");
		}
	}
	
	/**
	 * 通知服务器
	 */
	private void tellServer(SparseArrayCompat<FollowUser> values) {
		// Each changed user's name is URL-encoded into the path, and the user's final state picks
		// the call: followed uses postRequest with mParams, not followed uses postAsync with
		// mParem. A row toggled twice is sent once with its last state, because values is keyed by
		// position.
		String url;
		for (int i = 0; i < values.size(); i++) {
			try {
				url = URLEncoder.encode(values.valueAt(i).getUserName(),
						"UTF-8");
				if (values.valueAt(i).isHasFollowed()) {
					mTask.postRequest(mActivity, "http://api.host.example/v2/user/"
							+ url + "/attention", mParams);
				} else if (!values.valueAt(i).isHasFollowed()) {
					mTask.postAsync(mActivity, "http://api.host.example/v2/user/" + url
							+ "/attention", mParem);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onSucceedFanCallBack(FollowBean t) {
		// Only the first response (start 0) attaches the adapter and reads total; later responses
		// just append rows.
		mListView.onLoadMoreComplete();
		mAdapter.addItems(t.getUsers());
		if(start == 0){
			mListView.setAdapter(mAdapter);
			total = t.getTotal();
			// For an empty list both footers are hidden and the message for this tab is shown.
			if(total == 0){
				noView.setVisibility(View.VISIBLE);
				mListView.removeFooterView(loadView);
				mListView.removeFooterView(footView);
				if(pos == 1){
					noView.setText("你目前还没有关注的人哦!");
				}else{
					noView.setText("你目前还没有粉丝哦!");
				}
			}
			// For example, a total of 8 fits in one page, so the loading footer is swapped for
			// footView at once.
			if (total<=12&&total!=0) {
				mListView.removeFooterView(loadView);
				if(loadView != footView){
					mListView.addFooterView(footView);
				}
			}
		}
		 // For example, a total of 30 gives pages at 0, 12 and 24; start then becomes 36, and
		 // onLoadMore stops fetching.
		 start = start+12;
	}

	@Override
	public void onErrorFanCallBack(String error) {
		mListView.onLoadMoreComplete();
		ToastUtil.showError(mActivity, error);
	}
	
	@Override
	public void onLoadMore() {
		// Past the end, both footers are removed and footView is added again, so it appears only
		// once even if this runs repeatedly.
		if(start < total){
			refreshUrl(start);
		}else{
			mListView.removeFooterView(loadView);
			mListView.removeFooterView(footView);
			mListView.addFooterView(footView);
		}
	}

	/**
	 * 从指定位置开始加载关注/粉丝列表
	 */
	private void refreshUrl(int st) {
		// If encoding fails, the decoded text is used as it is.
		String name = decodedName;
		try {
			name = URLEncoder.encode(decodedName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The same st is passed to loadFans alongside the URL's start parameter.
		mTask.loadFans(
				mActivity,
				"http://api.host.example/v2/user/" + name + "/" + tag
						+ "?start=" + st + "&count=12&user=" + lgName, st, this);
	}

	/**
	 * 关注/取消按钮点击监听
	 */
	@Override
	public void onClick(View v, View parent, int position, int id) {
		// Every branch inverts isHasFollowed; isHasFollowedOther only chooses which branch runs,
		// and the toast reflects the new state.
		FollowUser user = mAdapter.getItem(position);
		if (NetworkUtil.isNetworkAvailable(mActivity)) {
			if (user.isHasFollowed() && user.isHasFollowedOther()) {
				user.setHasFollowed(false);
				ToastUtil.showMessage(mActivity,"取消关注");
			}else if (user.isHasFollowedOther() && !user.isHasFollowed()) {
				user.setHasFollowed(true);
				ToastUtil.showMessage(mActivity,"关注成功");
			}else if (!user.isHasFollowedOther() && user.isHasFollowed()) {
				user.setHasFollowed(false);
				ToastUtil.showMessage(mActivity,"取消关注");
			}else if (!user.isHasFollowedOther() && !user.isHasFollowed()) {
				user.setHasFollowed(true);
				ToastUtil.showMessage(mActivity,"关注成功");
			}
			// Calling append on a position already present replaces its entry, so values keeps
			// only the latest state per row until onStop.
			values.append(position, user);
			mAdapter.notifyDataSetChanged();
		} else {
			// Offline, the row and values stay unchanged.
			ToastUtil.showMessage(mActivity,"没有可用的网络");
		}
	}

	/**
	 * item点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the designer home screen for the tapped row's user name.
		ActivityLauncher.startDesignerHomeActivity(mActivity, mAdapter.getItem(position).getUserName());
	}
	

	private View footView;
	private View loadView;

	@Inject
	EventBus bus;

}
