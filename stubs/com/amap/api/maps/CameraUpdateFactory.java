// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served 3dmap artifact needs its
// Android-only native library, so its MapView cannot start off a device). A plain stand-in for a
// renderer that draws nothing: builds camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(new CameraPosition(target, zoom, 0, 0));
	}

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
