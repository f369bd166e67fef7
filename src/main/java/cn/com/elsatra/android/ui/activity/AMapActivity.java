/*
 * Shows a store's location on an AMap map and leads into AavigationActivity. onCreate reads the
 * store address, starts network location updates and then geocodes the address. The geocode result
 * records the destination coordinates, moves the camera and opens a marker's info window. Every
 * location fix stores the user's coordinates and starts a reverse geocode whose result becomes
 * myAddress. Tapping the info window sends both sets of data to AavigationActivity. Both lookups
 * share the one geocoderSearch, and MapView lifecycle calls are forwarded from the matching
 * activity callbacks.
 */
package cn.com.elsatra.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import com.torravex.uiframework.toast.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.umeng.analytics.MobclickAgent;

public class AMapActivity extends BaseActivity implements
		AMap.CancelableCallback, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener,
		AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
		AMapLocationListener {
	private AMap aMap;
	private MapView mapView;
	private ProgressDialog progDialog = null;// 进度条
	private GeocodeSearch geocoderSearch;
	private String addressName;
	/**
	 * address keeps the raw store address for the marker text and the navigation intent, while
	 * addressName is overwritten with display text once geocoding succeeds.
	 */
	private String address=null;
	private LocationManagerProxy mAMapLocationManager;
	private Marker geoMarker;
	private Marker regeoMarker;

	private double myLatitude;
	private double myLongitude;
	private double destLatitude;
	private double destLongitude;
	private String myAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_map);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		Intent intent = getIntent();
		if (intent != null) {
			// If there is no intent, both stay null and the geocode query gets a null name.
			address = addressName = intent.getStringExtra("store_address");
		}
		// Location updates start before init, but onLocationChanged needs geocoderSearch, which
		// init creates in this same onCreate call.
		initGetMyAddress();
		init();
	}

	/**
	 * 初始化AMap对象
	 */

	private void init() {
		// The guard keeps the marker and listeners from being added twice if init runs again.
		if (aMap == null) {
			aMap = mapView.getMap();
			// This marker uses hue 240 and is anchored at its centre; it is first positioned when
			// geocoding succeeds.
			geoMarker = aMap.addMarker(new MarkerOptions()
			.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
			aMap.setOnInfoWindowClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);
			aMap.setOnMarkerClickListener(this);
		}
		geocoderSearch = new GeocodeSearch(this);
		// The address is looked up within the fixed city 广州, and the answer arrives in
		// onGeocodeSearched.
		geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(addressName,
				"广州"));
		geocoderSearch.setOnGeocodeSearchListener(this);
		// The dialog opened here is closed by dismissDialog at the start of onGeocodeSearched,
		// whatever the result code.
		progDialog = new ProgressDialog(this);
		progDialog.show();
	}

	/**
	 * 定位我的位置
	 * */
	private void initGetMyAddress() {
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			// With GPS off, the "lbs" provider reports at most every 5000 ms or after 10 m of
			// movement.
			mAMapLocationManager.setGpsEnable(false);
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 5000, 10, this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart("AMapActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPageEnd("AMapActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Updates are removed before the manager is destroyed, so no fix reaches this destroyed
		// activity.
		mAMapLocationManager.removeUpdates(this);
		mAMapLocationManager.destroy();
		mapView.onDestroy();
	}

	@Override
	public void onCancel() {
		ToastUtil.show(AMapActivity.this,
				"Animation to 陆家嘴 canceled");
	}

	@Override
	public void onFinish() {
		ToastUtil.show(AMapActivity.this, "Animation to 陆家嘴 complete");
	}

	private CameraPosition cameraPosition;

	/**
	 * 地理编码查询回调
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		dismissDialog();
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			progDialog.dismiss();
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				// Only the first candidate address is used.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				// The animated zoom to 15 is followed at once by moveCamera to zoom 18, tilt 0 and
				// bearing 360, which is the same north-up view as bearing 0.
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						convertToLatLng(address.getLatLonPoint()), 15));
				geoMarker.setPosition(convertToLatLng(address.getLatLonPoint()));
				// The new text becomes the snippet of the second marker below.
				addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				cameraPosition = new CameraPosition(new LatLng(address
						.getLatLonPoint().getLatitude(), address
						.getLatLonPoint().getLongitude()), 18, 0, 360);
				// These are the only assignments of the destination coordinates, so they stay 0.0
				// until a geocode succeeds.
				destLatitude=address.getLatLonPoint().getLatitude();
				destLongitude=address.getLatLonPoint().getLongitude();
				CameraUpdate update = CameraUpdateFactory
						.newCameraPosition(cameraPosition);
				aMap.moveCamera(update);
				// A second marker is placed at the same point, and showInfoWindow opens its window
				// straight away, built by getInfoWindow.
				regeoMarker=aMap.addMarker(new MarkerOptions().position(new LatLng(address.getLatLonPoint()
						.getLatitude(), address
						.getLatLonPoint().getLongitude())).snippet(addressName)
						.title("你好")
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
				regeoMarker.setVisible(true);
				regeoMarker.showInfoWindow();
			} else {
				ToastUtil.show(AMapActivity.this, R.string.no_result);
			}
		} else if (rCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
			ToastUtil.show(AMapActivity.this, R.string.error_network);
		} else if (rCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
			ToastUtil.show(AMapActivity.this, R.string.error_key);
		} else {
			ToastUtil.show(AMapActivity.this, R.string.error_other);
		}

	}

	/**
	 * 逆地理编码查询回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Success with a formatted address updates myAddress, which the next info-window tap sends
		// on; any failure code shows the network error.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				myAddress = result.getRegeocodeAddress().getFormatAddress();

			} else {
				ToastUtil.show(AMapActivity.this, R.string.no_result);
			}
		} else {
			ToastUtil.show(AMapActivity.this, R.string.error_network);
		}

	}

	/**
	 * 显示进度条对话框
	 */
	public void showDialog() {
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}

	/**
	 * 隐藏进度条对话框
	 */
	public void dismissDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * 响应地理编码
	 */
	public void getLatlon(final String name) {
		showDialog();

		GeocodeQuery query = new GeocodeQuery(name, "010");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		// The result goes to the same onGeocodeSearched, which replaces the destination
		// coordinates and adds another marker.
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}

	/**
	 * 响应逆地理编码
	 */
	public void getAddress(final LatLonPoint latLonPoint) {
		showDialog();
		// Searches within 200 metres, in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {

	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false leaves the marker click to the map's default handling.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

		// The destination and own-position extras use the keys that AavigationActivity reads.
		Intent intent = new Intent(this, AavigationActivity.class);
		intent.putExtra("address", address);// 目的地商家地址
		intent.putExtra("Latitude", destLatitude);// 目的地商家纬度
		intent.putExtra("Longitude", destLongitude);// 目的地商家经度
		intent.putExtra("myLatitude", myLatitude);// 自己纬度
		intent.putExtra("myLongitude", myLongitude);// 自己经度
		intent.putExtra("myAddress", myAddress);// 自己位置
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getInfoContents(Marker marker) {
		// Builds the same view as getInfoWindow, through render.
		View infoContent = getLayoutInflater().inflate(
				R.layout.guju_marker_layout, null);
		render(marker, infoContent);
		return infoContent;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = getLayoutInflater().inflate(
				R.layout.guju_marker_layout, null);

		render(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * The marker argument is not read, so every marker shows the store address.
	 */
	public void render(Marker marker, View view) {

		TextView tvTilele = ((TextView) view
				.findViewById(R.id.guju_marker_title));
		tvTilele.setText(address);
	}

	/**
	 * Only the AMapLocation overload below does any work; these android.location callbacks are
	 * empty.
	 */
	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Each fix overwrites the user's coordinates and issues a reverse geocode without a
		// dialog; its result arrives in onRegeocodeSearched.
		myLatitude = aMapLocation.getLatitude();// 获取纬度
		myLongitude = aMapLocation.getLongitude();// 获取经度
		LatLonPoint mLatLng = new LatLonPoint(myLatitude, myLongitude);
		RegeocodeQuery query = new RegeocodeQuery(mLatLng, 200,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	private static LatLng convertToLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

}
