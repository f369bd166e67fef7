/*
 * Lazily created singleton that starts the shared user requests: summary, username check, about
 * update, fan lists and fire-and-forget posts. Each DhNet-based call creates a fresh DhNet and
 * passes it to a NetTask that cleans it when the reply arrives. The two async methods instead
 * start a plain thread that calls HttpUtils directly, with no DhNet and no callback.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.com.elsatra.android.common.network.callback.FanCallBack;
import cn.com.elsatra.android.common.network.callback.PostCallBack;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 这是公用的请求管理类
 * 
 *
 */
public class RequestManager {
	private static RequestManager instance;

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * 加载Summary信息
	 * 
	 * @param context
	 * @param uri
	 * @param listener
	 */
	public void loadSummary(Context context, String uri, final SummaryCallBack listener) {

		DhNet net = new DhNet();
		// With the cache-and-refresh policy, SummaryTask can receive cached responses, which it
		// treats the same as network ones.
		net.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
		net.setUrl(uri);

		net.doGetInDialog(new SummaryTask(this,context,net, listener));
	}
	/**
	 * 检查用户的用户名是否合法
	 */
	public void checkUserName(Activity activity,Map<String,Object> params,PostCallBack listener){
		DhNet net = new DhNet();
		net.setUrl("http://api.photohome.example/v2/personal/userName");
		net.addParams(params);
		// The activity is passed both as the task's Context and as the Activity that is finished
		// after a successful check.
		net.doPostInDialog(new UserNameCheckTask(this,activity, net, listener,activity));
	}
	/**
	 * 修改用户简介
	 */
	public void updateAbout(Activity activity,Map<String,Object> params,PostCallBack listener){
		DhNet net=new DhNet();
		net.setUrl("http://api.photohome.example/v2/personal/about");
		net.addParams(params);
		net.doPostInDialog(new AboutUpdateTask(this,activity, net,activity,listener));
	}

	public void loadFans(Context context,String uri,int status,final FanCallBack listener) {
		// A status of 0 picks the cached variant (doGet with true); any other value picks the
		// network variant (doGet with false). Both still fall back to the cache on a network
		// error.
		if(status != 0){
			loadFansNetwork(context,uri, listener);
		}else{
			loadFansCached(context,uri, listener);
		}
	}


	public void loadFansCached(Context context,String uri, final FanCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(true, new FollowFansTask(this,context,net, listener));
	}

	public void loadFansNetwork(Context context,String uri, final FanCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(uri);
		net.doGet(false, new FollowFansRetryTask(this,context, net, listener));
	}



	/**
	 * 异步加载
	 */
		public void postRequest(Context context,String url, Map<String, Object> params) {
			DhNet net = new DhNet();
			net.addParams(params);
			net.setUrl(url);
			net.doPost(new SimplePostTask(this,context,net));
		}
	
	/**
	 * 异步请求
	 */
		public void postAsync(Context context,String url, HashMap<String, String> params) {
			// Starts a new thread per call with no callback, so the caller learns nothing about
			// the outcome.
			new Thread(new AsyncPostRunnable(this,url,params)).start();
		}
	/**
	 * 以Post方式发起一个请求，以Map集合方式向后台传入参数
	 */
		public void postWithParams(Context context,String url, HashMap<String, Object> params) {
				DhNet net = new DhNet();
				net.addParams(params);
				net.setUrl(url);
				net.doPost(new PostParamsTask(this,context,net));
	}
	/**
	 * 异步方式，以Post的方式，删除一个赞/喜欢
	 * @param url
	 * @param params
	 */
		public void deleteLikeAsync(String url,HashMap<String,String> params){
			// Same pattern as postAsync: one new thread per call, with the result only printed.
			new Thread(new DeleteLikeRunnable(this,url,params)).start();
		}
}
