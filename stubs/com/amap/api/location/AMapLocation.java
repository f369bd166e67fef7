// Stand-in for the AMap 1.x location API (com.amap.api.location; the served 3.x+ artifacts have
// another location type). A plain stand-in for a device service: one position fix. The stand-in
// LocationManagerProxy never produces one.
package com.amap.api.location;

import android.location.Location;

/**
 * Only the constructor here. AMap's class also carries address fields such as the city.
 */
public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}
}
