/*
 * Shows the signed-in user's profile summary: name, icon and professional tag come straight from
 * stored preferences, while follow, fan, project, ideabook and share counts arrive later through
 * the SummaryCallBack methods after onViewCreated starts a UserInfoTask request. The layout holds
 * two copies of the tab bar, one in the scroll content and one pinned at the top, and every count
 * is written to both. The fragment itself is the scroll listener, and onScrollChanged swaps which
 * copy is visible so that exactly one bar shows at a time.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.Summary;
import cn.com.elsatra.android.port.SummaryCallBack;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.ui.MyScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SummaryFragment extends BaseFragment implements
		MyScrollView.MyScrollListener, SummaryCallBack {

	/**
	 * The two tab bars share the same child ids, so each child below names its bar through inView,
	 * and a lookup by id alone could not tell them apart.
	 */
	@InjectView(id = R.id.guju_tab_bottom, inView = "rootView")
	RelativeLayout tabBottomLayout;
	@InjectView(id = R.id.guju_tab_top, inView = "rootView")
	RelativeLayout tabTopLayout;
	/**
	 * The six tab layouts all name tabClick as their click handler, matched by method name, so
	 * renaming that method breaks the binding.
	 */
	@InjectView(click = "tabClick", id = R.id.guju_tab_ideabook_layout, inView = "tabBottomLayout")
	RelativeLayout ideaBookBottomLayout;
	@InjectView(click = "tabClick", id = R.id.guju_tab_ideabook_layout, inView = "tabTopLayout")
	RelativeLayout ideaBookTopLayout;
	@InjectView(click = "tabClick", id = R.id.guju_tab_project_layout, inView = "tabBottomLayout")
	RelativeLayout projectBottomLayout;
	@InjectView(click = "tabClick", id = R.id.guju_tab_project_layout, inView = "tabTopLayout")
	RelativeLayout projectTopLayout;
	@InjectView(click = "tabClick", id = R.id.guju_tab_share_layout, inView = "tabBottomLayout")
	RelativeLayout shareLayBottomLayout;
	@InjectView(click = "tabClick", id = R.id.guju_tab_share_layout, inView = "tabTopLayout")
	RelativeLayout shareLayTopLayout;

	@InjectView(id = R.id.guju_scrollview, inView = "rootView")
	MyScrollView mScrollView;
	@InjectView(id = R.id.name, inView = "rootView")
	TextView nameView;
	@InjectView(id = R.id.icon, inView = "rootView")
	ImageView icon;
	@InjectView(id = R.id.guju_profes_tag, inView = "rootView")
	ImageView iconTag;
	@InjectView(id = R.id.num_follow, inView = "rootView")
	TextView numFollowView;
	@InjectView(id = R.id.num_fan, inView = "rootView")
	TextView numFanView;
	@InjectView(id = R.id.num_project, inView = "tabBottomLayout")
	TextView numProjectBottomView;
	@InjectView(id = R.id.num_project, inView = "tabTopLayout")
	TextView numProjectTopView;
	@InjectView(id = R.id.num_ideabook, inView = "tabBottomLayout")
	TextView numIdeaBottomView;
	@InjectView(id = R.id.num_ideabook, inView = "tabTopLayout")
	TextView numIdeaTopView;
	@InjectView(id = R.id.num_share, inView = "tabBottomLayout")
	TextView numShareBottomView;
	@InjectView(id = R.id.num_share, inView = "tabTopLayout")
	TextView numShareTopView;

	@InjectView(id = R.id.project_tag, inView = "tabBottomLayout")
	TextView projectTagBottomView;
	@InjectView(id = R.id.ideabook_tag, inView = "tabBottomLayout")
	TextView IdeaTagBottomView;
	@InjectView(id = R.id.project_tag, inView = "tabTopLayout")
	TextView projectTagTopView;
	@InjectView(id = R.id.ideabook_tag, inView = "tabTopLayout")
	TextView IdeaTagTopView;
	@InjectView(id = R.id.share_tag, inView = "tabBottomLayout")
	TextView ShareTagBottomView;
	@InjectView(id = R.id.share_tag, inView = "tabTopLayout")
	TextView ShareTagTopView;

	/**
	 * Nothing in this class assigns rootView, so it is filled only by the injection in onCreate,
	 * and onCreateView hands it back as the fragment's view.
	 */
	@InjectView(layout = R.layout.guju_activity_summary)
	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which returns rootView; without it that method returns
		// null and every view field stays null.
		InjectUtil.inject(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mScrollView.setOnMyOnScrollListener(this);
		try {
			// The stored name is placed in both the path and the query string, so it is
			// percent-encoded first; a name containing a space or a slash would otherwise change
			// the URL's structure.
			String u8Name = URLEncoder.encode(
					mSharedUtil.getSpfName(spf), "UTF-8");
			// Passing this registers the fragment as the callback, so the result comes back
			// through onSucceedSummaryCallBack or onErrorSummaryCallBack.
			UserInfoTask.getInstanceTask().getSummaryTask(
					mActivity,
					"http://api.homedecor.example/v2/user/" + u8Name + "/summary??username=" + u8Name + "&user=" + u8Name,this);

		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime must support, so this branch is not reached in
			// practice; if it were, no request would be sent and the counts would keep their
			// layout defaults.
			e.printStackTrace();
		}

		// Icon, tag and name come from local preferences and show at once, without waiting for the
		// network reply.
		mImageLoader.displayImage(mSharedUtil.getSpfIconUrl(spf), icon, options);
		// The tag is only ever made visible here; a non-professional user keeps whatever
		// visibility the layout gives it.
		if(mSharedUtil.isProfession(spf)){
			iconTag.setVisibility(View.VISIBLE);
		}
		nameView.setText(mSharedUtil.getSpfName(spf));

	}

	// 滚动越过底部标签栏时改为显示顶部标签栏
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// t is the vertical scroll offset and getTop is the bottom bar's position inside the
		// scroll content. With getTop 400, scrolling to t = 450 swaps in the top bar, and
		// scrolling back to t = 350 swaps it out again. At t exactly 400 neither branch runs. The
		// visibility checks make each swap happen once per crossing instead of on every scroll
		// event.
		if (t > tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.GONE) {

			// INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so its getTop
			// stays fixed and the threshold does not move while it is hidden.
			tabBottomLayout.setVisibility(View.INVISIBLE);
			tabTopLayout.setVisibility(View.VISIBLE);

		} else if (t < tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.VISIBLE) {

			tabBottomLayout.setVisibility(View.VISIBLE);
			tabTopLayout.setVisibility(View.GONE);

		}

	}
	
	@Override
	public void onSucceedSummaryCallBack(Summary json) {
		loadUI(json);

	}

	@Override
	public void onErrorSummaryCallBack(String json) {
		// The error text from the task is shown as it is, and the views keep their previous
		// values.
		Toast.makeText(mActivity, json, Toast.LENGTH_SHORT).show();

	}
	
	
	/**
	 * Receives the parsed summary, so it is expected to be non-null; each count is written to both
	 * bar copies so the visible one is always current.
	 */
	private void loadUI(Summary json) {
		numFollowView.setText("关注  " +json.getFollowingNum());
		numFanView.setText("粉丝  "+json.getFollowerNum());
		
		numProjectBottomView.setText(json.getProjectNum()+"");
		numProjectTopView.setText(json.getProjectNum()+"");
		numIdeaBottomView.setText(json.getIdeabookNum()+"");
		numIdeaTopView.setText(json.getIdeabookNum()+"");
		// The share count is the sum of photos and products. The parentheses force numeric
		// addition before conversion to text, so 3 photos and 2 products show "5" rather than
		// "32".
		numShareBottomView.setText((json.getPhotoNum()+json.getProductNum())+"");
		numShareTopView.setText((json.getPhotoNum()+json.getProductNum())+"");
		
	}

	public void tabClick(View v) {

		switch (v.getId()) {
		default:
			return;
		}

	}

}
