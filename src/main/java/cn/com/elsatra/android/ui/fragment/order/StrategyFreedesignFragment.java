/*
 * Collects a name, phone number and city for a free design request and posts it through
 * FreeDesignApi along with freeDesType from the arguments. Tapping the place row opens a city
 * picker. The choice comes back as a fit_profes_event, which the listener registered in onResume
 * writes into the place field; onStop removes that listener. Submission validates the fields, arms
 * the ripple, then posts when the ripple completes and opens one of two success pages.
 */
package cn.com.elsatra.android.ui.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.FreedesignBean;
import cn.com.elsatra.android.common.network.FreeDesignApi;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.PhoneUtils;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.RippleView;
import com.torravex.uiframework.view.RippleView.OnRippleCompleteListener;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class StrategyFreedesignFragment extends GujuBaseFragment {
	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;
	@InjectView(layout = R.layout.guju_freedesign)
	View rootView = null;
	/**
	 * Both click and long click are routed for this view, so a long press reaches toLongClick and
	 * disarms a pending submission.
	 */
	@InjectView(click = "toClick", id = R.id.go_event,  longClick = "toLongClick", inView = "rootView")
	private View go_event;
	@InjectView(click = "toClick", id = R.id.freedesign_bar2_right, inView = "rootView")
	private RelativeLayout freedesign_bar2_right;
	@InjectView(click = "toClick", id = R.id.freedesign_name_name, inView = "rootView")
	private EditText freedesign_name_name;
	@InjectView(click = "toClick", id = R.id.freedesign_number_name, inView = "rootView")
	private EditText freedesign_number_name;
	@InjectView(click = "toClick", id = R.id.freedesign_place_name, inView = "rootView")
	TextView freedesign_place_name;
	/**
	 * Overwritten by the city chosen in the picker; the request itself sends the text shown in the
	 * place field, not this value.
	 */
	String city = "全国";
	public void toClick(View v) {
		switch (v.getId()) {
		// Both the bar area and the place field open the city picker.
		case R.id.freedesign_bar2_right:
		case R.id.freedesign_place_name:
			ActivityLauncher.startSelectCityActivity(mActivity);
			break;
		case R.id.go_event:
			final String name = freedesign_name_name.getText().toString();
			final String number = freedesign_number_name.getText().toString();
			final String place = freedesign_place_name.getText().toString();
			// All three fields must be non-empty; the bitwise or evaluates every test.
			if(name.equals("")|number.equals("")|place.equals(""))
			{
				ToastUtil.show(mActivity, "请输入内容");
			}else if(PhoneUtils.isInvalidMobile(number))
			{
				ToastUtil.show(mActivity, "手机号码格式有误，请输入正确的手机号码");
			}else {
				// The post waits for the ripple to complete, and a later valid tap replaces this
				// listener rather than adding a second one.
				rect.setOnRippleCompleteListener(new OnRippleCompleteListener() {
					@Override
					public void onComplete(RippleView rippleView) {
						mDialog.show();
						FreeDesignApi.postFreeDesign(place,name,number, mActivity,	 freeDesType, 
								new NetCallback() {
							@Override
							public <T> void onNetWorkSuccess(T value) {
								dismissDialog();
								FreedesignBean bean = (FreedesignBean)value;
								if(!bean.isSuccess()){
									ToastUtil.show(mActivity, bean.errorMessage);
								}else {
									// Unlike the booking form, only the bean goes to the success
									// page, with no type entry.
									Bundle bundle = new Bundle();
									bundle.putSerializable("itemBean", bean);
									if(bean!=null&&bean.isExist()){
										ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_REGIST, bundle);
									}else {
										ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_NO_REGIST, bundle);
									}
									mActivity.finish();
								}
							}
							@Override
							public void onNetWorkError() {
								dismissDialog();
							}
						});
					}
				});
			}
			break;
		}
	}

	public void toLongClick(View v) {

		switch (v.getId()) {
		case R.id.go_event:
			rect.setOnRippleCompleteListener(new OnRippleCompleteListener() {

				@Override
				public void onComplete(RippleView rippleView) {
				}
			});
			break;
		}
	}
	
	String freeDesType;
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered in onResume and removed in onStop under the class's simple name as key, so
		// the listener exists only between resume and stop.
		eventBus.registerListener("fit_profes_event", StrategyFreedesignFragment.class.getSimpleName(), new OnEventListener() {
					
					@Override
					public Boolean doInUI(Event event) {
						// The first event parameter is taken as the chosen city name and shown in
						// the place field.
						city = (String)event.getParams()[0];
						freedesign_place_name.setText(city);
						return false;
					}
				});
	}
	
	@Override
	public void onStop() {
		super.onStop();
		eventBus.unregisterListener("fit_profes_event", StrategyFreedesignFragment.class.getSimpleName());
	}
	
	public static StrategyFreedesignFragment getInstance(Bundle arguments) {
		StrategyFreedesignFragment fragment = new StrategyFreedesignFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments= getArguments();
		// Defaults to app_gonglue_freeDes when the key is absent; this two-argument getString
		// needs API level 12, which the NewApi suppression covers.
		freeDesType = arguments.getString("freeDesType", "app_gonglue_freeDes");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		MessageCenter.setTitle("免费设计");
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
	}

}
