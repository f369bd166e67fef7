/*
 * Sends product (产品) requests: a paged name search and a paged channel flow filtered by category.
 * Both put every value in the URL, create a new DhNet per call, and hand it to a task that reads a
 * ProductListObject and reports to the NetCallback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;
import android.net.Uri;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 产品相关
 * 
 */
public class ProductApi {

	/**
	 * 产品搜索
	 * 
	 * @param name
	 * @param start
	 * @param context
	 * @param netCallback
	 */
	public static void searchProducts(String name, int start, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		// name is passed through Uri.encode so spaces and Chinese text stay intact in the query.
		// start and the fixed count of 10 page the results. There is no cache policy.
		net.setUrl("http://api.interior.example/v2/product/search?count=10&start=" + start + "&name=" + Uri.encode(name));
		net.doGet(false, new ProductSearchTask(context, net, netCallback));
	}

	/**
	 * 产品频道列表
	 * 
	 * @param context
	 * @param start
	 * @param category
	 * @param netCallback
	 */
	public static void loadProductFlow(Context context, int start, int category, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The flow falls back to the cache on network error, while search does not. The category
		// is sent as cate.
		net.setUrl("http://api.interior.example/v2/product/productFlowNew?count=10&start=" + start + "&cate=" + category);
		net.doGet(false, new ProductFlowTask(context, net, netCallback));
	}
}
