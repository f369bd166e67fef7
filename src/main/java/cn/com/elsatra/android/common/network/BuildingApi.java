/*
 * Sends the building (小区) requests: recommended buildings, building search, landing areas, room
 * styles and the projects that match a room style. Each static method builds a new DhNet, adds its
 * query values, may set a cache policy, sets the URL, and then calls doGet with a task that holds
 * both the DhNet and the caller's NetCallback. That task reads the reply into a model, cleans the
 * DhNet and reports to the callback. No state is shared between calls, because every call owns its
 * DhNet.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 小区相关
 * 
 */
public class BuildingApi {

	/**
	 * 小区首页--热门推荐
	 * 
	 * @param cityId
	 * @param start
	 * @param netCallback
	 */
	public static void loadRecommendedBuildings(Context context, int cityId, int start, NetCallback netCallback) {
		// start is the first item to fetch and count fixes the page at 5, so the second page is
		// requested with start 5.
		DhNet net = new DhNet();
		net.addParam("cityId", cityId + "");
		net.addParam("start", start + "");
		net.addParam("count", 5);
		// With POLICY_ON_NET_ERROR, a cached copy of this reply is used when the network fails.
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.interior.example/v2/building/recommend");
		// SearchListTask reads the reply as SearchListAdapterBean.
		net.doGet(false, new SearchListTask(context, net, netCallback));
	}

	/**
	 * 搜索
	 * 
	 * @param cityId
	 * @param buildingName
	 * @param page
	 */
	public static void searchBuildings(Context context, int cityId, String buildingName, int page, NetCallback netCallback) {
		DhNet net = new DhNet();
		// This call has no cache policy, so a network failure reaches the callback's error method.
		// cityId and page are added as ints, not strings.
		net.addParam("cityId", cityId);
		net.addParam("buildingName", buildingName);
		net.addParam("p", page);
		net.setUrl("http://interior.example/building/building_searchMore_ajax");
		net.doGet(false, new NeighborSearchTask(context, net, netCallback));
	}

	/**
	 * Fetches the landing-area list with no parameters and no cache. CityListTask reads the reply
	 * as SelecteCityLists.
	 */
	public static void loadLandingAreas(Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.setUrl("http://api.interior.example/v2/area/landingArea");
		net.doGet(false, new CityListTask(context, net, netCallback));
	}

	/**
	 * 获取户型分类
	 * 
	 * @param context
	 * @param buildingId
	 * @param netCallback
	 */
	public static void loadRoomStyles(Context context, int buildingId, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("buildingId", buildingId);
		net.setUrl("http://api.interior.example/v2/building/roomStyleList");
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// This is the only doGet in the class that passes true.
		net.doGet(true, new RoomStyleListTask(context, net, netCallback));
	}

	/**
	 * 获取户型匹配的项目列表
	 * 
	 * @param context
	 * @param roomStyleId
	 * @param start
	 * @param userId
	 * @param netCallback
	 */
	public static void loadMatchingProjects(Context context, int roomStyleId, int start,String userId, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("roomStyleId", roomStyleId);
		net.addParam("start", start + "");
		// count is fixed at ten and sent as a string. userId is added as given, with no empty
		// check.
		net.addParam("count", "10");
		net.addParam("userId",userId);
		net.setUrl("http://api.interior.example/v2/building/matchProject");
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.doGet(false, new MatchProjectTask(context, net, netCallback));
	}
}
