/*
 * Shows the signed-in user's profile as a fragment and lets the user edit it. init() fetches the
 * user info through PersonalApi and fills the rows, and it loads the stored avatar URL twice: once
 * cropped and once blurred as a background. Row clicks open edit screens, and event-bus listeners
 * registered in onResume re-run init() or send a city change. Changing the avatar runs through
 * four steps: the picker dialog, then a gallery or camera activity, then a crop activity, then a
 * PNG upload. Sex and city changes report back to this fragment's own NetCallback methods, which
 * reload through init().
 */
package cn.com.elsatra.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.AvatarBean;
import cn.com.elsatra.android.common.domain.expand.UserInfoBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.transformations.BlurTransformation;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.StorageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.torravex.uiframework.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Implements NetCallback so that updatePersonalInfo calls for sex and city report to
 * onNetWorkSuccess/onNetWorkError below; the info fetch and avatar upload use their own anonymous
 * callbacks instead.
 */
public class UserInfoActivity extends GujuBaseFragment implements NetCallback {

	/**
	 * Every other injected view names this field through inView, and onInitView returns it as the
	 * fragment's view.
	 */
	@InjectView(layout = R.layout.guju_activity_user_info)
	View rootView = null;

	/**
	 * click = "onClick" routes taps to onClick(View) below; injected views without a click
	 * attribute only display data.
	 */
	@InjectView(click = "onClick", id = R.id.iv_back, inView = "rootView")
	private ImageButton closeView;

	@InjectView(id = R.id.introduce, inView = "rootView")
	private TextView desView;

	@InjectView(click = "onClick", id = R.id.introduce_layout, inView = "rootView")
	private RelativeLayout desLayout;

	@InjectView(click = "onClick", id = R.id.nickname_layout, inView = "rootView")
	private RelativeLayout nicknamelayout;

	@InjectView(id = R.id.name, inView = "rootView")
	private TextView nameView;

	@InjectView(click = "onClick", id = R.id.name_layout, inView = "rootView")
	private RelativeLayout nameLayout;

	@InjectView(id = R.id.nickname, inView = "rootView")
	private TextView nicknameView;

	@InjectView(click = "onClick", id = R.id.sex_layout, inView = "rootView")
	private RelativeLayout sexlayout;
	@InjectView(id = R.id.sex, inView = "rootView")
	private TextView sexView;

	@InjectView(click = "onClick", id = R.id.place_layout, inView = "rootView")
	private RelativeLayout placeLayout;
	@InjectView(id = R.id.place_province, inView = "rootView")
	private TextView province;

	@InjectView(click = "onClick", id = R.id.phone_layout, inView = "rootView")
	private RelativeLayout phoneLayout;
	@InjectView(id = R.id.phone, inView = "rootView")
	private TextView phoneView;

	@InjectView(click = "onClick", id = R.id.change_pass_layout, inView = "rootView")
	private RelativeLayout changePass;

	@InjectView(click = "onClick", id = R.id.user_icon, inView = "rootView")
	private ImageView icon;

	@InjectView(click = "onClick", id = R.id.guju_activity_user_info_bg, inView = "rootView")
	private ImageView icon_bg;

	@InjectView(click = "onClick", id = R.id.myattention_num, inView = "rootView")
	private TextView myattention_num;

	@InjectView(click = "onClick", id = R.id.myfans_num, inView = "rootView")
	private TextView myfans_num;

	@InjectView(click = "onClick", id = R.id.guju_iv_tag, inView = "rootView")
	private ImageView guju_iv_tag;

	@InjectView(click = "onClick", id = R.id.designer_layout, inView = "rootView")
	private RelativeLayout designer;

	@InjectView(id = R.id.phone_binding, inView = "rootView")
	private TextView phoneBinding;

	@InjectView(click = "onClick", id = R.id.attention_layout, inView = "rootView")
	private RelativeLayout attention;

	@InjectView(click = "onClick", id = R.id.fans_layout, inView = "rootView")
	private RelativeLayout fans;

	// 从activity传过来的值
	private String profesName = null;

	/**
	 * Cached from the last fetch by updateUserInfo and passed as the "bean" extra when the
	 * matching edit screen opens.
	 */
	String about;
	String userName;
	String realName;
	String phone;
	/**
	 * Replaced by the first parameter of each fit_profes_event before being sent as field 6.
	 */
	String city = "全国";

	/* 头像文件 */
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";

	/* 请求码 */
	private static final int IMAGE_REQUEST_CODE = 0;
	/**
	 * onActivityResult uses these codes to tell which step returned: 0 for the gallery pick, 1 for
	 * the camera capture, 2 for the crop.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;

	/**
	 * The order matters because showDialog switches on the tapped index: 0 opens the gallery and 1
	 * opens the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };

	/**
	 * The bundle should carry "profes_name", which onCreate reads and the fans and following
	 * screens receive as "info-name".
	 */
	public static UserInfoActivity getInstance(Bundle bundle) {
		UserInfoActivity fragment = new UserInfoActivity();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Reassigned on every sexResources call; it holds only the most recent arrow drawable.
	 */
	private Drawable img_off;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		profesName = getArguments().getString("profes_name");
		// Names the same fit_profes_event that onResume later listens for.
		eventBus.clearEvents("fit_profes_event");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The profile fetch is asynchronous, so the rows are filled later by the callback, after
		// rootView has already been returned.
		init();
		return rootView;
	}

	/**
	 * Left empty because all loading happens in init().
	 */
	@Override
	protected void onAsyncLoadData() {

	}

	// 初始化界面信息
	final void init() {
		// lgName, mActivity, spf and userType are inherited. On a network error the views keep
		// whatever they showed before.
		PersonalApi.getUserInfo(mActivity, lgName, new NetCallback() {

			@Override
			public <T> void onNetWorkSuccess(T data) {
				UserInfoBean bean = (UserInfoBean) data;
				updateUserInfo(bean);

			}

			@Override
			public void onNetWorkError() {

			}
		});

		// Both avatar views load the same URL from spf: the icon is center-cropped and the
		// background is blurred with radius 25.
		Glide.with(mActivity).load(spf.getUserIcon()).centerCrop().into(icon);
		Glide.with(mActivity)
				.load(spf.getUserIcon())
				.bitmapTransform(new Transformation[] { new BlurTransformation(mActivity, 25) })
				.into(icon_bg);

		// The real-name and sex rows are shown only when userType is positive.
		if (userType > 0) {
			nameLayout.setVisibility(View.VISIBLE);
			sexlayout.setVisibility(View.VISIBLE);
		} else {
			nameLayout.setVisibility(View.GONE);
			sexlayout.setVisibility(View.GONE);
		}
	}

	// 显示用户信息
	final void updateUserInfo(UserInfoBean bean) {
		// These cached values let onClick pre-fill the edit screens without fetching again.
		about = bean.getAbout();
		userName = bean.getUserName();
		realName = bean.getRealName();
		phone = bean.getPhone();

		// The counts go through String.valueOf so setText gets a CharSequence; passing the int
		// directly would call setText(int) and treat the count as a string resource id.
		myattention_num.setText(String.valueOf(bean.getFollowingNum()));
		myfans_num.setText(String.valueOf(bean.getFollowerNum()));

		desView.setText(bean.getAbout());
		nicknameView.setText(bean.getUserName());
		nameView.setText(bean.getRealName());
		// Sex 0 shows 女 and any other value shows 男. This matches showSexAlert, which sends "0" or
		// "1" and reads 男 back from this view.
		if (bean.getSex() == 0) {
			sexView.setText("女");
		} else {
			sexView.setText("男");
		}

		// For example, province 广东 and city 深圳 give "广东  深圳" (two spaces), only a city gives "深圳",
		// and neither gives "".
		String strPlace = "";

		if (!TextUtils.isEmpty(bean.getProvince())) {
			strPlace = strPlace + bean.getProvince() + "  ";
		}
		if (!TextUtils.isEmpty(bean.getCity())) {
			strPlace = strPlace + bean.getCity();
		}
		province.setText(strPlace);

		// Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
		// 138****5678. When the phone is empty, phoneView keeps its earlier text and only the
		// binding label is hidden.
		if (!TextUtils.isEmpty(bean.getPhone())) {
			String phoneNum = bean.getPhone().substring(0, 3) + "****"
					+ bean.getPhone().substring(7, bean.getPhone().length());
			phoneView.setText(phoneNum);
			phoneBinding.setVisibility(View.VISIBLE);
		} else {
			phoneBinding.setVisibility(View.GONE);
		}
	}

	public void onResume() {
		super.onResume();
		// Both listeners are registered on every resume under the class's simple name, which is
		// the key the unregister calls use. An event_user_info_alter event simply reloads the
		// profile.
		eventBus.registerListener("event_user_info_alter", UserInfoActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				init();
				return false;
			}
		});

		eventBus.registerListener("fit_profes_event", UserInfoActivity.class.getSimpleName(), new OnEventListener() {
			@Override
			public Boolean doInUI(Event event) {
				city = (String) event.getParams()[0];
				// 修改城市
				PersonalApi.updatePersonalInfo(mActivity, spf.getUserKey(), spf.getUserSecret(),
						6, city, UserInfoActivity.this);
				return false;
			}
		});
	}

	public void onStop() {
		super.onStop();
		// The city listener stays registered until onStop, so a city event fired while the
		// fragment is paused but not yet stopped is still handled.
		eventBus.unregisterListener("fit_profes_event", UserInfoActivity.class.getSimpleName());
	}

	public void onPause() {
		super.onPause();
		// The reload listener is dropped as soon as the fragment pauses.
		eventBus.unregisterListener("event_user_info_alter", UserInfoActivity.class.getSimpleName());
	}

	public void onClick(View v) {
		// A fresh intent and bundle are built for each click, though only some cases use them.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {

		case R.id.user_icon:
			showDialog();
			break;

		// 关注列表
		case R.id.attention_layout:
			// is_Login is inherited. A user who is not logged in is sent to the login screen with
			// an empty bundle.
			if (is_Login) {
				intent.setClass(mActivity, FansActivity.class);
				intent.putExtra("info-name", profesName);
				// info-pos selects the tab on the fans screen: 1 here for following, 2 in the fans
				// case.
				intent.putExtra("info-pos", 1);
				startActivity(intent);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;

		// 粉丝
		case R.id.fans_layout:
			if (is_Login) {
				intent.setClass(mActivity, FansActivity.class);
				intent.putExtra("info-name", profesName);
				intent.putExtra("info-pos", 2);
				startActivity(intent);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;

		// 编辑个人信息
		case R.id.introduce_layout:
			// One shared edit screen handles three fields, chosen by "type": 1 for the
			// introduction, 2 for the nickname, 3 for the real name. The current value goes under
			// "bean".
			bundle.putInt("type", 1);
			bundle.putString("bean", about);
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_INFO_ALTER_MESSAGE, bundle);
			break;
		case R.id.nickname_layout:
			bundle.putInt("type", 2);
			bundle.putString("bean", userName);
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_INFO_ALTER_MESSAGE, bundle);
			break;
		case R.id.name_layout:
			bundle.putInt("type", 3);
			bundle.putString("bean", realName);
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_INFO_ALTER_MESSAGE, bundle);
			break;
		case R.id.phone_layout:
			bundle.putString("Code", "binding");
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_LOGIN_CODE, bundle);
			break;
		case R.id.sex_layout:
			// 性别
			showSexAlert();
			break;
		case R.id.place_layout:
			// 地区
			ActivityLauncher.startSelectCityActivity(mActivity);
			break;
		case R.id.designer_layout:
			// 设计师
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_USER_INFO_APPLY_DESIGNER, new Bundle());
			break;
		case R.id.change_pass_layout:
			// Only phone-login users can open the change-password screen; for anyone else the
			// click does nothing.
			if (isPhoneLogin) {
				ActivityLauncher.startContainerActivityWithTitle(mActivity,
						UITagConstant.UITAG_USER_ACCOUNT_SETTING_REVISE_PASS, new Bundle());
			}
			break;
		// 点击返回键
		case R.id.iv_back:
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	/*
	 * 显示修改头像的对话框
	 */
	private void showDialog() {

		new AlertDialog.Builder(mActivity)
				.setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent();
							// 设置文件类型
							intentFromGallery.setType("image/*");
							intentFromGallery
									.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentFromGallery,
									IMAGE_REQUEST_CODE);
							break;
						case 1:
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可以用，可用进行存储
							if (StorageUtils.isExternalStorageMounted()) {
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												IMAGE_FILE_NAME)));
							}
							startActivityForResult(intentFromCapture,
									CAMERA_REQUEST_CODE);
							break;
						default:
							break;
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_CANCELED goes ahead, not only RESULT_OK.
		if (resultCode != Activity.RESULT_CANCELED) {

			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// The gallery returns the picked image's URI in the intent data.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				if (StorageUtils.isExternalStorageMounted()) {
					// Rebuilds the same external-storage path that the capture intent was told to
					// write to.
					File file = new File(Environment.getExternalStorageDirectory(),
							IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(file));
				} else {
					ToastUtil.showToast(mActivity, "未找到存储卡，无法存储照片！");
				}
				break;
			case RESULT_REQUEST_CODE:
				// The crop result is read only when an intent came back.
				if (data != null) {
					getImageToView(data);
				}
				break;
			}
		}
		// super receives every result, whether or not it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 剪切图片
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop scaled to 320x320. With return-data set to true, the bitmap comes
		// back in the result extras under "data", which getImageToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * 读取裁剪之后的图片数据并上传
	 */
	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// A crop result without a bitmap is dropped quietly, and nothing is uploaded.
			if (photo == null) {
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Android ignores the quality value of 100 for this format.
			photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] photoByte = baos.toByteArray();
			uploadHeadImage(photoByte);
		}
	}

	// 向服务器发送请求
	private void uploadHeadImage(byte[] photoByte) {
		// The progress dialog is dismissed in both callbacks, whether the upload succeeds or
		// fails.
		mDialog.showProgress();
		PersonalApi.uploadAvatar(mActivity, spf.getUserKey(), spf.getUserSecret(), photoByte,
				new NetCallback() {

					@Override
					public <T> void onNetWorkSuccess(T data) {
						mDialog.dismiss();
						AvatarBean bean = (AvatarBean) data;
						if (bean.isSuccess()) {
							// The new large avatar URL is stored before init() runs, because
							// init() loads both avatar images from spf.getUserIcon(). init() runs
							// after a failed upload as well.
							spf.setUserIcon(bean.getUser().getUserImage().getLarge());
							// Tells other listeners on the bus that the user's data changed, so
							// they can refresh.
							eventBus.fireEvent("main_home_login_success_tag");
							ToastUtil.showMessage(mActivity, "头像上传成功");
						} else {
							ToastUtil.showMessage(mActivity, "头像上传失败，请重试！");
						}
						init();
					}

					@Override
					public void onNetWorkError() {
						mDialog.dismiss();
						ToastUtil.showMessage(mActivity, "网络不给力哦");
					}
				});
	}

	/**
	 * Rebound each time showSexAlert builds its dialog.
	 */
	TextView man;
	TextView woman;

	/*
	 * 修改性别
	 */
	private void showSexAlert() {

		final AlertDialog message = new AlertDialog.Builder(mActivity).create();
		// The dialog is shown first and then its window content is replaced with the custom
		// layout. The rows are therefore looked up through the window, not through rootView.
		message.show();
		Window window = message.getWindow();

		window.setContentView(R.layout.guju_user_info_sex_messagebox);
		RelativeLayout man_Layout = (RelativeLayout) window
				.findViewById(R.id.man_layout);
		RelativeLayout woman_layout = (RelativeLayout) window
				.findViewById(R.id.woman_layout);

		man = (TextView) window.findViewById(R.id.man);
		woman = (TextView) window.findViewById(R.id.woman);
		// The current choice gets the arrow icon; any text other than 男 marks the woman row.
		if (sexView.getText().toString().equals("男")) {
			sexResources(man);
		} else {
			sexResources(woman);
		}

		man_Layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 发送请求
				PersonalApi.updatePersonalInfo(mActivity, spf.getUserKey(), spf.getUserSecret(),
						5, "1", UserInfoActivity.this);
				message.cancel();
			}
		});
		woman_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 发送请求
				PersonalApi.updatePersonalInfo(mActivity, spf.getUserKey(), spf.getUserSecret(),
						5, "0", UserInfoActivity.this);
				message.cancel();
			}
		});
		// Tapping outside the dialog closes it without sending any request.
		message.setCanceledOnTouchOutside(true);
	}

	@Override
	public <T> void onNetWorkSuccess(T data) {
		// Only the sex and city updates use this callback, and success reloads the whole profile.
		init();
	}

	@Override
	public void onNetWorkError() {
		// Failures of those two updates show a toast; the displayed values stay unchanged.
		ToastUtil.showToast(mActivity, "修改失败");
	}

	private void sexResources(TextView view) {
		img_off = getResources().getDrawable(R.drawable.iconfont_jiantou);
		// setCompoundDrawables draws only drawables that have bounds, so the bounds are set to the
		// drawable's minimum size first. The arrow appears at the right end of the text.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		view.setCompoundDrawables(null, null, img_off, null);

	}

}
