/*
 * Builds the project-related requests. Each method creates a new DhNet, puts parameters into the
 * URL or the form body, and starts the request with a task that parses the reply and calls the
 * given NetCallback. Read requests use the cache-on-network-error policy and doGet, while likes
 * and comments are POSTs signed with key, secret and a datestamp. A fresh DhNet per call means no
 * request state is shared between calls.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.text.TextUtils;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

import cn.com.elsatra.android.util.TimeUtils;

/**
 * 项目工地相关
 */
public class ProjectApi {

	/**
	 * 获取项目轮播图
	 * 
	 * @param listener
	 */
	public static void getProjectBanners(Context context, NetCallback listener) {
		DhNet net = new DhNet();
		// With POLICY_ON_NET_ERROR the cached reply is used when the network fails, so the banner
		// list can still load while offline.
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.elsatra.com.cn/v2/project/banner?src=appBannerOfProject");
		// The false argument is the same position where UserApi.getVerify passes its refresh flag.
		net.doGet(false, new CaseBannersTask(context, net, listener));
	}

	/**
	 * 精选列表
	 * 
	 * @param start
	 * @param listener
	 */
	public static void getProjectList(Context context, String key, int start,
			int area, int cost, int type, int style, NetCallback listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Filter parameters are added only when at least one of them is non-zero. For example, all
		// zeros gives just user, count=10 and start, while area=2 gives
		// &area=2&cost=0&type=0&style=0 with the zero filters still included.
		if (area == 0 && cost == 0 && type == 0 && style == 0) {
			net.setUrl("http://api.elsatra.com.cn/v2/project/list" + "?user=" + key
					+ "&count=10" + "&start=" + start);
		} else {
			// Values are joined as plain text with no URL encoding; the same applies to key in the
			// base query.
			String params = "&area=" + area + "&cost=" + cost + "&type=" + type
					+ "&style=" + style;
			net.setUrl("http://api.elsatra.com.cn/v2/project/list" + "?user=" + key
					+ "&count=10" + "&start=" + start + params);
		}
		net.doGet(false, new ProjectListTask(context, net, listener));
	}

	/**
	 * 精选列表喜欢
	 * 
	 * @param projectId
	 * @param key
	 * @param secret
	 * @param listener
	 */
	public static void likeProject(long projectId, String key, String secret,
			int type, Context context, NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		// The datestamp goes with key and secret on every signed POST in this class.
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		// projectId goes into the path and type into the query string, while the credentials
		// travel as form parameters.
		net.setUrl("http://api.elsatra.com.cn/v2/project/" + projectId + "/like?type="
				+ type);
		net.doPost(new ProjectLikeTask(context, net, listener));
	}

	/**
	 * 获取评论列表
	 * 
	 * @param context
	 * @param key
	 * @param pageNum
	 * @param targetId
	 * @param listener
	 */
	public static void getCommentList(Context context, String key, int pageNum,
			String targetId, NetCallback listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// pageNum is sent directly as start with a page size of 15, so whether it is an offset or
		// a page index depends on what the server expects.
		net.setUrl("http://api.elsatra.com.cn/v2/project/commentList/" + targetId
				+ "?userId=" + key + "&count=15&start=" + pageNum);
		net.doGet(false, new StrategyCommentTask(context, net, listener));
	}

	/**
	 * 添加评论
	 * 
	 * @param id
	 * @param key
	 * @param secret
	 * @param content
	 * @param context
	 * @param listener
	 */
	public static void addComment(String id, String key, String secret,
			String content, String replyId, Context context, NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		net.addParam("comment", content);
		// A null or empty replyId becomes an empty string, so the replyId field is always present
		// in the form.
		net.addParam("replyId", TextUtils.isEmpty(replyId)?"":replyId);
		net.setUrl("http://api.elsatra.com.cn/v2/project/commentAdd/" + id);
		net.doPost(new CommentAddTask(context, net, listener));
	}

	/**
	 * 评论的喜欢或取消
	 * 
	 * @param commentId
	 * @param key
	 * @param secret
	 * @param context
	 * @param isPraise
	 * @param listener
	 */
	public static void likeComment(String commentId, String key, String secret,
			Context context, int isPraise, NetCallback listener) {
		DhNet net = new DhNet();
		net.addParam("key", key);
		net.addParam("secret", secret);
		net.addParam("datestamp", TimeUtils.getCurrentTimestamp());
		// isPraise is passed through as the type query value; this method does not check its
		// range.
		net.setUrl("http://api.elsatra.com.cn/v2/project/comment/like/" + commentId
				+ "?type=" + isPraise);
		net.doPost(new CommentLikeTask(context, net, listener));
	}

	/**
	 * 案例详情 带用户id的
	 * 
	 * @param id
	 */
	public static void getProjectDetail(Context context, String id,
			String userId, NetCallback listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The extra v2 path segment comes after the id, and userId goes in the query, so a null
		// userId turns into the text null.
		net.setUrl("http://api.elsatra.com.cn/v2/project/" + id + "/v2"
				+ "?userId=" + userId);
		net.doGet(false, new CaseDetailsTask(context, net, listener));
	}

	/*
	 * ==============VR===============
	 */
	public static void getVRCases(Context context, int page, int area,
			int cost, int type, int style, NetCallback listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Unlike getProjectList, all four filters are always sent, zeros included, and page is
		// used directly as the start value.
		net.setUrl("http://vrapp.elsatra.com.cn/vrTour?" + "count=10" + "&start="
				+ page + "&area=" + area + "&cost=" + cost + "&type=" + type
				+ "&style=" + style);
		net.doGet(false, new VRCasesTask(context, net, listener));
	}
}
