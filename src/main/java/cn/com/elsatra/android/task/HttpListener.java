/*
 * Callback contract with generic get, post and delete results and a string error.
 */
package cn.com.elsatra.android.task;

/**
 * @ClassName: HttpListener
 * @Description: 网络请求回调接口
 */
public interface HttpListener {

    public <T> void onGetHttp(T t);

    public <T> void onPostHttp(T t);

    public <T> void onDeleteHttp(T t);

    public void onErrorHttp(String error);
}
