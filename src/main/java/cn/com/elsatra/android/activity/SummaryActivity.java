/*
 * Shows another user's profile summary, named by the launching intent. init requests the summary
 * over HTTP, and the SummaryCallBack result drives loadUi, which fills the header and builds a
 * ViewPager of per-user fragment pages. The page set depends on whether the user is certified:
 * seven pages with a project page first, or six without it, so every tab, radio button and page
 * index has a certified and an uncertified mapping. The tab bar exists as a top and a bottom copy,
 * and each count and highlight is written to both. onScrollChanged swaps which copy is visible,
 * and the field pos records the highlighted tab so switchBg can reset it when onPageSelected
 * highlights the next one.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.elsatra.android.fragment.UserIdeaFragment;
import cn.com.elsatra.android.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.fragment.UserLikeIdeaFragment;
import cn.com.elsatra.android.fragment.UserLikeProjectFragment;
import cn.com.elsatra.android.fragment.UserProjectFragment;
import cn.com.elsatra.android.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.fragment.UserShareProductFragment;
import cn.com.elsatra.android.port.SummaryCallBack;
import cn.com.elsatra.android.task.ReadTask;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.ui.MyScrollView;
import cn.com.elsatra.android.ui.RoundedImageView;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Acts as its own summary callback, so the network result lands in onSucceedSummaryCallBack or
 * onErrorSummaryCallBack. It also acts as the scroll listener that switches between the two tab
 * bar copies.
 */
public class SummaryActivity extends BaseActivity implements SummaryCallBack ,MyScrollView.MyScrollListener{
	/**
	 * Top copy of the tab bar. Its children share ids with the bottom copy, so each injection
	 * below names its parent through inView to pick the right instance.
	 */
	@InjectView(id=R.id.guju_tab_top)
	RelativeLayout tabTopLayout;
	@InjectView(click="myClick",id=R.id.guju_tab_project_layout,inView="tabTopLayout")
	RelativeLayout projectTopLayout;
	@InjectView(click="myClick",id=R.id.guju_tab_like_layout,inView="tabTopLayout")
	RelativeLayout likeTopLayout;
	@InjectView(click="myClick",id=R.id.guju_tab_ideabook_layout,inView="tabTopLayout")
	RelativeLayout ideaTopLayout;
	@InjectView(click="myClick",id=R.id.guju_tab_share_layout,inView="tabTopLayout")
	RelativeLayout shareTopLayout;
	@InjectView(id=R.id.num_project,inView="tabTopLayout")
	TextView numProjectTopView;
	@InjectView(id=R.id.project_tag,inView="tabTopLayout")
	TextView tagProjectTopView;
	@InjectView(id=R.id.guju_share,inView="tabTopLayout")
	RadioGroup mShareTopGroup;
	@InjectView(id=R.id.guju_like,inView="tabTopLayout")
	RadioGroup mLikeTopGroup;
	@InjectView(id=R.id.num_like,inView="tabTopLayout")
	TextView numLikeTopView;
	@InjectView(id=R.id.like_tag,inView="tabTopLayout")
	TextView tagLikeTopView;
	@InjectView(id=R.id.num_ideabook,inView="tabTopLayout")
	TextView numIdeaTopView;
	@InjectView(id=R.id.ideabook_tag,inView="tabTopLayout")
	TextView tagIdeaTopView;
	@InjectView(id=R.id.num_share,inView="tabTopLayout")
	TextView numShareTopView;
	@InjectView(id=R.id.share_tag,inView="tabTopLayout")
	TextView tagShareTopView;
	@InjectView(id=R.id.guju_share_flow,inView="tabTopLayout")
	RadioButton shareTopFlowRadio;
	@InjectView(id=R.id.guju_share_product,inView="tabTopLayout")
	RadioButton shareTopProductRadio;
	@InjectView(id=R.id.guju_like_flow,inView="tabTopLayout")
	RadioButton likeTopFlowRadio;
	@InjectView(id=R.id.guju_like_project,inView="tabTopLayout")
	RadioButton likeTopProjectRadio;
	@InjectView(id=R.id.guju_like_idea,inView="tabTopLayout")
	RadioButton likeTopIdeaRadio;
	/**
	 * Request helper obtained through getInstanceTask in init. The summary URL is handed to it
	 * together with this activity as the callback.
	 */
	private UserInfoTask mTask;
	@InjectView(id=R.id.guju_title_layout)
	RelativeLayout mTitleLayout;
	/**
	 * Bottom copy of the tab bar, which sits in the scrolling content. When the page is scrolled
	 * past it, onScrollChanged hides it and shows the top copy in its place.
	 */
	@InjectView(id=R.id.guju_tab_bottom)
	RelativeLayout tabBottomLayout;
	@InjectView(click="myClick",id=R.id.guju_tab_project_layout,inView="tabBottomLayout")
	RelativeLayout projectBottomLayout;
	@InjectView(id=R.id.num_project,inView="tabBottomLayout")
	TextView numProjectBottomView;
	@InjectView(id=R.id.project_tag,inView="tabBottomLayout")
	TextView tagProjectBottomView;
	@InjectView(click="myClick",id=R.id.guju_tab_like_layout,inView="tabBottomLayout")
	RelativeLayout likeBottomLayout;
	@InjectView(id=R.id.num_like,inView="tabBottomLayout")
	TextView numLikeBottomView;
	@InjectView(id=R.id.like_tag,inView="tabBottomLayout")
	TextView tagLikeBottomView;
	@InjectView(click="myClick",id=R.id.guju_tab_ideabook_layout,inView="tabBottomLayout")
	RelativeLayout ideaBottomLayout;
	@InjectView(id=R.id.num_ideabook,inView="tabBottomLayout")
	TextView numIdeaBottomView;
	@InjectView(id=R.id.ideabook_tag,inView="tabBottomLayout")
	TextView tagIdeaBottomView;
	@InjectView(click="myClick",id=R.id.guju_tab_share_layout,inView="tabBottomLayout")
	RelativeLayout shareBottomLayout;
	@InjectView(id=R.id.num_share,inView="tabBottomLayout")
	TextView numShareBottomView;
	@InjectView(id=R.id.share_tag,inView="tabBottomLayout")
	TextView tagShareBottomView;
	@InjectView(id=R.id.guju_share,inView="tabBottomLayout")
	RadioGroup mShareBottomGroup;
	@InjectView(id=R.id.guju_like,inView="tabBottomLayout")
	RadioGroup mLikeBottomGroup;
	@InjectView(id=R.id.guju_share_flow,inView="tabBottomLayout")
	RadioButton shareBottomFlowRadio;
	@InjectView(id=R.id.guju_share_product,inView="tabBottomLayout")
	RadioButton shareBottomProductRadio;
	@InjectView(id=R.id.guju_like_flow,inView="tabBottomLayout")
	RadioButton likeBottomFlowRadio;
	@InjectView(id=R.id.guju_like_project,inView="tabBottomLayout")
	RadioButton likeBottomProjectRadio;
	@InjectView(id=R.id.guju_like_idea,inView="tabBottomLayout")
	RadioButton likeBottomIdeaRadio;
	/**
	 * Holder for the sub-tab radio groups. It is made visible for the like and share tabs, where
	 * the like or share group is shown, and hidden for the project and ideabook tabs.
	 */
	@InjectView(id=R.id.guju_click_layout,inView="tabBottomLayout")
	FrameLayout clickBottomLayout;	
	@InjectView(id=R.id.guju_click_layout,inView="tabTopLayout")
	FrameLayout clickTopLayout;	
	private UserProjectFragment mProjectFragment;
	private UserLikeFlowFragment mUserLikeFlowFragment;
	private UserLikeProjectFragment mUserLikeProjectFragment;
	private UserLikeIdeaFragment mUserLikeIdeaFragment;
	private UserIdeaFragment mUserIdeaFragment;
	private UserShareFlowFragment mUserShareFlowFragment;
	private UserShareProductFragment mUserShareProductFragment;
	@InjectView(id = R.id.pager)
	ViewPager mViewPager;
	private ArrayList<Fragment> fragmentsList;
	private TabViewPagerAdapter mAdapter;
	@InjectView(id=R.id.guju_scrollview)
	MyScrollView mScrollView;
	@InjectView(id=R.id.guju_title)
	TextView titleView;
	@InjectView(id=R.id.guju_content)
	RelativeLayout mContentLayout;
	@InjectView(id=R.id.guju_profes_tag)
	ImageView iconTagView;
	@InjectView(id=R.id.guju_new_fan_tag)
	ImageView fanNewView;
	/**
	 * The avatar, the follow count and the fan count are all routed to onClick. The tab layouts
	 * use myClick and the close button uses onMyClick, so each click handler switches only over
	 * its own ids.
	 */
	@InjectView(click="onClick",id=R.id.icon)
	RoundedImageView icon;
	@InjectView(id=R.id.name)
	TextView nameView;
	@InjectView(click="onClick",id=R.id.num_follow)
	TextView numFollowView;
	@InjectView(click="onClick",id=R.id.num_fan)
	TextView numFanView;
	@InjectView(click="onMyClick",id=R.id.guju_close)
	TextView closeView;
	/**
	 * URL-encoded form of profesName. init uses it in both the path and the query of the summary
	 * request, and onClick also passes it to ProfesDetailActivity.
	 */
	private String u8=null;
	private String profesName=null;
	private String userImageUrl=null;
	/**
	 * Count of new fans taken from the intent extra "user_new_num". When it is not zero, the
	 * new-fan badge is shown and tapping the fan count sends a read request.
	 */
	private int numNewFan=0;
	private long numPhone;
	/**
	 * Decides whether the project page exists. Every mapping from tab or radio button to pager
	 * index, and from pager index to pos, branches on it.
	 */
	private boolean isCertified=false;
	/**
	 * Refreshed in onResume with key, secret and a new datestamp each time the activity resumes.
	 * onClick builds its own local map of the same name rather than using this field.
	 */
	private HashMap<String, Object> values = new HashMap<String, Object>();
	private HashMap<String, String> mPrames=new HashMap<String , String>();
	/**
	 * Highlighted tab in certified numbering: 0 project, 1 to 3 like flow, project and idea, 4
	 * ideabook, 5 and 6 share flow and product. In the uncertified layout pager page p maps to pos
	 * p+1, so switchBg can use one numbering for both layouts.
	 */
	private int pos=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before InjectUtil.inject, because injection looks up the
		// annotated ids in the inflated layout. init must run after injection, because it uses the
		// injected views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_summary);
		InjectUtil.inject(this);
		init();
	}

	/**
	 * Reads the intent extras, shows the new-fan badge when needed, links the scroll view to the
	 * pager, and starts the summary request. The rest of the screen waits for the callback.
	 */
	private void init() {
		Intent intent=getIntent();
		profesName=intent.getStringExtra("profes_name");
		numNewFan=intent.getIntExtra("user_new_num", 0);
		// Any count other than zero shows the badge, whatever its sign.
		if(numNewFan!=0){
			fanNewView.setVisibility(View.VISIBLE);
		}
		titleView.setText(profesName);
		// The scroll view reports scroll changes to onScrollChanged and is given the pager, which
		// it uses together with isScrollViewScroll.
		mScrollView.setOnMyOnScrollListener(this);
		mScrollView.setPager(mViewPager);
		try {
			// The name is encoded because it goes into both a path segment and a query parameter.
			// UTF-8 is a charset every Java platform must support, so the catch below is not
			// expected to run.
			u8=URLEncoder.encode(profesName, "UTF-8");
			mTask=UserInfoTask.getInstanceTask();
			// The request names the profile user twice and adds lgName, the viewer's login name
			// held by the base class. The reply arrives in one of the two callback methods below.
			mTask.getSummaryTask(this,"http://api.appserver.example/v2/user/"+u8+"/summary?username="+u8+"&user="+lgName,this);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		values.put("key", mSharedUtil.getSpfKey(spf));
		values.put("secret",mSharedUtil.getSecret(spf));
		values.put("datestamp",UnixUtil.CreateSessionID());
		
		mPrames.put("key", mSharedUtil.getSpfKey(spf));
		mPrames.put("secret",mSharedUtil.getSecret(spf));
		mPrames.put("datestamp",UnixUtil.CreateSessionID());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			ViewGroup.LayoutParams  params=mViewPager.getLayoutParams();
			params.height=screenHight-mTitleLayout.getHeight()-30;
			mViewPager.setLayoutParams(params);
		}
	}
	
	@Override
	public void onSucceedSummaryCallBack(Summary json) {
		loadUi(json);
	}
	@SuppressWarnings("deprecation")
	private void loadUi(Summary summary) {
		// The large image URL is kept in a field so that tapping the avatar can pass it to
		// TouchIconActivity.
		userImageUrl = summary.getUserImage().getLarge();
		mLoader.displayImage(userImageUrl, icon, options);
		nameView.setText(summary.getUserName());
		numFollowView.setText("关注"+"  "+summary.getFollowingNum());
		numFanView.setText("粉丝"+"  "+summary.getFollowerNum());
		fragmentsList=new ArrayList<Fragment>();
		// All seven fragments receive the same Bundle instance, holding only the profile user's
		// name. Each page therefore loads its data for that user.
		Bundle mBundle = new Bundle();
		mBundle.putString("user_name", profesName);
		mProjectFragment=new UserProjectFragment();		
		mProjectFragment.setArguments(mBundle);
		mUserLikeFlowFragment=new UserLikeFlowFragment();
		mUserLikeFlowFragment.setArguments(mBundle);
		mUserLikeProjectFragment=new UserLikeProjectFragment();
		mUserLikeProjectFragment.setArguments(mBundle);
		mUserLikeIdeaFragment=new UserLikeIdeaFragment();
		mUserLikeIdeaFragment.setArguments(mBundle);
		mUserIdeaFragment=new UserIdeaFragment();
		mUserIdeaFragment.setArguments(mBundle);
		mUserShareFlowFragment=new UserShareFlowFragment();
		mUserShareFlowFragment.setArguments(mBundle);
		mUserShareProductFragment=new UserShareProductFragment();
	    mUserShareProductFragment.setArguments(mBundle);
	    isCertified=summary.isCertified();
	    if(isCertified){
	    	iconTagView.setVisibility(View.VISIBLE);
	    	// An offscreen limit of at least the page count minus one keeps every created page in
	    	// memory, so switching tabs never rebuilds a page.
	    	mViewPager.setOffscreenPageLimit(7);//会消耗 更多的内存
			fragmentsList.add(mProjectFragment);
			fragmentsList.add(mUserLikeFlowFragment);
			fragmentsList.add(mUserLikeProjectFragment);
			fragmentsList.add(mUserLikeIdeaFragment);
			fragmentsList.add(mUserIdeaFragment);
			fragmentsList.add(mUserShareFlowFragment);
			fragmentsList.add(mUserShareProductFragment);
	    }else{
	    		// Without certification there is no project page, so page 0 is the like-flow page
	    		// and pos starts at 1, the like tab. The page listener is attached after
	    		// setAdapter, so the first page gets no onPageSelected call, and this branch
	    		// paints the like highlight and shows the like radio group by hand.
	    		pos=1;
	    		// Both copies of the project tab are hidden, because myClick and the radio
	    		// mappings in this layout have no project page to go to.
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
	    		mViewPager.setOffscreenPageLimit(6);//赞moment 赞project  赞灵感  灵感本 分享moment 分享product
	    		fragmentsList.add(mUserLikeFlowFragment);
				fragmentsList.add(mUserLikeProjectFragment);
				fragmentsList.add(mUserLikeIdeaFragment);
				fragmentsList.add(mUserIdeaFragment);
				fragmentsList.add(mUserShareFlowFragment);
				fragmentsList.add(mUserShareProductFragment);	
	    }
		// mFragmentManager comes from the base class. The adapter takes the list in page order,
		// and that order is what every index used in this class refers to.
		mAdapter=new TabViewPagerAdapter(mFragmentManager,fragmentsList);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Each number is turned into a String before setText, because TextView.setText with an int
		// argument treats the value as a string resource id.
		numProjectBottomView.setText(new StringBuilder().append(summary.getProjectNum()).toString());
		numProjectTopView.setText(new StringBuilder().append(summary.getProjectNum()).toString());
		// The like tab shows the sum of three counts: photo likes, project likes and product
		// count. For example, 3 + 2 + 4 shows "9". The share tab below sums photo count and
		// product count.
		numLikeBottomView.setText(new StringBuilder().append(summary.getPhotoLikeNum()+summary.getProjectLikeNum()+summary.getProductNum()).toString());
		numLikeTopView.setText(new StringBuilder().append(summary.getPhotoLikeNum()+summary.getProjectLikeNum()+summary.getProductNum()).toString());
		numIdeaBottomView.setText(new StringBuilder().append(summary.getIdeabookNum()).toString());
		numIdeaTopView.setText(new StringBuilder().append(summary.getIdeabookNum()).toString());
		numShareBottomView.setText(new StringBuilder().append(summary.getPhotoNum()+summary.getProductNum()).toString());
		numShareTopView.setText(new StringBuilder().append(summary.getPhotoNum()+summary.getProductNum()).toString());
		// Like sub-tabs map flow, project and idea to pages 1, 2 and 3 when the project page is
		// present. Without it they map to pages 0, 1 and 2, one lower. The top copy of the group
		// below repeats the same mapping so both bars behave alike.
		mLikeBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(isCertified){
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
				}else{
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
		mLikeTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(isCertified){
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
				}else{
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
		// Share sub-tabs map flow and product to pages 5 and 6 when certified, or 4 and 5
		// otherwise. The top copy below uses the same mapping.
		mShareBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(isCertified){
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
				}else{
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
		mShareTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(isCertified){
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
				}else{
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
	public void onErrorSummaryCallBack(String json) {
		Toast.makeText(SummaryActivity.this, json, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fills one intent according to the tapped view, then starts it. Actions on the follow list,
	 * the fan list or letters send a user who is not logged in to LoginActivity instead.
	 */
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.icon:
			intent.setClass(SummaryActivity.this, TouchIconActivity.class);
			intent.putExtra("touch_icon", userImageUrl);
			break;
		case R.id.num_follow:
			if(is_Login){
				intent.setClass(SummaryActivity.this, FansActivity.class);
				intent.putExtra("info-name", profesName);
				// FansActivity takes "info-pos" to choose the list: 1 for following and 2 for
				// followers.
				intent.putExtra("info-pos", 1);// 1表示following 2表示follower
			}else{
				intent.setClass(SummaryActivity.this, LoginActivity.class);
			}
			
			break;
		case R.id.num_fan:
			if(is_Login){
				intent.setClass(SummaryActivity.this, FansActivity.class);
				intent.putExtra("info-name", profesName);
				intent.putExtra("info-pos", 2);// 1表示following 2表示follower
				// Only when there are new fans: the badge is hidden and a read request of type
				// "follower" with id 0 is sent. It uses a local map with a fresh datestamp, which
				// shadows the field of the same name.
				if(numNewFan!=0){
				fanNewView.setVisibility(View.GONE);
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("key", mSharedUtil.getSpfKey(spf));
				values.put("secret",mSharedUtil.getSecret(spf));
				values.put("datestamp",UnixUtil.CreateSessionID());
				values.put("type", "follower");
				values.put("id", 0);
				ReadTask.getInstanceTask().readTask(SummaryActivity.this, values);			
				}
			}else{
				intent.setClass(SummaryActivity.this, LoginActivity.class);
			}
			break;
		case R.id.send_letter:
			if(is_Login){
				intent.setClass(SummaryActivity.this, LetterActivity.class);
				intent.putExtra("letter_name", profesName);
			}else{
				intent.setClass(SummaryActivity.this, LoginActivity.class);
			}
			break;
		case R.id.profes_info:
			intent.setClass(SummaryActivity.this, ProfesDetailActivity.class);
			intent.putExtra("u8_name", u8);
			intent.putExtra("phone", numPhone);
			break;
		default:
			break;
		}
		// Called after the switch for every tapped id, so each handled case must have set a target
		// class before this point.
		startActivity(intent);
	}
	
	/**
	 * Tab bar taps move the pager, and the change then flows through onPageSelected to update the
	 * highlight. With certification the tabs map project 0, like 1, ideabook 4 and share 5.
	 * Without it each index is one lower and there is no project case, since that tab is hidden.
	 */
	public void myClick(View v){
		if(isCertified){
			switch (v.getId()) {
			case R.id.guju_tab_like_layout:
				mViewPager.setCurrentItem(1);
				break;
			case R.id.guju_tab_project_layout:
				mViewPager.setCurrentItem(0);
				break;
			case R.id.guju_tab_ideabook_layout:
				mViewPager.setCurrentItem(4);
				break;
			case R.id.guju_tab_share_layout:
				mViewPager.setCurrentItem(5);
				break;
			default:
				break;
			} 
		}else{
			switch (v.getId()) {
			case R.id.guju_tab_like_layout:
				mViewPager.setCurrentItem(0);
				break;
			case R.id.guju_tab_ideabook_layout:
				mViewPager.setCurrentItem(3);
				break;
			case R.id.guju_tab_share_layout:
				mViewPager.setCurrentItem(4);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Keeps the tab highlight in step with the pager, whether the page changed by swipe, by a tab
	 * tap or by a radio button.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageSelected(int position) {
			if(isCertified){
				switch (position) {
				case 0:
					// The reset must use the old pos before it is overwritten. Assigning pos first
					// would leave the previous tab coloured.
					switchBg(pos);
					pos=0;
					numProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));	
					// Project and ideabook pages have no sub-tabs, so their holders are hidden.
					// The radio group visibilities are left as they were.
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 1:
					switchBg(pos);
					pos=1;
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
					pos=2;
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
					pos=3;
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
					pos=4;
					numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 5:
					switchBg(pos);
					pos=5;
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
					pos=6;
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
			}else{
				// Same updates as the certified branch, but every pos is one higher than the page
				// index, because page 0 here is the like-flow page.
				switch (position) {
				case 0:
					switchBg(pos);
					pos=1;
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
					pos=2;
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
					pos=3;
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
					switchBg(pos);
					pos=4;
					numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
					clickBottomLayout.setVisibility(View.GONE);
					clickTopLayout.setVisibility(View.GONE);
					break;
				case 4:
					switchBg(pos);
					pos=5;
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
					pos=6;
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
	 * Undoes the highlight for a pos in certified numbering: it restores the normal number and tag
	 * colours on both copies. For sub-tab positions it also restores the unselected left, middle
	 * or right radio background. Any value outside 0 to 6 does nothing.
	 */
	private void switchBg(int pos) {
		switch (pos) {
		case 0:
			numProjectBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numProjectTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagProjectBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagProjectTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));			
			break;
		case 1:
			numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			break;
		case 2:
			numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
			likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
			break;
		case 3:
			numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			break;
		case 4:
			numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			break;
		case 5:
			numShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numShareTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagShareTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
			break;
		case 6:
			numShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			numShareTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
			tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			tagShareTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
			shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(mScrollView.getmScrollHeight()==0){
			mScrollView.setScrollHeight(tabTopLayout.getTop());
		}
		// The bottom copy becomes INVISIBLE rather than GONE, so it keeps its space and the
		// content below does not jump. Both checks are strict, so a scroll offset exactly equal to
		// the bar's top changes nothing.
		if(t>tabBottomLayout.getTop()&&tabTopLayout.getVisibility()==View.GONE){
			tabBottomLayout.setVisibility(View.INVISIBLE);
			tabTopLayout.setVisibility(View.VISIBLE);
			// The scroll view is told to stop its own scrolling while the top bar is pinned. It is
			// told to resume in the branch below when the bottom copy is shown again.
			mScrollView.isScrollViewScroll=false;
		}else if(t<tabBottomLayout.getTop()&&tabTopLayout.getVisibility()==View.VISIBLE){
			tabBottomLayout.setVisibility(View.VISIBLE);
			tabTopLayout.setVisibility(View.GONE);
			mScrollView.isScrollViewScroll=true;
		}
	}
	/**
	 * Separate handler for the close button, which finishes the activity. Any other id reaching it
	 * is ignored.
	 */
	public void onMyClick(View v){
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;

		default:
			break;
		}
	}
	
}
