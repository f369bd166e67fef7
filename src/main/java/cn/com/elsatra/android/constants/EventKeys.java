/*
 * Defines public String constants and no logic, so a key carries meaning only through its exact
 * text and nothing here ties it to a sender or a receiver. The values are compile-time constants,
 * so classes that use them hold their own copy, and a changed value reaches them only after they
 * are recompiled. No two values in this class are equal, and a new key must keep it that way,
 * because the text is the only thing that tells two keys apart.
 */
package cn.com.elsatra.android.constants;

public class EventKeys {
	/** 单品详情推送赞标识 */
	public static final String EVENT_PUSH_LIKE = "event_push_like";

	/** 添加灵感点点击加号按钮事件 */
	public static final String EVENT_ADD_IDEA_BEAN = "event_add_idea_bean";

	/** 发送广播标识 */
	public static final String EVENT_IS_EDIT = "event_is_edit";

	/** 专辑名称 */
	public static final String EVENT_UPDATE_TITLE = "event_update_title";

	/** 编辑器页面专辑名称 **/
	public static final String EVENT_UPDATE_EDIT_TITLE = "event_update_edit_title";

	/** 专辑描述 **/
	public static final String EVENT_UPDATE_DES = "event_update_des";

	/** 编辑器页面专辑描述 **/
	public static final String EVENT_UPDATE_EDIT_DES = "event_update_edit_des";

	/** 编排 **/
	public static final String EVENT_EDIT_IDEABOOK = "event_edit_ideabook";

	/** 专辑内加号传递数据集 **/
	public static final String EVENT_IDEA_PHOTOS = "event_idea_photos";

	/** 移动编辑器中的照片 **/
	public static final String EVENT_MOVE_EDIT_PHOTOS = "event_move_edit_photos";

	/** 移动照片 **/
	public static final String EVENT_MOVE_PHOTOS = "event_move_photos";

	/** 添加单品成功 **/
	public static final String EVENT_ADD_IDEA_SUCCESS = "event_add_idea_ssuccess";

	/** 删除灵感点 **/
	public static final String EVENT_DELE_IDEA = "event_dele_idea";

	/** 单品单点点击事件 **/
	public static final String EVENT_SINGLE_ITEM_CLICK = "event_single_item_click";

	/** 专辑和设计师角色喜欢传递事件 **/
	public static final String EVENT_IDEABOOK_LOVE = "event_ideabook_love";

	/** 专辑和设计师角色文章评论增加减少 **/
	public static final String EVENT_ARTICLE_COM_NUM = "event_article_com_num";

	/** 专辑和设计师工作名称 **/
	public static final String EVENT_TITLE = "event_title";

	/** 专辑和设计师工作删除评论 **/
	public static final String EVENT_DELE_COM = "event_dele_com";

	/** 专辑页续写 **/
	public static final String EVENT_REPLY_IDEA = "event_reply_idea";

	/** 专辑和设计师工作流删除评论 **/
	public static final String EVENT_DELE_COM_FLOW = "event_dele_com_flow";

	/** 专辑工作流续写 回复评论 **/
	public static final String EVENT_REPLY_IDEA_FLOW = "event_reply_idea_flow";

	/** 攻略详情喜欢事件 **/
	public static final String EVENT_STRATEGY_DETAILS_LIKE = "event_strategy_details_like";

	/** 攻略详情评论事件 **/
	public static final String EVENT_STRATEGY_DETAILS_COMMENT = "event_strategy_details_comment";

	/** 攻略详情回复评论事件 **/
	public static final String EVENT_STRATEGY_COMMENT_COMMENT = "event_strategy_comment_comment";

	/** 案例详情喜欢事件 **/
	public static final String EVENT_CASE_DETAILS_LIKE = "event_case_details_like";

	/** 案例详情评论事件 **/
	public static final String EVENT_CASE_DETAILS_COMMENT = "event_case_details_comment";

	/** net成功跳转的页面 **/
	public static final String NET_SUCCESS_LIST = "net_success_list";

	/** 案例详情回复评论事件 **/
	public static final String EVENT_CASE_COMMENT_COMMENT = "event_case_comment_comment";

	/** 邻居选择城市 **/
	public static final String EVENT_NEIGHBOR_SELECTE_CITY = "event_neighbor_selecte_city";

	/** 个人中心信息修改 **/
	public static final String EVENT_USER_INFO_ALTER = "event_user_info_alter";

	/** 设计师底部筛选条件 **/
	public static final String EVENT_DESIGNER_BOTTOM_TAB = "event_designer_bottom_tab";

	/** 公司首页wapurl **/
	public static final String EVENT_COMPANY_HOME_WAPURL = "event_company_home_wapurl";

	/** 完善信息修改密码 **/
	public static final String EVENT_USER_AUTH_RETRIEVE_PWD = "event_user_auth_retrieve_pwd";

	/** 完善信息修完成 **/
	public static final String EVENT_USER_AUTH_FINISH = "event_user_auth_finish";

	/** 单词ViewPage进行的广播任务，本页广播 **/
	public static final String EVENT2_PHOTO_COLLECT = "event2_photo_collect";

	/** 相册的回复评论 **/
	public static final String EVENT_PHOTO_COMMENT_COMMENT = "event_photo_comment_comment";

	/** 相册的评论 **/
	public static final String EVENT_PHOTO_DETAILS_COMMENT = "event_photo_details_comment";

	/** 单词ViewPage进行开始点击加载更多事件 **/
	public static final String EVENT2_PHOTO_VIEWPAGE_LOAD_MORE_START = "event2_photo_viewpage_load_more_start";
	/** 单词ViewPage进行开始点击加载更多获取数据事件 **/
	public static final String EVENT2_PHOTO_VIEWPAGE_LOAD_MORE_RESULT = "event2_photo_viewpage_load_more_result";

	/** 精品流到单品跳转 **/
	public static final String FIT_FLOW_EVENT = "fit_flow_event";

	/** 精品单品跳到单品 **/
	public static final String FIT_PRODUCT_EVENT = "fit_product_event";

	/**
	 * Third of the FIT_ keys after FIT_FLOW_EVENT and FIT_PRODUCT_EVENT; like them, its value ends
	 * in _event instead of starting with event_, so a text search for the event_ prefix does not
	 * find it.
	 */
	public static final String FIT_PROFES_EVENT = "fit_profes_event";

	/**
	 * Its value has no event_ prefix, so it stays a separate string from the
	 * EVENT_COMMENT_*_SUCCEED keys below even though the names look related.
	 */
	public static final String FLOW_COMMENT = "flow_comment";

	/** 新单品标签位置 **/
	public static final String EVENT_FLOW_POS = "event_flow_pos";

	/** 新单点评论增加减少 **/
	public static final String EVENT_SINGLE_FLOW_TOTLE = "event_single_flow_totle";

	/**
	 * Parallels EVENT_FLOW_POS above; the two values differ only in the words flow and new, so a
	 * one-word slip swaps one key for the other.
	 */
	public static final String EVENT_NEW_POS = "event_new_pos";

	/**
	 * First of three comment-success keys; this one has no qualifier, and the next two add idea
	 * and flow, so code matching on one of the three does not match the other two.
	 */
	public static final String EVENT_COMMENT_SUCCEED = "event_comment_succeed";

	public static final String EVENT_COMMENT_IDEA_SUCCEED = "event_comment_idea_succeed";

	public static final String EVENT_COMMENT_FLOW_SUCCEED = "event_comment_flow_succeed";

	/**
	 * COMMENT_NUM, COMMENT_IDEA_NUM and PR_COM_NUM are three distinct values, so code matching on
	 * one of them never matches the other two.
	 */
	public static final String COMMENT_NUM = "comment_num";

	public static final String COMMENT_IDEA_NUM = "comment_idea_num";

	public static final String PR_COM_NUM = "pr_com_num";

	/**
	 * This key and the two after it end in _tag rather than _event, and the suffix is part of the
	 * string that must be matched exactly.
	 */
	public static final String MAIN_POS_TAG = "main_pos_tag";

	public static final String MAIN_HOME_LOGIN_SUCCESS_TAG = "main_home_login_success_tag";

	public static final String NOTICE_POS_TAG = "notice_pos_tag";

	/**
	 * PRODUCT_POS has neither the event_ prefix nor a suffix; its value is just the field name in
	 * lower case.
	 */
	public static final String PRODUCT_POS = "product_pos";

	/** 新单品点赞通知标签位置 **/
	public static final String EVENT_FLOW_LIKE_POS = "event_flow_like_pos";

	/** 新单点点赞增加减少 **/
	public static final String EVENT_SINGLE_FLOW_LIKE_TOTLE = "event_single_flow_like_totle";

	/**
	 * Mirrors EVENT_FLOW_LIKE_POS in the same way that EVENT_NEW_POS mirrors EVENT_FLOW_POS.
	 */
	public static final String EVENT_NEW_LIKE_POS = "event_new_like_pos";

	/**
	 * The word order differs from the other pairs: this value puts share before new, while
	 * event_new_pos and event_new_like_pos put new first, so it cannot be built from their
	 * pattern.
	 */
	public static final String EVENT_FLOW_SHARE_NEW_POS = "event_flow_share_new_pos";

	public static final String EVENT_FLOW_SHARE_POS = "event_flow_share_pos";

	/**
	 * Pairs with EVENT_FLOW_SHARE_POS as EVENT_SINGLE_FLOW_LIKE_TOTLE pairs with
	 * EVENT_FLOW_LIKE_POS; the spelling totle is part of the value and must be reproduced exactly.
	 */
	public static final String EVENT_SHARE_FLOW_TOTLE = "event_share_flow_totle";

	/** 邻居点击进入单品详情传递位置 **/
	public static final String SINGLE_PROJECT_POS = "single_project_pos";

	/** 邻居点击进入专辑详情传递位置 **/
	public static final String SINGLE_IDEABOOK_POS = "single_ideabook_pos";
}
