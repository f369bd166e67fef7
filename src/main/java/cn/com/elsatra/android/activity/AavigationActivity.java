/*
 * Lets the user choose Baidu or AMap navigation to a destination passed in the launching intent.
 * onCreate reads the destination name and coordinates and the user's own name and coordinates from
 * extras, with fixed coordinate defaults. It wires three text buttons to onClick. For either map,
 * onClick uses isAppInstalled to decide between launching that map's app with an intent URI or
 * replacing the screen with a WebView that loads the map's web navigation page.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

public class AavigationActivity extends BaseActivity implements View.OnClickListener {
	private WebView mWebView;
	private String address;

	private double destLatitude;
	private double destLongitude;// 目的地坐标

	private double myLatitude;
	private double myLongitude;// 我的坐标

	private String myAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_navigation_layout);
		// The WebView is built in advance but is only shown when a web fallback calls
		// setContentView with it.
		mWebView = new WebView(this);
		Intent intent = getIntent();
		// With no intent, the coordinates stay 0.0 and the names stay null, so the URLs below
		// would contain the text "null".
		if (intent != null) {
			address = intent.getStringExtra("address");
			myAddress = intent.getStringExtra("myAddress");
			// 注意 经纬度默认设置 为西安坐标
			destLatitude = intent.getDoubleExtra("Latitude",
					34.264642646862);

			destLongitude = intent.getDoubleExtra(
					"Longitude", 108.95108518068);
			myLatitude = intent.getDoubleExtra("myLatitude",
					34.264642646862);
			myLongitude = intent.getDoubleExtra(
					"myLongitude", 108.95108518068);
		}
		TextView tvBaiduMap = (TextView) findViewById(R.id.guju_tv_baidu);
		TextView tvGaoDeMap = (TextView) findViewById(R.id.guju_tv_gaode);
		TextView tvCanView = (TextView) findViewById(R.id.guju_tv_cance);
		tvBaiduMap.setOnClickListener(this);
		tvGaoDeMap.setOnClickListener(this);
		tvCanView.setOnClickListener(this);
	}

	/**
	 * Takes a package name and returns true only when PackageManager can find it;
	 * NameNotFoundException means the app is absent.
	 */
	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.guju_tv_baidu:
			if (isAppInstalled("com.baidu.BaiduMap")) {
				try {
					// The app branch gives the origin as the user's coordinates and name, but
					// gives the destination and region only as the destination's name text, not
					// its coordinates.
					Intent intent = Intent
							.parseUri(
									"intent://map/direction?" + "origin=latlng:"
											+ myLatitude + "," + myLongitude
											+ "|name:" + myAddress
											+ "&destination=" + address
											+ "&mode=driving" + "&region="
											+ address
											+ "&src=yourCompanyName|yourAppName"
											+ "#Intent;"
											+ "scheme=bdapp;package=com.baidu.BaiduMap;end",
									0);
					startActivity(intent); // 启动调用
				} catch (URISyntaxException e) {
					// A malformed URI is only logged, so nothing opens and the buttons stay on
					// screen.
					e.printStackTrace();
				}
			} else {// 访问百度地图网址导航页面，Latitude Longitude 由第一个页面传递过来
				// Unlike the app branch, the web fallback sends the destination coordinates along
				// with its name.
				String newUrl = "http://api.map.baidu.com/direction?" + "origin=latlng:"
						+ myLatitude + "," + myLongitude + "|name:" + myAddress // 此位置是定位获得的位置描述
						+ "&destination=latlng:" + destLatitude + ","
						+ destLongitude + "|name:" + address
						+ "&mode=driving" + "&region=" + address // 这个使用目的地商家地址
						+ "&output=html" + "&src=guju";
				// This replaces the button layout, so the three buttons are gone for the rest of
				// this activity's life.
				setContentView(mWebView);
				mWebView.loadUrl(newUrl);
			}
			break;
		case R.id.guju_tv_gaode:
			if (isAppInstalled("com.autonavi.minimap")) {
				// The viewMap request shows only the destination point and its name; the user's
				// own position is not sent.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("androidamap://viewMap?sourceApplication=guju&poiname="
								+ address
								+ "&lat="
								+ destLatitude
								+ "&lon="
								+ destLongitude + "&dev=0&showType=1"));
				// Setting the package makes the intent resolve only to that map app.
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} else {
				// Each end is written as "lat,lng(name)", for example
				// from=34.26,108.95(myAddress).
				String newUrl = "http://mo.amap.com/?" + "from=" + myLatitude
						+ "," + myLongitude + "(" + myAddress + ")" + "&to="
						+ destLatitude + "," + destLongitude + "(" + address + ")"
						+ "&type=0&opt=1&dev=1";

				setContentView(mWebView);
				mWebView.loadUrl(newUrl);
			}
			break;
		case R.id.guju_tv_cance:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed here matches the one passed to onPageEnd in onPause, so analytics
		// records the pair as one page view.
		MobclickAgent.onPageStart("AavigationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AavigationActivity");
		MobclickAgent.onPause(this);
	}
}
