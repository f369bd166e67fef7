package cn.com.elsatra.android.common.network.callback;

/**
 * 回调的标记接口
 */
public interface BaseCallBack {
}
