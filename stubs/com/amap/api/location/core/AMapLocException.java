// Stand-in for the AMap 1.x location API's error type (no served artifact has it). A plain
// stand-in for a device service: the error of a fix, 0 meaning none.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		super("AMap location error " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
