/*
 * Maps an integer UI tag to a newly created fragment. createFragment switches on the tag and calls
 * that fragment class's static getInstance, passing the bundle only where that factory takes one.
 * The result is returned typed as Fragment. The tags are the constants in the nested UITagConstant
 * class, the same values ActivityLauncher's helpers pass as uiTag. Any tag without a case falls
 * through to the strategy list fragment, so a bad tag shows a screen rather than failing.
 */
package cn.com.elsatra.android.ui.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.elsatra.android.ui.activity.UserInfoActivity;
import cn.com.elsatra.android.ui.fragment.auth.ApplyDesignerFragment;
import cn.com.elsatra.android.ui.fragment.auth.CodeFragment;
import cn.com.elsatra.android.ui.fragment.auth.DesignerInfoFragment;
import cn.com.elsatra.android.ui.fragment.auth.FindPassFragment;
import cn.com.elsatra.android.ui.fragment.auth.GujuLoginFragment;
import cn.com.elsatra.android.ui.fragment.auth.InfoGuguDesignerFragment;
import cn.com.elsatra.android.ui.fragment.auth.KeyRegisterFragment;
import cn.com.elsatra.android.ui.fragment.auth.NotarizeDesignerFragment;
import cn.com.elsatra.android.ui.fragment.auth.NotarizeFragment;
import cn.com.elsatra.android.ui.fragment.auth.RegisterFragment;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.company.CompanyDetailsFragment;
import cn.com.elsatra.android.ui.fragment.company.CompanyFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.VRCaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.details.CaseCommentFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.details.DecorationCaseDetailsMainFragment;
import cn.com.elsatra.android.ui.fragment.designer.DesignerAuthInfoFragment;
import cn.com.elsatra.android.ui.fragment.designer.DesignerFragment;
import cn.com.elsatra.android.ui.fragment.designer.DesignerHomeFragment;
import cn.com.elsatra.android.ui.fragment.imagebrowser.SlideImageComponent;
import cn.com.elsatra.android.ui.fragment.neighborcase.CommunityHomeFragment;
import cn.com.elsatra.android.ui.fragment.neighborcase.NeighborSearchFragment;
import cn.com.elsatra.android.ui.fragment.neighborcase.NeighborSelecteCityFragment;
import cn.com.elsatra.android.ui.fragment.order.OrderFreedesignFragment;
import cn.com.elsatra.android.ui.fragment.order.StrategyFreedesignFragment;
import cn.com.elsatra.android.ui.fragment.order.StrategyFreedesignSuccessNoRegistFragment;
import cn.com.elsatra.android.ui.fragment.order.StrategyFreedesignSuccessRegistFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoCommentFragment;
import cn.com.elsatra.android.ui.fragment.photolibrary.PhotoDetailsFragment;
import cn.com.elsatra.android.ui.fragment.product.ProductMainFragment;
import cn.com.elsatra.android.ui.fragment.product.ProductSearchFragment;
import cn.com.elsatra.android.ui.fragment.strategy.StrategyCommentFragment;
import cn.com.elsatra.android.ui.fragment.strategy.StrategyDetailsFragment;
import cn.com.elsatra.android.ui.fragment.strategy.StrategyFragment;
import cn.com.elsatra.android.ui.fragment.strategy.StrategySearchOrTagFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.AlterPassFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.AlterTextFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MessageCenterCommentOrLikeFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MessageCenterFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MyCaseFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MyLikeFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MyStrategyFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.MyWorksFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.PrivateLetterChatFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.SystemMessageFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.SystemSetAboutFragment;

/**
 * 这个类是在Activity中用来切换Fragment。
 * 
 */
public class SwitchFragmentFactory {

	/**
	 * Exactly one fragment is created per call. The bundle is forwarded unchanged to getInstance
	 * for most tags, but it is dropped for tags whose fragment factory takes no arguments.
	 */
	public static Fragment createFragment(int uiTag, Bundle bundle) {
		// Declared as GujuBaseFragment, so every getInstance called below must return that type or
		// a subtype. Every case assigns it before break, so a new case without an assignment will
		// not compile.
		GujuBaseFragment fragment;
		switch (uiTag) {
		// 灵感管家详情
		case UITagConstant.UITAG_STRATEGY_DETAILS:
			// Tags 0 to 2 are the strategy detail, comment and search/tag screens, and each
			// receives the caller's bundle.
			fragment = StrategyDetailsFragment.getInstance(bundle);
			break;
		// 灵感管家评论
		case UITagConstant.UITAG_STRATEGY_COMMENT:
			fragment = StrategyCommentFragment.getInstance(bundle);
			break;
		// 灵感管家搜索或者标签
		case UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG:
			fragment = StrategySearchOrTagFragment.getInstance(bundle);
			break;
		// 灵感管家免费报价
		case UITagConstant.UITAG_STRATEGY_FREEDESIGN:
			// startStrategyFreedesignActivity lands here with the top slide and a title bar.
			fragment = StrategyFreedesignFragment.getInstance(bundle);
			break;
		// 灵感管家免费报价成功
		case UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_REGIST:
			// Tags 4 and 5 give two different success fragments. Which one appears depends only on
			// the tag the caller chose, and this method makes no check of its own.
			fragment = StrategyFreedesignSuccessRegistFragment
					.getInstance(bundle);
			break;
		case UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_NO_REGIST:
			fragment = StrategyFreedesignSuccessNoRegistFragment
					.getInstance(bundle);
			break;
		// 免费监理报名
		case UITagConstant.UITAG_SUPERVISOR_FREEDESIGN:
			// startSupervisorFreedesignActivity lands here. Tag 6 builds OrderFreedesignFragment,
			// a different class from the one tag 3 builds.
			fragment = OrderFreedesignFragment.getInstance(bundle);
			break;
		// 案例详情
		case UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN:
			fragment = DecorationCaseDetailsMainFragment.getInstance(bundle);
			break;
		// 案例评论
		case UITagConstant.UITAG_CASE_COMMENT:
			fragment = CaseCommentFragment.getInstance(bundle);
			break;
		// 设置界面-修改密码
		case UITagConstant.UITAG_USER_ACCOUNT_SETTING_REVISE_PASS:
			fragment = AlterPassFragment.getInstance(bundle);
			break;
		// 设置界面 - 修改个人信息 - 修改昵称等
		case UITagConstant.UITAG_USER_INFO_ALTER_MESSAGE:
			fragment = AlterTextFragment.getInstance(bundle);
			break;
		// 系统消息-消息中心
		case UITagConstant.UITAG_USER_MESSAGE_CENTER:
			// From here the message center, my-like, my-works, my-case and my-strategy factories
			// take no bundle. Any extras a caller supplies for these tags never reach the
			// fragment.
			fragment = MessageCenterFragment.getInstance();
			break;
		// 系统消息 - 我的关注
		case UITagConstant.UITAG_USER_MY_LIKE:
			fragment = MyLikeFragment.getInstance();
			break;
		// 用户中心 - 我的作品
		case UITagConstant.UITAG_USER_MY_WORKS:
			fragment = MyWorksFragment.getInstance();
			break;
		// 用户中心- 我的发布 - 我的案例
		case UITagConstant.UITAG_USER_MY_CASE:
			fragment = MyCaseFragment.getInstance();
			break;
		// 用户中心- 我的发布 - 我的攻略
		case UITagConstant.UITAG_USER_MY_STRATEGY:
			fragment = MyStrategyFragment.getInstance();
			break;
		// 评论与赞
		case UITagConstant.UITAG_USER_MESSAGE_COMMENT_LIKE:
			fragment = MessageCenterCommentOrLikeFragment.getInstance(bundle);
			break;
		// 系统消息
		case UITagConstant.UITAG_USER_MESSAGE_SYSTEM:
			fragment = SystemMessageFragment.getInstance();
			break;
		// 私信
		case UITagConstant.UITAG_USER_MESSAGE_PRIVATE_LETTER:
			// Private letter chat receives the bundle, unlike the system message screen just
			// above.
			fragment = PrivateLetterChatFragment.getInstance(bundle);
			break;
		// 登录
		case UITagConstant.UITAG_LOGIN:
			// The login factory takes no bundle. The bundle passed to
			// ActivityLauncher.startLoginActivity is therefore not handed to GujuLoginFragment by
			// this method.
			fragment = GujuLoginFragment.getInstance();
			break;
		case UITagConstant.UITAG_LOGIN_CODE:
			// 验证码
			fragment = CodeFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_LOGIN_SET_NEW_PWD:
			// 设置新密码
			fragment = FindPassFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_LOGIN_PERFECT_DATA:
			// 注册成功并完善资料
			fragment = RegisterFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_LOGIN_KEY_REGISTER:
			// 一键注册
			fragment = KeyRegisterFragment.getInstance();
			break;
		case UITagConstant.UITAG_LOGIN_DESIGNER_PERFECT_DATA:
			// 设计师完善资料
			fragment = DesignerInfoFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_LOGIN_NOTARIZE_INFO:
			// 完善（经纪人）资料
			fragment = NotarizeFragment.getInstance();
			break;
		case UITagConstant.UITAG_PERSONAL_DETAILS:
			// 个人主页
			fragment = UserInfoActivity.getInstance(bundle);
			break;
		case UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER:
			// 申请设计师
			fragment = ApplyDesignerFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_USER_INFO_APPLY_GUJU_DESIGNER:
			// Tags 27, 28 and 29 are three separate designer application or approval screens, and
			// each receives the bundle.
			fragment = InfoGuguDesignerFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_USER_INFO_APPROVE_DESIGNER:
			fragment = NotarizeDesignerFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_PHOTO_LIBRARY:
			// 相册-图集详情
			fragment = PhotoDetailsFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_PHOTO_COMMENT:
			// 相册评论
			fragment = PhotoCommentFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_NEIGHBOR:
			// 邻居圈-搜索
			fragment = NeighborSearchFragment.getInstance();
			break;
		case UITagConstant.UITAG_NEIGHBOR_SELECTE_CITY:
			// 邻居圈-切换城市
			fragment = NeighborSelecteCityFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME:
			// 小区首页
			fragment = CommunityHomeFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE:
			// 灵感管家-查看大图
			fragment = SlideImageComponent.getInstance(bundle);
			break;
		case UITagConstant.UITAG_DESIGNER_LISTVIEW:
			// 设计师
			fragment = DesignerFragment.getInstance();
			break;
		case UITagConstant.UITAG_DESIGNER_AUTH_INFO:
			// 微信授权
			fragment = DesignerAuthInfoFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_DESIGNER_HOME:
			// ActivityLauncher.startDesignerHomeActivity supplies a bundle holding only
			// "profes_name".
			fragment = DesignerHomeFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_SET_ABOUT_GUJU:
			// The about screen and the company list take no bundle. Company details (41) takes
			// one.
			fragment = SystemSetAboutFragment.getInstance();
			break;
		case UITagConstant.UITAG_COMPANY:
			fragment = CompanyFragment.getInstance();
			break;
		case UITagConstant.UITAG_COMPANY_DETAILS:
			fragment = CompanyDetailsFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_VR_CASE_LIST:
			// Tag 42, the VR case list, receives the bundle.
			fragment = VRCaseFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_STRATEGY_LIST:

			// Tag 43 builds the same fragment as the default branch. Removing this case would
			// therefore not change what tag 43 shows.
			fragment = StrategyFragment.getInstance(bundle);
			break;
		case UITagConstant.UITAG_PRODUCT_MAIN:

			// The product main screen takes no bundle, while product search (45) does.
			fragment = ProductMainFragment.getInstance();
			break;
		case UITagConstant.UITAG_PRODUCT_SEARCH:

			fragment = ProductSearchFragment.getInstance(bundle);
			break;

		default:
			// Any tag without a case, such as 46 or -1, ends here and shows the strategy list with
			// the caller's bundle. No error is raised.
			fragment = StrategyFragment.getInstance(bundle);
			break;
		}
		// Returned as the support-library Fragment type, so callers see only the Fragment API and
		// not the GujuBaseFragment one.
		return fragment;
	}

	/**
	 * ActivityLauncher.startContainerActivity carries these values in the "uiid" intent extra.
	 * They run from 0 to 45 with no gaps. As static final ints they are copied into calling code
	 * at compile time, so renumbering needs every caller recompiled.
	 */
	public static class UITagConstant {
		/**
		 * 灵感管家详情->攻略详情
		 */
		public static final int UITAG_STRATEGY_DETAILS = 0;
		/**
		 * 灵感管家评论
		 */
		public static final int UITAG_STRATEGY_COMMENT = 1;
		/**
		 * 灵感管家搜索或者标签
		 */
		public static final int UITAG_STRATEGY_SEARCH_OR_TAG = 2;
		/**
		 * 灵感管家免费报价
		 */
		public static final int UITAG_STRATEGY_FREEDESIGN = 3;
		/**
		 * 灵感管家免费报价 用户已认证 查看报价启动
		 */
		public static final int UITAG_STRATEGY_FREEDESIGN_SUCCESS_REGIST = 4;
		/**
		 * 灵感管家免费报价 用户未注册 查看报价启动
		 */
		public static final int UITAG_STRATEGY_FREEDESIGN_SUCCESS_NO_REGIST = 5;
		/**
		 * 免费监理报名
		 */
		public static final int UITAG_SUPERVISOR_FREEDESIGN = 6;
		/**
		 * 案例详情
		 */
		public static final int UITAG_DECORATION_CASE_DETAILS_MAIN = 7;
		/**
		 * 案例评论
		 */
		public static final int UITAG_CASE_COMMENT = 8;
		/**
		 * 设置界面-修改密码
		 */
		public static final int UITAG_USER_ACCOUNT_SETTING_REVISE_PASS = 9;
		/**
		 * 设置界面 - 修改个人信息 - 修改昵称等
		 */
		public static final int UITAG_USER_INFO_ALTER_MESSAGE = 10;
		/**
		 * 系统消息 - 消息中心
		 */
		public static final int UITAG_USER_MESSAGE_CENTER = 11;
		/**
		 * 系统消息 - 我的关注
		 */
		public static final int UITAG_USER_MY_LIKE = 12;
		/**
		 * 用户中心 - 我的作品
		 */
		public static final int UITAG_USER_MY_WORKS = 13;
		/**
		 * 用户中心- 我的发布 - 我的案例
		 */
		public static final int UITAG_USER_MY_CASE = 14;
		/**
		 * 用户中心- 我的发布 - 我的攻略
		 */
		public static final int UITAG_USER_MY_STRATEGY = 15;
		/**
		 * 评论与赞
		 */
		public static final int UITAG_USER_MESSAGE_COMMENT_LIKE = 16;
		/**
		 * 系统消息
		 */
		public static final int UITAG_USER_MESSAGE_SYSTEM = 17;
		/**
		 * 私信
		 */
		public static final int UITAG_USER_MESSAGE_PRIVATE_LETTER = 18;
		/**
		 * 登录
		 */
		public static final int UITAG_LOGIN = 19;
		/**
		 * 验证码
		 */
		public static final int UITAG_LOGIN_CODE = 20;
		/**
		 * 设置新密码
		 */
		public static final int UITAG_LOGIN_SET_NEW_PWD = 21;
		/**
		 * 注册成功并完善资料
		 */
		public static final int UITAG_LOGIN_PERFECT_DATA = 22;
		/**
		 * 一键注册
		 */
		public static final int UITAG_LOGIN_KEY_REGISTER = 23;
		/**
		 * 设计师完善资料
		 */
		public static final int UITAG_LOGIN_DESIGNER_PERFECT_DATA = 24;
		/**
		 * 完善（经纪人）资料
		 */
		public static final int UITAG_LOGIN_NOTARIZE_INFO = 25;
		/**
		 * 个人主页
		 */
		public static final int UITAG_PERSONAL_DETAILS = 26;
		/**
		 * 申请设计师
		 */
		public static final int UITAG_USER_INFO_APPLY_DESIGNER = 27;
		/**
		 * 申请设计师(事务所设计师信息录入界面)
		 */
		public static final int UITAG_USER_INFO_APPLY_GUJU_DESIGNER = 28;
		/**
		 * 固装设计师认证(将通过微信获取的信息传递到该界面完善）
		 */
		public static final int UITAG_USER_INFO_APPROVE_DESIGNER = 29;
		/**
		 * 相册-图集详情
		 */
		public static final int UITAG_PHOTO_LIBRARY = 30;
		/**
		 * 相册-图集评论
		 */
		public static final int UITAG_PHOTO_COMMENT = 31;
		/**
		 * 邻居圈
		 */
		public static final int UITAG_NEIGHBOR = 32;
		/**
		 * 邻居圈-选择城市
		 */
		public static final int UITAG_NEIGHBOR_SELECTE_CITY = 33;
		/**
		 * 邻居圈-社区首页
		 */
		public static final int UITAG_NEIGHBOR_COMMUNITY_HOME = 34;
		/**
		 * 灵感管家-查看大图
		 */
		public static final int UITAG_STRATEGY_DETAILS_LOOK_IMAGE = 35;
		/**
		 * 设计师(首页)
		 */
		public static final int UITAG_DESIGNER_LISTVIEW = 36;
		/**
		 * 微信授权
		 */
		public static final int UITAG_DESIGNER_AUTH_INFO = 37;
		/**
		 * 设计师个人主页
		 */
		public static final int UITAG_DESIGNER_HOME = 38;
		/**
		 * 设置-关于
		 */
		public static final int UITAG_SET_ABOUT_GUJU = 39;
		/**
		 * 找装修公司
		 */
		public static final int UITAG_COMPANY = 40;
		/**
		 * 装修公司商家详情
		 */
		public static final int UITAG_COMPANY_DETAILS = 41;

		/**
		 * vr
		 */
		public static final int UITAG_VR_CASE_LIST = 42;
		/**
		 * 攻略主页
		 */
		public static final int UITAG_STRATEGY_LIST = 43;
		/**
		 * 产品主页
		 */
		public static final int UITAG_PRODUCT_MAIN = 44;
		/**
		 * 产品搜索
		 */
		public static final int UITAG_PRODUCT_SEARCH = 45;
	}

}
