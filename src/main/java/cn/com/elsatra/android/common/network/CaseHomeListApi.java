/*
 * Builds a paged GET for the supervisor project list and hands the reply to ProjectListTask, which
 * reports to the caller's NetCallback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 在线监理（工地）列表
 */
public class CaseHomeListApi {

	/**
	 * 工地列表，每页10条
	 * 
	 * @param userId
	 *            登录用户id，未登录为""
	 * @param stage
	 *            施工阶段，0为全部
	 * @param cityId
	 *            城市id，0为全部
	 * @param start
	 *            起始位置
	 */
	public static void getSupervisorList(Context context, String userId,
			int stage, int cityId, int start, NetCallback listener) {
		DhNet net = new DhNet();
		// Cached data is read only when the network call fails, so a normal load always goes to
		// the server.
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The page size is fixed at 10 in the query, and start is an item offset, so the third
		// page uses start 20.
		net.setUrl("http://api.elsatra.com.cn/v2/project/supervisor?userId=" + userId
				+ "&stage=" + stage + "&cityId=" + cityId + "&count=10"
				+ "&start=" + start);
		net.doGet(false, new ProjectListTask(context, net, listener));
	}
}
