/*
 * Bottom share panel: the constructor builds a vertical list of text rows, one per entry of NAMES
 * tagged with the matching PLATFORMS value, plus a cancel row tagged null. showDialog stores the
 * title, text, image and link and then shows the panel. A tap dismisses it and, for a tagged row,
 * hands the stored content and the platform to ShareManager, whose outcome is reported as a toast
 * through resultListener.
 */
package cn.com.elsatra.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torravex.polythirdlibrary.share.ShareManager;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;

/**
 * 底部分享面板：微信好友、微信朋友圈、QQ空间、新浪微博
 */
public class GujuShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * NAMES and PLATFORMS are paired by index, so both arrays must keep the same length and order.
	 */
	private static final String[] NAMES = { "微信好友", "微信朋友圈", "QQ空间", "新浪微博" };
	private static final String[] PLATFORMS = { ShareManager.WECHAT, ShareManager.WECHAT_MOMENTS,
			ShareManager.QZONE, ShareManager.SINA_WEIBO };

	private final Activity activity;
	private String title;
	private String text;
	private String imageUrl;
	private String url;

	private GujuShareDialog(Activity activity) {
		super(activity, R.style.GujuDialog);
		this.activity = activity;
		// 14 dp converted to pixels for the current density, e.g. 28 px on a screen with density
		// 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
				activity.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < NAMES.length; i++) {
			layout.addView(item(NAMES[i], PLATFORMS[i], padding));
		}
		layout.addView(item("取消", null, padding));
		setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The window is made full width and wrap height and pinned to the bottom, so the rows span
		// the screen as a sheet.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private TextView item(String name, String platform, int padding) {
		TextView view = new TextView(activity);
		view.setText(name);
		view.setTextColor(Color.DKGRAY);
		view.setGravity(Gravity.CENTER);
		view.setPadding(padding, padding, padding, padding);
		view.setTag(platform);
		view.setOnClickListener(this);
		return view;
	}

	public static GujuShareDialog getInstance(Activity activity) {
		return new GujuShareDialog(activity);
	}

	/**
	 * @param imageUrl 分享的缩略图
	 * @param url      分享的链接
	 */
	public void showDialog(String title, String text, String imageUrl, String url) {
		// The fields are overwritten on every call, so a reused dialog shares only the latest
		// content.
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.url = url;
		show();
	}

	@Override
	public void onClick(View v) {
		// Dismissing first closes the panel for every row, including cancel, whose null tag then
		// skips sharing.
		dismiss();
		String platform = (String) v.getTag();
		if (platform != null) {
			ShareManager.getInstance(activity).share(platform, title, text, url, imageUrl, resultListener);
		}
	}

	private final PlatformActionListener resultListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			ToastUtil.show(activity, "分享成功");
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			ToastUtil.show(activity, "分享失败");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			ToastUtil.show(activity, "分享取消");
		}
	};
}
