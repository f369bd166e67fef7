/*
 * Displays a product's seller or store entry: its thumbnail, title, price or inquiry link, store
 * name, phone and address, plus a static map of the address. onCreate starts two requests: the
 * service phone number, stored in phone by onPostHttp, and the seller data, which loadUI renders.
 * loadUI also starts an asynchronous geocode of the address, and onGeocodeSearched turns the first
 * hit into a static map image. Clicks open the seller page with sellerStoreId, a call dialog for
 * phoneNumString, or AMapActivity with the displayed address text. Those fields hold their initial
 * values until the responses arrive.
 */
package cn.com.elsatra.android.ui.activity;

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

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Seller;
import cn.com.elsatra.android.common.network.callback.SellerCallBack;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.common.network.request.NetRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.widget.TouchImageView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ShopActivity extends BaseActivity implements SellerCallBack,GeocodeSearch.OnGeocodeSearchListener {

	@InjectView(id = R.id.guju_touch_view)
	TouchImageView mapImageView;

	@InjectView(id = R.id.guju_shop)
	ImageView shopImageView;

	@InjectView(id = R.id.guju_shop_title)
	TextView titltView;

	@InjectView(id = R.id.guju_post)
	TextView costView;

	@InjectView(id = R.id.guju_shop_name, click = "onClick")
	TextView nameView;

	@InjectView(id = R.id.guju_address, click = "onClick")
	TextView addressView;

	@InjectView(id = R.id.guju_phone, click = "onClick")
	TextView phoneView;
	/**
	 * Stays 0 until loadUI runs, so tapping the store name before then opens the seller page with
	 * id 0.
	 */
	private long sellerStoreId = 0;
	
	@InjectView(click="onClick",id=R.id.guju_btn_map)
	TextView btnMapvView;

	
	private String phoneNumString=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_shop);
		InjectUtil.inject(this);
		// Fetched in parallel with the seller data; the inquiry dialog uses whatever value phone
		// holds when it is tapped.
		IdeabookApi.loadServicePhone(ShopActivity.this, this);
		RelativeLayout titleView = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			params.height = DisplayUtils.getActionBarSize(this);
		} else {
			params.height = 45;
		}
		titleView.setLayoutParams(params);
		TextView tagView = (TextView) findViewById(R.id.guju_title_tag);
		tagView.setText("经销商");
		TextView close = (TextView) findViewById(R.id.guju_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A fixed id is used when the shop_id extra is missing.
		long sellerId = getIntent().getLongExtra("shop_id", 50981);

		String url = "http://api.decorhub.example/v2/product/address/" + sellerId + "?user="
				+ lgName;
		mDialog.show();
		NetRequestManager.getInstance().requestSeller(this, url, this);
	}

	@Override
	public void onSucceedSellerCallBack(Seller seller) {
		mDialog.dismiss();
		loadUI(seller);
	}

	void loadUI(Seller seller) {

		sellerStoreId = seller.getSellerStoreId();
		
		// The geocode result arrives later in onGeocodeSearched; until then the map view stays
		// empty.
		GeocodeSearch search=new GeocodeSearch(ShopActivity.this);
		search.setOnGeocodeSearchListener(this);
		// The address string is passed both as the location name and as the city argument of the
		// AMap query.
		GeocodeQuery query=new GeocodeQuery(seller.getAddress(), seller.getAddress());
		search.getFromLocationNameAsyn(query);
		
		Glide.with(this)
		.load(seller.getThumb())
		.centerCrop()
		.placeholder(R.drawable.default_image_bg)
		.into(shopImageView);
		
		titltView.setText(seller.getTitle());

		// When the price is hidden, the cost view turns into a blue inquiry link that opens the
		// service dialog with the service phone.
		if (seller.ismShowPrice()) {
			costView.setText("￥"+seller.getPrice());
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

		// A missing or empty store name hides both the name row and its divider line.
		if ("".equals(seller.getStore()) || seller.getStore() == null) {
			View nameLineView = findViewById(R.id.guju_line_post);
			nameView.setVisibility(View.GONE);
			nameLineView.setVisibility(View.GONE);
		} else {
			// The label prefix depends on whether the entry is a seller or a store.
			if (seller.isSeller()) {
				nameView.setText("经销商 : " + seller.getStore());
			} else {
				nameView.setText("门店 : " + seller.getStore());
			}
		}
		phoneNumString=seller.getPhone()+"";
		// A missing or empty phone hides the phone row and its divider.
		if ("".equals(seller.getPhone()) || seller.getPhone() == null) {
			View phoneLineView = findViewById(R.id.guju_line_name);
			phoneLineView.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
		} else {
			phoneView.setText(phoneNumString);
		}

		// The map screens receive this full label text, prefix included.
		addressView.setText("地址 : " + seller.getAddress());

	}

	@Override
	public void onErrorSellerCallBack(String msg) {
		mDialog.dismiss();
		ToastUtil.show(this, msg);
	}
	
	
	/**
	 * Default shown by the inquiry dialog until onPostHttp replaces it with the service phone.
	 */
	String phone="13000000000";
	@Override
	public <T> void onPostHttp(T data) {
		super.onPostHttp(data);
		PhoneBean phdata = (PhoneBean) data;
		phone=phdata.getServicePhone();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only a successful search with at least one hit draws a map, and only the first hit is
		// used.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList()
						.get(0);
				LatLonPoint point = address.getLatLonPoint();
				
				
				// Coordinates are written longitude first, and the same point is used as the map
				// centre and the marker. For example, a screen width of 1080 requests an image of
				// size 1080*800.
				String url="http://restapi.amap.com/v3/staticmap?location="+point.getLongitude()
						+","+point.getLatitude()+"&size="+GujuApplication.screenWidth+"*800&markers=mid,,A:"+point.getLongitude()
								+","+point.getLatitude()+"&key=YOUR_AMAP_KEY&scale=1";
				
				Glide.with(ShopActivity.this)
				.load(url)
				.centerCrop().into(mapImageView);
				
			} 
		} 
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guju_shop_name:
			Intent intent = new Intent(ShopActivity.this,
					SellerActivity.class);
			intent.putExtra("seller_id", sellerStoreId);
			startActivity(intent);
			break;
		case R.id.guju_phone:
			showCallPhoneAlert(phoneNumString);
			break;
		// Tapping the address and tapping the map button both open AMapActivity with the same
		// address text.
		case R.id.guju_address:
			Intent mapIntent=new Intent(ShopActivity.this, AMapActivity.class);
			mapIntent.putExtra("store_address", addressView.getText());
			startActivity(mapIntent);
			break;
		case R.id.guju_btn_map:
			Intent intentMap=new Intent(ShopActivity.this,
					AMapActivity.class);
			intentMap.putExtra("store_address", addressView.getText());
			startActivity(intentMap);
			break;
		default:
			break;
		}
	}

	/**
	 * 拨打电话提示窗口
	 */
	private void showCallPhoneAlert(final String phoneNumString) {
		// This local dialog hides the activity's progress dialog field inside this method.
		final AlertDialog mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		// The custom layout and buttons are installed only when a number is present.
		if (phoneNumString != null && !phoneNumString.equals("")) {
			Window window = mDialog.getWindow();
			window.setContentView(R.layout.guju_phone_dig);
			TextView mNum = (TextView) window.findViewById(R.id.message);
			mNum.setText(phoneNumString);
			// The btn_cancel view only closes the dialog.
			TextView mSure = (TextView) window.findViewById(R.id.btn_cancel);
			mSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			});
			// The btn_account view starts a direct call to the shown number and then closes the
			// dialog. ACTION_CALL requires the CALL_PHONE permission.
			TextView mCancel = (TextView) window.findViewById(R.id.btn_account);
			mCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 启动拨打电话的服务
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phoneNumString));
					// 开启系统拨号器
					startActivity(intent);
					mDialog.cancel();
				}
			});

		}
	}

	

}
