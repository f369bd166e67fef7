/*
 * Offers driving directions from the user's position to a destination, both read once in onCreate
 * from intent extras into the coordinate and name fields. Each of the first two buttons asks the
 * package manager whether a given map app is installed. If it is, the route is handed to an intent
 * bound to that package; if not, the button layout is swapped for a WebView that loads the
 * matching web route page. The third button only finishes the activity.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

import java.net.URISyntaxException;

/**
 * @function 地图确定
 * 
 *
 */
public class AavigationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 地址
	 */
	private String address;

	private WebView mWebView;

	/**
	 * 自己当前位置的名称
	 */
	private String myAddress;

	/**
	 * 目的地
	 */
	private double destLatitude;
	private double destLongitude;

	/**
	 * 自己的当前位置
	 */
	private double myLatitude;
	private double myLongitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_navigation_layout);
		// The WebView is built up front but only becomes the content view when a button finds its
		// map app missing.
		mWebView = new WebView(this);
		Intent intent = getIntent();
		if (intent != null) {
			address = intent.getStringExtra("address");
			myAddress = intent.getStringExtra("myAddress");
			// Missing coordinate extras fall back to fixed values, and origin and destination
			// share the same defaults, so an intent with no coordinates gives the same point at
			// both ends.
			destLatitude = intent.getDoubleExtra("Latitude", 34.264642646862);
			destLongitude = intent.getDoubleExtra("Longitude", 108.95108518068);
			myLatitude = intent.getDoubleExtra("myLatitude", 34.264642646862);
			myLongitude = intent.getDoubleExtra("myLongitude", 108.95108518068);

		}
		TextView baidu_tv = (TextView) findViewById(R.id.guju_tv_baidu);
		TextView gaode_tv = (TextView) findViewById(R.id.guju_tv_gaode);
		TextView cance_tv = (TextView) findViewById(R.id.guju_tv_cance);
		baidu_tv.setOnClickListener(this);
		gaode_tv.setOnClickListener(this);
		cance_tv.setOnClickListener(this);
	}

	/**
	 * The argument is a package name despite its parameter name. NameNotFoundException from
	 * getPackageInfo is the only signal of absence, so any other outcome counts as installed.
	 */
	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean installed = true;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 百度
		case R.id.guju_tv_baidu:
			if (isAppInstalled("com.baidu.BaiduMap")) {// 传入指定应用包名
				try {
					// This app intent names the destination by its encoded address text, not by
					// destLatitude and destLongitude. The URI carries its scheme and package in
					// the #Intent fragment, so parseUri with flag 0 builds an intent already bound
					// to that package.
					Intent intent = Intent.parseUri("intent://map/direction?" + "origin=latlng:" + myLatitude + ","
								+ myLongitude + "|name:" + Uri.encode(myAddress) + "&destination=" + Uri.encode(address) + "&mode=driving"
								+ "&region=" + Uri.encode(address) + "&src=yourCompanyName|yourAppName"
								+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
						startActivity(intent);
						return;
						// 启动导航
				} catch (URISyntaxException e) {
					// A malformed URI only logs the trace and falls through to break, leaving the
					// button layout on screen.
					e.printStackTrace();
				}
			} else {// 未安装
				// Replacing the content view drops the button layout, so from here on only the web
				// page is shown.
				setContentView(mWebView);
				mWebView.loadUrl("http://api.map.baidu.com/direction?origin=latlng:" + myLatitude + "," + myLongitude
							+ "|name:" + Uri.encode(myAddress) + "&destination=latlng:" + destLatitude + "," + destLongitude
							+ "|name:" + Uri.encode(address) + "&mode=driving&region=" + Uri.encode(address)
							+ "&output=html&src=sampleapp");
			}

			break;
		// 高德
		case R.id.guju_tv_gaode:
			if (isAppInstalled("com.autonavi.minimap")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("androidamap://viewMap?sourceApplication=sampleapp&poiname=" + Uri.encode(address)
									+ "&lat=" + destLatitude + "&lon=" + destLongitude + "&dev=0"
							+ "&showType=1"));
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} else {
				setContentView(mWebView);
				mWebView.loadUrl("http://mo.amap.com/?from=" + myLatitude + "," + myLongitude + "("+Uri.encode(myAddress)+")" + "&to="
						+ destLatitude + "," + destLongitude + "(" + Uri.encode(address) + ")" + "&type=0&opt=1&dev=1");
			}

			break;
		case R.id.guju_tv_cance:
			this.finish();
			break;
		}
	}

}
