// Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served 3dmap artifact needs its
// Android-only native library, so its MapView cannot start off a device). A plain stand-in for a
// renderer that draws nothing: the map view, a plain empty View holding one AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private AMap map;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap();
		}
		return map;
	}

	/**
	 * These lifecycle hooks are empty here; the real MapView creates, pauses and releases its map
	 * rendering in them.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
