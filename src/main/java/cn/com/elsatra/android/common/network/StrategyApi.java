/*
 * Sends strategy (攻略) requests: the banner, the paged list with optional search or category
 * filters, like and unlike, the comment list, adding a comment, and liking a comment. GET requests
 * carry their values in the URL and fall back to the cache on network error. POST requests carry
 * key, secret and a datestamp from TimeUtils in the body. Each call uses a new DhNet handed to a
 * task that cleans it and reports to the NetCallback, except startBackgroundTask, which runs
 * CommentLikeRunnable on its own thread.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 攻略相关
 * 
 */
public class StrategyApi {

	/**
	 * These are the accepted values for loadStrategyList's type argument. Any other value adds no
	 * filter.
	 */
	public static final String COMMEND_TYPE = "COMMEND";
	public static final String SEARCH_KEYWORD_TYPE = "SEARCH_KEYWORD";
	public static final String SEARCH_TAG_TYPE = "SEARCH_TAG";
	public static final String CATEGORY_TYPE = "CATEGORY";

	/**
	 * banner获取
	 * 
	 * @param netCallback
	 */
	public static void loadStrategyBanner(Context context, String userId, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.interior.example/v2/strategy/banner?userId=" + userId);
		net.doGet(false, new StrategyBannerTask(context, net, netCallback));
	}

	/**
	 * 攻略首页 攻略列表
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 * @param type
	 *            CATEGORY (字段) 表示分类
	 * @param keyword
	 * @param netCallback
	 */
	public static void loadStrategyList(Context context, String userId, int start, String type, String keyword, NetCallback netCallback) {
		// typeExtra stays empty for a null, empty or unknown type, which gives the plain paged
		// list.
		String typeExtra = "";
		if (!TextUtils.isEmpty(type)) {
			if (type.equals(SEARCH_KEYWORD_TYPE)) {
				// Only the keyword is passed through Uri.encode. Tag and category values are
				// appended as given. For SEARCH_KEYWORD with keyword 客厅, the suffix is
				// &orderString=SEARCH&keyWord= followed by the percent-encoded text.
				typeExtra = "&orderString=SEARCH&keyWord=" + Uri.encode(keyword);
			} else if (type.equals(SEARCH_TAG_TYPE)) {
				// A tag search shares orderString=SEARCH with the keyword search and differs only
				// in sending tag instead of keyWord.
				typeExtra = "&orderString=SEARCH&tag=" + keyword;
			} else if (type.equals(CATEGORY_TYPE)) {
				typeExtra = "&orderString=CATEGORY&category=" + keyword;
			}
		}
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// typeExtra follows the paging values. For start 20 and CATEGORY with keyword 3, the URL
		// ends in &count=10&start=20&orderString=CATEGORY&category=3.
		net.setUrl("http://api.interior.example/v2/strategy/strategyList?userId=" + userId + "&count=10&start=" + start + typeExtra);
		net.doGet(false, new StrategyHomeTask(context, net, netCallback));
	}

	/**
	 * 点赞
	 * 
	 * @param strategyId
	 * @param key
	 * @param secret
	 * @param context
	 * @param netCallback
	 */
	public static void likeStrategy(long strategyId, String key, String secret, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		// datestamp is read at call time, so each like sends the current value.
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		// Like and unlike post to the same path and differ only in the type value, which is 1 here
		// and 0 in unlikeStrategy.
		net.setUrl("http://api.interior.example/v2/strategy/toLike/" + strategyId + "?type=1");
		net.doPost(new LikeStrategyTask(context, net, netCallback));
	}

	/**
	 * 取消点赞
	 * 
	 * @param strategyId
	 * @param key
	 * @param secret
	 * @param context
	 * @param netCallback
	 */
	public static void unlikeStrategy(long strategyId, String key, String secret, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		// Apart from type=0 and the task class, this request matches likeStrategy.
		net.setUrl("http://api.interior.example/v2/strategy/toLike/" + strategyId + "?type=0");
		net.doPost(new CancelLikeStrategyTask(context, net, netCallback));
	}

	/**
	 * 攻略--评论列表获取
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 * @param strategyId
	 * @param netCallback
	 */
	public static void loadStrategyComments(Context context, String userId, int start, String strategyId, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The page size of 15 is concatenated as a number. strategyId and userId go into the path
		// and query without encoding.
		net.setUrl("http://api.interior.example/v2/strategy/commentList/" + strategyId + "?userId=" + userId + "&count=" + 15 + "&start=" + start);
		net.doGet(false, new StrategyCommentListTask(context, net, netCallback));
	}

	/**
	 * 攻略--添加评论
	 * 
	 * @param strategyId
	 * @param key
	 * @param secret
	 * @param countent
	 * @param commentId
	 *            当该属性为空时，为某个攻略的评论。当该属性不为空，为对该属性对应的评论的评论
	 * @param netCallback
	 * @param context
	 */
	public static void postStrategyComment(String strategyId, String key, String secret, String countent, String commentId, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("comment", countent);
		// A null or empty commentId becomes an empty replyId, which per the doc comment makes this
		// a comment on the strategy itself.
		net.addParam("replyId", TextUtils.isEmpty(commentId) ? "" : commentId);
		net.setUrl("http://api.interior.example/v2/strategy/commentAdd/" + strategyId);
		net.doPost(new LikeProjectTask(context, net, netCallback));
	}

	/**
	 * 评论点赞
	 * 
	 * @param commentId
	 * @param key
	 * @param secret
	 * @param context
	 * @param netCallback
	 */
	public static void likeComment(String commentId, String key, String secret, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		// commentId is the last path segment. The body holds only key, secret and datestamp, and
		// no cache policy is set.
		net.setUrl("http://api.interior.example/v2/strategy/comment/like/" + commentId);
		net.doPost(new LikeItemTask(context, net, netCallback));
	}

	/**
	 * 后台执行评论点赞
	 * 
	 * @param commentId
	 * @param key
	 * @param secret
	 * @param context
	 * @param netCallback
	 */
	public static void startBackgroundTask(String commentId, String key, String secret, Context context, NetCallback netCallback) {
		// Only key, secret and commentId are given to CommentLikeRunnable, which runs on a new
		// Thread. The method returns as soon as the thread is started.
		new Thread(new CommentLikeRunnable(key, secret, commentId)).start();
	}

}
