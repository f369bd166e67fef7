/*
 * Wraps two comment requests made with DhNet: a GET that loads all comments and a POST, shown in a
 * dialog, that submits one. Each request builds its own DhNet under the POLICY_ON_NET_ERROR cache
 * policy. It parses the response into a bean, calls clean() on the DhNet, then passes the bean or
 * the error message to the caller's callback. Callers reach both methods through one lazily
 * created shared instance.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.port.CommentAllCallBack;
import cn.com.elsatra.android.port.CommentCallBack;

import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class CommentTask {

	/**
	 * 获取评论单例
	 */
	private static CommentTask mTask;

	private CommentTask() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CommentTask getInstanceComTask() {
		if (mTask == null) {
			mTask = new CommentTask();
		}
		return mTask;
	}

	public void getAllCommentTask(Context mContext, String url,final CommentAllCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);

		mDhNet.doGet(false, new NetTask(mContext) {

			@SuppressWarnings("unused")
			@Override
			public void doInUI(Response arg0, Integer arg1) {
				CommentBean bean = arg0.model(CommentBean.class);
				mDhNet.clean();
				// Both branches make the same call, so cached and network results reach the caller
				// alike.
				if (!arg0.isCache) {
					// 这里请求网络的数据
					callBack.onSucceedCommentAllComCallBack(bean);
				} else {
					callBack.onSucceedCommentAllComCallBack(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// The error body is parsed as a NetErrorBean, and only its message goes to the
				// callback.
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorCommentAllCallBack(bean.getMsg());
			}
		});
	}

	public void goCommentTask(Context mContext, String url,
			Map<String, Object> values,final CommentCallBack callBack) {

		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The entries of values become the POST parameters.
		mDhNet.setParams(values);

		mDhNet.setUrl(url);
		mDhNet.doPostInDialog(new NetTask(mContext) {

			@SuppressWarnings("unused")
			@Override
			public void doInUI(Response arg0, Integer arg1) {
				Comment comment = arg0.model(Comment.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					// 这里请求网络的数据
					callBack.onSucceedCommentComCallBack(comment);
				} else {
					callBack.onSucceedCommentComCallBack(comment);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorCommentCallBack(bean.getMsg());
			}
		});
	}

}
