/*
 * Holds only string constants and has no methods, so behaviour comes from whatever code reads
 * these values. Each constant is a public static final String set from a literal, which makes it a
 * compile-time constant that Java copies into every class referring to it. Editing a value
 * therefore reaches callers only after they are recompiled too.
 */
package cn.com.elsatra.android.events;

/**
 * All 46 values below are distinct from one another, so no two names map to the same string. Keep
 * any new value different from every existing one, or two names will become indistinguishable
 * wherever strings are compared.
 */
public class Events {

    /**
     * Names and values do not always share wording, as here, where the name has "MAIN" but the
     * value does not. Code that compares strings sees only the value.
     */
    public static final String EVENT_MAIN_NOTICE_POS_TAG = "notice_pos_tag";
    public static final String EVENT_SINGLE_IDEABOOK_CLICK = "event_single_item_click";
    public static final String EVENT_SINGLE_IDEABOOK_POS = "single_ideabook_pos";
    public static final String EVENT_DELETE_IDEA_PHOTOS = "event_idea_photos";
    public static final String EVENT_MOVE_IDEA_PHOTOS_SUCCESS = "event_move_photos";
    public static final String EVENT_ADD_IDEABOOK_SUCCESS = "event_add_idea_ssuccess";
    public static final String EVENT_UPDATE_IDEA_TITLE = "event_update_title";
    public static final String EVENT_UPDATE_IDEA_EDIT_TITLE = "event_update_edit_title";
    public static final String EVENT_UPDATE_IDEA_DES = "event_update_des";
    public static final String EVENT_UPDATE_IDEA_EDIT_EDS = "event_update_edit_des";
    public static final String EVENT_DELETE_IDEA_SUCCESS = "event_dele_idea";
    public static final String EVENT_MOVE_IDEA_PHOTOS_EDIT_SUCCESS = "event_move_edit_photos";
    public static final String EVENT_DELE_IDEA_COM = "event_dele_com";
    public static final String EVENT_IDEA_COM_REPLY = "event_reply_idea";
    public static final String EVENT_DELE_FLOW_COMS = "event_dele_com_flow";
    public static final String EVENT_FLOW_COM_REPLY = "event_reply_idea_flow";
    public static final String EVENT_FLOW_COMMENT = "flow_comment";
    public static final String EVENT_MAIN_POS_TAG = "main_pos_tag";
    public static final String EVENT_FLOW_POS = "event_flow_pos";
    /**
     * Positions, totals and success markers sit side by side in one flat list, with no grouping by
     * type; the constant name is the only hint to its role.
     */
    public static final String EVENT_PRODUCT_POS = "product_pos";
    public static final String EVENT_FLOW_SHARE_POS = "event_flow_share_pos";
    public static final String EVENT_SINGLE_PROJECT_POS = "single_project_pos";
    public static final String EVENT_FLOW_TOTLE = "event_single_flow_totle";
    public static final String EVENT_LIKE_FLOW_TOTLE = "event_single_flow_like_totle";
    public static final String EVENT_SHARE_FLOW_TOTLE = "event_share_flow_totle";
    public static final String EVENT_LIKE_FLOW_POS = "event_flow_like_pos";
    public static final String EVENT_COMMENT_SUCCEED = "event_comment_succeed";
    public static final String EVENT_COMMENT_NUM = "comment_num";
    public static final String EVENT_COMMENT_FLOW_SUCCEED = "event_comment_flow_succeed";
    public static final String EVENT_COMMENT_IDEA_SUCCEED = "event_comment_idea_succeed";
    public static final String EVENT_COMMENT_IDEA_NUM = "comment_idea_num";
    public static final String EVENT_FLOW_LIKE_NEW_POS = "event_new_like_pos";
    public static final String EVENT_FLOW_NEW_POS = "event_new_pos";
    public static final String EVENT_FLOW_SHARE_NEW_POS = "event_flow_share_new_pos";
    public static final String EVENT_IDEABOOK_IS_EDIT = "event_is_edit";
    /**
     * Unlike its neighbours, this name has no EVENT_ prefix, though it is declared the same way.
     */
    public static final String NET_SUCCESS = "net_success_list";
    public static final String EVENT_EDIT_IDEABOOK_IS_SHOW = "event_edit_ideabook";
    public static final String EVENT_NEW_IDEABOOK_BEAN = "event_add_idea_bean";
    public static final String EVENT_BOOKMARK_IDEA_LOVE = "event_ideabook_love";
    public static final String EVENT_FIT_PRODUCT = "fit_product_event";
    public static final String EVENT_FIT_FLOW = "fit_flow_event";
    /**
     * The name says CITY, but the value reads "fit_profes_event"; anything matching on the string
     * must use that value.
     */
    public static final String EVENT_FIT_CITY = "fit_profes_event";
    public static final String EVENT_IDEA_COMMENT_ARTICLE_NUM = "event_article_com_num";
    public static final String EVENT_PUSH_LIKE = "event_push_like";
    public static final String EVENT_PJ_COM_NUM = "pr_com_num";
    /**
     * Adding a constant after this line needs nothing else here, since nothing in the class
     * enumerates the constants.
     */
    public static final String EVENT_IDEA_TITLE = "event_title";
}
