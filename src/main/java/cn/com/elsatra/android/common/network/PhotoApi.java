/*
 * Sends the photo library (图库) requests: the channel, category and sort map, the filtered photo
 * flow, a photo's comments, and posting a comment. GET filters are written straight into the URL
 * rather than added with addParam. The comment POST carries key, secret, a datestamp, the text and
 * a reply id in its body. Each call makes its own DhNet and passes it to a task that cleans it and
 * reports to the NetCallback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 图库相关
 * 
 */
public class PhotoApi {

	/**
	 * 频道、分类、排序列表
	 * 
	 * @param netCallback
	 */
	public static void loadPhotoMap(Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);// 网络错误时使用缓存
		net.setUrl("http://api.interior.example/v2/photo/map/");
		net.doGet(false, new PhotoLibraryTask(context, net, netCallback));
	}

	/**
	 * 图片列表
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 * @param space
	 * @param style
	 * @param color
	 * @param netCallback
	 */
	public static void loadPhotoFlow(Context context, String userId, int start, int space, int style, int color, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// sortId and count are fixed, and an empty or null userId becomes 0. For start 30, space
		// 1, style 2, color 3 and no user, the query is
		// ?sortId=2&count=15&start=30&space=1&style=2&color=3&userId=0.
		String p = "?sortId=2&count=15&start=" + start + "&space=" + space + "&style=" + style + "&color=" + color + "&userId=" + (TextUtils.isEmpty(userId) ? "0" : userId);
		net.setUrl("http://api.interior.example/v2/photo/flow" + p);
		net.doGet(false, new PhotoFlowTask(context, net, netCallback));
	}

	/**
	 * 评论列表
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 * @param photoId
	 * @param netCallback
	 */
	public static void loadPhotoComments(Context context, String userId, int start, String photoId, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// photoId and userId are concatenated with no empty check. A null userId therefore appears
		// as the text null.
		net.setUrl("http://api.interior.example/v2/photo/" + photoId + "/comments?userId=" + userId + "&count=15&start=" + start);
		net.doGet(false, new PhotoCommentListTask(context, net, netCallback));
	}

	/**
	 * 图片--添加评论
	 * 
	 * @param strategyId
	 * @param key
	 * @param secret
	 * @param countent
	 * @param commentId
	 *            当该属性为空时，为对图片的评论。当该属性不为空，为对该属性对应的评论的评论
	 * @param netCallback
	 * @param context
	 */
	public static void postPhotoComment(String strategyId, String key, String secret, String countent, String commentId, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		// datestamp is read at call time and sent with key and secret.
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("comment", countent);
		// A null or empty commentId becomes an empty replyId, which per the doc comment makes this
		// a comment on the photo itself.
		net.addParam("replyId", TextUtils.isEmpty(commentId) ? "" : commentId);
		net.setUrl("http://api.interior.example/v2/photo/" + strategyId + "/comments/");
		net.doPost(new PhotoCommentAddTask(context, net, netCallback));
	}
	
}
