// Stand-in for Baidu push (com.baidu.android.pushservice, a device push service with no published
// artifact). A plain stand-in that lets the code run: starting the service is accepted and no push
// message ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
