/*
 * Handles a tapped push notification. jumpContent reports the open to the server, then opens a
 * screen chosen by the push bean's type string. Types follower, message, systemVerify or
 * systemGuju, project, strategy and url each open their own screen. "liked" and every unmatched
 * type open the message center. createItemBean builds the strategy bean passed to the strategy
 * detail screen.
 */
package cn.com.elsatra.android.ui.utils;

import android.content.Context;
import android.os.Bundle;

import cn.com.elsatra.android.common.domain.expand.PushBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class PushGotoUtils {
	/**
	 * Type strings compared with PushBean.getType(). savePushReceiveAndOpen matches literals equal
	 * to the url, project and strategy values.
	 */
	private static final String PUSH_TYPE_SYSTEMGUJU = "systemGuju";
	private static final String PUSH_TYPE_SYSTEMVERIFY = "systemVerify";
	private static final String PUSH_FOLLOWER = "follower";
	private static final String PUSH_MESSAGE = "message";
	private static final String PUSH_TYPE_DECORATION_CASE = "project";
	private static final String PUSH_TYPE_STRATEGY ="strategy";
	private static final String PUSH_TYPE_URL ="url";
	private static final String PUSH_TYPE_SYSTEMMESSAGE ="systemMessage";
	

	public static void startDecorationCaseActivity(Context context) {
		
	}

	public static void startStrategyActivity(Context context) {
		
	}

	public static void startWebActivity(Context context) {
		
	}

	public static void savePushReceiveAndOpen(Context context,
			PushBean appBean,int pushState) {
	// Only url, project and strategy pushes are reported; other types send no request.
	if("url".equals(appBean.getType()) ||"project".equals(appBean.getType()) ||"strategy".equals(appBean.getType()) ){
		//0（安卓）1（ios）
			DhNet net = new DhNet();
			net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
			// pushState 1 with appMessageId 42 gives the query
			// pushState=1&deviceType=0&appMessageId=42.
			net.setUrl("http://api.app.example/v2/area/savePush?pushState="+pushState+"&deviceType=0"+"&appMessageId="+appBean.getAppMessageId());
			net.doGet(false, new DefaultNetTask(context));
		}

	}
	
	public static void jumpContent(Context context,PushBean bean,String pushUrl,String pushTitle,String follower){
		//拿接口看是否是点开，然后根据不同类型跳转
		savePushReceiveAndOpen(context, bean,1);
		if(PUSH_FOLLOWER.equals(bean.getType())){
			// The follower argument is the user name of the profile to open.
			ActivityLauncher.startDesignerHomeActivity(context, follower);
			
		}else if(PUSH_MESSAGE.equals(bean.getType())){
			Bundle bundle = new Bundle();
			// The text before "私信你" becomes toUser, so "abc私信你" gives "abc". If the marker is
			// missing, the whole text is used.
			int markerIndex = pushUrl.indexOf("私信你");
			bundle.putString("toUser",markerIndex >= 0 ? pushUrl.substring(0, markerIndex) : pushUrl);
			ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER,bundle);
		}else if(PUSH_TYPE_SYSTEMVERIFY.equals(bean.getType())||PUSH_TYPE_SYSTEMGUJU.equals(bean.getType())){
			ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER,new Bundle());
		}else if(PUSH_TYPE_DECORATION_CASE.equals(bean.getType())){
			Bundle bundle=new Bundle();
			// The id and appMessageId are passed as strings by appending "".
			bundle.putString("Id",bean.getId()+"");
			bundle.putBoolean("isBanner", false);
			bundle.putString("appMessageId", bean.getAppMessageId()+"");
			ActivityLauncher.startContainerActivityNoTitle(context, UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN,bundle);
		}else if(PUSH_TYPE_STRATEGY.equals(bean.getType())){
			Bundle bundle=new Bundle();
			StrategyHomeItemBean itemBean=createItemBean(bean);
			// The strategy screen gets both the bean built from push fields and the id as a
			// string.
			bundle.putSerializable("itemBean",itemBean);
			bundle.putString("Id",bean.getId()+"");
			ActivityLauncher.startContainerActivityNoTitle(context, UITagConstant.UITAG_STRATEGY_DETAILS,bundle);
		}else if(PUSH_TYPE_URL.equals(bean.getType())){
			// The page address comes from bean.getLink(), not from pushUrl, while pushTitle
			// becomes the page title.
			ActivityLauncher.startWebViewActivity(context, bean.getLink(), pushTitle);
		}else if("liked".equals(bean.getType())){
			// "liked" opens the same message-center screen as the fallback branch.
			ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_USER_MESSAGE_CENTER,new Bundle());
		}else{
			ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_USER_MESSAGE_CENTER,new Bundle());
		}
	}
	//推送中跳转的所用收藏的bean只包含推送的字段
	private static StrategyHomeItemBean createItemBean(PushBean bean) {
		// Only push fields are copied. The cover photo id comes from getCoverPhoto, and
		// appMessageId is stored as a string.
		StrategyHomeItemBean strategyHomeItemBean = new StrategyHomeItemBean();
		strategyHomeItemBean.setId(bean.getId());
		strategyHomeItemBean.setTitle(bean.getStrategyTitle());
		strategyHomeItemBean.setDescription(bean.getStrategyDesc());
		strategyHomeItemBean.setLikeCount(bean.getLikeCount());
		strategyHomeItemBean.setLikeState(bean.getLikeState());
		strategyHomeItemBean.setCommentCount(bean.getCommentCount());
		strategyHomeItemBean.setCovorPhotoId(bean.getCoverPhoto());
		strategyHomeItemBean.setAppMessageId(bean.getAppMessageId()+"");
		return strategyHomeItemBean;
	}
}
