// Stand-in for the AMap 1.x location API (com.amap.api.location; the served 3.x+ artifacts lack
// getAMapException). A plain stand-in for a device service: one position fix with its city and
// error state. The stand-in LocationManagerProxy never produces one.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private final String city = null;
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getCity() {
		return city;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
