/*
 * Offers sharing after a design booking, using a FreedesignBean and a "type" taken from the
 * fragment arguments. onCreate reads both, and onInitView sets the title from "type". Each of the
 * four buttons sends the bean's title, description, link and image through ShareManager to WeChat,
 * WeChat Moments, QZone or Sina Weibo. Every share gets a new platformActionListener, which
 * reports success, failure or cancellation as a toast. The page loads nothing itself.
 */
package cn.com.elsatra.android.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.FreedesignBean;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torravex.polythirdlibrary.share.ShareManager;
import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 预约设计成功
 * 
 */
public class StrategyFreedesignSuccessRegistFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_freedesign_success_login)
	View rootView = null;

	@InjectView(id = R.id.wechat, inView = "rootView", click = "toClick")
	private TextView wechat;

	@InjectView(id = R.id.friends, inView = "rootView", click = "toClick")
	private TextView friends;

	@InjectView(id = R.id.qq_space, inView = "rootView", click = "toClick")
	private TextView qq_space;

	@InjectView(id = R.id.sina_weibo, inView = "rootView", click = "toClick")
	private TextView sina_weibo;
	
	/**
	 * Used here only to choose the title.
	 */
	private String visit;
	
	/**
	 * Set only when the "itemBean" argument is a FreedesignBean; otherwise it stays null.
	 */
	private FreedesignBean itemBean;

	/**
	 * Each case dereferences itemBean without a check, so the bean argument must be present before
	 * any share button is tapped.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.wechat:
			ShareManager.getInstance(mActivity).shareToWeixin(itemBean.getTitle(), itemBean.getDesc(), itemBean.getLink(), itemBean.getImgUrl(), new platformActionListener());
			break;
		case R.id.friends:
			ShareManager.getInstance(mActivity).shareToWeixinMoments(itemBean.getTitle(), itemBean.getDesc(), itemBean.getLink(), itemBean.getImgUrl(), new platformActionListener());
			break;
		case R.id.qq_space:
			// QZone goes through the generic share call with a platform constant, while the two
			// WeChat targets have dedicated methods.
			ShareManager.getInstance(mActivity).share(ShareManager.QZONE, itemBean.getTitle(), itemBean.getDesc(), itemBean.getLink(), itemBean.getImgUrl(), new platformActionListener());
			break;
		case R.id.sina_weibo:
			// Weibo uses a different layout from QZone: a fixed brand name sits where QZone passes
			// the title, title, description and link are packed into one text, and fixed strings
			// fill the last two slots. For example, title "T", description "D" and link "L"
			// produce "T-D L".
			ShareManager.getInstance(mActivity).share(ShareManager.SINA_WEIBO, "示例品牌", itemBean.getTitle()+"-"+itemBean.getDesc()+" "+itemBean.getLink(), "http://examplebrand.example/", "examplebrand", new platformActionListener());
			break;
		}
	}

	/**
	 * Arguments must be supplied here, since onCreate reads getArguments() without a null check.
	 */
	public static StrategyFreedesignSuccessRegistFragment getInstance(
			Bundle bundle) {
		StrategyFreedesignSuccessRegistFragment fragment = new StrategyFreedesignSuccessRegistFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Read first for the type check, then again for the cast.
		Serializable item = bundle.getSerializable("itemBean");
		if (item != null && item instanceof FreedesignBean) {
			itemBean = (FreedesignBean) bundle.getSerializable("itemBean");
		}
		visit = bundle.getString("type");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A missing or empty "type" titles the page as free design; any other value titles it as a
		// visit booking.
		if(TextUtils.isEmpty(visit)){
			MessageCenter.setTitle("免费设计");
		}else{
			MessageCenter.setTitle("预约参观");
		}
		return rootView;
	}

	/**
	 * Intentionally empty, as all content comes from the arguments.
	 */
	@Override
	protected void onAsyncLoadData() {

	}
	
	/**
	 * 分享结果监听
	 * 
	 */
	class platformActionListener implements PlatformActionListener{

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			ToastUtil.showInfo(mActivity, "分享失败");
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			ToastUtil.showInfo(mActivity, "分享成功");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			ToastUtil.showInfo(mActivity, "分享取消");
		}
		
	}
}
