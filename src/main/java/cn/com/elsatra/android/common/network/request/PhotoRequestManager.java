/*
 * Singleton that issues photo requests: lists, details, comment extras, like users, comment
 * loading and comment posting. Each result goes to a callback through its own NetTask subclass.
 * The photo-list methods share one DhNet held by the singleton, while the others build a fresh
 * DhNet per call so that parallel requests do not overwrite each other's URL or parameters. Every
 * DhNet here uses the on-net-error cache policy.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;
import cn.com.elsatra.android.common.network.callback.CommentItemCallBack;
import cn.com.elsatra.android.common.network.callback.CommentPageCallBack;
import cn.com.elsatra.android.common.network.callback.PhotoCallBack;
import cn.com.elsatra.android.common.network.callback.PhotoListCallBack;
import cn.com.elsatra.android.common.network.callback.UserListCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 这是稿件的请求管理类
 *
 *
 */
public class PhotoRequestManager {
	private static PhotoRequestManager instance;
	/**
	 * Shared only by loadPhotoListCached and loadPhotoListNetwork. A second call made before the
	 * first finishes replaces the URL on this same DhNet. Their tasks are given the manager, not a
	 * DhNet.
	 */
	DhNet net = new DhNet();

	private PhotoRequestManager() {
		// The cache is consulted only when the network request fails.
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
	}

	public static PhotoRequestManager getInstance() {
		if (instance == null) {
			instance = new PhotoRequestManager();
		}
		return instance;
	}

	/**
	 * A status of 0 routes to loadPhotoListCached, which shows a dialog. Any other value, such as
	 * 1 or -1, routes to loadPhotoListNetwork, which runs without one.
	 */
	public void loadPhotoList(Context context, String uri, int status, final PhotoListCallBack listener) {
		if (status != 0) {
			loadPhotoListNetwork(context, uri, listener);
		} else {
			loadPhotoListCached(context, uri, listener);
		}
	}
/*************************************************************photo******************************************************/
	/**
	 * 加载所有的稿件信息
	 *
	 * @param context
	 * @param uri
	 * @param listener
	 */
	public void loadPhotoListCached(Context context, String uri, final PhotoListCallBack listener) {
		net.setUrl(uri);
		net.doGetInDialog(new PhotoListDialogTask(this,context,listener));
	}

	/**
	 * 网络访问
	 *
	 * @param context
	 * @param uri
	 * @param listener
	 */
	public void loadPhotoListNetwork(Context context, String uri, final PhotoListCallBack listener) {
		net.setUrl(uri);
		net.doGet(false, new PhotoListCacheTask(this,context,listener));
	}
	/**
	 * Unlike the two methods above, this one builds its own DhNet, so it can run alongside them
	 * without sharing their URL.
	 */
	public void loadPhotoListUncached(Context context, String uri, final PhotoListCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(false, new PhotoListUncachedTask(this,context,net,listener));
	}
	/**
	 * 加载稿件详情
	 */
	public void loadPhotoDetail(Context context,String uri,final PhotoCallBack listener){
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(false,new PhotoTask(this, context, net, listener));
	}
	/**
	 * 加载评论拓展信息
	 */
	public void loadPhotoExtra(Context context,String uri,final CommentPageCallBack listener){
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(false,new CommentListTask(this,context,net, listener));
	}
	/**
	 * 发布评论
	 */
	public void publishPhoto(Context context,String uri,HashMap<String,Object> params,final CommentDetailCallBack callback){
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.addParams(params);// 放入参数
		net.setUrl(uri);
		// Posting runs inside a dialog, so the user waits for the result. The response goes to
		// PhotoPublishTask together with this request's own DhNet.
		net.doPostInDialog(new PhotoPublishTask(this, context, net, callback));
	}

	/*********************************************************某稿件点赞信息*********************************/
	/**
	 * 获悉某稿件的喜欢信息
	 * @param uri
	 */
	public void loadPhotoInfo(Context context,String uri,final UserListCallBack listener){
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(false,new LikeUsersTask(this, context, net, listener));
	}
	/**
	 * 获取评论信息
	 * @param id 稿件ID
	 */
	public void loadPhotoComments(Context context,long id, Map<String,Object> params,final CommentItemCallBack listener){
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The photo id goes into the path, so an id of 42 makes the path end in 42/comments. The
		// extra params are posted in the body while a dialog shows.
		net.setUrl("http://api.photohome.example/v2/photo/" + id + "/comments");
		net.addParams(params);// 放入参数
		net.doPostInDialog(new SingleCommentTask(this,context,net,listener));
	}

}
