// Stand-in for the AMap 1.x location API (com.amap.api.location; the served AMap location
// artifacts are 3.x and later, which no longer have this listener form). A plain stand-in for a
// device service: the old listener, which also receives the platform's LocationListener calls.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
