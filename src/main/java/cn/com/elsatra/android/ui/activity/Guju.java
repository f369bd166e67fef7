/*
 * Shows a full-screen splash screen, then opens either the guide or the main screen based on a
 * boolean saved in private preferences. On the first launch the flag is set and the guide opens at
 * once. Later launches wait 2 seconds and then read the shared banner field. If the start-page
 * banner request has filled that field with a banner whose sort is 1, its image is loaded into the
 * splash view and the main screen opens 3 seconds later. The banner request and an IP-based city
 * lookup run while the first delay counts down. A static helper builds device identity JSON.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBaneBean;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBanes;
import cn.com.elsatra.android.common.network.HomeApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;

import com.bumptech.glide.Glide;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.json.JSONObject;

/**
 * 应用程序启动类：显示启动界面并跳转到主界面
 */
public class Guju extends BaseActivity {
	private SharedPreferences guSpf;
	ImageView iv;
	CaseBaneBean banner = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_splash);
		iv = (ImageView) findViewById(R.id.splash);
		guSpf = this.getSharedPreferences("tag_guideName",
				Context.MODE_PRIVATE);
		// The default is false when the key is absent, so a fresh install goes to the guide.
		boolean NoNeedGuide = guSpf.getBoolean("tag_isGuide", false);
		// Both requests start before switchActivity, so their callbacks can land during the
		// 2-second delay.
		getAppStartPagePhoto();
		getTask();
		switchActivity(NoNeedGuide);
	}

	private void switchActivity(final boolean NoNeedGuide) {
		final Intent intent = new Intent();
		if (NoNeedGuide) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// The banner is null here if the request failed, returned no banners, or has
					// not answered yet.
					if (banner == null) {
						gotoMain();
					} else {
						// Only sort 1 shows the downloaded image; any other sort value goes
						// straight to the main screen.
						if (banner.getSort() == 1) {
							Glide.with(
									Guju.this).load(banner.getImgUrl())
									.asBitmap().centerCrop().placeholder(R.drawable.guju_splash)
									.into(iv);
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									gotoMain();

								}
							}, 3000);
						} else {
							gotoMain();
						}

					}

				}
			}, 2000);
		} else {
			// The flag is written before leaving, so the next launch skips the guide; commit
			// writes it synchronously.
			guSpf.edit().putBoolean("tag_isGuide", true).commit();
			intent.setClass(this, GuideActivity.class);
			startActivity(intent);
			// Finishing removes the splash from the back stack, so back from the guide does not
			// return here.
			finish();
		}
	}

	public void gotoMain() {
		final Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// The splash is finished so the main screen becomes the root of the back stack.
		finish();
	}
	private void getAppStartPagePhoto() {

		HomeApi.loadBanner(this, new NetCallback() {
			

			@Override
			public <T> void onNetWorkSuccess(T object) {
				CaseBanes caseBanes = (CaseBanes) object;
				if (caseBanes != null && caseBanes.getBanners() != null && caseBanes.getBanners().size() > 0) {
					// Only the first banner in the list is used.
					banner = caseBanes.getBanners().get(0);
				} else {
					banner = null;
				}
			}

			@Override
			public void onNetWorkError() {
				banner = null;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed, so the splash cannot be dismissed with the back key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getTask() {
		DhNet net = new DhNet();
        // A cached response is used when the network request fails.
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY");
		net.doGet(false, new NetTask(this){

			// The value starts 7 characters after the "c" of "city", skipping the key, its closing
			// quote, the colon and the opening quote. It ends at the next quote after that point,
			// so "city":"AB市" yields AB市.
			@Override
			public void doInUI(Response response, Integer transfer) {
				// 从返回的 JSON 文本中截取 "city" 字段的值
				String str = response.result.substring(
						response.result.indexOf("city") + "city".length() + 3,
						response.result.indexOf("\"", response.result
								.indexOf("city")
								+ "city".length() + 4));
				// Values that are empty or lack 市 are ignored, leaving the stored city unchanged.
				if (str.length() == 0 || !str.contains("市")) {
					return;
				}
				// Keeps the text before the first 市, so AB市 is saved as AB.
				str = str.substring(0, str.indexOf("市"));

				UserPrefs.getInstance(Guju.this).setLocationCity(str);

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
			}

		});
	}

	/**
	 * 获取设备信息
	 */
	public static String getDeviceInfo(Context context) {
		String json = null;
		try {
			JSONObject json_obj = new JSONObject();

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			// The MAC is stored under its own key and also serves as a fallback for the device id.
			String mac = wifi.getConnectionInfo().getMacAddress();
			json_obj.put("mac", mac);

			// The fallback order is the telephony device id, then the MAC, then ANDROID_ID, each
			// tried only if the previous one is empty.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json_obj.put("device_id", device_id);

			json = json_obj.toString();
		} catch (Exception e) {
			// On any exception json stays null, so callers receive null.
			e.printStackTrace();
		}
		return json;
	}
}
