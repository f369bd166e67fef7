/*
 * Generic result hooks for GET, POST and DELETE, plus a string error hook.
 */
package cn.com.elsatra.android.common.network.request;

public interface HttpCallback {
	public <T> void onGetHttp(T obj );
	public <T> void onPostHttp(T obj);
	public <T> void onDeleteHttp(T obj);
	public void onErrorHttp(String callback);

}
