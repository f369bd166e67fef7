/*
 * Builds a user's profile page from a user name passed in the launching intent. It requests that
 * user's summary, and the success callback fills the header and builds a ViewPager of six or seven
 * content fragments, depending on whether the user is certified. The tab bar exists twice, one
 * copy inline below the header and one pinned at the top; onScrollChanged swaps between them as
 * the scroll view passes the inline copy, so every highlight change is applied to both copies.
 * Header clicks, radio options and swipes all end in setCurrentItem, and onPageSelected then moves
 * the highlight. It does this with pos, a slot number in the certified seven-page numbering, which
 * lets switchBg clear the previous slot. The fragments, the adapter and the radio listeners exist
 * only after loadUi has run, while the request headers used for follow and unfollow are refilled
 * in every onResume.
 */
package cn.com.elsatra.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.Summary;
import cn.com.elsatra.android.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.fragment.UserLikeIdeaFragment;
import cn.com.elsatra.android.fragment.UserLikeProjectFragment;
import cn.com.elsatra.android.fragment.UserProjectFragment;
import cn.com.elsatra.android.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.fragment.UserShareProductFragment;
import cn.com.elsatra.android.fragment.ZrcUserIdeaFragment;
import cn.com.elsatra.android.port.SummaryCallBack;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.ui.MyScrollView;
import cn.com.elsatra.android.utils.ProFollowBtnUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 达人主页
 */
public class ProfesActivity extends BaseActivity implements
		SummaryCallBack, MyScrollView.MyScrollListener {

	/** 关闭 **/
	@InjectView(click = "myClick", id = R.id.guju_close)
	TextView closeView;
	/** sif **/
	@InjectView(click = "myClick", id = R.id.guju_sif)
	TextView fitView;
	/** 标题 **/
	@InjectView(id = R.id.guju_title)
	TextView titleView;
	/** 顶部tab **/
	@InjectView(id = R.id.guju_tab_top)
	RelativeLayout tabTopLayout;
	/** 标题跟随 **/
	@InjectView(id = R.id.guju_title_layout)
	RelativeLayout mTitleLayout;
	/** mScrollView **/
	@InjectView(id = R.id.guju_scrollview)
	MyScrollView mScrollView;
	/** 达人图片 **/
	@InjectView(click = "onClick", id = R.id.icon)
	ImageView icon;
	/** 达人名 **/
	@InjectView(id = R.id.name)
	TextView nameView;
	/** 关注数 **/
	@InjectView(click = "onClick", id = R.id.num_follow)
	TextView numFollowView;
	/** 粉丝数 **/
	@InjectView(click = "onClick", id = R.id.num_fan)
	TextView numFanView;
	/** 私信 **/
	@InjectView(click = "onClick", id = R.id.send_letter)
	TextView sendLetterView;
	/** 达人信息 **/
	@InjectView(click = "onClick", id = R.id.profes_info)
	TextView infoView;
	/** 加关注 **/
	@InjectView(click = "myClick", id = R.id.add_follow)
	TextView followView;
	/** 达人图片认证标识 **/
	@InjectView(id = R.id.guju_profes_tag)
	ImageView iconTagView;
	/** 底部滑动标题内容 **/
	@InjectView(id = R.id.guju_content)
	RelativeLayout mContentLayout;
	/** 底部标题 **/
	@InjectView(id = R.id.guju_tab_bottom)
	RelativeLayout tabBottomLayout;
	/** 作品项目 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabBottomLayout")
	RelativeLayout projectBottomLayout;
	/** 喜欢项目 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabBottomLayout")
	RelativeLayout likeBottomLayout;
	/** 灵感册 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabBottomLayout")
	RelativeLayout ideaBottomLayout;
	/** 分享 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabBottomLayout")
	RelativeLayout shareBottomLayout;
	/** 点击效果 **/
	@InjectView(id = R.id.guju_click_layout, inView = "tabBottomLayout")
	FrameLayout clickBottomLayout;
	/** 作品项目 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabTopLayout")
	RelativeLayout projectTopLayout;
	/** 喜欢项目 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabTopLayout")
	RelativeLayout likeTopLayout;
	/** 灵感册 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabTopLayout")
	RelativeLayout ideaTopLayout;
	/** 分享 **/
	@InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabTopLayout")
	RelativeLayout shareTopLayout;
	/** 点击效果 **/
	@InjectView(id = R.id.guju_click_layout, inView = "tabTopLayout")
	FrameLayout clickTopLayout;
	/** viewpager **/
	@InjectView(id = R.id.pager)
	ViewPager mViewPager;

	/** 作品tab数量 **/
	@InjectView(id = R.id.num_project, inView = "tabBottomLayout")
	TextView numProjectBottomView;
	/** 作品tab标示 **/
	@InjectView(id = R.id.project_tag, inView = "tabBottomLayout")
	TextView tagProjectBottomView;
	/** 作品tab数量 **/
	@InjectView(id = R.id.num_project, inView = "tabTopLayout")
	TextView numProjectTopView;
	/** 作品tab标示 **/
	@InjectView(id = R.id.project_tag, inView = "tabTopLayout")
	TextView tagProjectTopView;
	/** 喜欢tab数量 **/
	@InjectView(id = R.id.num_like, inView = "tabBottomLayout")
	TextView numLikeBottomView;
	/** 喜欢tab标示 **/
	@InjectView(id = R.id.like_tag, inView = "tabBottomLayout")
	TextView tagLikeBottomView;
	/** 喜欢tab数量 **/
	@InjectView(id = R.id.num_like, inView = "tabTopLayout")
	TextView numLikeTopView;
	/** 喜欢tab标示 **/
	@InjectView(id = R.id.like_tag, inView = "tabTopLayout")
	TextView tagLikeTopView;
	/** 灵感册tab数量 **/
	@InjectView(id = R.id.num_ideabook, inView = "tabBottomLayout")
	TextView numIdeaBottomView;
	/** 灵感册tab标示 **/
	@InjectView(id = R.id.ideabook_tag, inView = "tabBottomLayout")
	TextView tagIdeaBottomView;
	/** 灵感册tab数量 **/
	@InjectView(id = R.id.num_ideabook, inView = "tabTopLayout")
	TextView numIdeaTopView;
	/** 灵感册tab标示 **/
	@InjectView(id = R.id.ideabook_tag, inView = "tabTopLayout")
	TextView tagIdeaTopView;
	/** 分享tab数量 **/
	@InjectView(id = R.id.num_share, inView = "tabBottomLayout")
	TextView numShareBottomView;
	/** 分享tab标示 **/
	@InjectView(id = R.id.share_tag, inView = "tabBottomLayout")
	TextView tagShareBottomView;
	/** 分享tab数量 **/
	@InjectView(id = R.id.num_share, inView = "tabTopLayout")
	TextView numShareTopView;
	/** 分享tab标示 **/
	@InjectView(id = R.id.share_tag, inView = "tabTopLayout")
	TextView tagShareTopView;

	/** 喜欢tab options **/
	@InjectView(id = R.id.guju_like, inView = "tabBottomLayout")
	RadioGroup mLikeBottomGroup;
	/** 喜欢tab options **/
	@InjectView(id = R.id.guju_like, inView = "tabTopLayout")
	RadioGroup mLikeTopGroup;
	/** 喜欢tab options-灵境 **/
	@InjectView(id = R.id.guju_like_flow, inView = "tabBottomLayout")
	RadioButton likeBottomFlowRadio;
	/** 喜欢tab options-灵境 **/
	@InjectView(id = R.id.guju_like_flow, inView = "tabTopLayout")
	RadioButton likeTopFlowRadio;
	/** 喜欢tab options-工程 **/
	@InjectView(id = R.id.guju_like_project, inView = "tabBottomLayout")
	RadioButton likeBottomProjectRadio;
	/** 喜欢tab options-工程 **/
	@InjectView(id = R.id.guju_like_project, inView = "tabTopLayout")
	RadioButton likeTopProjectRadio;
	/** 喜欢tab options-灵感册 **/
	@InjectView(id = R.id.guju_like_idea, inView = "tabBottomLayout")
	RadioButton likeBottomIdeaRadio;
	/** 喜欢tab options-灵感册 **/
	@InjectView(id = R.id.guju_like_idea, inView = "tabTopLayout")
	RadioButton likeTopIdeaRadio;

	/** 分享tab options **/
	@InjectView(id = R.id.guju_share, inView = "tabBottomLayout")
	RadioGroup mShareBottomGroup;
	/** 分享tab options **/
	@InjectView(id = R.id.guju_share, inView = "tabTopLayout")
	RadioGroup mShareTopGroup;
	/** 分享tab options-图片 **/
	@InjectView(id = R.id.guju_share_flow, inView = "tabBottomLayout")
	RadioButton shareBottomFlowRadio;
	/** 分享tab options-图片 **/
	@InjectView(id = R.id.guju_share_flow, inView = "tabTopLayout")
	RadioButton shareTopFlowRadio;
	/** 分享tab options-产品 **/
	@InjectView(id = R.id.guju_share_product, inView = "tabBottomLayout")
	RadioButton shareBottomProductRadio;
	/** 分享tab options-产品 **/
	@InjectView(id = R.id.guju_share_product, inView = "tabTopLayout")
	RadioButton shareTopProductRadio;

	/** fragment adapter **/
	private TabViewPagerAdapter mAdapter;
	/** fragment list **/
	private ArrayList<Fragment> fragmentsList;
	/** pager 位置 **/
	private int pos = 0;

	/**
	 * Seven fragment instances are created in loadUi and all receive the same argument Bundle
	 * carrying the profile user name; the certified flag decides whether mProjectFragment enters
	 * the pager at all, and that decision shifts every later page index by one.
	 */
	private UserProjectFragment mProjectFragment;
	private UserLikeFlowFragment mUserLikeFlowFragment;
	private UserLikeProjectFragment mUserLikeProjectFragment;
	private UserLikeIdeaFragment mUserLikeIdeaFragment;
	private ZrcUserIdeaFragment mUserIdeaFragment;
	private UserShareFlowFragment mUserShareFlowFragment;
	private UserShareProductFragment mUserShareProductFragment;

	/** u8编码 **/
	private String u8Name = null;
	/** 达人名称 **/
	private String proName = null;
	/** 是否达人认证 **/
	private boolean isCer = false;
	/**
	 * Task object obtained from UserInfoTask.getInstanceTask(); it sends the summary request in
	 * init and the follow and unfollow requests in myClick, and it is assigned only if the name
	 * encoding in init succeeds.
	 */
	private UserInfoTask mTask;
	/** 请求头参数集合--请求数据参数 **/
	private HashMap<String, Object> values = new HashMap<String, Object>();
	/** 请求头参数集合--关注删除参数 **/
	private HashMap<String, String> mPrames = new HashMap<String, String>();
	/** 是否关注 **/
	private boolean isFollow;
	/**达人大图**/
	private String touchIconUrl = null;
	/** 信息 **/
	private Toast toast;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before InjectUtil.inject, because injection resolves every
		// @InjectView id, including the inView lookups inside the two tab bars, against the
		// inflated layout. init runs last because it touches injected views such as titleView and
		// mScrollView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_actiivty_profes);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		// The "profes_name" extra is the only input this screen needs; it becomes the title, the
		// user_name argument for every fragment and, once encoded, part of every request URL.
		proName = getIntent().getStringExtra("profes_name");
		titleView.setText(proName);
		// Registering this activity makes the custom scroll view report offsets to
		// onScrollChanged, which drives the swap between the inline and pinned tab bars.
		mScrollView.setOnMyOnScrollListener(this);
		mScrollView.setPager(mViewPager);

		try {
			// The name is URL-encoded once and reused in the summary URL (twice), in the follow
			// URL and in the extra sent to the detail screen. A name containing a space or Chinese
			// characters comes out percent-escaped as UTF-8 bytes, with the space turned into "+".
			u8Name = URLEncoder.encode(proName, "UTF-8");
			mTask = UserInfoTask.getInstanceTask();
			// The request URL combines the encoded profile name with the inherited lgName value,
			// and this activity is passed as the SummaryCallBack, so the result arrives in
			// onSucceedSummaryCallBack or onErrorSummaryCallBack.
			mTask.getSummaryTask(
					this,
					"http://api.home-service.example/v2/user/" + u8Name + "/summary?username="
							+ u8Name + "&user=" + lgName, this);
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 encoding throws, the request is never sent and no callback fires, so the
			// header and the pager stay empty.
			e.printStackTrace();
		}
		// Placeholder only: myClick replaces this field with a Toast.makeText instance each time
		// before it shows one.
		toast = new Toast(this);
	}

	@Override
	protected void onResume() {
		// Both header maps are refilled every time the activity comes to the foreground, so a
		// follow click always carries a fresh datestamp from UnixUtil.CreateSessionID together
		// with the key and secret currently held in the inherited shared preference helper. values
		// travels with the follow request and mPrames with the unfollow request; the two maps hold
		// the same three entries and differ only in their value type.
		super.onResume();
		// Starts the analytics session for this screen; it is paired with MobclickAgent.onPause in
		// onPause.
		MobclickAgent.onResume(this);
		values.put("key", mSharedUtil.getSpfKey(spf));
		values.put("secret", mSharedUtil.getSecret(spf));
		values.put("datestamp", UnixUtil.CreateSessionID());

		mPrames.put("key", mSharedUtil.getSpfKey(spf));
		mPrames.put("secret", mSharedUtil.getSecret(spf));
		mPrames.put("datestamp", UnixUtil.CreateSessionID());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The title layout has a real measured height only after the window is laid out, so the
		// pager is sized on focus gain rather than in onCreate. This runs on every focus gain,
		// recomputing the same value.
		if (hasFocus) {
			ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
			// Height is the inherited screenHight minus the title layout and a 30 pixel margin;
			// for example 1920 minus 150 minus 30 gives a pager 1740 pixels tall.
			params.height = screenHight - mTitleLayout.getHeight() - 30;
			mViewPager.setLayoutParams(params);
		}
	}

	@Override
	public void onSucceedSummaryCallBack(Summary json) {
		// The whole page body is built from this one summary; no part of the header or pager is
		// filled before it arrives.
		loadUi(json);
	}

	private void loadUi(Summary profesUser) {
		// The large image URL is kept in touchIconUrl so that a tap on the icon can open the same
		// image full size in TouchIconActivity.
		touchIconUrl = profesUser.getUserImage().getLarge();
		mLoader.displayImage(touchIconUrl, icon, options);
		nameView.setText(profesUser.getUserName());

		numFollowView.setText("关注  " + profesUser.getFollowingNum());
		numFanView.setText("粉丝  " + profesUser.getFollowerNum());

		// isFollow starts from the server's follow state; from then on myClick flips it locally,
		// and ProFollowBtnUtils redraws the button from it each time.
		isFollow = profesUser.isHasFollowed();
		ProFollowBtnUtils.setFollowBg(followView, isFollow);

		// A fresh list and fresh fragments are built on every call.
		fragmentsList = new ArrayList<Fragment>();
		// One Bundle is shared by all seven fragments, and each of them reads "user_name" from it.
		Bundle mBundle = new Bundle();
		mBundle.putString("user_name", proName);
		
		mProjectFragment = new UserProjectFragment();
		mProjectFragment.setArguments(mBundle);
		mUserLikeFlowFragment = new UserLikeFlowFragment();
		mUserLikeFlowFragment.setArguments(mBundle);
		mUserLikeProjectFragment = new UserLikeProjectFragment();
		mUserLikeProjectFragment.setArguments(mBundle);
		mUserLikeIdeaFragment = new UserLikeIdeaFragment();
		mUserLikeIdeaFragment.setArguments(mBundle);
		mUserIdeaFragment = new ZrcUserIdeaFragment();
		mUserIdeaFragment.setArguments(mBundle);
		mUserShareFlowFragment = new UserShareFlowFragment();
		mUserShareFlowFragment.setArguments(mBundle);
		mUserShareProductFragment = new UserShareProductFragment();
		mUserShareProductFragment.setArguments(mBundle);
		
		// Certified profiles get seven pages in the order project, liked flow, liked project,
		// liked idea, own idea, shared flow, shared product; other profiles get the same list
		// without the project page, so every page index is one lower. This offset is why the radio
		// listeners, myClick and onPageSelected all branch on isCer.
		isCer = profesUser.isCertified();
		if (isCer) {
			iconTagView.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.VISIBLE);
			// The limit is at least the page count minus one, so every page stays created while
			// the user moves between tabs instead of being rebuilt; the uncertified branch uses 6
			// for the same reason.
			mViewPager.setOffscreenPageLimit(7);
			fragmentsList.add(mProjectFragment);
			fragmentsList.add(mUserLikeFlowFragment);
			fragmentsList.add(mUserLikeProjectFragment);
			fragmentsList.add(mUserLikeIdeaFragment);
			fragmentsList.add(mUserIdeaFragment);
			fragmentsList.add(mUserShareFlowFragment);
			fragmentsList.add(mUserShareProductFragment);
		} else {
			// On an uncertified profile page 0 is the liked-flow page, which is slot 1 in the
			// certified numbering. pos therefore starts at 1, so the first switchBg call clears
			// the like tab. The like tab, its click layer and its option group are highlighted
			// here by hand, because setting the adapter does not report page 0 through
			// onPageSelected.
			pos = 1;
			projectBottomLayout.setVisibility(View.GONE);
			projectTopLayout.setVisibility(View.GONE);
			numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
			numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
			tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
			tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
			clickBottomLayout.setVisibility(View.VISIBLE);
			clickTopLayout.setVisibility(View.VISIBLE);
			mLikeBottomGroup.setVisibility(View.VISIBLE);
			mLikeTopGroup.setVisibility(View.VISIBLE);
			
			mViewPager.setOffscreenPageLimit(6);
			fragmentsList.add(mUserLikeFlowFragment);
			fragmentsList.add(mUserLikeProjectFragment);
			fragmentsList.add(mUserLikeIdeaFragment);
			fragmentsList.add(mUserIdeaFragment);
			fragmentsList.add(mUserShareFlowFragment);
			fragmentsList.add(mUserShareProductFragment);
		}
		// The adapter serves fragmentsList in order, so a list index is a pager index; every
		// hard-coded index in the listeners assumes the two orders built above.
		mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// StringBuilder turns each count into a String, whereas TextView.setText(int) would
		// instead look the number up as a string resource id. The like tab shows photo likes plus
		// project likes (12 + 3 shows "15"), and the share tab sums photos and products the same
		// way.
		numProjectBottomView.setText(new StringBuilder().append(profesUser.getProjectNum()).toString());
		numProjectTopView.setText(new StringBuilder().append(profesUser.getProjectNum()).toString());
		numLikeBottomView.setText(new StringBuilder().append(profesUser.getPhotoLikeNum() + profesUser.getProjectLikeNum()).toString());
		numLikeTopView.setText(new StringBuilder().append(profesUser.getPhotoLikeNum() + profesUser.getProjectLikeNum()).toString());
		numIdeaBottomView.setText(new StringBuilder().append(profesUser.getIdeabookNum()).toString());
		numIdeaTopView.setText(new StringBuilder().append(profesUser.getIdeabookNum()).toString());
		numShareBottomView.setText(new StringBuilder().append(profesUser.getPhotoNum() + profesUser.getProductNum()).toString());
		numShareTopView.setText(new StringBuilder().append(profesUser.getPhotoNum() + profesUser.getProductNum()).toString());

		// Like options map to pages 1 to 3 on certified profiles and 0 to 2 otherwise; for example
		// choosing the project option jumps to page 2 on a certified profile and to page 1 on any
		// other. onPageSelected then applies the highlight.
		mLikeBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (isCer) {
							switch (checkedId) {
							case R.id.guju_like_flow:
								mViewPager.setCurrentItem(1);
								break;
							case R.id.guju_like_project:
								mViewPager.setCurrentItem(2);
								break;
							case R.id.guju_like_idea:
								mViewPager.setCurrentItem(3);
								break;
							default:
								break;
							}
						} else {
							switch (checkedId) {
							case R.id.guju_like_flow:
								mViewPager.setCurrentItem(0);
								break;
							case R.id.guju_like_project:
								mViewPager.setCurrentItem(1);
								break;
							case R.id.guju_like_idea:
								mViewPager.setCurrentItem(2);
								break;
							default:
								break;
							}
						}
					}

				});
		// Same mapping for the pinned copy of the tab bar; the two listeners must stay identical,
		// or the page shown would depend on which copy is visible.
		mLikeTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (isCer) {
							switch (checkedId) {
							case R.id.guju_like_flow:
								mViewPager.setCurrentItem(1);
								break;
							case R.id.guju_like_project:
								mViewPager.setCurrentItem(2);
								break;
							case R.id.guju_like_idea:
								mViewPager.setCurrentItem(3);
								break;
							default:
								break;
							}
						} else {
							switch (checkedId) {
							case R.id.guju_like_flow:
								mViewPager.setCurrentItem(0);
								break;
							case R.id.guju_like_project:
								mViewPager.setCurrentItem(1);
								break;
							case R.id.guju_like_idea:
								mViewPager.setCurrentItem(2);
								break;
							default:
								break;
							}
						}
					}

				});
		// Share options map to pages 5 and 6 on certified profiles and 4 and 5 otherwise, which
		// are the last two entries of fragmentsList in both cases.
		mShareBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (isCer) {
							switch (checkedId) {
							case R.id.guju_share_flow:
								mViewPager.setCurrentItem(5);
								break;
							case R.id.guju_share_product:
								mViewPager.setCurrentItem(6);
								break;
							default:
								break;
							}
						} else {
							switch (checkedId) {
							case R.id.guju_share_flow:
								mViewPager.setCurrentItem(4);
								break;
							case R.id.guju_share_product:
								mViewPager.setCurrentItem(5);
								break;
							default:
								break;
							}
						}
					}

				});
		// Pinned-copy mirror of the share listener above, with the same page indices.
		mShareTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (isCer) {
							switch (checkedId) {
							case R.id.guju_share_flow:
								mViewPager.setCurrentItem(5);
								break;
							case R.id.guju_share_product:
								mViewPager.setCurrentItem(6);
								break;
							default:
								break;
							}
						} else {
							switch (checkedId) {
							case R.id.guju_share_flow:
								mViewPager.setCurrentItem(4);
								break;
							case R.id.guju_share_product:
								mViewPager.setCurrentItem(5);
								break;
							default:
								break;
							}
						}
					}
				});
	}

	@Override
	public void onErrorSummaryCallBack(String errorMessage) {
		// Only a short message is shown; no fragments or adapter are created, so the pager stays
		// empty while the header keeps its default views.
		Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
	}

	public void onClick(View v) {
		// One Intent is filled according to the clicked view and started at the end of the method.
		// The follow list, the fan list and private letters require login; without it
		// LoginActivity opens instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.icon://达人图片大图
			intent.setClass(this, TouchIconActivity.class);
			// touchIconUrl is set only in loadUi, so this extra carries the large image URL from
			// the summary.
			intent.putExtra("touch_icon", touchIconUrl);
			break;
		case R.id.num_follow://关注列表(关注和被关注)
			if (is_Login) {//已登录
				intent.setClass(this, FansActivity.class);
				intent.putExtra("info-name", proName);
				// FansActivity receives the same profile name both times; "info-pos" is 1 for the
				// follow count and 2 for the fan count, and that number is the only thing that
				// tells the two entries apart.
				intent.putExtra("info-pos", 1);
			} else {
				intent.setClass(this, LoginActivity.class);
			}
			break;
		case R.id.num_fan://关注列表(关注和被关注)
			if (is_Login) {//已登录
				intent.setClass(this, FansActivity.class);
				intent.putExtra("info-name", proName);
				intent.putExtra("info-pos", 2);
			} else {
				intent.setClass(this, LoginActivity.class);
			}
			break;
		case R.id.send_letter://发私信
			if (is_Login) {//已登录
				intent.setClass(this, LetterActivity.class);
				intent.putExtra("letter_name", proName);
			} else {
				intent.setClass(this, LoginActivity.class);
			}
			break;
		case R.id.profes_info://更多达人信息
			intent.setClass(this, ProfesDetailActivity.class);
			// The detail screen gets the already URL-encoded name, not proName, under "u8_name".
			intent.putExtra("u8_name", u8Name);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	public void myClick(View v) {

		// Handles close, the call dialog, the follow toggle and the four tab headers. The inline
		// and pinned header copies share ids, so a click on either copy takes the same case.
		switch (v.getId()) {

		case R.id.guju_sif:
			// Records the analytics event before the call dialog opens with a fixed number.
			MobclickAgent.onEvent(this, "callPhoneDesigner");
			showCallPhoneAlert("4000-123-456");
			break;
		case R.id.guju_close:
			finish();
			break;
		case R.id.add_follow:
			if (is_Login) {
				// The toggle is optimistic: isFollow, the toast and the button change at once, and
				// the request's result is not checked here. For example, when already followed, a
				// click sends the unfollow request with mPrames, shows "取消关注" and redraws the
				// button with isFollow false.
				if (isFollow) {// true
					isFollow = false;
					mTask.delFollowTask(
							this,
							"http://api.home-service.example/v2/user/" + u8Name + "/attention", mPrames);
					toast = Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT);
					// Each toast is centered on screen rather than shown at the default bottom
					// position.
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					isFollow = true;
					mTask.postFollowTask(
							this,
							"http://api.home-service.example/v2/user/" + u8Name + "/attention", values);
					toast = Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				ProFollowBtnUtils.setFollowBg(followView, isFollow);
			} else {
				// A logged-out user is sent to LoginActivity and the follow state is left
				// unchanged.
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.guju_tab_like_layout:
			// The like header opens the liked-flow page, which is index 1 on certified profiles
			// and index 0 otherwise.
			if (isCer) {
				mViewPager.setCurrentItem(1);
			} else {
				mViewPager.setCurrentItem(0);
			}
			break;
		case R.id.guju_tab_project_layout:
			// The project header is hidden on uncertified profiles (see loadUi), so index 0 here
			// is always the certified project page.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.guju_tab_ideabook_layout:
			// The idea header opens the user's own idea page, index 4 on certified profiles and 3
			// otherwise.
			if (isCer) {
				mViewPager.setCurrentItem(4);
			} else {
				mViewPager.setCurrentItem(3);
			}
			break;
		case R.id.guju_tab_share_layout:
			// The share header opens the shared-flow page, index 5 on certified profiles and 4
			// otherwise; the product page is reached only through the radio option or a swipe.
			if (isCer) {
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
	 * 初始化tab
	 */
	private void switchBg(int i) {
		// Clears the highlight of one slot, numbered as on a certified profile: the number and tag
		// text of both tab copies go back to the normal colours and, for like and share slots, the
		// matching option background goes back to its unselected drawable. onPageSelected calls it
		// with the old pos just before writing the new one. Slots 0 and 4 have no options, so only
		// their colours change.
		switch (i) {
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
			// Slots 1 to 3 share the like tab text. Moving from slot 1 to slot 2 therefore briefly
			// resets the like colours, onPageSelected colours them again, and only the flow option
			// loses its selected background.
			numLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			likeBottomFlowRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_no_click_bg));
			likeTopFlowRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_no_click_bg));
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
			
			likeBottomProjectRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_no_click_bg));
			likeTopProjectRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_middle_no_click_bg));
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
			
			likeBottomIdeaRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_no_click_bg));
			likeTopIdeaRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_no_click_bg));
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
			// Slots 5 and 6 share the share tab text in the same way, each resetting only its own
			// option's background.
			numShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			numShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_num_normal_color));
			tagShareBottomView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			tagShareTopView.setTextColor(mResources
					.getColor(R.color.guju_home_tag_normal_color));
			
			shareBottomFlowRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_no_click_bg));
			shareTopFlowRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_left_no_click_bg));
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
			
			shareBottomProductRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_no_click_bg));
			shareTopProductRadio
					.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.guju_home_right_no_click_bg));
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		/* 移动底部title到top */
		if (mScrollView.getmScrollHeight() == 0) {
			mScrollView.setScrollHeight(tabTopLayout.getTop());
		}

		// Once the offset passes the inline bar's top the pinned bar takes over, and it gives way
		// again once the offset falls below that top. For example, with the inline bar at 640, t =
		// 650 pins it and t = 600 restores it, while t exactly 640 changes nothing. The visibility
		// checks stop each swap from repeating on every scroll event.
		if (t > tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.GONE) {
			// INVISIBLE rather than GONE keeps the inline bar's space in the layout, so the
			// content does not jump and tabBottomLayout.getTop() stays the threshold used above.
			tabBottomLayout.setVisibility(View.INVISIBLE);
			tabTopLayout.setVisibility(View.VISIBLE);
			// The scroll view's flag is false while the pinned bar shows and true while the inline
			// bar shows, and each swap sets it together with the visibility change.
			mScrollView.isScrollViewScroll = false;
		} else if (t < tabBottomLayout.getTop()
				&& tabTopLayout.getVisibility() == View.VISIBLE) {
			tabBottomLayout.setVisibility(View.VISIBLE);
			tabTopLayout.setVisibility(View.GONE);
			mScrollView.isScrollViewScroll = true;
		}

	}

	/**
	 * pager滑动监听
	 */
	public class MyOnPageChangeListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		/**
		 * Scroll states and offsets are ignored; only the final page selection changes the tabs.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int i) {
			// Every route to a page (swipe, header click or radio option) ends here. Each case
			// clears the old slot with switchBg(pos), stores the new slot and then highlights it.
			// On certified profiles the page index equals the slot; on other profiles the slot is
			// the page plus one, so page 3 (own ideas) stores pos 4.
			if (isCer) {
				switch (i) {
				// The project and idea slots have no options, so the click layer holding the
				// option groups is hidden for them.
				case 0:
					switchBg(pos);
					pos = 0;
					numProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));

					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 1:
					// Like slots show the like options, hide the share options and mark the one
					// option belonging to this page as selected.
					switchBg(pos);
					pos = 1;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));

					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					
					likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					break;
				case 2:
					switchBg(pos);
					pos = 2;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));

					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					
					likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
					likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
					break;
				case 3:
					switchBg(pos);
					pos = 3;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));

					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					
					likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					break;
				case 4:
					switchBg(pos);
					pos = 4;
					numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 5:
					// Share slots do the opposite: the share options are shown, the like options
					// are hidden and the option for this page is marked.
					switchBg(pos);
					pos = 5;
					numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));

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
					numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));

					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			} else {
				// Same highlighting as above, shifted by one: page i here stores slot i + 1, which
				// keeps switchBg's slot numbering identical for both kinds of profile.
				switch (i) {
				case 0:
					// Page 0 is the liked-flow page and stores slot 1, matching the pos value set
					// in loadUi.
					switchBg(pos);
					pos = 1;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					break;
				case 1:
					switchBg(pos);
					pos = 2;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
					likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
					break;
				case 2:
					switchBg(pos);
					pos = 3;
					numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.VISIBLE);
					mLikeTopGroup.setVisibility(View.VISIBLE);
					mShareBottomGroup.setVisibility(View.GONE);
					mShareTopGroup.setVisibility(View.GONE);
					likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					break;
				case 3:
					// Page 3 is the user's own idea page, so it stores slot 4 and hides the click
					// layer just as certified slot 4 does.
					switchBg(pos);
					pos = 4;
					numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 4:
					switchBg(pos);
					pos = 5;
					numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
					shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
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
					numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
					clickBottomLayout.setVisibility(View.VISIBLE);
					clickTopLayout.setVisibility(View.VISIBLE);
					mLikeBottomGroup.setVisibility(View.GONE);
					mLikeTopGroup.setVisibility(View.GONE);
					mShareBottomGroup.setVisibility(View.VISIBLE);
					mShareTopGroup.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 联系设计师
	 */
	private void showCallPhoneAlert(String phoneNum) {
		// The dialog is shown before its window content is replaced: AlertDialog installs its own
		// layout when first shown, and the custom layout set afterwards takes its place. Both
		// branches use the same layout, and tv_messag2 holds either the number or a fixed notice.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		final String phone = phoneNum;
		dlg.show();
		// With a number present, btn_cancel only closes the dialog and btn_account places the
		// call.
		if (!phone.equals("")) {
			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView phoneNumTextView = (TextView) window.findViewById(R.id.tv_messag2);
			phoneNumTextView.setTextColor(Color.BLACK);
			phoneNumTextView.setText(phone);

			Button ok = (Button) window.findViewById(R.id.btn_cancel);
			ok.setTextColor(Color.BLACK);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			Button cancel = (Button) window.findViewById(R.id.btn_account);
			cancel.setTextColor(Color.BLACK);
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 直接拨打该电话号码
					Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
					ProfesActivity.this.startActivity(intent);

					dlg.cancel();
				}
			});
		} else {
			// With an empty number, the notice replaces the number, btn_account is made
			// non-clickable and gets no listener, and only btn_cancel closes the dialog.
			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_call_phone);
			TextView phoneNumTextView = (TextView) window.findViewById(R.id.tv_messag2);
			phoneNumTextView.setTextColor(Color.BLACK);
			phoneNumTextView.setText("他没有公开电话");

			Button ok = (Button) window.findViewById(R.id.btn_cancel);
			ok.setTextColor(Color.BLACK);
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			Button cancel = (Button) window.findViewById(R.id.btn_account);
			cancel.setClickable(false);
		}
	}

}
