/*
 * Shows one designer's profile page from a user name passed in the launching intent. init sends a
 * summary request, and a successful reply fills the header (avatar, a blurred copy of the avatar
 * as background, follow and fan counts, follow state) and builds the fragment pages for a
 * ViewPager. Certified users get seven pages: project, three like subpages, ideabooks, and two
 * share subpages. Uncertified users get six, with no project page. The tab bar exists twice, once
 * inside the scrolling content and once pinned under the title. onScrollChanged swaps which copy
 * is visible, and every highlight change is written to both copies. The field pos remembers the
 * highlighted slot, numbered in the seven-page order, so switchBg can reset it before the next
 * slot is highlighted.
 */
package cn.com.elsatra.android.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.FollowDrawableHelper;
import com.torravex.uiframework.toast.ToastUtil;
import cn.com.elsatra.android.common.domain.expand.Summary;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.ui.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeIdeaFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeProjectFragment;
import cn.com.elsatra.android.ui.fragment.UserProjectFragment;
import cn.com.elsatra.android.ui.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserShareProductFragment;
import cn.com.elsatra.android.ui.fragment.ZrcUserIdeaFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.GaussianBlur;
import cn.com.elsatra.android.ui.MyScrollView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 设计师信息界面
 * 
 */
public class ProfesActivity extends BaseActivity implements SummaryCallBack,
		MyScrollView.MyScrollListener {

	/**
	 * Bound to myClick, which finishes the activity for this id.
	 */
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;

	// 设计师昵称
	@InjectView(id = R.id.guju_title)
	TextView titleView;

	// 关注
	@InjectView(click = "myClick", id = R.id.add_follow)
	TextView followView;

	// 客服
	@InjectView(click = "myClick", id = R.id.guju_sif)
	TextView fitView;

	// 头像
	@InjectView(click = "onClick", id = R.id.icon)
	ImageView icon;

	// 标识
	@InjectView(id = R.id.guju_profes_tag)
	ImageView iconTagView;

	// 用户背景
	@InjectView(click = "onClick", id = R.id.user_image_bg)
	ImageView user_image_bg;

	// 设计师名称
	@InjectView(id = R.id.name)
	TextView nameView;

	// 设计师简介
	@InjectView(click = "onClick", id = R.id.profes_info)
	TextView infoView;

	// 关注人数
	@InjectView(click = "onClick", id = R.id.num_follow)
	TextView numFollowView;

	// 粉丝人数
	@InjectView(click = "onClick", id = R.id.num_fan)
	TextView numFanView;

	// 私信
	@InjectView(click = "onClick", id = R.id.send_letter)
	TextView sendLetterView;

	/**
	 * Pinned copy of the tab bar. onScrollChanged shows it once the in-content copy scrolls past
	 * the top, and hides it again when scrolling back.
	 */
	@InjectView(id = R.id.guju_tab_top)
	RelativeLayout tabTopLayout;

	/**
	 * Both tab bars reuse the same view ids, so inView makes each lookup search inside the named
	 * bar. This gives every tab and counter one field per bar. Both tab areas send clicks to
	 * myClick, which switches the pager page.
	 */
	@InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabTopLayout")
	RelativeLayout projectTopLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabTopLayout")
	RelativeLayout likeTopLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabTopLayout")
	RelativeLayout ideaTopLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabTopLayout")
	RelativeLayout shareTopLayout;

	/**
	 * Counter and label text views whose colors mark which tab is selected. onPageSelected sets
	 * the highlight color and switchBg restores the normal colors.
	 */
	@InjectView(id = R.id.num_project, inView = "tabTopLayout")
	TextView numProjectTopView;

	@InjectView(id = R.id.num_like, inView = "tabTopLayout")
	TextView numLikeTopView;

	@InjectView(id = R.id.num_ideabook, inView = "tabTopLayout")
	TextView numIdeaTopView;

	@InjectView(id = R.id.num_share, inView = "tabTopLayout")
	TextView numShareTopView;

	@InjectView(id = R.id.project_tag, inView = "tabTopLayout")
	TextView tagProjectTopView;

	@InjectView(id = R.id.like_tag, inView = "tabTopLayout")
	TextView tagLikeTopView;

	@InjectView(id = R.id.ideabook_tag, inView = "tabTopLayout")
	TextView tagIdeaTopView;

	@InjectView(id = R.id.share_tag, inView = "tabTopLayout")
	TextView tagShareTopView;

	/**
	 * In-content copy of the tab bar. Its getTop() is the scroll offset at which onScrollChanged
	 * swaps the two bars.
	 */
	@InjectView(id = R.id.guju_tab_bottom)
	RelativeLayout tabBottomLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabBottomLayout")
	RelativeLayout projectBottomLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabBottomLayout")
	RelativeLayout likeBottomLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabBottomLayout")
	RelativeLayout ideaBottomLayout;

	@InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabBottomLayout")
	RelativeLayout shareBottomLayout;

	@InjectView(id = R.id.num_project, inView = "tabBottomLayout")
	TextView numProjectBottomView;

	@InjectView(id = R.id.num_like, inView = "tabBottomLayout")
	TextView numLikeBottomView;

	@InjectView(id = R.id.num_ideabook, inView = "tabBottomLayout")
	TextView numIdeaBottomView;

	@InjectView(id = R.id.num_share, inView = "tabBottomLayout")
	TextView numShareBottomView;

	@InjectView(id = R.id.project_tag, inView = "tabBottomLayout")
	TextView tagProjectBottomView;

	@InjectView(id = R.id.like_tag, inView = "tabBottomLayout")
	TextView tagLikeBottomView;

	@InjectView(id = R.id.ideabook_tag, inView = "tabBottomLayout")
	TextView tagIdeaBottomView;

	@InjectView(id = R.id.share_tag, inView = "tabBottomLayout")
	TextView tagShareBottomView;

	/**
	 * Custom scroll view that reports scrolls to this activity through onScrollChanged. It is also
	 * given the pager and a scroll height in init and onScrollChanged.
	 */
	@InjectView(id = R.id.guju_scrollview)
	MyScrollView mScrollView;

	/**
	 * Its measured height is subtracted from the screen height in onWindowFocusChanged to size the
	 * pager.
	 */
	@InjectView(id = R.id.guju_title_layout)
	RelativeLayout mTitleLayout;

	// 滚动层
	@InjectView(id = R.id.guju_content)
	RelativeLayout mContentLayout;

	// ViewPager
	@InjectView(id = R.id.pager)
	ViewPager mViewPager;

	/**
	 * Created in loadUi, so the pager has no adapter until the summary request succeeds.
	 */
	private TabViewPagerAdapter mAdapter;
	/**
	 * Page order for the adapter. Every index used with setCurrentItem in this class assumes the
	 * order built in loadUi.
	 */
	private ArrayList<Fragment> fragmentsList;

	/**
	 * Each fragment is created once per summary load and gets the same arguments Bundle. They
	 * become pager pages only when added to fragmentsList.
	 */
	private UserProjectFragment mProjectFragment;
	private ZrcUserIdeaFragment mUserIdeaFragment;

	private UserShareFlowFragment mUserShareFlowFragment;
	private UserShareProductFragment mUserShareProductFragment;

	private UserLikeFlowFragment mUserLikeFlowFragment;
	private UserLikeProjectFragment mUserLikeProjectFragment;
	private UserLikeIdeaFragment mUserLikeIdeaFragment;

	/**
	 * URL-encoded form of profesName. It is used in the summary, follow and unfollow URLs and is
	 * passed to the detail screen.
	 */
	private String encodedName = null;
	private String profesName = null;

	/**
	 * Shared request manager obtained in init and later used for follow and unfollow posts.
	 */
	private RequestManager mTask;
	/**
	 * Set from the summary in loadUi. It selects between the seven-page and six-page index layouts
	 * in every listener.
	 */
	boolean isCertified = false; // 不是认证设计师
	/**
	 * Current follow state as shown on followView. It starts from the summary and is flipped
	 * locally on each follow click.
	 */
	private boolean isFollow;
	/**
	 * Request parameters for the follow post. onResume fills this map and mPrames with the same
	 * three entries.
	 */
	private HashMap<String, Object> values = new HashMap<String, Object>();
	/**
	 * Request parameters for the unfollow post.
	 */
	private HashMap<String, String> mPrames = new HashMap<String, String>();

	/**
	 * Holds the most recent follow or unfollow toast.
	 */
	private Toast toast;
	/**
	 * Slot of the highlighted tab in the seven-page numbering: 0 project, 1 to 3 like subpages, 4
	 * ideabooks, 5 and 6 share subpages. It starts at 0 for certified users and is set to 1 in
	 * loadUi for uncertified users.
	 */
	private int pos = 0;

	/**
	 * Container for the like and share sub-tab radio groups. It is visible on like and share pages
	 * and hidden on project and ideabook pages.
	 */
	@InjectView(id = R.id.guju_click_layout, inView = "tabTopLayout")
	FrameLayout clickTopLayout;
	@InjectView(id = R.id.guju_click_layout, inView = "tabBottomLayout")
	FrameLayout clickBottomLayout;
	/**
	 * Large avatar URL kept from the summary so a tap on the avatar can open it full screen. It
	 * stays null until the summary arrives.
	 */
	private String iconUrl = null;

	// 喜欢
	@InjectView(id = R.id.guju_like, inView = "tabTopLayout")
	RadioGroup mLikeTopGroup;
	/**
	 * Like sub-tab radios. Their backgrounds and text colors are set from the radio listeners,
	 * onPageSelected and switchBg.
	 */
	@InjectView(id = R.id.guju_like_flow, inView = "tabTopLayout")
	RadioButton likeTopFlowRadio;
	@InjectView(id = R.id.guju_like_project, inView = "tabTopLayout")
	RadioButton likeTopProjectRadio;
	@InjectView(id = R.id.guju_like_idea, inView = "tabTopLayout")
	RadioButton likeTopIdeaRadio;

	/**
	 * Bottom-bar twin of mLikeTopGroup. It has its own listener with the same body.
	 */
	@InjectView(id = R.id.guju_like, inView = "tabBottomLayout")
	RadioGroup mLikeBottomGroup;

	@InjectView(id = R.id.guju_like_flow, inView = "tabBottomLayout")
	RadioButton likeBottomFlowRadio;
	@InjectView(id = R.id.guju_like_project, inView = "tabBottomLayout")
	RadioButton likeBottomProjectRadio;
	@InjectView(id = R.id.guju_like_idea, inView = "tabBottomLayout")
	RadioButton likeBottomIdeaRadio;

	// 分享
	@InjectView(id = R.id.guju_share, inView = "tabTopLayout")
	RadioGroup mShareTopGroup;
	/**
	 * Share sub-tab radios for the flow and product pages.
	 */
	@InjectView(id = R.id.guju_share_flow, inView = "tabTopLayout")
	RadioButton shareTopFlowRadio;
	@InjectView(id = R.id.guju_share_product, inView = "tabTopLayout")
	RadioButton shareTopProductRadio;

	/**
	 * Bottom-bar twin of mShareTopGroup.
	 */
	@InjectView(id = R.id.guju_share, inView = "tabBottomLayout")
	RadioGroup mShareBottomGroup;
	@InjectView(id = R.id.guju_share_flow, inView = "tabBottomLayout")
	RadioButton shareBottomFlowRadio;
	@InjectView(id = R.id.guju_share_product, inView = "tabBottomLayout")
	RadioButton shareBottomProductRadio;

	/**
	 * setContentView must come before inject so the layout views exist to be found, and inject
	 * must come before init because init uses the injected fields.
	 */
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.guju_actiivty_profes);
		// Fills the @InjectView fields from the inflated layout, including the views looked up
		// inside the two tab bars.
		InjectUtil.inject(this);
		init();
	}

	/**
	 * Reads the user name, wires the scroll view to this activity and the pager, and starts the
	 * summary request whose callbacks drive the rest of the screen.
	 */
	private void init() {
		// If the extra is missing, profesName is null. It is used below for the title and the
		// encoding.
		profesName = getIntent().getStringExtra("profes_name");
		titleView.setText(profesName);
		mScrollView.setOnMyOnScrollListener(this);
		mScrollView.setPager(mViewPager);
		// UTF-8 is a charset every Java platform must support, so the catch branch is not expected
		// to run.
		try {
			encodedName = URLEncoder.encode(profesName, "UTF-8");
			mTask = RequestManager.getInstance();
			// The encoded name appears both in the path and in the username query parameter.
			// lgName comes from the base activity.
			String url_summary = "http://api.decor.example/v2/user/" + encodedName
					+ "/summary?username=" + encodedName + "&user="+lgName;
			// The reply arrives at onSucceedSummaryCallBack or onErrorSummaryCallBack on this
			// activity. Until then, counts are blank and the pager is empty.
			mTask.loadSummary(ProfesActivity.this, url_summary,
					ProfesActivity.this);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Placeholder toast. The follow handler in myClick replaces it each time.
		toast = new Toast(this);
	}

	/**
	 * Refreshes the request parameters on every resume, so the datestamp reflects the latest
	 * resume rather than the moment of the post.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Credentials come from the base activity's spf store. Both maps get identical entries,
		// with values typed as Object for postRequest and mPrames as String for postAsync.
		values.put("key", spf.getUserKey());
		values.put("secret", spf.getUserSecret());
		values.put("datestamp", TimeUtils.getCurrentTimestamp());

		mPrames.put("key", spf.getUserKey());
		mPrames.put("secret", spf.getUserSecret());
		mPrames.put("datestamp", TimeUtils.getCurrentTimestamp());

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Runs once the window has focus and layout is done, so mTitleLayout.getHeight() returns a
	 * measured value instead of 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			LayoutParams params = mViewPager.getLayoutParams();
			// The pager fills the screen below the title, less 30 pixels. For example, with
			// screenHight 1920 and a title 150 high, the pager becomes 1920 - 150 - 30 = 1740
			// pixels tall.
			params.height = screenHight - mTitleLayout.getHeight() - 30;
			mViewPager.setLayoutParams(params);
		}
	}

	/**
	 * Success path of the summary request: all header and pager setup happens in loadUi.
	 */
	@Override
	public void onSucceedSummaryCallBack(Summary summary) {
		loadUi(summary);
	}

	/**
	 * Builds everything that depends on the summary: header images and texts, follow state, the
	 * fragment list chosen by certification, the adapter, the tab counters, and the four sub-tab
	 * radio listeners. Calling it again would build fresh fragments and a new adapter.
	 */
	private void loadUi(Summary summary) {
		// Kept in a field for the avatar tap in onClick.
		iconUrl = summary.getUserImage().getLarge();
		// The same URL is loaded twice, plainly into the avatar and, with a listener, into the
		// background view.
		mLoader.displayImage(iconUrl, icon, options);
		// 背景使用模糊后的头像
		mLoader.displayImage(iconUrl, user_image_bg, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}

					// After loading, the loader hands over the decoded bitmap. The blurred copy
					// replaces the sharp image the loader put in the background view.
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap bitmap) {
						
						// A null bitmap leaves the background as the loader left it.
						if (bitmap != null) {
							// Blur strength comes from a dimension resource, converted to pixels
							// and truncated to int.
							Bitmap mouhu = GaussianBlur.zooFastMouhu(bitmap, (int) getResources().getDimension(
									R.dimen.guju_profes_bg));
							user_image_bg.setImageBitmap(mouhu);
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
				});
		// Header texts are the prefixed follow and fan counts. Tapping them opens the lists in
		// onClick.
		nameView.setText(summary.getUserName());
		numFollowView.setText("关注  " + summary.getFollowingNum());
		numFanView.setText("粉丝  " + summary.getFollowerNum());

		// Initial follow state comes from the server. myClick flips it afterwards.
		isFollow = summary.isHasFollowed();
		FollowDrawableHelper.setFollowDrawable(followView, isFollow);

		fragmentsList = new ArrayList<Fragment>();

		// One Bundle is shared by all seven fragments, so they all see the same user_name
		// argument.
		Bundle args = new Bundle();
		args.putString("user_name", profesName);

		mProjectFragment = new UserProjectFragment();
		mProjectFragment.setArguments(args);
		mUserLikeFlowFragment = new UserLikeFlowFragment();
		mUserLikeFlowFragment.setArguments(args);
		mUserLikeProjectFragment = new UserLikeProjectFragment();
		mUserLikeProjectFragment.setArguments(args);
		mUserLikeIdeaFragment = new UserLikeIdeaFragment();
		mUserLikeIdeaFragment.setArguments(args);

		mUserIdeaFragment = new ZrcUserIdeaFragment();
		mUserIdeaFragment.setArguments(args);

		mUserShareFlowFragment = new UserShareFlowFragment();
		mUserShareFlowFragment.setArguments(args);
		mUserShareProductFragment = new UserShareProductFragment();
		mUserShareProductFragment.setArguments(args);

		isCertified = summary.isCertified();
		// Certified profiles get the project page at index 0, and the like, ideabook and share
		// pages follow at 1 to 6.
		if (isCertified) {
			iconTagView.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.GONE);
			// A limit of 7 covers all 6 neighbours of any page, so every page stays attached once
			// created.
			mViewPager.setOffscreenPageLimit(7);
			fragmentsList.add(mProjectFragment);
			fragmentsList.add(mUserLikeFlowFragment);
			fragmentsList.add(mUserLikeProjectFragment);
			fragmentsList.add(mUserLikeIdeaFragment);
			fragmentsList.add(mUserIdeaFragment);
			fragmentsList.add(mUserShareFlowFragment);
			fragmentsList.add(mUserShareProductFragment);
			
			// The first page shown is the project page, so the like-flow radio starts in its
			// unselected look.
			likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));

			likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
			likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
		} else {
			// The first page of the six-page list is like flow, which is slot 1, so pos must start
			// there. The first switchBg call then resets the like tab.
			pos = 1;
			// The project tab is hidden in both bars. That keeps the guju_tab_project_layout case
			// in myClick, which jumps to index 0, out of reach.
			projectBottomLayout.setVisibility(View.GONE);
			projectTopLayout.setVisibility(View.GONE);
			numLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_actionbar_color));
			numLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_actionbar_color));
			tagLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_actionbar_color));
			tagLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_actionbar_color));
			// The like sub-tab radios start visible because the first page is a like subpage.
			clickBottomLayout.setVisibility(View.VISIBLE);
			clickTopLayout.setVisibility(View.VISIBLE);
			mLikeBottomGroup.setVisibility(View.VISIBLE);
			mLikeTopGroup.setVisibility(View.VISIBLE);

			// Six pages, so a limit of 6 keeps all five neighbours alive.
			mViewPager.setOffscreenPageLimit(6);
			fragmentsList.add(mUserLikeFlowFragment);
			fragmentsList.add(mUserLikeProjectFragment);
			fragmentsList.add(mUserLikeIdeaFragment);
			fragmentsList.add(mUserIdeaFragment);
			fragmentsList.add(mUserShareFlowFragment);
			fragmentsList.add(mUserShareProductFragment);
			
			// These colors mark the like tab as selected for the initial page.
			numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
			numLikeTopView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
			tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
			tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
			
			likeBottomFlowRadio.setTextColor(Color.WHITE);
			likeTopFlowRadio.setTextColor(Color.WHITE);

		}

		// mFragmentManager comes from the base activity. The adapter pages are exactly
		// fragmentsList in order.
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		mViewPager.setAdapter(mAdapter);
		// Every page change, whether from a swipe or setCurrentItem, goes through
		// MyOnPageChangeListener to update both tab bars.
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Each counter is written to both bars so they always show the same numbers.
		numProjectBottomView.setText(String.valueOf(summary.getProjectNum()));
		numProjectTopView.setText(String.valueOf(summary.getProjectNum()));
		// The like count sums photo and project likes. For example, 12 photo likes and 3 project
		// likes show as 15.
		numLikeBottomView
				.setText(String.valueOf(summary.getPhotoLikeNum()
								+ summary.getProjectLikeNum()));
		numLikeTopView.setText(String.valueOf(summary.getPhotoLikeNum() + summary.getProjectLikeNum()));
		numIdeaBottomView.setText(String.valueOf(summary.getIdeabookNum()));
		numIdeaTopView.setText(String.valueOf(summary.getIdeabookNum()));
		// The share count sums photos and products.
		numShareBottomView.setText(String.valueOf(summary.getPhotoNum() + summary.getProductNum()));
		numShareTopView.setText(String.valueOf(summary.getPhotoNum() + summary.getProductNum()));

		// Bottom like sub-tabs. The same body is repeated for mLikeTopGroup, so a change to one
		// listener must be made in the other too.
		mLikeBottomGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guju_like_flow:
					// The indices 1 to 3 are the like subpages in the seven-page certified order.
					// Uncertified profiles have no project page, so each is one less.
					mViewPager.setCurrentItem(isCertified ? 1 : 0);
					likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					break;
				// Like project is page 2 when certified and page 1 when not. Its background
				// changes are applied after the page switch is requested.
				case R.id.guju_like_project:
					mViewPager.setCurrentItem(isCertified ? 2 : 1);
					likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
					likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
					likeBottomFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					likeTopFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					break;
				// Like ideabook is page 3 when certified and page 2 when not.
				case R.id.guju_like_idea:
					mViewPager.setCurrentItem(isCertified ? 3 : 2);
					likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					
					likeBottomProjectRadio.setBackgroundResource(R.drawable.guju_home_middle_click_bg);
					likeTopProjectRadio.setBackgroundResource(R.drawable.guju_home_middle_click_bg);
					break;
				}
			}

		});

		// Top-bar twin of the bottom like listener, with the same page indices and backgrounds.
		mLikeTopGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guju_like_flow:
					mViewPager.setCurrentItem(isCertified ? 1 : 0);
					likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					break;
				case R.id.guju_like_project:
					mViewPager.setCurrentItem(isCertified ? 2 : 1);
					likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
					likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
					
					likeBottomFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					likeTopFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					break;
				case R.id.guju_like_idea:
					mViewPager.setCurrentItem(isCertified ? 3 : 2);
					likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					
					likeBottomProjectRadio.setBackgroundResource(R.drawable.guju_home_middle_click_bg);
					likeTopProjectRadio.setBackgroundResource(R.drawable.guju_home_middle_click_bg);
					break;
				}
			}

		});
		// Share sub-tabs. Share flow is page 5 in the seven-page order and page 4 without the
		// project page. Share product is page 6 or 5.
		mShareBottomGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guju_share_flow:
					if (!isCertified) {
						mViewPager.setCurrentItem(4);
					} else {
						mViewPager.setCurrentItem(5);
					}
					
					shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					break;
				case R.id.guju_share_product:
					if (!isCertified) {
						mViewPager.setCurrentItem(5);
					} else {
						mViewPager.setCurrentItem(6);
					}
					
					shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					
					shareBottomFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					shareTopFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					break;
				}

			}

		});
		
		// Top-bar twin of the bottom share listener.
		mShareTopGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.guju_share_flow:
					if (!isCertified) {
						mViewPager.setCurrentItem(4);
					} else {
						mViewPager.setCurrentItem(5);
					}
					
					shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
					break;
				case R.id.guju_share_product:
					if (!isCertified) {
						mViewPager.setCurrentItem(5);
					} else {
						mViewPager.setCurrentItem(6);
					}
					
					shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
					
					shareBottomFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					shareTopFlowRadio.setBackgroundResource(R.drawable.guju_home_left_click_bg);
					break;
				}

			}

		});
	}

	/**
	 * Failure path of the summary request. Only a toast is shown, and loadUi does not run, so the
	 * pager stays without pages.
	 */
	@Override
	public void onErrorSummaryCallBack(String str) {
		ToastUtil.show(this, str);
	}

	/**
	 * Handler for the avatar, background, info, counters and message views. It fills an intent for
	 * most ids and starts it only if a target class was set.
	 */
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {

		// iconUrl is null until the summary has loaded.
		case R.id.icon:
			intent.setClass(ProfesActivity.this, TouchIconActivity.class);
			intent.putExtra("touch_icon", iconUrl);
			break;
		case R.id.num_follow:
			// is_Login comes from the base activity. Logged-out users are sent to the login screen
			// instead of the lists.
			if (is_Login) {
				intent.setClass(ProfesActivity.this, FansActivity.class);
				intent.putExtra("info-name", profesName);
				// info-pos 1 asks FansActivity for the follow list; num_fan below passes 2 for the
				// fan list.
				intent.putExtra("info-pos", 1);
			} else {
				intent.setClass(ProfesActivity.this, LoginActivity.class);
			}
			break;
		case R.id.num_fan:
			if (is_Login) {
				intent.setClass(ProfesActivity.this, FansActivity.class);
				intent.putExtra("info-name", profesName);
				intent.putExtra("info-pos", 2);
			} else {
				intent.setClass(ProfesActivity.this, LoginActivity.class);
			}
			break;
		// When logged in, the private message screen opens through ActivityLauncher and the
		// intent gets no component. Unmatched ids also leave it empty, which is what the check
		// below relies on.
		case R.id.send_letter:
			if (is_Login) {
				Bundle bundle = new Bundle();
				bundle.putString("toUser", profesName);
				ActivityLauncher.startContainerActivityWithTitle(ProfesActivity.this,
						UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER, bundle);
			} else {
				intent.setClass(ProfesActivity.this, LoginActivity.class);
			}
			break;
		// Passes the URL-encoded name, not the raw one.
		case R.id.profes_info:
			intent.setClass(ProfesActivity.this, ProfesDetailActivity.class);
			intent.putExtra("u8_name", encodedName);
			break;
		}
		// 只有设置了目标界面时才跳转
		if (intent.getComponent() != null) {
			startActivity(intent);
		}
	}

	/**
	 * Handler for the close, service, follow and tab-area views.
	 */
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			MobclickAgent.onEvent(ProfesActivity.this, "callPhoneDesigner");
			// A fixed number is passed, so the dialog's no-number branch does not show from this
			// call.
			showCallPhoneAlert("4000-000-000");
			break;
		case R.id.guju_close:
			finish();
			break;
		// Follow toggle: logged-in users flip isFollow right away and post to the same attention
		// URL. Unfollow goes through postAsync with mPrames and follow through postRequest with
		// values. The icon is updated without waiting for a server reply.
		case R.id.add_follow:
			if (is_Login) {
				if (isFollow) {
					isFollow = false;
					String cancel_follow = "https://api.decor.example/v2/user/" + encodedName
							+ "/attention";
					mTask.postAsync(ProfesActivity.this, cancel_follow, mPrames);
					// The field is replaced, so the Toast built in init is dropped.
					toast = Toast.makeText(ProfesActivity.this, "取消关注", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					isFollow = true;
					String follow_url = "https://api.decor.example/v2/user/" + encodedName
							+ "/attention";
					mTask.postRequest(ProfesActivity.this, follow_url, values);
					toast = Toast.makeText(ProfesActivity.this, "关注成功", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}
				// Runs after either branch so the icon matches the new isFollow.
				FollowDrawableHelper.setFollowDrawable(followView, isFollow);
			} else {
				startActivity(new Intent(ProfesActivity.this,
						LoginActivity.class));
			}
			break;
		// Tapping the like tab area opens the first like subpage, which is index 1 with the
		// project page and index 0 without it.
		case R.id.guju_tab_like_layout:
			if (isCertified) {
				mViewPager.setCurrentItem(1);
			} else {
				mViewPager.setCurrentItem(0);
			}
			break;
		// Only reachable for certified users, because loadUi hides the project tab otherwise.
		case R.id.guju_tab_project_layout:
			mViewPager.setCurrentItem(0);
			break;
		// Ideabooks sit after the project page and the three like subpages, at 4, or at 3 when
		// there is no project page.
		case R.id.guju_tab_ideabook_layout:
			if (isCertified) {
				mViewPager.setCurrentItem(4);
			} else {
				mViewPager.setCurrentItem(3);
			}
			break;
		// Tapping the share tab area opens share flow, at 5 or 4.
		case R.id.guju_tab_share_layout:
			if (isCertified) {
				mViewPager.setCurrentItem(5);
			} else {
				mViewPager.setCurrentItem(4);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps both tab bars in step with the pager. Each selection first resets the previous slot
	 * through switchBg(pos), then stores the new slot in pos and highlights it.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Certified pages map one to one to slots. Uncertified pages map to slot position + 1, so
		 * switchBg can use one numbering for both.
		 */
		@Override
		public void onPageSelected(int position) {
			if (isCertified) {
				switch (position) {
				// Project page: the sub-tab containers are hidden because the project tab has no
				// subpages.
				case 0:
					switchBg(pos);
					pos = 0;
					numProjectBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numProjectTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagProjectBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagProjectTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				// Like subpages show the like radio groups and hide the share groups in both bars.
				// The selected radio gets the click background and white text, and the others turn
				// grey.
				case 1:
					switchBg(pos);
					pos = 1;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					likeBottomFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					likeTopFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					
					likeBottomFlowRadio.setTextColor(Color.WHITE);
					likeTopFlowRadio.setTextColor(Color.WHITE);
					likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					break;

				case 2:
					switchBg(pos);
					pos = 2;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);

					likeBottomProjectRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_click_bg));
					likeTopProjectRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_click_bg));
					
					likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomProjectRadio.setTextColor(Color.WHITE);
					likeTopProjectRadio.setTextColor(Color.WHITE);
					likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					break;
				case 3:
					switchBg(pos);
					pos = 3;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);

					likeBottomIdeaRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					likeTopIdeaRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					
					likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomIdeaRadio.setTextColor(Color.WHITE);
					likeTopIdeaRadio.setTextColor(Color.WHITE);
					break;
				// Ideabook page: sub-tab containers are hidden, and only the ideabook counters are
				// highlighted.
				case 4:
					switchBg(pos);
					pos = 4;
					numIdeaBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numIdeaTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagIdeaBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagIdeaTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				// Share subpages show the share radio groups and hide the like groups.
				case 5:
					switchBg(pos);
					pos = 5;
					numShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));

					shareBottomFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					shareTopFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					
					shareBottomFlowRadio.setTextColor(Color.WHITE);
					shareTopFlowRadio.setTextColor(Color.WHITE);
					shareBottomProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareTopProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;

				case 6:
					switchBg(pos);
					pos = 6;
					numShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));

					shareBottomProductRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					shareTopProductRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					
					shareBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareTopProductRadio.setTextColor(Color.WHITE);
					shareBottomProductRadio.setTextColor(Color.WHITE);
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;
				}
			} else {
				// Uncertified mapping: page p becomes slot p + 1. For example, page 3 (ideabooks)
				// sets pos to 4, so the next change resets the ideabook tab.
				switch (position) {
				case 0:
					switchBg(pos);
					pos = 1;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					likeBottomFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					likeTopFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));

					likeBottomFlowRadio.setTextColor(Color.WHITE);
					likeTopFlowRadio.setTextColor(Color.WHITE);
					likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					break;

				case 1:
					switchBg(pos);
					pos = 2;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);

					likeBottomProjectRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_click_bg));
					likeTopProjectRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_click_bg));
					
					likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomProjectRadio.setTextColor(Color.WHITE);
					likeTopProjectRadio.setTextColor(Color.WHITE);
					likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
					break;
				case 2:
					switchBg(pos);
					pos = 3;
					numLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagLikeTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);

					likeBottomIdeaRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					likeTopIdeaRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					
					likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
					likeBottomIdeaRadio.setTextColor(Color.WHITE);
					likeTopIdeaRadio.setTextColor(Color.WHITE);
					break;
				case 3:
					switchBg(pos);
					pos = 4;
					numIdeaBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numIdeaTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagIdeaBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagIdeaTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 4:
					switchBg(pos);
					pos = 5;
					numShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));

					shareBottomFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					shareTopFlowRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_click_bg));
					
					shareBottomFlowRadio.setTextColor(Color.WHITE);
					shareTopFlowRadio.setTextColor(Color.WHITE);
					shareTopProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareBottomProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;

				case 5:
					switchBg(pos);
					pos = 6;
					numShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					numShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareBottomView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));
					tagShareTopView.setTextColor(mResources
							.getColor(R.color.guju_actionbar_color_bg));

					shareBottomProductRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));
					shareTopProductRadio.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_click_bg));

					shareBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
					shareBottomProductRadio.setTextColor(Color.WHITE);
					shareTopProductRadio.setTextColor(Color.WHITE);
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;
				}
			}

		}

	}

	/**
	 * Restores the normal counter and label colors of the given slot in both bars. For subpage
	 * slots it also resets that radio's background. The parameter shadows the field pos, which
	 * callers pass in before overwriting it.
	 */
	private void switchBg(int pos) {
		switch (pos) {
		case 0:
			numProjectBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numProjectTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagProjectBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagProjectTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			break;
		case 1:
			numLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			break;
		case 2:
			numLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
			likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
			break;
		case 3:
			numLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			break;
		case 4:
			numIdeaBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numIdeaTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagIdeaBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagIdeaTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			break;
		case 5:
			numShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));

			shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			break;

		case 6:
			numShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			break;
		}
	}

	/**
	 * Decides which copy of the tab bar is shown as the content scrolls; t is the vertical scroll
	 * offset.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Positions are only known after layout, so the scroll height is taken from the pinned
		// bar's top on the first scroll event and kept while it is non-zero.
		if (mScrollView.getmScrollHeight() == 0) {
			mScrollView.setScrollHeight(tabTopLayout.getTop());
		}
		// For example, if the in-content bar's top is 600, then t = 601 pins the bar and t = 599
		// unpins it. At exactly 600 neither branch runs, and the visibility checks stop repeated
		// swaps.
		if (t > tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.GONE) {
			// INVISIBLE, not GONE, keeps the in-content bar's space so the content below does not
			// shift and its getTop() stays the same for later comparisons.
			tabBottomLayout.setVisibility(View.INVISIBLE);
			tabTopLayout.setVisibility(View.VISIBLE);
			// The scroll view's flag is cleared while the bar is pinned and set again when the bar
			// returns to the content.
			mScrollView.isScrollViewScroll = false;
		} else if (t < tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.VISIBLE) {
			tabBottomLayout.setVisibility(View.VISIBLE);
			tabTopLayout.setVisibility(View.GONE);
			mScrollView.isScrollViewScroll = true;
		}
	}

	/**
	 * Shows a custom dialog offering to dial the given number. An empty string instead shows a
	 * fixed message with an inert confirm button.
	 */
	private void showCallPhoneAlert(final String phone) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// show() runs first so the dialog has installed its own layout. The custom layout set on
		// its window afterwards then replaces it.
		alertDialog.show();
		// A null phone would throw here. Only the empty string takes the no-number branch.
		if (!phone.equals("")) {
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);

			TextView textView = (TextView) window.findViewById(R.id.tv_messag2);
			textView.setTextColor(Color.BLACK);
			textView.setText(phone);
			Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
			cancelBtn.setTextColor(Color.BLACK);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

			Button okBtn = (Button) window.findViewById(R.id.btn_account);
			okBtn.setTextColor(Color.BLACK);
			okBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in, without placing the
					// call, so no call permission is required.
					Uri uri = Uri.parse("tel:" + phone);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					alertDialog.dismiss();
				}
			});
		} else {
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.guju_call_phone);

			TextView textView = (TextView) window.findViewById(R.id.tv_messag2);
			textView.setTextColor(Color.BLACK);
			textView.setText("他没有公开电话");
			Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
			cancelBtn.setTextColor(Color.BLACK);
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

			Button okBtn = (Button) window.findViewById(R.id.btn_account);
			// No listener is attached and the button is made non-clickable, so only cancel can
			// close the dialog.
			okBtn.setClickable(false);
		}

	}
}
