/*
 * Posts free-design (免费设计) sign-ups. City, name and phone go in the POST body, and the page the
 * request came from is sent as the indexFromType query value, using one of the app_-prefixed
 * constants below. Each call uses its own DhNet, and the matching task reports a FreedesignBean or
 * an error to the callback.
 */
package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;

/**
 * 免费设计
 * 
 */
public class FreeDesignApi {

	//gonglue_freeDes 攻略文章页面
	public static final String GONGLUE_FREE_DES = "app_gonglue_freeDes";
	//project_freeDes 案例详情页
	public static final String PROJECT_FREE_DES = "app_project_freeDes";
	//home_freeDes APP首页
	public static final String HOME_FREE_DES = "app_home_freeDes";
	//gongdi_cggd 工地
	public static final String GONGDI_CGGD = "app_gongdi_cggd";
	//image_freeDes 图片的免费设计
	public static final String IMAGE_FREE_DES = "app_image_freeDes";
	
	/**
	 * @param name
	 *            姓名
	 * @param phone
	 *            手机号
	 * @param netCallback
	 * 
	 */
	public static void postFreeDesign(String city, String name, String phone, Context context, String indexFromType, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("city", city);
		net.addParam("name", name);
		net.addParam("phone", phone);
		// indexFromType is concatenated without encoding, so callers pass one of the constants
		// above. With HOME_FREE_DES the query is indexFromType=app_home_freeDes.
		net.setUrl("http://interior.example/rest/freeDes?indexFromType=" + indexFromType);
		net.doPost(new FreeDesignTask(context, net, netCallback));
	}
	
	/**
	 * @param name
	 *            姓名
	 * @param phone
	 *            手机号
	 * @param netCallback
	 * 
	 */
	public static void postGongdiFreeDesign(String city, String name, String phone, String communicationRecord, Context context, NetCallback netCallback) {
		DhNet net = new DhNet();
		net.addParam("city", city);
		net.addParam("name", name);
		net.addParam("phone", phone);
		// The site (工地) variant also sends communicationRecord. Its source is always GONGDI_CGGD,
		// so callers cannot choose it.
		net.addParam("communicationRecord", communicationRecord);
		net.setUrl("http://interior.example/rest/freeDes?indexFromType=" + GONGDI_CGGD);
		net.doPost(new GongdiFreeDesignTask(context, net, netCallback));
	}
}
