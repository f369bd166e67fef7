/*
 * Lazily created singleton that starts project GETs to URLs the caller gives. The two request
 * overloads are chosen by callback type: a ProjectCallBack gets a ProjectInfoTask, and a
 * ProjectBeanCallBack gets a ProjectCopyTask. loadProjects sends the same ProjectBeanCallBack type
 * to ProjectBeanTask instead. All three load without a dialog.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.network.callback.ProjectBeanCallBack;
import cn.com.elsatra.android.common.network.callback.ProjectCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 项目（案例）的请求管理类。每次请求都用自己的DhNet，网络出错时取缓存。
 */
public class InfoRequestManager {
	private static InfoRequestManager instance;

	private InfoRequestManager() {
	}

	public static InfoRequestManager getInstance() {
		if (instance == null) {
			instance = new InfoRequestManager();
		}
		return instance;
	}

	/**
	 * 加载单个项目详情
	 */
	public void request(Context context, String url, ProjectCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		net.doGet(false, new ProjectInfoTask(this, context, net, listener));
	}

	/**
	 * 加载用户的项目列表
	 */
	public void request(Context context, String url, ProjectBeanCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		// Java picks this overload from the listener's static type, so a bare null listener makes
		// the call ambiguous and needs a cast.
		net.doGet(false, new ProjectCopyTask(this, context, net, listener));
	}

	/**
	 * 加载用户喜欢的项目列表
	 */
	public void loadProjects(Context context, String url, ProjectBeanCallBack listener) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		net.doGet(false, new ProjectBeanTask(this, context, net, listener));
	}
}
