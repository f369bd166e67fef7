/*
 * Collects a name, phone, QQ number and a province and city, then posts them as an application and
 * opens a success screen when the server accepts. Province and city are picked from two drop-down
 * popups: a province pick stores its id in the shared values map, clears any city id and builds a
 * fresh city popup for that province. A city pick then adds its id to the same map. The submit
 * button in the host activity's action bar validates the fields, adds the text fields to the map
 * and posts it with this fragment as the callback, so the reply arrives in onPostHttp.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.ZrcFormSuccess;
import cn.com.elsatra.android.adapter.FormCityAdapter;
import cn.com.elsatra.android.adapter.FormProvinceAdapter;
import cn.com.elsatra.android.base.BaseNoloadZrcListFragment;
import cn.com.elsatra.android.domain.FormProvinceBean.Province;
import cn.com.elsatra.android.domain.NetSuccessBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView.OnItemClickListener;
import cn.com.elsatra.android.utils.DisplayUtil;
import cn.com.elsatra.android.utils.GetPhoneNumUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcFormFragment extends BaseNoloadZrcListFragment implements
		OnClickListener {

	@Inject
	EventBus bus;
	private TextView provinceView;
	private TextView cityView;
	private PopupWindow provincePopupWindow, cityPopupWindow;
	private View headerView;
	private TextView postView;
	private EditText edName, edPhone, edQQ;
	/**
	 * Request body shared by both popups and the submit handler: provinceId and cityId are put
	 * here as they are picked, and the text fields are added at submit time.
	 */
	private Map<String, Object> values = new HashMap<String, Object>();

	private int provinceId = 0;
	private int cityId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InjectUtil.inject(this);

		// The submit button is looked up in the host activity's layout rather than in this
		// fragment's view, so the lookup does not wait for onCreateView.
		postView = (TextView) mActivity
				.findViewById(R.id.guju_actionbar_right);
		postView.setOnClickListener(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mListView.setDividerHeight(0);
		headerView = mLayoutInflater.inflate(R.layout.header_form_item, null);
		mListView.addHeaderView(headerView);
		// The list has no rows of its own. The whole form lives in the header view, which is added
		// before the adapter is set.
		mListView.setAdapter(null);

		provinceView = (TextView) headerView.findViewById(R.id.province);
		cityView = (TextView) headerView.findViewById(R.id.area);

		// The province popup is built once per view creation. The city popup cannot exist yet
		// because it depends on which province is chosen.
		provincePopupWindow = getProvincePopWinwod(mActivity);

		provinceView.setOnClickListener(this);

		edName = (EditText) headerView.findViewById(R.id.ed_name);
		edPhone = (EditText) headerView.findViewById(R.id.ed_phone);
		edQQ = (EditText) headerView.findViewById(R.id.ed_qq);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The checks run in order and the first one that fails shows a toast and stops. For
		// example, a name of "Li", a valid phone, provinceId 3 and cityId 0 reaches the last
		// branch and asks the user to choose a region.
		case R.id.guju_actionbar_right://提交
			if (TextUtils.isEmpty(edName.getText().toString())) {
				Toast.makeText(mActivity, "用户不能为空", Toast.LENGTH_SHORT).show();
			} else if (!GetPhoneNumUtil.isMobileNO(edPhone.getText().toString()
					.trim())) {
				Toast.makeText(mActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			} else if (TextUtils
					.isEmpty(edPhone.getText().toString().trim())) {
				Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}else if(provinceId != 0 && cityId != 0){
				// provinceId and cityId are already in the map from the popup picks, so only the
				// user name and text fields are added here.
				values.put("username", lgName);
				values.put("name", edName.getText().toString().trim());
				values.put("phone", edPhone.getText().toString().trim());
				values.put("qq", edQQ.getText().toString().trim());
				// The progress dialog is shown before posting, and the reply comes back through
				// this fragment's onPostHttp.
				mDialog.show();
				NetWorkTask.postApply(mActivity,
						"http://api.homestyle.example/v2/personal/apply", values, this);
			}else{
				Toast.makeText(mActivity, "请选择你所在地区", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.province:
			if (provincePopupWindow.isShowing()) {
				provincePopupWindow.dismiss();
			} else {
				provincePopupWindow.showAsDropDown(v);
			}
			break;
		// The area view gets this listener only after a province pick, which also builds
		// cityPopupWindow, so this branch runs only once the city popup exists.
		case R.id.area:
			if (cityPopupWindow.isShowing()) {
				cityPopupWindow.dismiss();
			} else {
				cityPopupWindow.showAsDropDown(v);
			}
			break;
		}
	}

	/**
	 * 获取省份
	 */
	@SuppressLint("InflateParams")
	public PopupWindow getProvincePopWinwod(final Context context) {

		final View popupView = LayoutInflater.from(context).inflate(
				R.layout.guju_popupwindwo, null);
		// The popup takes half of what is left of the screen width after 50dp. If screenWidth is
		// 1080 and dip2px returns 150, the width is (1080 - 150) / 2 = 465 pixels.
		int with = (MyApp.screenWidth - DisplayUtil.dip2px(mActivity, 50)) / 2;
		final PopupWindow mPopupWindow = new PopupWindow(popupView, with,
				LayoutParams.WRAP_CONTENT);

		mPopupWindow.setTouchable(true);

		mPopupWindow.setOutsideTouchable(true);

		// PopupWindow needs a background drawable to dismiss on outside touches on older Android
		// versions, so this goes with setOutsideTouchable.
		mPopupWindow
				.setBackgroundDrawable(context
						.getResources()
						.getDrawable(R.drawable.abc_list_selector_disabled_holo_light));

		// The content view must be focusable to receive key events for the listener below.
		mPopupWindow.getContentView().setFocusableInTouchMode(true);

		mPopupWindow.getContentView().setFocusable(true);

		mPopupWindow.update();

		mPopupWindow.getContentView().setOnKeyListener(new OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// The first press of the menu key closes the popup and is consumed. Repeats and
				// every other key return false and pass through.
				if (keyCode == KeyEvent.KEYCODE_MENU
						&& event.getRepeatCount() == 0) {

					if (mPopupWindow != null && mPopupWindow.isShowing()) {

						mPopupWindow.dismiss();

					}

					return true;

				}

				return false;

			}

		});

		ZrcListView mListView = (ZrcListView) popupView.findViewById(R.id.list);
		final FormProvinceAdapter mAdapter = new FormProvinceAdapter(context);
		mAdapter.addItem();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				provinceView.setText(mAdapter.getItem(position).getName());
				// Each province pick rebuilds the city popup for that province and clears cityId;
				// the city text keeps its old value until a new city is picked.
				provinceId = mAdapter.getItem(position).getId();
				values.put("provinceId", provinceId);
				cityId = 0;
				values.remove("cityId");
				// The province popup closes before the city popup is rebuilt. The new city popup
				// is not shown until the area field is tapped.
				mPopupWindow.dismiss();
				Province mProvince = mAdapter.getItem(position);
				if (mProvince != null) {
					cityPopupWindow = getCityPopWindow(mActivity,mProvince);
					cityView.setOnClickListener(ZrcFormFragment.this);
				}

			}
		});
		return mPopupWindow;
	}

	/**
	 * 获取城市
	 */
	@SuppressLint("InflateParams")
	public PopupWindow getCityPopWindow(final Context context,Province mProvince) {

		final View popupView = LayoutInflater.from(context).inflate(
				R.layout.guju_popupwindwo, null);
		int with = (MyApp.screenWidth - DisplayUtil.dip2px(mActivity, 50)) / 2;
		final PopupWindow mPopupWindow = new PopupWindow(popupView, with,
				LayoutParams.WRAP_CONTENT);

		mPopupWindow.setTouchable(true);

		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow
				.setBackgroundDrawable(context
						.getResources()
						.getDrawable(R.drawable.abc_list_selector_disabled_holo_light));

		mPopupWindow.getContentView().setFocusableInTouchMode(true);

		mPopupWindow.getContentView().setFocusable(true);

		mPopupWindow.update();

		mPopupWindow.getContentView().setOnKeyListener(new OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_MENU
						&& event.getRepeatCount() == 0) {

					if (mPopupWindow != null && mPopupWindow.isShowing()) {

						mPopupWindow.dismiss();

					}

					return true;

				}

				return false;

			}

		});

		ZrcListView mListView = (ZrcListView) popupView.findViewById(R.id.list);
		// Each city popup gets its own adapter bound to the chosen province.
		final FormCityAdapter mAdapter = new FormCityAdapter(context,mProvince);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				cityView.setText(mAdapter.getItem(position).getName());
				cityId = mAdapter.getItem(position).getId();
				// Overwrites any earlier city for the same province. Submission needs this id to
				// be nonzero.
				values.put("cityId", cityId);
				mPopupWindow.dismiss();
			}
		});
		return mPopupWindow;
	}

	/**
	 * Casts the reply to NetSuccessBean. If the reply is not a success, nothing else happens here.
	 */
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		NetSuccessBean bean = (NetSuccessBean) t;
		if(bean.isSuccess()){
			Intent intent = new Intent(mActivity, ZrcFormSuccess.class);
			// Finishing the form's activity before starting the success screen takes the form off
			// the back stack, so Back does not return to a submitted form.
			mActivity.finish();
			startActivity(intent);
		}
	}
	
	
}
