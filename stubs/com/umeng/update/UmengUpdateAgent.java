// Stand-in for Umeng update (com.umeng.update, an app-update check service with no published
// artifact). A plain stand-in that lets the code run: the check finds no newer version.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
