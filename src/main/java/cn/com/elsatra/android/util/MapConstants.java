/*
 * Holds shared integer request codes and fixed map coordinates. Each REQUEST_CODE constant's value
 * equals the number in its name, so two codes clash only if two names repeat a number.
 */
package cn.com.elsatra.android.util;

import com.amap.api.maps.model.LatLng;

public class MapConstants {

	public static final int REQUEST_CODE_1001 = 1001;
	public static final int REQUEST_CODE_2000 = 2000;
	public static final int REQUEST_CODE_2001 = 2001;
	public static final int REQUEST_CODE_2002 = 2002;
	public static final int REQUEST_CODE_2003 = 2003;
	public static final int REQUEST_CODE_2004 = 2004;
	public static final int REQUEST_CODE_2005 = 2005;
	public static final int REQUEST_CODE_3000 = 3000;
	public static final int REQUEST_CODE_3001 = 3001;
	public static final int REQUEST_CODE_4000 = 4000;
	public static final int REQUEST_CODE_4001 = 4001;
	public static final int REQUEST_CODE_5000 = 5000;
	public static final int REQUEST_CODE_6001 = 6001;
	public static final int REQUEST_CODE_6002 = 6002;
	public static final int REQUEST_CODE_6003 = 6003;
	
	/**
	 * LatLng takes latitude first and longitude second, so 39.904030 here is the latitude.
	 */
	public static final LatLng BEIJING_CENTER = new LatLng(39.904030, 116.407525);
	public static final LatLng BEIJING_WEST = new LatLng(39.983456, 116.315495);
	public static final LatLng SHANGHAI_CENTER = new LatLng(31.238068, 121.501654);
	public static final LatLng BEIJING_EAST = new LatLng(39.989614, 116.481763);
	public static final LatLng CHENGDU_CENTER = new LatLng(30.679879, 104.064855);
	public static final LatLng XIAN_CENTER = new LatLng(34.341568, 108.940174);
	public static final LatLng ZHENGZHOU_CENTER = new LatLng(34.746600, 113.625367);
}
