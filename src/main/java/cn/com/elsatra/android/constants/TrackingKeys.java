/*
 * Defines String constants grouped by screen area. Many come in pairs, where one value ends in
 * _sum and its twin drops that suffix, for example home_banner_sum and home_banner. The values mix
 * underscores and camel case, as in home_neighborCase and qqLogin, so each one must be written
 * exactly as given. Code that matches on an old value stops matching once the text changes.
 */
package cn.com.elsatra.android.constants;

public class TrackingKeys {

	/**
	 * Declared apart from STRATEGY_BEFORE and STRATEGY_MIDDLE at the end of the class; the three
	 * share the strategy_ prefix and differ only in their last word.
	 */
	public static final String STRATEGY_AFTER = "strategy_after";

	/**
	 * Has no _sum twin, and its value uses camel case (home_bannerPlayer), while HOME_BANNER_SUM
	 * and HOME_BANNER use underscores, so all three are distinct strings.
	 */
	public static final String HOME_BANNER_PLAYER = "home_bannerPlayer";

	// 首页banner点击次数;
	public static final String HOME_BANNER_SUM = "home_banner_sum";

	// 首页公司点击次数;
	public static final String HOME_COMPANY_SUM = "home_company_sum";

	// 首页邻居案例点击次数;
	public static final String HOME_NEIGHBOR_CASE_SUM = "home_neighborCase_sum";

	// 首页VRcase点击次数;
	public static final String HOME_VR_CASE_SUM = "home_vr_case_sum";

	// 首页设计师点击次数;
	public static final String HOME_DESIGNER_SUM = "home_designer_sum";

	// 首页报价点击次数;
	public static final String HOME_OFFER_SUM = "home_offer_sum";

	// 首页免费提交点击次数;
	public static final String HOME_FREE_SUM = "home_free_sum";

	// 项目入口VR装修点击次数;
	public static final String PROJECT_VR_SUM = "project_vr_sum";

	// 项目入口管家秒杀点击次数;
	public static final String PROJECT_STEWARD_SUM = "project_steward_sum";

	// 项目入口服务点击次数;
	public static final String PROJECT_SERVICE_SUM = "project_service_sum";

	// 首页案例点击次数;
	public static final String HOME_CASE_SUM = "home_case_sum";

	// 首页相册点击次数;
	public static final String HOME_PHOTO_SUM = "home_photo_sum";

	// 首页攻略点击次数;
	public static final String HOME_STRATEGY_SUM = "home_strategy_sum";

	// 个人中心案例点击次数;
	public static final String MAIN_CASE_SUM = "main_case_sum";

	// 个人中心相册点击次数;
	public static final String MAIN_PHOTO_SUM = "main_photo_sum";

	// 个人中心攻略点击次数;
	public static final String MAIN_STRATEGY_SUM = "main_strategy_sum";

	// 个人中心用户信息点击次数;
	public static final String MAIN_USER_SUM = "main_user_sum";

	// 推荐应用图标点击次数;
	public static final String RECOMMEND_APP = "recommendApp";

	// QQ登录点击次数;
	public static final String QQ_LOGIN = "qqLogin";

	// 网站登录点击次数;
	public static final String WEB_LOGIN = "webLogin";

	// 微信登录点击次数;
	public static final String WEIXIN_LOGIN = "weixinLogin";

	// 攻略免费提交
	public static final String STRATEGY_FREE = "strategy_free";

	// 案例免费提交
	public static final String CASE_FREE = "case_free";

	// 首页banner
	public static final String HOME_BANNER = "home_banner";
	// 首页公司
	public static final String HOME_COMPANY = "home_company";
	// 首页邻居案例
	public static final String HOME_NEIGHBOR_CASE = "home_neighborCase";
	// 首页VRcase
	public static final String HOME_VR_CASE = "home_vr_case";
	// 首页设计师
	public static final String HOME_DESIGNER = "home_designer";
	// 首页报价
	public static final String HOME_OFFER = "home_offer";
	// 首页免费提交
	public static final String HOME_FREE = "home_free";

	// 项目入口VR装修
	public static final String PROJECT_VR = "project_vr";
	// 项目入口管家秒杀
	public static final String PROJECT_STEWARD = "project_steward";
	// 项目入口服务
	public static final String PROJECT_SERVICE = "project_service";

	// 首页案例
	public static final String HOME_CASE = "home_case";
	// 首页相册
	public static final String HOME_PHOTO = "home_photo";
	// 首页攻略
	public static final String HOME_STRATEGY = "home_strategy";

	// 个人中心案例
	public static final String MAIN_CASE = "main_case";
	// 个人中心相册
	public static final String MAIN_PHOTO = "main_photo";
	// 个人中心攻略
	public static final String MAIN_STRATEGY = "main_strategy";
	// 个人中心用户信息
	public static final String MAIN_USER = "main_user";

	// 案例【面积】
	public static final String CASE_AREA = "case_area";
	// 案例【预算】
	public static final String CASE_BUDGET = "case_budget";
	// 案例【类型】
	public static final String CASE_TYPE = "case_type";
	// 案例【风格】
	public static final String CASE_STYLE = "case_style";

	// 相册【空间】
	public static final String PHOTO_SPACE = "photo_space";
	// 相册【风格】
	public static final String PHOTO_STYLE = "photo_style";
	// 相册【颜色】
	public static final String PHOTO_COLOR = "photo_color";

	// 攻略
	public static final String STRATEGY_BEFORE = "strategy_before";
	/**
	 * Completes the strategy_ trio with STRATEGY_BEFORE above and STRATEGY_AFTER at the top of the
	 * class; none of the three has a _sum counterpart.
	 */
	public static final String STRATEGY_MIDDLE = "strategy_middle";
}
