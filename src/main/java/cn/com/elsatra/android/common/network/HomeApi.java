/*
 * Starts the home-screen downloads. Each method builds a fresh DhNet, sets a cache policy where
 * one is wanted and starts a GET. A matching task (BannerTask, IndexTask, IndexProjectsTask or
 * Projects2vrTask) then parses the reply and reports to the NetCallback. No state is kept between
 * calls.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class HomeApi {

	/**
	 * Only the banner call sets no cache policy.
	 */
	public static void loadBanner(Context context, NetCallback callback) {
		DhNet net = new DhNet();
		net.setUrl("http://api.homedecor.example/v2/project/banner?src=appStartPagePhoto");
		net.doGet(false, new BannerTask(context, net, callback));
	}

	public static void loadIndex(Context context, String loginId, NetCallback callback) {
		DhNet net = new DhNet();
		// This is the only call here that uses POLICY_BEFORE_AND_AFTER_NET; the paged calls below
		// use POLICY_ON_NET_ERROR.
		net.useCache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
		net.setUrl("http://api.homedecor.example/v2/index?loginId=" + loginId);
		net.doGet(false, new IndexTask(context, net, callback));
	}

	/**
	 * count is fixed at 10 and start goes into the query unchanged, as in loadProjects2vr.
	 */
	public static void loadIndexProjects(Context context, String loginId, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/index/projects?loginId=" + loginId + "&count=10&start=" + start);
		net.doGet(false, new IndexProjectsTask(context, net, callback));
	}

	public static void loadProjects2vr(Context context, int start, NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/index/projects2vr?count=10&start=" + start);
		net.doGet(false, new Projects2vrTask(context, net, callback));
	}
}
