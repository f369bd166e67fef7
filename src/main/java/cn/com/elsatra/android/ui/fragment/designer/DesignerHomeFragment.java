/*
 * Shows a designer's profile page. onCreate reads the profile name from the arguments, and init
 * encodes that name, requests the profile summary and chooses which action views to show depending
 * on whether the profile is the signed-in user's own. The summary callback fills the header, the
 * tag badges, the follow state and a four-tab pager whose fragments all receive the same name.
 * Scroll position fades the top bar in against the header content, and each page change hands the
 * selected tab's fragment to the scrollable layout as its scroll container. onResume fills the two
 * credential maps used by follow requests and registers a listener that slides the bottom bar out
 * or in; onPause removes that listener.
 */
package cn.com.elsatra.android.ui.fragment.designer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.CallPhoneDialog;
import cn.com.elsatra.android.util.FollowDrawableHelper;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Summary;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.transformations.BlurTransformation;
import cn.com.elsatra.android.ui.activity.TouchIconActivity;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.RippleView;
import com.torravex.uiframework.view.scrollable.ScrollableLayout;
import com.torravex.uiframework.view.slidingtabs.PagerSlidingTabStrip;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 设计师首页
 */
public class DesignerHomeFragment extends GujuBaseFragment implements
		SummaryCallBack {

	/**
	 * rootView is built by injection from this layout, and every other injected view is looked up
	 * inside it through inView = "rootView", so onInitView can return it as is.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_designer_home_layout)
	View rootView;

	@InjectView(id = R.id.sl_root, inView = "rootView")
	ScrollableLayout scrollableLayout;
	@InjectView(id = R.id.tab_layout_body, inView = "rootView")
	RelativeLayout tab_layout_body;
	@InjectView(id = R.id.vp_scroll, inView = "rootView")
	ViewPager viewPager;

	/**
	 * The click string must match a method name in this class, because taps on these views are
	 * routed to onClick by that name.
	 */
	@InjectView(click = "onClick", id = R.id.tabs, inView = "rootView")
	private PagerSlidingTabStrip tabs;

	@InjectView(id = R.id.guju_content, inView = "rootView")
	private RelativeLayout mContentLayout;

	/* top_bar */
	@InjectView(click = "onClick", id = R.id.tab_layout, inView = "rootView")
	private RelativeLayout tab_layout;
	@InjectView(click = "onClick", id = R.id.user_image_bg, inView = "rootView")
	private ImageView user_image_bg;
	@InjectView(id = R.id.title, inView = "rootView")
	private TextView titleView;
	/* fragment */

	@InjectView(click = "onClick", id = R.id.icon, inView = "rootView")
	private ImageView icon;
	@InjectView(id = R.id.name, inView = "rootView")
	private TextView nameView;

	@InjectView(click = "onClick", id = R.id.add_follow, inView = "rootView")
	private TextView followView;
	@InjectView(id = R.id.guju_sif, inView = "rootView")
	private TextView fitView;
	@InjectView(click = "onClick", id = R.id.send_letter, inView = "rootView")
	private TextView sendLetterView;
	/**
	 * free_design also routes long presses, by name, to toLongClick.
	 */
	@InjectView(click = "onClick", id = R.id.free_design, inView = "rootView", longClick = "toLongClick")
	private Button free_design;
	@InjectView(click = "onClick", id = R.id.guju_sif_layout, inView = "rootView")
	private RelativeLayout guju_sif_layout;
	@InjectView(click = "onClick", id = R.id.auth_info, inView = "rootView")
	private TextView authView;
	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;

	@InjectView(id = R.id.ordinary_designer_tag, inView = "rootView")
	private ImageView ordinary_designer_tag;
	@InjectView(id = R.id.guju_designer_tag, inView = "rootView")
	private ImageView guju_designer_tag;

	@InjectView(click = "onClick", id = R.id.guju_close, inView = "rootView")
	private ImageButton closeView;
	@InjectView(click = "onClick", id = R.id.share, inView = "rootView")
	private ImageButton share;
	@InjectView(id = R.id.send_add_layout, inView = "rootView")
	private LinearLayout send_add_layout;
	@InjectView(id = R.id.bottom_layout, inView = "rootView")
	private View bottom_layout;

	/**
	 * proName is the profile's user name from the "profes_name" argument. encodedProName is its
	 * UTF-8 URL-encoded form, reused in every request path, and it stays null if encoding throws.
	 */
	private String proName = null;
	private String encodedProName = null;

	/**
	 * values and mPrames carry the same key, secret and datestamp entries, refreshed in onResume.
	 * values goes with the follow request and mPrames with the unfollow request.
	 */
	private HashMap<String, Object> values = new HashMap<String, Object>();
	private HashMap<String, String> mPrames = new HashMap<String, String>();

	/**
	 * Starts as an empty Summary so that init and onClick have an object to read before loadUi
	 * replaces it with the loaded one.
	 */
	public Summary summary = new Summary();

	private RequestManager mTask;

	/** 背景的图片url */
	private String iconUrl = null;
	/**
	 * Mirrors the follow button. It is set from the summary, then flipped locally on each tap
	 * without waiting for a server reply.
	 */
	private boolean isFollow;

	/**
	 * The bundle must contain "profes_name"; without any bundle, getArguments() in onCreate
	 * returns null.
	 */
	public static DesignerHomeFragment getInstance(Bundle bundle) {
		DesignerHomeFragment fragment = new DesignerHomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the key is missing, proName is null, and init's URLEncoder.encode and proName.equals
		// both require a non-null name.
		proName = getArguments().getString("profes_name");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init reads the injected views, so they must already be set when onInitView runs.
		init();
		return rootView;
	}

	@SuppressLint("NewApi")
	private void init() {
		openTranslucentWindowStatusBar(true, tab_layout_body, mContentLayout);
		// The top bar starts fully transparent and becomes visible only through changeTopbarAlpha
		// as the user scrolls.
		tab_layout.setAlpha(0);
		titleView.setText(proName);
		try {
			// Encoding lets names with spaces or non-ASCII characters go into both the URL path
			// and the query string.
			encodedProName = URLEncoder.encode(proName, "UTF-8");
			mTask = RequestManager.getInstance();
			// Passing this fragment as the callback means the result arrives later, in
			// onSucceedSummaryCallBack or onErrorSummaryCallBack.
			mTask.loadSummary(
					mActivity,
					"http://api.decorapp.example/v2/user/"
							+ encodedProName
							+ "/summary?username=" + encodedProName
							+ "&user=" + lgName, this);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// On one's own profile the auth info is shown and the message/follow row and bottom bar
		// are hidden. For other users, the auth view follows the current summary's professional
		// type, and loadUi sets it again from the loaded summary.
		if (proName.equals(spf.getUserName())) {
			authView.setVisibility(View.VISIBLE);
			send_add_layout.setVisibility(View.GONE);
			bottom_layout.setVisibility(View.GONE);
		} else {
			if (summary.getProfessionalType() == 0) {
				authView.setVisibility(View.GONE);
			} else {
				authView.setVisibility(View.VISIBLE);
			}
			send_add_layout.setVisibility(View.VISIBLE);
			bottom_layout.setVisibility(View.VISIBLE);
		}
		initScrollableLayoutAndPage();
	}

	private void initScrollableLayoutAndPage() {
		scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

			@Override
			public void onScroll(int currentY, int maxY) {
				// The bar's measured height is passed to the layout on every scroll event, so the
				// value is there once the bar has been measured.
				scrollableLayout.setTitlebarHeight(tab_layout_body
						.getMeasuredHeight());
				changeTopbarAlpha(currentY);
			}
		});
		// With four tabs, a limit of 4 keeps every tab fragment alive, so getFragment keeps
		// returning a page once it has been instantiated.
		viewPager.setOffscreenPageLimit(4);
		tabs.setTextSize(15);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 切换fragement时，把当前ScrollableView传递给scrollableLayout
				scrollableLayout
						.getHelper()
						.setCurrentScrollableContainer(((CommonFragementPagerAdapter) viewPager
								.getAdapter()).getFragment(position));
				// Right-swipe finishing is turned on only while the first tab is selected and off
				// on every other tab.
				if (position == 0) {
					openRightSwipeFinish(true);
				} else {
					openRightSwipeFinish(false);
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 获取Summary成功的回调
	 */
	@Override
	public void onSucceedSummaryCallBack(Summary summary) {
		loadUi(summary);
	}

	private void loadUi(Summary summary) {
		// Replacing the field makes the share, auth-info and follow handlers in onClick use the
		// loaded data.
		this.summary = summary;
		// This one large image URL feeds the icon, the blurred background, the share dialog and
		// the full-screen icon viewer.
		iconUrl = summary.getUserImage().getLarge();
		Glide.with(mActivity).load(iconUrl).asBitmap().centerCrop()
				.into(icon);
		// The same image is blurred with a radius of 25 for the header background.
		Glide.with(mActivity).load(iconUrl)
				.bitmapTransform(new Transformation[] { new BlurTransformation(mActivity, 25) })
				.into(user_image_bg);
		nameView.setText(summary.getUserName());
		// Professional type 1 shows only the ordinary tag, type 2 shows both tags, and any other
		// value hides both tags and the auth view.
		if (1 == summary.getProfessionalType()) {
			ordinary_designer_tag.setVisibility(View.VISIBLE);
			guju_designer_tag.setVisibility(View.GONE);
			authView.setVisibility(View.VISIBLE);
		} else if (2 == summary.getProfessionalType()) {
			ordinary_designer_tag.setVisibility(View.VISIBLE);
			guju_designer_tag.setVisibility(View.VISIBLE);
			authView.setVisibility(View.VISIBLE);
		} else {
			ordinary_designer_tag.setVisibility(View.GONE);
			guju_designer_tag.setVisibility(View.GONE);
			authView.setVisibility(View.GONE);
		}
		isFollow = summary.isHasFollowed();
		FollowDrawableHelper.setFollowDrawable(followView, isFollow);
		// The adapter is rebuilt, with titles from getTabData, each time a summary arrives.
		CommonFragementPagerAdapter adapter = new CommonFragementPagerAdapter(
				getFragmentManager(), getTabData(summary));
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);

		// getFragment(0) returns null until instantiateItem has stored the first page, so handing
		// it to the layout waits 200 ms after the adapter is set.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				scrollableLayout
						.getHelper()
						.setCurrentScrollableContainer(((CommonFragementPagerAdapter) viewPager
								.getAdapter()).getFragment(0));
			}
		}, 200);
	}

	/**
	 * 获取Summary失败的回调
	 */
	@Override
	public void onErrorSummaryCallBack(String msg) {
		ToastUtil.showErrorToast(mActivity, msg);
	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * Keeps a position-to-fragment map in step with instantiateItem and destroyItem, so the live
	 * fragment of a page can be given to the scrollable layout. Recording only in getItem would
	 * miss fragments that FragmentPagerAdapter reattaches from the FragmentManager without calling
	 * getItem.
	 */
	@SuppressLint("UseSparseArrays")
	public class CommonFragementPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<String> data = new ArrayList<String>();
		private HashMap<Integer, GujuBaseFragment> fragments = new HashMap<Integer, GujuBaseFragment>();

		public CommonFragementPagerAdapter(FragmentManager fm,
				ArrayList<String> list) {
			super(fm);
			// The constructor copies the caller's list, while resetDatas keeps the given list
			// itself.
			data.addAll(list);
		}

		public void resetDatas(ArrayList<String> list) {
			data = list;
			notifyDataSetChanged();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return data.get(position);
		}

		/**
		 * Every tab fragment receives the profile's user name under "user_name". Positions past 3
		 * fall back to the case list.
		 */
		@Override
		public GujuBaseFragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putString("user_name", proName);
			GujuBaseFragment fragment = null;
			switch (position) {
			case 0:
				fragment = DesignerCaseFragment.getInstance(bundle);
				break;
			case 1:
				fragment = DesignerStrategyFragment.getInstance(bundle);
				break;
			case 2:
				fragment = DesignerIdeaFragment.getInstance(bundle);
				break;
			case 3:
				fragment = DesignerShareFragment.getInstance(bundle);
				break;
			default:
				fragment = DesignerCaseFragment.getInstance(bundle);
				break;
			}
			fragments.put(position, fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			GujuBaseFragment fragment = (GujuBaseFragment) super.instantiateItem(container, position);
			// Overwrites whatever getItem stored, so the map holds the fragment actually attached,
			// whether new or restored.
			fragments.put(position, fragment);
			return fragment;
		}

		public GujuBaseFragment getFragment(int position) {
			return fragments.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// After removal, getFragment returns null for that page until it is instantiated
			// again.
			fragments.remove(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}

	}

	/**
	 * Each title is a count and a label on the next line; a project count of 12 gives "12", a
	 * newline and the case label. The order must match getItem's switch: cases, strategies, idea
	 * books, shares.
	 */
	private ArrayList<String> getTabData(Summary summary) {
		ArrayList<String> strings = new ArrayList<String>();
		strings.add(summary.getProjectNum() + "\n案例");
		strings.add(summary.getStrategyNum() + "\n攻略");
		strings.add(summary.getIdeabookNum() + "\n灵感集");
		strings.add(summary.getPhotoNum() + "\n分享");
		return strings;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// Shares the designer's name as the title, the icon URL as the image and a mobile
			// profile link built from the user name.
			GujuShareDialog.getInstance(mActivity).showDialog(
					summary.getUserName() + "的主页",
					"这些都是我设计的装修案例,快来看看吧~", iconUrl,
					"http://m.decorapp.example/profile/designer/"
							+ summary.getUserName());
			break;
		case R.id.free_design:

			// The tap itself opens nothing: it installs a listener, and the free-design web page
			// opens from the RippleView's completion callback.
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
					String url = "http://decorapp.example/wap_index?src=app_designer_freeDes";
					ActivityLauncher.startWebViewActivity(mActivity, url, "免费设计");
				}
			});
			break;
		case R.id.icon:
			ActivityLauncher.startActivityWithExtra(mActivity,
					TouchIconActivity.class, "touch_icon", iconUrl);
			break;
		case R.id.guju_close:
			mActivity.finish();
			break;
		case R.id.auth_info:
			Bundle bundle = new Bundle();
			bundle.putInt("userId", summary.getUserId());
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_DESIGNER_AUTH_INFO, bundle);
			break;
		case R.id.add_follow:
			// Logged-out users go to login. Otherwise the follow state, follower count and button
			// drawable all change at once, before any reply.
			if (is_Login) {
				if (isFollow) {
					// 取消关注
					isFollow = false;
					// Unfollow posts mPrames through postAsync, while follow posts values through
					// postRequest, both to the same attention path.
					mTask.postAsync(
							mActivity,
							"http://api.decorapp.example/v2/user/"
									+ encodedProName + "/attention", mPrames);
					ToastUtil.showSuccessToast(mActivity, "取消关注");
					if (summary != null) {
						summary.setFollowerNum(summary.getFollowerNum() - 1);
					}
				} else {
					// 关注
					isFollow = true;
					mTask.postRequest(
							mActivity,
							"http://api.decorapp.example/v2/user/"
									+ encodedProName + "/attention", values);
					ToastUtil.showSuccessToast(mActivity, "关注成功");
					if (summary != null) {
						summary.setFollowerNum(summary.getFollowerNum() + 1);
					}
				}
				FollowDrawableHelper.setFollowDrawable(followView, isFollow);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;
		case R.id.send_letter:
			if (is_Login) {
				Bundle msgBundle = new Bundle();
				msgBundle.putString("toUser", proName);
				ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER,
						msgBundle);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;
		case R.id.guju_sif_layout:
			// The hard-coded service number is handed to the call dialog, which takes it from
			// there.
			String tel = "4000-000-000";
			CallPhoneDialog.showCallPhoneDialog(tel, mActivity);
			break;
		}
	}

	/**
	 * A long press replaces the ripple listener with an empty one, so a ripple that then completes
	 * opens nothing until the next tap installs the web listener again.
	 */
	public void toLongClick(View v) {

		switch (v.getId()) {
		case R.id.free_design:
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
				}
			});

			break;

		}

	}

	@SuppressLint("NewApi")
	final void changeTopbarAlpha(int y) {
		// Scroll offsets up to 100 keep the bar hidden and the content opaque. Between 100 and 300
		// the bar alpha is y/300 and the content alpha is (300 - y)/200, so y = 200 gives 0.67 and
		// 0.5. Above 300 the bar is opaque and the content hidden.
		if (y <= 100) {
			tab_layout.setAlpha(0);
			mContentLayout.setAlpha(1);
		} else if (y <= 300.0f) {
			float s = y / 300.0f;
			tab_layout.setAlpha(s);
			mContentLayout.setAlpha(changerStartNumAlpha(y));
		} else {
			tab_layout.setAlpha(1);
			mContentLayout.setAlpha(0);
		}
	}

	/**
	 * Maps a scroll offset in 100..300 linearly from 1 down to 0; 100 gives 1.0, 250 gives 0.25.
	 */
	private float changerStartNumAlpha(float alpha) {
		return (300 - alpha) / 200;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume makes both maps carry the current login's key and secret and
		// a fresh datestamp when a follow request is sent.
		values.put("key", spf.getUserKey());
		values.put("secret", spf.getUserSecret());
		values.put("datestamp", TimeUtils.getCurrentTimestamp());

		mPrames.put("key", spf.getUserKey());
		mPrames.put("secret", spf.getUserSecret());
		mPrames.put("datestamp", TimeUtils.getCurrentTimestamp());
		// Registered under this class's simple name, which onPause uses to remove it, so the
		// listener is active only between resume and pause.
		eventBus.registerListener("event_designer_bottom_tab",
				DesignerHomeFragment.class.getSimpleName(), new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// The event's first parameter must be a Boolean: true hides the bottom
						// bar, false shows it.
						isBottomTab = (Boolean) event.getParams()[0];
						updateBottomTabVisibility();
						return false;
					}
				});
	}

	boolean isBottomTab;

	/**
	 * Records whether the bar is currently hidden, so repeated events with the same value do not
	 * replay the animation.
	 */
	private boolean isKeepTab;

	final void updateBottomTabVisibility() {

		if (isBottomTab) {
			if (!isKeepTab) {
				isKeepTab = true;
				bottom_layout.startAnimation(AnimationUtils.loadAnimation(
						mActivity, R.anim.designer_bottom_out));
				bottom_layout.setVisibility(View.GONE);
			}
		} else {
			if (isKeepTab) {
				isKeepTab = false;
				bottom_layout.startAnimation(AnimationUtils.loadAnimation(
						mActivity, R.anim.designer_bottom_in));
				bottom_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must use the same event name and key as the registration in onResume, or the listener
		// stays registered.
		eventBus.unregisterListener("event_designer_bottom_tab",
				DesignerHomeFragment.class.getSimpleName());
	}
}
