/*
 * Shows one product and its seller's store: onCreate asks for the service phone and for the seller
 * record. The seller callback fills the views and starts an AMap geocode of the store address.
 * When the geocode returns, the first match's coordinates build a static map image URL, which is
 * loaded into the map view. After that, the store name, phone and address rows act as links to the
 * seller page, a call confirmation dialog and the map screen. The fields written by the callbacks
 * (sellerStoreId, phoneNumString, phone) hold their loaded values only after those callbacks have
 * run.
 */
package cn.com.elsatra.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.domain.PhoneBean;
import cn.com.elsatra.android.domain.Seller;
import cn.com.elsatra.android.port.SellerCallBack;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.task.ProductListTask;
import cn.com.elsatra.android.ui.TouchImageView;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.umeng.analytics.MobclickAgent;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 商家种信息界面
 * 
 */
public class ShopActivity extends BaseActivity implements SellerCallBack,
		GeocodeSearch.OnGeocodeSearchListener {

	@InjectView(id = R.id.guju_shop)
	ImageView shopImageView;
	@InjectView(id = R.id.guju_touch_view)
	TouchImageView mapImageView;
	@InjectView(id = R.id.guju_btn_map, click = "onClick")
	TextView btnMapvView;
	@InjectView(id = R.id.guju_shop_title)
	TextView titltView;
	@InjectView(id = R.id.guju_post)
	TextView costView;
	@InjectView(id = R.id.guju_shop_name, click = "onClick")
	TextView nameView;
	@InjectView(id = R.id.guju_phone, click = "onClick")
	TextView phoneView;
	@InjectView(id = R.id.guju_address, click = "onClick")
	TextView addressView;

	/**
	 * Store id copied from the loaded Seller and passed to SellerActivity as "seller_id"; it stays
	 * 0 if the name row is tapped before loadUI runs.
	 */
	private long sellerStoreId = 0;
	/**
	 * Phone text shown in the phone row and handed to the call dialog; it is null until loadUI
	 * runs.
	 */
	private String phoneNumString = null;

	/**
	 * Service number that the inquiry dialog uses when the price is hidden; onPostHttp replaces it
	 * with the PhoneBean value.
	 */
	private String phone = "10000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guju_activity_shop);
		InjectUtil.inject(this);

		// Asynchronous request for the service phone; the result arrives in onPostHttp, which
		// overwrites phone.
		NetWorkTask.getPhone(this, this);

		RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout
				.getLayoutParams();
		// On Honeycomb and later the title bar matches the action bar height; older versions get a
		// fixed 45 pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mRelativeLayout.setLayoutParams(mParams);
		TextView title = (TextView) findViewById(R.id.guju_title_tag);
		title.setText("经销商");
		TextView close = (TextView) findViewById(R.id.guju_close);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Shop id from the launching intent, with a fixed fallback when the extra is missing;
		// lgName from the base class is appended as the user query parameter.
		long id = getIntent().getLongExtra("shop_id", 50981);
		String url = "http://api.example/v2/product/address/" + id + "?user="
				+ lgName;
		// The progress dialog stays up until onSucceedSellerCallBack or onErrorSellerCallBack
		// dismisses it.
		mDialog.show();
		ProductListTask.getInstanceFlowTask().getSellerTask(this, url, this);

	}

	@Override
	public void onSucceedSellerCallBack(Seller json) {
		mDialog.dismiss();
		loadUI(json);
	}

	/**
	 * 解析UI
	 * 
	 * @param json
	 */
	void loadUI(Seller json) {
		sellerStoreId = json.getSellerStoreId();
		// The address text is passed as both the place name and the city. The result comes back
		// later in onGeocodeSearched, so the map image appears after the other fields are filled.
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		GeocodeQuery query = new GeocodeQuery(json.getAddress(),
				json.getAddress());
		geocoderSearch.getFromLocationNameAsyn(query);
		mLoader.displayImage(json.getThumb(), shopImageView, options);
		titltView.setText(json.getTitle());
		// When the price is hidden, the cost row becomes a blue inquiry link. It reads phone at
		// tap time, so a value delivered later by onPostHttp still reaches the dialog.
		if (json.ismShowPrice()) {
			costView.setText("￥" + json.getPrice());
		} else {
			costView.setTextColor(Color.parseColor("#2eb2fe"));
			costView.setText("询价");
			costView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ServeCallBack.onServeNewDialog(ShopActivity.this, phone);
				}
			});
		}
		// An empty or null store name hides both the name row and its divider line; otherwise the
		// prefix depends on whether the record is a seller or a shop.
		if (!"".equals(json.getStore()) && json.getStore() != null) {
			if (json.isSeller()) {
				nameView.setText("经销商 : " + json.getStore());
			} else {
				nameView.setText("门店 : " + json.getStore());
			}
		} else {
			View costView = findViewById(R.id.guju_line_post);
			nameView.setVisibility(View.GONE);
			costView.setVisibility(View.GONE);
		}
		phoneNumString = json.getPhone() + "";
		// With no phone, both the phone text and its divider line are hidden.
		if (!"".equals(json.getPhone()) && json.getPhone() != null) {
			phoneView.setText(phoneNumString);
		} else {
			View phoneLineView = findViewById(R.id.guju_line_name);
			phoneLineView.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
		}
		addressView.setText("地址 : " + json.getAddress());
	}

	@Override
	public void onErrorSellerCallBack(String json) {
		mDialog.dismiss();
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only a zero result code with at least one address draws the map; the first address in
		// the list is used.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLonPoint latLonPoint = address.getLatLonPoint();
				// Longitude comes before latitude in both the location and the marker; the width
				// is the screen width from MyApp and the height is fixed at 800.
				mLoader.displayImage(
						"http://restapi.amap.com/v3/staticmap?location="
								+ latLonPoint.getLongitude() + ","
								+ latLonPoint.getLatitude() + "&size="
								+ MyApp.screenWidth
								+ "*800&markers=mid,,A:"
								+ latLonPoint.getLongitude() + ","
								+ latLonPoint.getLatitude()
								+ "&key=YOUR_AMAP_KEY&scale=1",
						mapImageView, options);
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}

	/**
	 * Click handler named in the InjectView annotations for the name, phone, address and map
	 * button views.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guju_shop_name:
			Intent sellerIntent = new Intent(this, SellerActivity.class);
			sellerIntent.putExtra("seller_id", sellerStoreId);
			startActivity(sellerIntent);
			
			break;
		case R.id.guju_phone:
			showCallPhoneAlert(phoneNumString);
			break;
		case R.id.guju_address:
			// Both the address row and the map button open AMapActivity with the displayed address
			// text, so the extra includes the "地址 : " prefix.
			Intent intent = new Intent(this, AMapActivity.class);
			intent.putExtra("store_address", addressView.getText());
			startActivity(intent);
			break;
		case R.id.guju_btn_map:
			Intent mapIntent = new Intent(this, AMapActivity.class);
			mapIntent.putExtra("store_address", addressView.getText());
			startActivity(mapIntent);
		default:
			break;
		}
	}

	/**
	 * The dialog is shown first and its window content is replaced afterwards. btn_cancel only
	 * closes it, while btn_account places the call with the captured number.
	 */
	private void showCallPhoneAlert(String phoneNumString) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		final String phone = phoneNumString;
		dlg.show();
		if (phone != null && !phone.equals("")) {
			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_phone_dig);
			TextView phoneNumTextView = (TextView) window
					.findViewById(R.id.message);
			phoneNumTextView.setText(phone);
			TextView ok = (TextView) window.findViewById(R.id.btn_cancel);
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			TextView cancel = (TextView) window.findViewById(R.id.btn_account);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL dials without opening the dialer screen, which requires the
					// CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phone));
					startActivity(intent);
					dlg.cancel();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShopActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShopActivity"); // 保证 onPageEnd 在onPause
		// 之前调用,因为 onPause 中会保存信息
		MobclickAgent.onPause(this);
	}

	/**
	 * Receives the getPhone result started in onCreate; the cast assumes that the payload is a
	 * PhoneBean.
	 */
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		PhoneBean bean = (PhoneBean) t;
		phone = bean.getServicePhone();
	}

}
