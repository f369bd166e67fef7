/*
 * Collects a name, phone, QQ number and a province/city pair in a list header, checks them when
 * the action-bar button is tapped, and posts them. The province popup is built once when the view
 * is created. Picking a province clears any earlier city choice and builds a new city popup for
 * that province, and only then makes the city field clickable. Popup picks and the text fields all
 * go into the shared values map, where provinceId and cityId of 0 mean nothing is chosen yet. A
 * successful response closes the host activity and opens the success screen.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.PhoneUtils;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.FormProvinceBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.ZrcFormSuccess;
import cn.com.elsatra.android.ui.activity.base.BaseNoloadZrcListFragment;
import cn.com.elsatra.android.ui.adapter.FormCityAdapter;
import cn.com.elsatra.android.ui.adapter.FormProvinceAdapter;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcFormFragment extends BaseNoloadZrcListFragment implements
		View.OnClickListener {
	@Inject
	EventBus bus;
	private EditText edName, edPhone, edQQ;
	private TextView postView;
	Map<String, Object> values = new HashMap<String, Object>();
	private View headerView;
	TextView provinceView, cityView;
	PopupWindow provincePopupWindow, cityPopupWindow;
	int provinceId = 0, cityId = 0;
	private CharSequence cityLabel;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);
		// The submit button lives in the host activity's action bar, not in this fragment's
		// layout, so it is looked up through mActivity.
		postView = (TextView) mActivity.findViewById(R.id.guju_actionbar_right);
		postView.setOnClickListener(this);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setDividerHeight(0);
		headerView = mLayoutInflater.inflate(R.layout.header_form_item, null);
		mListView.addHeaderView(headerView);
		mListView.setAdapter(null);

		provinceView = (TextView) headerView.findViewById(R.id.province);
		cityView = (TextView) headerView.findViewById(R.id.area);
		// Keeps the city field's initial prompt text so it can be put back whenever a new province
		// makes the old city choice invalid.
		cityLabel = cityView.getText();
		provincePopupWindow = getProvincePopWinwod(mActivity);

		provinceView.setOnClickListener(this);

		edName = (EditText) headerView.findViewById(R.id.ed_name);
		edPhone = (EditText) headerView.findViewById(R.id.ed_phone);
		edQQ = (EditText) headerView.findViewById(R.id.ed_qq);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.guju_actionbar_right:
			// Checks run in order and only the first failure is shown, so the request goes out
			// only when every check passes.
			if (TextUtils.isEmpty(edName.getText().toString())) {
				Toast.makeText(mActivity, "用户不能为空", Toast.LENGTH_SHORT).show();
			} else if (PhoneUtils.isInvalidMobile(edPhone.getText().toString()
					.trim())) {
				Toast.makeText(mActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
				Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else if (provinceId == 0 || cityId == 0) {
				Toast.makeText(mActivity, "请选择你所在地区", Toast.LENGTH_SHORT).show();
			} else {
				values.put("username", lgName);
				values.put("name", edName.getText().toString().trim());
				values.put("phone", edPhone.getText().toString().trim());
				values.put("qq", edQQ.getText().toString().trim());
				// The dialog is shown before the request, and the response arrives in onPostHttp
				// through the listener argument this.
				mDialog.show();
				IdeabookApi.postWithParams(mActivity,
						"http://api.interior-app.example/v2/personal/apply", values,
						this);
			}
			break;
		case R.id.province:
			if (provincePopupWindow.isShowing()) {
				provincePopupWindow.dismiss();
			} else {
				provincePopupWindow.showAsDropDown(v);
			}
			break;
		// This case can only fire once a province has been picked, because that is when the city
		// field gets its click listener and cityPopupWindow is first assigned.
		case R.id.area:
			if (cityPopupWindow.isShowing()) {
				cityPopupWindow.dismiss();
			} else {
				cityPopupWindow.showAsDropDown(v);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	public PopupWindow getProvincePopWinwod(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View outerView = inflater.inflate(R.layout.guju_popupwindwo,
				null);
		int width = 0;
		final PopupWindow window;
		// The popup takes half the screen width left after 50dp, so it sits under its field; e.g.
		// a 1080px screen at density 3 gives (1080 - 150) / 2 = 465px.
		width = (GujuApplication.screenWidth - DisplayUtils.dpToPx(
				mActivity, 50)) / 2;
		window = new PopupWindow(outerView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		window.setTouchable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.abc_list_selector_disabled_holo_light));

		// The content view must be focusable for its key listener below to receive the menu key.
		window.getContentView().setFocusableInTouchMode(true);
		window.getContentView().setFocusable(true);
		window.update();
		// The menu key closes the popup
		window.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Both the down and up events of one press have repeat count 0 and are consumed,
				// and the second finds the window already closed.
				if (keyCode == KeyEvent.KEYCODE_MENU
						&& event.getRepeatCount() == 0) {
					if (window != null && window.isShowing()) {
						window.dismiss();
					}
					return true;
				}
				return false;
			}
		});

		ZrcListView listView = (ZrcListView) outerView
				.findViewById(R.id.list);
		final FormProvinceAdapter adapter = new FormProvinceAdapter(
				context);
		// The province adapter fills itself here; the city adapter instead gets its rows from the
		// Province passed in.
		adapter.addItem();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				provinceView.setText(adapter.getItem(position).getName());
				provinceId = adapter.getItem(position).getId();
				values.put("provinceId", provinceId);
				// A city belongs to one province, so the old city id is dropped from both the
				// field and the map and cannot be sent with the new province.
				cityId = 0;
				values.remove("cityId");
				cityView.setText(cityLabel);
				window.dismiss();
				FormProvinceBean.Province province = adapter.getItem(position);
				if (province != null) {
					// A new city popup is built on each province pick, replacing the one for the
					// previous province.
					cityPopupWindow = getCityPopWindow(mActivity, province);
					cityView.setOnClickListener(ZrcFormFragment.this);
				}
			}
		});

		return window;

	}

	@SuppressLint("InflateParams")
	public PopupWindow getCityPopWindow(Context context, FormProvinceBean.Province province) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View outerView = inflater.inflate(R.layout.guju_popupwindwo,
				null);
		int width = 0;
		final PopupWindow window;
		width = (GujuApplication.screenWidth - DisplayUtils.dpToPx(
				mActivity, 50)) / 2;
		window = new PopupWindow(outerView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		window.setTouchable(true);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.abc_list_selector_disabled_holo_light));

		window.getContentView().setFocusableInTouchMode(true);
		window.getContentView().setFocusable(true);
		window.update();
		// The menu key closes the popup
		window.getContentView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_MENU
						&& event.getRepeatCount() == 0) {
					if (window != null && window.isShowing()) {
						window.dismiss();
					}
					return true;
				}
				return false;
			}
		});

		ZrcListView listView = (ZrcListView) outerView
				.findViewById(R.id.list);
		final FormCityAdapter adapter = new FormCityAdapter(context,
				province);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				// Only the city id goes into the map here; the province id was stored when the
				// province was picked.
				cityView.setText(adapter.getItem(position).getName());
				cityId = adapter.getItem(position).getId();
				values.put("cityId", cityId);
				window.dismiss();
			}
		});

		return window;

	}

	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// Every POST from this fragment is the apply request, so the result is treated as a
		// NetSuccessBean; if it fails, the form stays open with its input.
		NetSuccessBean bean = (NetSuccessBean) t;
		if (bean.isSuccess()) {
			Intent intent = new Intent(mActivity, ZrcFormSuccess.class);
			mActivity.finish();
			startActivity(intent);
		}
	}
}
