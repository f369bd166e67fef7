// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served 3dmap artifact needs its
// Android-only native library, so its MapView cannot start off a device). A plain stand-in for a
// renderer that draws nothing: a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
