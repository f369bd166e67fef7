/*
 * Marker interface that declares no methods.
 */
package cn.com.elsatra.android.port;

public interface BookMarkCallBack {
}
