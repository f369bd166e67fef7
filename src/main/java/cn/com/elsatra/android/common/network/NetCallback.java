/*
 * Success delivers any payload type; errors carry no data.
 */
package cn.com.elsatra.android.common.network;

public interface NetCallback {
	public <T> void onNetWorkSuccess(T t);

	public void onNetWorkError();
}
