// Stand-in for the Tencent X5 browser SDK (com.tencent.tbs:tbssdk). The served 54002-beta jar
// does run under Robolectric, but initX5Environment and even constructing its WebView make HTTPS
// calls to Tencent hosts (cfg.imtt.qq.com, tbsrecovery.imtt.qq.com) from background threads that
// stay alive, so no run or test could stay off outside hosts. With no X5 core installed the real
// SDK falls back to the system WebView; this plain stand-in does that and nothing more:
// initialisation reports that the core is ready and that the X5 view is not used.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

	public interface PreInitCallback {
		void onCoreInitFinished();

		/** success is false when the system WebView is used instead of X5. */
		void onViewInitFinished(boolean success);
	}

	private static TbsListener tbsListener;

	/** The listener of X5 core downloads and installs; none happens here. */
	public static void setTbsListener(TbsListener listener) {
		tbsListener = listener;
	}

	public static void initX5Environment(Context context, final PreInitCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCoreInitFinished();
				callback.onViewInitFinished(false);
			}
		});
	}
}
