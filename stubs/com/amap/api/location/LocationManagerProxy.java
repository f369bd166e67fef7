// Stand-in for the AMap 1.x location API (com.amap.api.location; the served 3.x+ artifacts have
// no LocationManagerProxy). A plain stand-in for a device service that has no position: it takes
// requests and never delivers a fix.
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {

	private static final LocationManagerProxy INSTANCE = new LocationManagerProxy();

	private LocationManagerProxy() {
	}

	/**
	 * The context is ignored in this stub, while AMap's proxy uses it to reach the device's
	 * location service.
	 */
	public static LocationManagerProxy getInstance(Context context) {
		return INSTANCE;
	}

	/** GPS or not, no fix is produced. */
	public void setGpsEnable(boolean enable) {
	}

	/** No fix ever comes, so the listener is never called. */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
	}

	/** Nothing was registered, so there is nothing to remove. */
	public void removeUpdates(AMapLocationListener listener) {
	}

	public void destroy() {
	}
}
