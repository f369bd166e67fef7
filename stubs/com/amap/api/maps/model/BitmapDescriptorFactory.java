// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served 3dmap artifact needs its
// Android-only native library, so its MapView cannot start off a device). A plain stand-in for a
// renderer that draws nothing: the default marker icons.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

	public static final float HUE_RED = 0.0F;

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
