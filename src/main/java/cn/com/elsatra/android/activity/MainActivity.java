/*
 * Hosts the app's main screen. A bottom RadioGroup and a separate notice tab swap six content
 * fragments in one container, and the top bar's title and filter button change with whichever
 * fragment is shown. Fragments are created the first time they are shown and afterwards only
 * hidden and shown again, with pos recording the shown index so the next switch can hide it. The
 * filter button opens FitActivity or SelectCityActivity, and their results come back through
 * onActivityResult as event-bus events for the fragments. Bus listeners registered in onResume let
 * other screens switch pages, while AMap location results keep the city shown on the index-3 page.
 */
package cn.com.elsatra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.NotificationTab;
import cn.com.elsatra.android.fragment.LandHomeFragment;
import cn.com.elsatra.android.fragment.NoLandHomeFragment;
import cn.com.elsatra.android.fragment.TabHomeFragment;
import cn.com.elsatra.android.fragment.ZrcIdeaListFragment;
import cn.com.elsatra.android.fragment.ZrcProfesFragment;
import cn.com.elsatra.android.fragment.ZrcProjectFragment;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.StringUtils;
import cn.com.elsatra.android.utils.UnixUtil;
import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * APP入口 主页面
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AMapLocationListener {

	/**
	 * Indexes passed to switchFragment and kept in pos. The radio buttons map to 0 to 3, the
	 * notice tab maps to 4 or 5 by login state, and bus events may send any of them.
	 */
	private static final int INDEX_FLOW = 0;
	private static final int INDEX_PROJECT = 1;
	private static final int INDEX_PROFES = 2;
	private static final int INDEX_NOTICE = 3;
	private static final int INDEX_HOME = 4;
	private static final int INDEX_HOME_LAND = 5;

	// RadioButton选择的位置
	private int pos = 0;
	/**
	 * Filled in by InjectUtil.inject in onCreate, so nothing may use it before that call.
	 */
	@Inject
	EventBus bus;

	private TabHomeFragment mTabHomeFragment;
	private NoLandHomeFragment mHomeFragment;
	private ZrcProfesFragment mProfesFragment;
	private ZrcProjectFragment mProjectFragment;
	private LandHomeFragment mLandHomeFragment;
	private ZrcIdeaListFragment mIdeaBookFragment;

	/**
	 * Obtained in init, and both stopped and destroyed in onPause.
	 */
	protected LocationManagerProxy mLocationManagerProxy;

	private RadioGroup mRadioGroup;
	private TextView noticeButton;
	TextView btnFitView;
	TextView titleView;

	/**
	 * Sum of unread counts from the last notification request; zero hides the new-notice badge.
	 */
	private int newNumNotice = 0;
	// 是否已按过一次返回键
	private static Boolean isExit = false;

	private ImageView newNoticeView;
 

	// 相应数值
	private int cate = 0, style = 0, color = 0;
	/**
	 * Last filter choices for FitActivity. cate, style and color on the line above belong to page
	 * 0, and the p-prefixed ones belong to page 1. onClick sends the matching set so the filter
	 * screen opens with them, and onActivityResult overwrites them.
	 */
	private int pCate = 0, pStyle = 0, pColor = 0;
/**
 * City shown on the filter button of the index-3 page. It starts as the nationwide label and is
 * replaced by each successful location result.
 */
private String city="全国";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything touches bus, which this injects.
		InjectUtil.inject(this);
		UmengUpdateAgent.update(this);
		setContentView(R.layout.guju_activity_main);
		init();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Location updates stop whenever the screen leaves the foreground; the proxy is only
		// requested again in init, which runs from onCreate.
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Undoes the two registrations made in onResume, using the same keys and tag.
		bus.unregisterListener("main_pos_tag", MainActivity.class.getSimpleName());
		bus.unregisterListener("notice_pos_tag", MainActivity.class.getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	public void onBackPressed() {
		// 先停止所有的图片下载线程
		ImageLoader.getInstance().stop();
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		// super.onKeyDown is never called, so every key press ends here and false is returned for
		// all of them; only the back key does anything, through the double-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exitBy2Click(); // 调用双击退出函数
		return false;
	}

	/**
	 * The first press arms isExit, and a Timer resets it after 2000 ms; a second press inside that
	 * window finishes the activity. isExit is static, so the armed state is shared by every
	 * instance of this class, and the reset runs on the Timer's own thread.
	 */
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
		} else {
			finish();
		}
	}

	private void init() {

		RelativeLayout actionBarLayout = (RelativeLayout) findViewById(R.id.guju_navigation_top_layout);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) actionBarLayout.getLayoutParams();
		// Honeycomb and later take the theme's action bar height; older versions fall back to a
		// fixed 45, which LayoutParams treats as pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		actionBarLayout.setLayoutParams(mParams);
		// 启动定位进程
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		// 关闭gps
		mLocationManagerProxy.setGpsEnable(false);
		// Network-based updates with GPS switched off, using a 60 * 1000 ms interval and a 15
		// distance threshold, delivered to onLocationChanged(AMapLocation).
		mLocationManagerProxy.requestLocationData(
				"lbs", 60 * 1000, 15, this);
 
		// 底部设置
		noticeButton = (TextView) findViewById(R.id.guju_home_tab_notice);
		TextView mTextView = (TextView) findViewById(R.id.guju_close);
		// The search button stays hidden but keeps its listener, so making it visible is enough to
		// reach SearchActivity.
		mTextView.setVisibility(View.GONE);
		mTextView.setOnClickListener(this);
		mRadioGroup = (RadioGroup) findViewById(R.id.guju_bottom_layout);
		mRadioGroup.setOnCheckedChangeListener(this);
		noticeButton.setOnClickListener(this);
		newNoticeView = (ImageView) findViewById(R.id.guju_home_new_tag);
		btnFitView = (TextView) findViewById(R.id.guju_sif);
		btnFitView.setOnClickListener(this);
		// Starts invisible because the first page, index 0, has no filter button.
		btnFitView.setVisibility(View.INVISIBLE);
		titleView = (TextView) findViewById(R.id.guju_title);
		// The first page shown is ZrcProjectFragment, which matches pos starting at 0 (INDEX_FLOW)
		// so the first switch hides it. It is added under the same tag switchFragment uses for
		// index 0.
		if (mProjectFragment == null) {
			mProjectFragment = new ZrcProjectFragment();
			mFragmentManager
					.beginTransaction()
					.add(R.id.guju_content, mProjectFragment, "mtabHome")
					.commitAllowingStateLoss();
		}

	}

	// 核心控制方法 用于显示和隐藏相应的Fragment
	private void switchFragment(int position) {

		// Relies on pos still holding the previously shown index. Callers update pos only after
		// this returns, so hideOtherFragment hides the old fragment before the new one is shown,
		// all within one transaction.
		FragmentTransaction mTransaction = mFragmentManager
				.beginTransaction();
		hideOtherFragment(pos, mTransaction);
		switch (position) {
		case INDEX_FLOW:

			btnFitView.setVisibility(View.GONE);
			titleView.setText("案例");
			if (mProjectFragment != null) {
				mTransaction.show(mProjectFragment);
			} else {
				mProjectFragment = new ZrcProjectFragment();
				mTransaction.add(R.id.guju_content, mProjectFragment,
						"mtabHome");
			}

			break;
		case INDEX_PROJECT:
			btnFitView.setVisibility(View.VISIBLE);
			// Index 1 turns the button into a plain text filter label with no icon, while index 3
			// turns it into a city selector with a down arrow, so each case resets the look it
			// needs.
			btnFitView.setPadding(40, 0, 40, 0);
			btnFitView.setText(getString(R.string.lgf_fit_string));
			btnFitView.setCompoundDrawables(null, null, null, null);
			titleView.setText("");
			if (mTabHomeFragment != null) {
				mTransaction.show(mTabHomeFragment);
			} else {
				mTabHomeFragment = new TabHomeFragment();
				mTransaction.add(R.id.guju_content, mTabHomeFragment, "project");
			}
			break;
		case INDEX_PROFES:
			btnFitView.setVisibility(View.GONE);
			titleView.setText("装修攻略");
			if (mIdeaBookFragment != null) {
				mTransaction.show(mIdeaBookFragment);
			} else {
				mIdeaBookFragment = new ZrcIdeaListFragment();
				mTransaction.add(R.id.guju_content, mIdeaBookFragment, "profes");
			}
			break;
		case INDEX_NOTICE:
			btnFitView.setVisibility(View.VISIBLE);
			btnFitView.setPadding(20, 0, 0, 0);
			// An empty city falls back to the nationwide label.
			if (city.length() != 0) {
				btnFitView.setText(city);
			} else {
				btnFitView.setText("全国");
			}
			Drawable dw = mResources.getDrawable(R.drawable.white_down);
			btnFitView.setCompoundDrawablesWithIntrinsicBounds(null, null, dw,
					null);
			titleView.setText(getString(R.string.lgf_title_profes));
			if (mProfesFragment != null) {
				mTransaction.show(mProfesFragment);
			} else {
				mProfesFragment = new ZrcProfesFragment();
				mTransaction.add(R.id.guju_content, mProfesFragment,
						"tabNotice");
			}
			break;
		case INDEX_HOME:
			btnFitView.setVisibility(View.GONE);
			titleView.setText(getString(R.string.lgf_title_home_no_land));
			if (mHomeFragment != null) {
				mTransaction.show(mHomeFragment);
			} else {
				mHomeFragment = new NoLandHomeFragment();
				mTransaction.add(R.id.guju_content, mHomeFragment, "home");
			}
			break;
		case INDEX_HOME_LAND:
			btnFitView.setVisibility(View.GONE);
			// The title is the stored name plus a suffix, e.g. a stored name X gives "X的主页".
			titleView.setText(mSharedUtil.getSpfName(spf) + "的主页");
			if (mLandHomeFragment != null) {
				mTransaction.show(mLandHomeFragment);
			} else {
				mLandHomeFragment = new LandHomeFragment();
				mTransaction.add(R.id.guju_content, mLandHomeFragment,
						"landHome");
			}
			break;
		default:
			break;
		}
		// 提交修改
		mTransaction.commitAllowingStateLoss();
	}

	/**
	 * Hides only the fragment at the given index, if it has been created. An index outside 0 to 5
	 * hides nothing.
	 */
	private void hideOtherFragment(int position, FragmentTransaction mTransaction) {
		switch (position) {
		case INDEX_FLOW:
			if (mProjectFragment != null) {
				mTransaction.hide(mProjectFragment);
			}
			break;
		case INDEX_PROJECT:
			if (mTabHomeFragment != null) {
				mTransaction.hide(mTabHomeFragment);
			}
			break;

		case INDEX_PROFES:
			if (mIdeaBookFragment != null) {
				mTransaction.hide(mIdeaBookFragment);
			}
			break;

		case INDEX_NOTICE:
			if (mProfesFragment != null) {
				mTransaction.hide(mProfesFragment);
			}
			break;
		case INDEX_HOME:

			if (mHomeFragment != null) {
				mTransaction.hide(mHomeFragment);
			}
			break;
		case INDEX_HOME_LAND:

			if (mLandHomeFragment != null) {
				mTransaction.hide(mLandHomeFragment);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The notice tab sits outside the RadioGroup, so any radio change first resets it to its
		// unselected colour and icon. This also fires with checkedId -1 when onClick clears the
		// group.
		noticeButton.setTextColor(mResources.getColor(R.color.guju_tab_color));
		Drawable drawable = mResources.getDrawable(R.drawable.tab5_indicator);
		noticeButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
				null, null);
		switch (checkedId) {
		case R.id.guju_home_tab_main:
			// pos is set after the switch so that hideOtherFragment still sees the previous page.
			switchFragment(INDEX_FLOW);
			pos = 0;
			break;
		case R.id.guju_home_tab_project:
			switchFragment(INDEX_PROJECT);
			pos = 1;
			break;
		case R.id.guju_home_tab_profes:
			switchFragment(INDEX_PROFES);
			pos = 2;
			break;
		case R.id.guju_home_tab_me:
			switchFragment(INDEX_NOTICE);
			pos = 3;
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		// Dispatches on resultCode, not requestCode. RESULT_OK carries filter choices and 200
		// carries a city name, and each is forwarded on the bus under its own event name.
		switch (resultCode) {
		case Activity.RESULT_OK:
			// The "pages" extra decides which filter set is stored and which event fires: 0
			// selects the flow set, and any other value selects the product set.
			int page = mIntent.getIntExtra("pages", 0);
			if (page == 0) {
				cate = mIntent.getIntExtra("cates", 0);
				style = mIntent.getIntExtra("styles", 0);
				color = mIntent.getIntExtra("colors", 0);
				bus.fireEvent("fit_flow_event", cate, style, color);
			} else {
				pCate = mIntent.getIntExtra("cates", 0);
				pStyle = mIntent.getIntExtra("styles", 0);
				pColor = mIntent.getIntExtra("colors", 0);
				bus.fireEvent("fit_product_event", pCate, pStyle, pColor);
			}
			break;
		case 200:
			// This local shadows the city field, so the choice is shown on the button and
			// broadcast, but the field keeps the last located city; the next switch to index 3
			// shows that located value again.
			String city = mIntent.getStringExtra("city");
			 btnFitView.setText(city);
			bus.fireEvent("fit_profes_event", city);
 
			break;
	
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_sif:
			Intent fitIntent = new Intent();
			// The button acts per page: pos 1 opens the filter screen with request 100, pos 3
			// opens the city picker with request 101, and other pages do nothing.
			if (pos == 1) {
				MobclickAgent.onEvent(this, "fitFlow");
				fitIntent.setClass(this, FitActivity.class);
				// mTabHomeFragment exists whenever pos is 1, because every assignment of pos
				// follows a switchFragment call that creates the fragment. swithch() chooses
				// whether the page-0 set or the page-1 set is sent.
				if (mTabHomeFragment.swithch()) {
					fitIntent.putExtra("page", 0);
					fitIntent.putExtra("cate", cate);
					fitIntent.putExtra("style", style);
					fitIntent.putExtra("color", color);
				} else {
					fitIntent.putExtra("page", 1);
					fitIntent.putExtra("cate", pCate);
					fitIntent.putExtra("style", pStyle);
					fitIntent.putExtra("color", pColor);
				}
				startActivityForResult(fitIntent, 100);
			} else if (pos == 3) {
				fitIntent.setClass(this, SelectCityActivity.class);
				startActivityForResult(fitIntent, 101);
			}
			break;
		case R.id.guju_close:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);

			break;
		case R.id.guju_home_tab_notice:
			// Clearing the group fires onCheckedChanged with -1, which resets this tab's look, so
			// the selected colour and icon must be applied after this call.
			mRadioGroup.clearCheck();
			Drawable drawable = mResources
					.getDrawable(R.drawable.tab5_indicator_p);
			noticeButton.setTextColor(mResources
					.getColor(R.color.guju_tab_p_color));
			noticeButton.setCompoundDrawablesWithIntrinsicBounds(null,
					drawable, null, null);
			// 判断是否登录 显示不同的控制器
			if (is_Login) {
				switchFragment(INDEX_HOME_LAND);
				pos = 5;
			} else {
				switchFragment(INDEX_HOME);
				pos = 4;
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
			}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Both listeners read params[0] as an Integer index, switch to that page and store it in
		// pos, so other screens can change the shown page.
		bus.registerListener("main_pos_tag", MainActivity.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event mEvent) {
						int switchPos = (Integer) mEvent.getParams()[0];
						switchFragment(switchPos);
						pos = switchPos;
						return false;
					}
				});

		bus.registerListener("notice_pos_tag", MainActivity.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event mEvent) {
						int switchPos = (Integer) mEvent.getParams()[0];
						switchFragment(switchPos);
						pos = switchPos;
						return false;
					}
				});
		// Requested on every resume, so the badge refreshes after returning from other screens;
		// when the user is signed out, the badge is also hidden here straight away.
		newNoticeTask();
		if (!is_Login) {
			newNumNotice = 0;
			newNoticeView.setVisibility(View.GONE);
		}
	}





	private void newNoticeTask() {

		DhNet mDhNet = new DhNet();
		// The request sends the stored key, the secret and a session stamp from UnixUtil as query
		// parameters.
		mDhNet.setUrl("http://api.homedecor.example/v2/"
				+ "personal/notification/new?key="
				+ mSharedUtil.getSpfKey(spf) + "&secret="
				+ mSharedUtil.getSecret(spf) + "&datestamp="
				+ UnixUtil.CreateSessionID());
		mDhNet.doGet(false, new NetTask(this) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				NotificationTab mTab = response
						.model(NotificationTab.class);
				// The badge shows when the three counts sum to a nonzero value, e.g. 2 comments, 0
				// likes and 1 message give 3 and show it.
				newNumNotice = mTab.getCommented() + mTab.getLiked() + mTab
						.getMessage();
				if (newNumNotice == 0) {
					newNoticeView.setVisibility(View.GONE);
				} else {
					newNoticeView.setVisibility(View.VISIBLE);
				}

			}

		});
	}

	/**
	 * The four Android LocationListener callbacks are left empty; only the AMap callback below
	 * does any work.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// Only an error code of 0 updates city. A null or failed result keeps the previous value,
		// which starts as the nationwide label.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			city = StringUtils.getLocationCity(amapLocation.getCity());
		}
	}

}
