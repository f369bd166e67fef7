/*
 * Shows the name, introduction and icon stored in preferences, and lets the user replace the icon.
 * Tapping the icon row opens a dialog that starts either a gallery pick or a camera capture.
 * onActivityResult sends either result to the system crop activity, and the crop comes back under
 * RESULT_REQUEST_CODE as a 320x320 bitmap. getImageToView shows that bitmap, encodes it as PNG and
 * posts it on a background thread, then stores the returned large image URL under "user_icon".
 * Name and introduction are reread in onResume, so edits made in the screens opened from onClick
 * appear on return.
 */
package cn.com.elsatra.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.AvatarBean;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.NetworkUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.Tools;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import org.json.JSONException;

public class UserInfoActivity extends BaseActivity {
	@InjectView(id = R.id.guju_title_tag)
	TextView titleView;
	@InjectView(id = R.id.icon)
	ImageView icon;
	@InjectView(id = R.id.name)
	TextView nameView;
	@InjectView(click = "onClick", id = R.id.icon_layout)
	RelativeLayout iconLayout;
	@InjectView(click = "onClick", id = R.id.guju_close)
	TextView closeView;
	@InjectView(click = "onClick", id = R.id.name_layout)
	RelativeLayout nameLayout;
	@InjectView(click = "onClick", id = R.id.introduce_layout)
	RelativeLayout desLayout;
	@InjectView(id = R.id.introduce)
	TextView desView;

	/**
	 * The positions of these labels, 0 and 1, are the which values handled in showDialog, so
	 * reordering them changes which action each label starts.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };
	/**
	 * The three request codes must stay distinct, because onActivityResult tells the gallery,
	 * camera and crop results apart only by these values.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Camera output file in the external storage root; showDialog and onActivityResult each build
	 * the same path from this name, so both must use it.
	 */
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_user_info);
		// Injection has to follow setContentView, since the annotated views are looked up in the
		// inflated layout, and precede init, which uses titleView and icon.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.guju_title);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mRelativeLayout
				.getLayoutParams();
		// On API 11 and up the title bar takes the action bar height; below that it gets a fixed
		// 45, which LayoutParams treats as pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {// 如果是3.0以上的则进行重新绘制
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mRelativeLayout.setLayoutParams(mParams);
		titleView.setText("我的信息");
		// The stored icon URL is read only here, so a URL saved after an upload shows only on the
		// next onCreate; getImageToView sets the new bitmap directly in the meantime.
		mLoader.displayImage(mSharedUtil.getSpfIconUrl(spf), icon, options);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserInfoActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Read in onResume rather than init so values changed by ModifyActivity or AboutActivity
		// are shown when the user comes back.
		nameView.setText(mSharedUtil.getSpfName(spf));
		desView.setText(mSharedUtil.getDes(spf));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserInfoActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Bound through the click attribute of the InjectView annotations on the close view and the
	 * icon, name and introduction rows.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;
		case R.id.icon_layout:
			showDialog();
			break;
		case R.id.name_layout:
			Intent intent = new Intent(this, ModifyActivity.class);
			startActivity(intent);
			break;
		case R.id.introduce_layout:
			Intent fitIntent = new Intent(this,  AboutActivity.class);
			startActivity(fitIntent);
			break;

		default:
			break;
		}
	}

	private void showDialog() {
		new AlertDialog.Builder(this)
				.setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intentFromGallery = new Intent();
							intentFromGallery.setType("image/*"); // 设置文件类型
							intentFromGallery
									.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intentFromGallery,
									IMAGE_REQUEST_CODE);
							break;
						case 1:

							// Without an SD card no EXTRA_OUTPUT is set, and onActivityResult then
							// shows a toast instead of cropping.
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (Tools.hasSdcard()) {
								Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT, imageUri);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every non-cancelled result is dispatched by request code, and the super call below runs
		// in all cases.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE: // 从相册
				// getData() is the content URI of the picture chosen in the gallery.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				if (Tools.hasSdcard()) {
					// The camera wrote to the file given as EXTRA_OUTPUT, so the path is rebuilt
					// from IMAGE_FILE_NAME rather than read from data.
					File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
					startPhotoZoom(Uri.fromFile(tempFile));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case RESULT_REQUEST_CODE: // 取出剪切结果
				if (data != null) {
					getImageToView(data);
				}
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Requests a 1:1 selection scaled to 320x320 and, through "return-data", the cropped bitmap in
	 * the result extras under "data", which getImageToView reads. The result arrives under
	 * RESULT_REQUEST_CODE.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}
			// The view is updated before the upload starts, so the new picture shows whatever the
			// server replies.
			Drawable drawable = new BitmapDrawable(photo);
			icon.setImageDrawable(drawable);
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect; baos keeps the encoded
			// bytes for the upload thread.
			photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
			// Form fields are key and secret from preferences, a datestamp from UnixUtil, and
			// fixed strings "0" and "200" under x1, x2, y1 and y2.
			final HashMap<String, String> values = new HashMap<String, String>();
			values.put("key", mSharedUtil.getSpfKey(spf));
			values.put("secret", mSharedUtil.getSecret(spf));
			values.put("datestamp", UnixUtil.CreateSessionID());
			values.put("x1", "0");
			values.put("x2", "200");
			values.put("y1", "0");
			values.put("y2", "200");
			// The request runs off the main thread; values and baos are final so the Runnable can
			// capture them.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String json = NetworkUtil.PostRequestWithFile(
								"https://api.photo-app.example/v2/personal/avatar", values, baos, "image");
						// A null reply skips the preference write, and a JSONException is printed
						// and likewise leaves "user_icon" unchanged.
						if (json != null) {
							AvatarBean bean = AvatarBean.getAvatarBean(json);
							SharedPreferences.Editor editor = spf.edit();
							editor.putString("user_icon", bean
									.getUser().getUserImage().getLarge());
							// commit writes synchronously, which here blocks only this worker
							// thread.
							editor.commit();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
}
