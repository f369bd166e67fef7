// Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework, no published artifact).
// A plain stand-in: the callbacks of a sign-in or share; this stand-in service never calls them.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
