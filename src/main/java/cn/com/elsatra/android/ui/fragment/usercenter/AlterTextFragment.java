/*
 * Edits a single profile text value and saves it through PersonalApi.updatePersonalInfo. onCreate
 * reads the field type and the current value from the arguments. onInitView installs the title bar
 * save button and calls init, which shapes the EditText for that type and, through hint, sets the
 * title, the prefill and the hint text. Saving sends the text with the stored user key and secret.
 * A successful reply fires "event_user_info_alter" on the event bus before the host activity is
 * closed.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.LoginBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.activity.base.CommonContainerActivity;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * Edits one profile text field. The "type" argument chooses the field (1, 2 or 3) and is sent
 * unchanged to updatePersonalInfo.
 */
public class AlterTextFragment extends GujuBaseFragment implements NetCallback {

	@InjectView(layout = R.layout.guju_fragment_home_text_alter)
	View rootView;

	@InjectView(click = "onClick", id = R.id.text_alter, inView = "rootView")
	EditText text_alter;

	/**
	 * Value shown before editing, taken from the "bean" argument; null or empty leaves the field
	 * blank.
	 */
	String currentValue;
	
	private int mTpye;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments must be non-null here, so the fragment has to be built through getInstance
		// with a bundle; a missing "type" falls back to 1.
		mTpye = bundle.getInt("type", 1);
		currentValue = bundle.getString("bean");
	}

	private void init() {
		// Type 1 becomes a four-line box with text anchored top-left, limited to 25 characters by
		// the length filter. Types 2 and 3 are single-line with no length limit set here. Any
		// other type skips hint, so no title, prefill or hint text is set.
		if (mTpye == 1) {
			text_alter.setSingleLine(false);
			text_alter.setMinLines(4);
			text_alter.setMaxLines(4);
			text_alter.setGravity(Gravity.TOP | Gravity.LEFT);
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(25);
			text_alter.setFilters(filters);
			hint("介绍");
		} else if (mTpye == 2) {
			text_alter.setSingleLine(true);
			hint("昵称");

		} else if (mTpye == 3) {
			text_alter.setSingleLine(true);
			hint("姓名");

		}
		// Puts the cursor after any prefilled text, for example at index 5 for a five-character
		// value, and at 0 when nothing was filled.
		text_alter.setSelection(text_alter.getText().toString().length());
	}

	/**
	 * Builds both the title and the hint from the same label, and fills the field only when
	 * currentValue is non-empty.
	 */
	public void hint(String hint) {

		MessageCenter.setTitle("修改" + hint);

		if (!TextUtils.isEmpty(currentValue)) {
			text_alter.setText(currentValue);
		}
		text_alter.setHint("请填写修改" + hint);

		// Toggles the keyboard once, 500 ms later, on the Timer's thread, after onInitView has
		// returned the view.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
					toggleSoftInput(rootView);
				
			}
		}, 500);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static AlterTextFragment getInstance(Bundle bundle) {
		AlterTextFragment alterTextFragment = new AlterTextFragment();
		alterTextFragment.setArguments(bundle);
		return alterTextFragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((CommonContainerActivity) mActivity)
				.setTitlebarRightButtonClickListener("保存",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								modifiData();
							}
						});
		init();
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * An empty field shows a toast and sends nothing; whitespace counts as content and is sent as
	 * typed.
	 */
	public void modifiData() {
		String alterText = text_alter.getText().toString();
		if (alterText.equals("")) {
			ToastUtil.showMessage(mActivity, "内容不能为空");
		} else {
			if (!TextUtils.isEmpty(alterText))
				PersonalApi.updatePersonalInfo(mActivity, spf.getUserKey(),
						spf.getUserSecret(), mTpye, alterText,
						AlterTextFragment.this);
		}
	}

	@Override
	public <T> void onNetWorkSuccess(T result) {
		super.onNetWorkSuccess(result);
		LoginBean bean = (LoginBean) result;
		if (bean.isSuccess()) {
			// Fired before finish so that listeners for "event_user_info_alter" can refresh
			// profile data shown elsewhere.
			this.eventBus.fireEvent("event_user_info_alter");
			ToastUtil.showText(mActivity, "修改成功");
			hideSoftInput();
			this.mActivity.finish();
		} else {
			// Falls back to a generic failure text when the server gives no error message.
			ToastUtil.showText(mActivity, TextUtils.isEmpty(bean.getErrorMsg()) ? "修改失败"
					: bean.getErrorMsg());
		}
	}

	@Override
	public void onNetWorkError() {
		super.onNetWorkError();
		ToastUtil.showText(mActivity, "网络不给力哦");
	}

}
