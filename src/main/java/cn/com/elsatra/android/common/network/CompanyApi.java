/*
 * Static entry points for company data: each call builds a fresh DhNet, sets a URL or POST
 * parameters, and starts it with a task that holds that same DhNet, parses the reply into a bean
 * and reports to the given NetCallback. Results arrive only through the callback, never as return
 * values, and every paged call asks for five items.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 公司详情的相关接口
 */
public class CompanyApi {
	/**
	 * 公司列表
	 * 
	 * @param start
	 *            开始位置
	 * @param city
	 *            城市
	 * @param sort
	 *            排序
	 */
	public static void loadCompanyList(final Context context, int start, String city, int sort, final NetCallback callback) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Example: start=10, city="X", sort=2 gives company/list?start=10&count=5&city=X&sort=2;
		// city is appended as given, so a null city becomes the text null.
		net.setUrl("http://api.service.example/v2/" + "company/list?start=" + start + "&count=5" + "&city" + "=" + city + "&sort=" + sort);
		net.doGet(false, new CompanyListTask(context, net, callback));
	}

	/**
	 * 搜索公司
	 * 
	 * @param start
	 *            开始位置
	 * @param city
	 *            城市
	 * @param companyName
	 *            公司名称
	 */
	public static void searchCompany(final Context context, int start, String city, String companyName,
			final NetCallback callback) {
		DhNet net = new DhNet();
		// Unlike the other calls, this one sends its query as POST parameters and sets no cache
		// policy.
		net.addParam("start", start);
		net.addParam("count", 5);
		net.addParam("city", city);
		net.addParam("companyName", companyName);
		net.setUrl("http://api.service.example/v2/" + "company/search");
		net.doPost(new CompanySearchTask(context, net, callback));
	}
	
	/**
	 * 公司主页
	 * @param companyId 公司id
	 */
	public static void loadCompany (final Context context,int companyId,final NetCallback callback)
	{
		
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Example: companyId 42 requests company/42.
		net.setUrl("http://api.service.example/v2/" + "company/" + companyId);
		net.doGet(false, new CompanyHomeTask(context, net, callback));
		
	}
	
	/**
	 * 公司主页的案例
	 * @param companyId 公司id
	 * @param userId 用户id
	 */
	public static void loadCompanyProjects(final Context context,int companyId,int proceed,int start,String userId,final NetCallback callback)
	{
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Example: companyId 7, proceed 1, start 0, userId "u" gives
		// company/7/projects?proceed=1&start=0&count=5&userId=u; a null userId is written as null.
		net.setUrl("http://api.service.example/v2/" + "company/"+companyId+"/projects?proceed"+"="+proceed +"&start"+"="+start+"&count"+"="+"5"+"&userId"+"="+userId);
		net.doGet(false, new CompanyCaseTask (context, net, callback));
		
	}
	
	/**
	 * 公司主页的活动列表
	 * @param companyId 公司Id
	 */
	public static void loadCompanyActivities (final Context context,int companyId,int start,final NetCallback callback)
	{
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// The count is fixed at 5, so start 5 gives company/{id}/activities?start=5&count=5.
		net.setUrl("http://api.service.example/v2/" + "company/"+companyId+"/activities?start"+"="+start+"&count"+"="+"5");
		net.doGet(false, new CompanyActivityTask (context, net, callback));
	}
	/**
	 * 公司主页的团队
	 * @param companyId 公司Id
	 */
	public static void loadCompanyTeam(final Context context,int companyId,final NetCallback callback)
	{
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Team and intro take no paging parameters, only the company id in the path.
		net.setUrl("http://api.service.example/v2/" + "company/"+companyId+"/team");
		net.doGet(false, new CompanyTeamTask (context, net, callback));
		
	}
	
	/**
	 * 公司详情页的简介
	 * @param companyId 公司ID
	 */
	public static void loadCompanyIntro(final Context context,int companyId,final NetCallback callback)
	{
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl("http://api.service.example/v2/" + "company/"+companyId+"/intro");
		net.doGet(false, new CompanyIntroTask (context, net, callback));
	}
	
	/**
	 * 公司主页获取公司的照片
	 * @param companyId 公司Id
	 * @param type 照片类别
	 * @param start 开始位置
	 */
	public static void loadCompanyImages(final Context context,int companyId,int type,int start,final NetCallback callback)
	{
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		// Example: companyId 3, type 1, start 0 gives company/3/images?type=1&start=0&count=5.
		net.setUrl("http://api.service.example/v2/" + "company/"+companyId+"/images?type"+"="+type+"&start"+"="+start+"&count"+"="+"5");
		net.doGet(false, new CompanyPhotoTask (context, net, callback));
	}
}
