// Stand-in for ShareSDK (cn.sharesdk.framework, a third-party sign-in and share service with no
// published artifact). A plain stand-in that lets the code run: starting and stopping it is
// accepted, and no platform ever signs anyone in or shares anything.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Does nothing in this stub, while ShareSDK's initSDK sets the service up.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
