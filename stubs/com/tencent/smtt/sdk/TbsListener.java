// Stand-in for the Tencent X5 browser SDK (com.tencent.tbs:tbssdk). The served 54002-beta jar
// does run under Robolectric, but initX5Environment and even constructing its WebView make HTTPS
// calls to Tencent hosts (cfg.imtt.qq.com, tbsrecovery.imtt.qq.com) from background threads that
// stay alive, so no run or test could stay off outside hosts. With no X5 core installed the real
// SDK falls back to the system WebView; this plain stand-in does that and nothing more:
// the download/install listener, never called as no X5 core is fetched.
package com.tencent.smtt.sdk;

public interface TbsListener {

	void onDownloadFinish(int code);

	void onInstallFinish(int code);

	void onDownloadProgress(int percent);
}
