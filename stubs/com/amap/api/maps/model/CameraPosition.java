// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served 3dmap artifact needs its
// Android-only native library, so its MapView cannot start off a device). A plain stand-in for a
// renderer that draws nothing: where the camera looks.
package com.amap.api.maps.model;

public class CameraPosition {

	public final LatLng target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}
}
