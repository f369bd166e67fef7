/*
 * Collects a nickname and an optional avatar, then registers with the phone and password taken
 * from the argument bundle when the title bar's right button is tapped. The avatar passes through
 * chained activity results: the picker dialog starts a gallery or camera request, onActivityResult
 * sends the returned Uri to a crop request, and the crop result is shown in the icon view and
 * stored as PNG bytes in image. UserApi.register receives those bytes, or null if no avatar was
 * cropped. On success a non-cancelable dialog offers designer profile setup or the main activity;
 * on failure the server's error message is toasted.
 */
package cn.com.elsatra.android.ui.fragment.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.UserApi;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.StorageUtils;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 完善信息fragment
 * 
 */
public class RegisterFragment extends GujuBaseFragment {

    /**
     * Request codes that tell onActivityResult which of the three chained requests (gallery,
     * camera, crop) has returned.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Name of the file under the external storage root that the camera writes to and the crop step
     * later reads from.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private Button applyDesigner;
    private Button thanks;
    /**
     * These views are filled by InjectUtil.inject in the base onCreate; click routes taps to
     * onClick, which reacts only to change_head_icon, so taps on the photo or nickname do nothing
     * there.
     */
    @InjectView(id = R.id.change_head_icon, click = "onClick", inView = "rootView")
    TextView changeHead;
    @InjectView(id = R.id.user_photo, click = "onClick", inView = "rootView")
    ImageView icon;
    @InjectView(id = R.id.nickname, click = "onClick", inView = "rootView")
    EditText nickName;
    @InjectView(layout = R.layout.guju_login_perfect_information)
    View rootView;

    /**
     * Read from the arguments in onCreate and passed unchanged to UserApi.register.
     */
    String phone;
    String password;

    /**
     * Order matters: showDialog treats index 0 as the gallery and index 1 as the camera.
     */
    private String[] items = new String[] { "选择本地图片", "拍照" };
    /**
     * Stays null until a crop result arrives; each new crop replaces the previous bytes.
     */
    byte[] image = null;

    /**
     * The bundle must not be null, because onCreate reads it without a check; missing "phone" or
     * "password" keys just give null strings.
     */
    public static RegisterFragment getInstance(Bundle bundle) {
        RegisterFragment frag = new RegisterFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        phone = b.getString("phone");
        password = b.getString("password");
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.change_head_icon:
            showDialog();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onAsyncLoadData() {
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle mSavedInstanceState) {
        // The cast requires the host activity to be a CommonContainerActivity; its "完成" button
        // triggers registration.
        MessageCenter.setTitle("帐号设置");
        ((CommonContainerActivity) mActivity).setTitlebarRightButtonClickListener("完成", registerClickListener);

        toggleSoftInput();
        return rootView;
    }

    /**
     * Runs toggleSoftInput(rootView) once, 500 ms later, on the Timer's own thread rather than the
     * UI thread.
     */
    public void toggleSoftInput() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                toggleSoftInput(rootView);

            }

        }, 500L);

    }

    /**
     * Shows the non-cancelable progress dialog, then sends the current nickname text with phone,
     * password and image bytes; both callback paths dismiss the dialog first.
     */
    private View.OnClickListener registerClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            mDialog.showNonCancelable();
            UserApi.register(mActivity, nickName.getText().toString(), phone, password, image, new NetCallback() {

                @Override
                public <T> void onNetWorkSuccess(T t) {
                    dismissDialog();
                    // The cast assumes the register call always delivers a LoginBean.
                    LoginBean login = (LoginBean) t;

                    if (login.isSuccess()) {

                        showRegisterAlert();
                    } else {
                        ToastUtil.showMessage(mActivity, login.getErrorMsg());
                    }

                }

                @Override
                public void onNetWorkError() {
                    dismissDialog();
                    ToastUtil.showMessage(mActivity, "网络不给力哦");
                }
            });
        }
    };

    /**
     * The custom layout is set on the window after show(), because an AlertDialog builds its own
     * content when first shown and would replace a layout set earlier.
     */
    final void showRegisterAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.guju_login_information_designer);

        applyDesigner = (Button) window.findViewById(R.id.apply_designer);
        thanks = (Button) window.findViewById(R.id.thanks);

        // Opens designer profile setup, tagged with Source "register"; the alert itself is left
        // open.
        applyDesigner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Source", "register");

                ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_LOGIN_DESIGNER_PERFECT_DATA, bundle);
            }
        });

        // Cancels the alert before leaving for the main activity.
        thanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();

                ActivityLauncher.startMainActivity(mActivity);
            }
        });
        // With both flags off, back presses and outside taps are ignored, so the user must pick
        // one of the two buttons.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
    }

    private void showDialog() {

        new AlertDialog.Builder(mActivity).setTitle("设置头像").setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case 0:
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);

                    break;
                case 1:

                    // When storage is mounted, EXTRA_OUTPUT makes the camera save the full photo
                    // to IMAGE_FILE_NAME, which the camera branch of onActivityResult reads back;
                    // otherwise the intent starts without an output path.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可用，存储照片文件
                    if (StorageUtils.isExternalStorageMounted()) {
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment

                        .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    }

                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                    break;
                default:
                    break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * A cancelled result returns early, so no crop starts. Gallery results crop the returned Uri,
     * camera results crop the saved file, and crop results go to getImageToView, so picking one
     * image takes two round trips through this method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
        case IMAGE_REQUEST_CODE:
            startPhotoZoom(data.getData());
            break;
        case CAMERA_REQUEST_CODE:
            if (StorageUtils.isExternalStorageMounted()) {

                File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                startPhotoZoom(Uri.fromFile(file));
            } else {
                // Without storage the photo file cannot be found, so the crop step is skipped and
                // only a toast is shown.
                ToastUtil.showToast(mActivity, "未找到存储卡，无法存储照片！");
            }
            break;
        case RESULT_REQUEST_CODE:
            // The crop activity may return without data; skipping it keeps the previous avatar.
            if (data != null) {
                getImageToView(data);
            }
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a 1:1 crop scaled to 320 by 320 pixels; return-data true asks for the bitmap in the
     * result extras under "data" rather than as a file, and the result comes back under
     * RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {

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
     * Shows the cropped bitmap and encodes it as PNG; PNG is lossless, so the quality value of 100
     * has no effect. Missing extras or a missing bitmap leave both the icon and image unchanged.
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo == null) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(photo);
            icon.setImageDrawable(drawable);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
            image = baos.toByteArray();
        }
    }
}
