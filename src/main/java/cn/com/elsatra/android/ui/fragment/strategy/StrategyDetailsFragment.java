/*
 * Shows one strategy article in a web view, with a like and comment bar, a share button and a
 * free-quote button, all driven by the item bean and strings passed as fragment arguments.
 * onCreate reads the arguments and picks a cover image URL. onInitView shows a progress dialog and
 * starts the page load. onAsyncLoadData then fills the title and counters from the bean. Taps are
 * routed through toClick. A like updates the bean, counter and heart icon at once, posts to
 * StrategyApi and fires an event bus notice. While the fragment is resumed, a bus listener adds
 * one to the comment count for each comment event.
 */
package cn.com.elsatra.android.ui.fragment.strategy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.ui.webjs.WebJsHelper;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torravex.polythirdlibrary.stats.StatsAgent;
import com.torravex.uiframework.toast.Logger;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.RippleView;
import com.torravex.uiframework.view.SlidingLayout;
import com.torravex.uiframework.view.webview.WebViewChrome;

import java.io.Serializable;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 攻略详情页面
 */
public class StrategyDetailsFragment extends GujuBaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Cover image passed to the share dialog; chosen once in onCreate from the bean's photo URL or
	 * cover photo id.
	 */
	String url_coverphoto;
	/**
	 * The injector inflates this layout, and every later field with inView = "rootView" is looked
	 * up inside it, so onInitView only returns it.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_strategydetails_layout)
	View rootView = null;

	@InjectView(click = "toClick", id = R.id.title, inView = "rootView")
	TextView title;

	@InjectView(id = R.id.slidingLayout, inView = "rootView")
	private SlidingLayout slidingLayout;

	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;

	@InjectView(click = "toClick", id = R.id.btn_back, inView = "rootView")
	private ImageButton btn_back;

	@InjectView(click = "toClick", id = R.id.share, inView = "rootView")
	private ImageButton share;

	@InjectView(click = "toClick", id = R.id.tab_layout1, inView = "rootView")
	private RelativeLayout tab_layout1;

	@InjectView(click = "toClick", id = R.id.bottom_layout, inView = "rootView")
	private View bottom_layout;

	@InjectView(id = R.id.guju_raiders_heart, inView = "rootView")
	private TextView guju_raiders_btn_heart;

	@InjectView(click = "toClick", id = R.id.guju_raiders_massage, inView = "rootView")
	TextView nummassage;

	@InjectView(click = "toClick", id = R.id.free_design, inView = "rootView", longClick = "toLongClick")
	Button free_design;

	@InjectView(id = R.id.guju_raiders_heart_num, inView = "rootView")
	private TextView numheart;

	@InjectView(click = "toClick", id = R.id.guju_raiders_heart_layout, inView = "rootView")
	private LinearLayout guju_raiders_heart_layout;

	@InjectView(click = "toClick", id = R.id.tab_layout, inView = "rootView")
	private RelativeLayout tab_layout;

	@InjectView(id = R.id.webview, inView = "rootView")
	WebViewChrome webViewChrome;

	/**
	 * Optional page address from the arguments; when set, it replaces both the default page URL
	 * and the share URL, and the bottom bar is hidden.
	 */
	private String webUrl;

	/**
	 * Click target named by the click attribute of the injected views; it dispatches on view id,
	 * and ids with no case fall through to the empty default.
	 */
	public void toClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			if (mActivity != null) {
				mActivity.finish();
			}
			break;
		case R.id.share:
			// Shares the trimmed on-screen title rather than the bean title, so it reflects
			// whatever onWebTitle last set.
			GujuShareDialog
					.getInstance(mActivity)
					.showDialog(titleName(), itemBean.getDescription(),
							url_coverphoto, getShareUrl());
			break;
		case R.id.free_design:
			// Nothing is launched here: the tap only installs the listener, and the quote page
			// opens when the ripple animation on rect completes.
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

				@Override
				public void onComplete(RippleView rippleView) {
					StatsAgent.onEvent(mActivity, "strategy_free");
					// The appMessageId query parameter is appended only when the bean carries a
					// non-empty id; otherwise the URL ends at deviceType.
					if (TextUtils.isEmpty(itemBean.getAppMessageId())) {
						ActivityLauncher
								.startWebViewActivity(
										mActivity,
										"http://site.example/wap_quote?src=app_strategy_freeDes&objectType=2&objectId="
												+ Id + "&deviceType=0", "免费报价");
					} else {
						ActivityLauncher
								.startWebViewActivity(
										mActivity,
										"http://site.example/wap_quote?src=app_strategy_freeDes&objectType=2&objectId="
												+ Id
												+ "&deviceType=0&appMessageId="
												+ itemBean.getAppMessageId(),
										"免费报价");
					}
				}

			});
			break;
		case R.id.guju_raiders_heart_layout:
			// Users who are not logged in are sent to the login screen, and the like state is left
			// untouched.
			if (is_Login) {

				// Optimistic toggle: the counter, state and icon change before the request is
				// sent, and both callbacks are empty, so a failed request is never rolled back.
				if (itemBean.getLikeState() == 0) {
					numheart.setText(itemBean.getLikeCount() + 1 + "");
					itemBean.setLikeState(1);
					playLikeFlipAnimation(guju_raiders_btn_heart, 0);
					StrategyApi.likeStrategy(itemBean.getId(), spf.getUserKey(),
							spf.getUserSecret(), mActivity, new NetCallback() {
								@Override
								public <T> void onNetWorkSuccess(T values) {
								}

								@Override
								public void onNetWorkError() {
								}
							});
					// Reads the count before setLikeNum stores it, so this is the same old count
					// plus one that was just shown; for example, 5 becomes 6 both on screen and in
					// the event.
					setLikeNum(itemBean.getLikeCount() + 1);
				} else {
					// Unlike path, mirroring the like path: for example, a count of 6 shows and
					// stores 5, and the flip ends on the hollow heart.
					numheart.setText(itemBean.getLikeCount() - 1 + "");
					itemBean.setLikeState(0);
					playLikeFlipAnimation(guju_raiders_btn_heart, 1);
					StrategyApi.unlikeStrategy(itemBean.getId(),
							spf.getUserKey(), spf.getUserSecret(), mActivity,
							new NetCallback() {

								@Override
								public <T> void onNetWorkSuccess(T values) {
								}

								@Override
								public void onNetWorkError() {
								}
							});
					setLikeNum(itemBean.getLikeCount() - 1);
				}
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;

		case R.id.guju_raiders_massage:
			Bundle bundle = new Bundle();
			// The comment screen receives the bean id as a string under the key "Id".
			bundle.putString("Id", String.valueOf(itemBean.getId()));
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_COMMENT,
					bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Long-press target for the same button; it swaps in an empty ripple listener, so a ripple
	 * that completes after a long press launches nothing.
	 */
	public void toLongClick(View view) {
		switch (view.getId()) {
		case R.id.free_design:
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
				}

			});
			break;
		default:
			break;
		}
	}

	/**
	 * Falls back to the same address that initWebView loads when no webUrl was passed.
	 */
	private String getShareUrl() {
		if (TextUtils.isEmpty(webUrl)) {
			return "http://m.site.example/release/views/gonglue/?id=" + Id;
		} else {
			return webUrl;
		}

	}

	StrategyHomeItemBean itemBean;
	String Id;

	/**
	 * Stores the new count and broadcasts count and state, which is why the like state must
	 * already be set before this call.
	 */
	public void setLikeNum(long like) {
		itemBean.setLikeCount(like);
		eventBus.fireEvent("event_strategy_details_like",
				itemBean.getLikeCount(), itemBean.getLikeState());
	}

	/**
	 * Broadcasts the stored comment count under its own event name.
	 */
	public void setCommentCount(long comment) {
		itemBean.setCommentCount(comment);
		eventBus.fireEvent("event_strategy_details_comment",
				itemBean.getCommentCount());
	}

	/**
	 * Factory; the bundle is expected to carry "itemBean", "Id" and, optionally, "webUrl".
	 */
	public static StrategyDetailsFragment getInstance(Bundle bundle) {
		StrategyDetailsFragment fragment = new StrategyDetailsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The bean is taken only when the argument holds a StrategyHomeItemBean; otherwise the
		// field stays null.
		Serializable obj = bundle.getSerializable("itemBean");
		if (obj != null && obj instanceof StrategyHomeItemBean) {
			itemBean = (StrategyHomeItemBean) bundle.getSerializable("itemBean");
		}
		Id = bundle.getString("Id");
		webUrl = bundle.getString("webUrl");
		// Drops listeners left under this event name before onResume registers its own.
		eventBus.clearEvents("event_strategy_comment_comment");
		// Cover image order: a non-empty photo URL first, then a fixed image when the cover photo
		// id is 0, else a URL built from that id.
		if (itemBean.getPhotoImgUrl() != null
				&& !"".equals(itemBean.getPhotoImgUrl())) {
			url_coverphoto = itemBean.getPhotoImgUrl();
		} else if (itemBean.getCovorPhotoId() == 0) {
			url_coverphoto = "http://img.wdjimg.com/mms/icon/v1/d/f3/e77875fda0c0fdef82d7ab43239e3f3d_256_256.png";
		} else {
			url_coverphoto = "http://img.site.example/simages/"
					+ itemBean.getCovorPhotoId() + "_" + "0_9-.jpg";
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The dialog stays up until the web view reports loadingFinished or loadingError.
		mDialog.show();
		initWebView();
		openRightSwipeFinish(false);
		return rootView;
	}

	@SuppressLint("NewApi")
	private void initWebView() {
		// The top bar starts fully transparent; scrolling raises its alpha through
		// changeTopbarAlpha.
		tab_layout.setAlpha(0);
		webViewChrome
				.setWebViewScrollChangedListener(new WebViewChrome.ScrollChangedListener() {
					@Override
					public void onScrollYChanged(int scrollY) {
						Logger.info("webview", scrollY + "--");
						changeTopbarAlpha(scrollY);
					}
				});
		// Besides the JS bridge, this listener supplies page callbacks: it closes the dialog, sets
		// the title and routes file-chooser requests to showSelectorDialog.
		webViewChrome.addJavascriptBridge(false, "AndroidJsBridgeScope",
				WebJsHelper.class, new WebViewChrome.WebViewListener() {
					@Override
					public void loadingFinished() {
						dismissDialog();
					}

					@Override
					public void loadingError() {
						dismissDialog();
					}

					@Override
					public void onWebTitle(String pageTitle) {
						// A non-empty bean title always wins over the page's own title.
						if (TextUtils.isEmpty(itemBean.getTitle())) {
							title.setText(pageTitle);
						} else {
							title.setText(itemBean.getTitle());
						}
					}

					@Override
					public void loadingProcess(int newProgress) {
					}

					@Override
					public void onFileChooser(ValueCallback<Uri> vc,
							String acceptType) {
						// Both chooser callbacks pass their own request code, so the result is
						// later handed back to the matching callback inside the web view.
						showSelectorDialog(WebViewChrome.FILECHOOSER_RESULTCODE);
					}

					@Override
					public void onFileChooserForAndroid5(
							ValueCallback<Uri[]> filePathCallback) {
						showSelectorDialog(WebViewChrome.FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
					}

					@Override
					public void onFileChooserForAndroid5CustomPhotoSeletor(
							ValueCallback<Uri[]> filePathCallback,
							String acceptType) {
						ToastUtil.show(mActivity, "这里调用自定义图片选择器");
					}
				});
		if (!TextUtils.isEmpty(webUrl)) {
			webViewChrome.loadUrl(webUrl);
			// Only the default page gets the like and comment bar; external pages hide it.
			bottom_layout.setVisibility(View.GONE);
		} else {
			webViewChrome
					.loadUrl("http://m.site.example/release/views/gonglue/?id="
							+ Id);
		}
	}

	@SuppressLint("NewApi")
	final void showSelectorDialog(final int requestCode) {
		// Index 0 opens the gallery and index 1 opens the camera; the switch in onClick depends on
		// this order.
		final String[] items = { "选择本地图片", "拍照" };
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle("选择")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							webViewChrome
									.openGallery(
											StrategyDetailsFragment.this,
											requestCode);
							break;
						case 1:
							webViewChrome.openCamera(
									StrategyDetailsFragment.this, requestCode);
							break;
						default:
							break;
						}
					}
				}).setCancelable(false);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Tells the web view the chooser was cancelled for this request code.
				webViewChrome.cancelFileChooser(requestCode);
			}
		});
		builder.show();
	}

	private String titleName() {
		return title.getText().toString().trim();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded, so the web view decides which request codes belong to its
		// file chooser.
		webViewChrome.handleActivityResult(requestCode, resultCode, data);
	}

	/** 改变标题栏的透明度 **/
	@SuppressLint("NewApi")
	final void changeTopbarAlpha(int scrollY) {
		// Up to 80px the bar stays hidden and the light icons fade: for example, scrollY 0 gives
		// alpha 1 and scrollY 80 gives 1/(8+1), about 0.11.
		if (scrollY <= 80) {
			tab_layout.setAlpha(0);
			btn_back.setImageResource(R.drawable.start_btn_back);
			btn_back.setAlpha(changerStartNumAlpha(scrollY));
			share.setImageResource(R.drawable.start_btn_share);
			share.setAlpha(changerStartNumAlpha(scrollY));
		} else if (scrollY <= 270.0) {
			tab_layout.setAlpha(scrollY / 270f);
			btn_back.setImageResource(R.drawable.btn_back);
			btn_back.setAlpha(scrollY / 190f);
			share.setImageResource(R.drawable.btn_share);
			share.setAlpha(scrollY / 190f);
		} else {
			tab_layout.setAlpha(1);
		}

	}

	/** 按钮透明度变化比例数学推倒表达式 **/
	private float changerStartNumAlpha(float x) {
		// A hyperbolic falloff: 1 at x=0, 0.5 at x=10, and about 0.11 at x=80.
		return 1f / (x / 10f + 1f);
	}

	/**
	 * Flips the heart around the Y axis in two 300 ms halves. The icon is swapped while the view
	 * is edge-on at 90 degrees, and the second half is chained from the first one's end. wasLiked
	 * 1 ends on the hollow heart; any other value ends on the red one.
	 */
	void playLikeFlipAnimation(final View view, final int wasLiked) {
		final ObjectAnimator rotateAnimator1 = ObjectAnimator
				.ofFloat(view, "rotationY", 0, 90);
		final ObjectAnimator rotateAnimator2 = ObjectAnimator.ofFloat(view, "rotationY",
				90, 180);
		rotateAnimator1.setDuration(300);
		rotateAnimator1.start();
		rotateAnimator2.setDuration(300);
		rotateAnimator1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				if (wasLiked == 1) {
					((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
							view.getContext().getResources()
									.getDrawable(R.drawable.guju_love_hollow),
							null, null, null);
				} else {
					((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
							view.getContext().getResources()
									.getDrawable(R.drawable.guju_love_red),
							null, null, null);
				}

				rotateAnimator2.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});
	}

	@Override
	protected void onAsyncLoadData() {
		// Only a liked state changes the icon here; otherwise the layout's default drawable stays.
		if (itemBean != null) {
			if (!TextUtils.isEmpty(itemBean.getTitle())) {
				title.setText(itemBean.getTitle());
			}
			numheart.setText(String.valueOf(itemBean.getLikeCount()));
			nummassage.setText(String.valueOf(itemBean.getCommentCount()));
			if (itemBean.getLikeState() == 1) {
				guju_raiders_btn_heart
						.setCompoundDrawablesWithIntrinsicBounds(
								guju_raiders_btn_heart
										.getContext()
										.getResources()
										.getDrawable(
												R.drawable.guju_love_red),
								null, null, null);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the web view when the fragment is destroyed, after the base class teardown.
		webViewChrome.destroyWebView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is keyed by the class's simple name, so this registration and the one
		// removed in onPause refer to the same entry.
		eventBus.registerListener("event_strategy_comment_comment",
				StrategyDetailsFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						itemBean.setCommentCount(itemBean.getCommentCount() + 1);
						nummassage.setText(Long.toString(itemBean
								.getCommentCount()));
						return true;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_strategy_comment_comment",
				StrategyDetailsFragment.class.getSimpleName());
	}

}
