/*
 * Shows a visit-booking form for one site and sends the booking to the server. onCreate reads the
 * site id, city, title and address from the arguments that getInstance attaches. onInitView
 * returns the injected layout, and onAsyncLoadData writes the title and address into the form.
 * Tapping go_event checks the name and phone, then arms the ripple view so that, once its
 * animation completes, a dialog opens and FreeDesignApi posts the booking; on success the matching
 * success page opens and the host activity is finished.
 */
package cn.com.elsatra.android.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class OrderFreedesignFragment extends GujuBaseFragment {
	/**
	 * The InjectView annotations bind these fields to views inside rootView, and fields with a
	 * click attribute send their clicks to toClick.
	 */
	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;
	@InjectView(layout = R.layout.guju_freedesign_order)
	View rootView = null;
	@InjectView(click = "toClick", id = R.id.go_event, inView = "rootView")
	private View go_event;
	@InjectView(click = "toClick", id = R.id.place, inView = "rootView")
	private TextView place;
	@InjectView(click = "toClick", id = R.id.title, inView = "rootView")
	private TextView title;
	
	@InjectView(click = "toClick", id = R.id.freedesign_name_name, inView = "rootView")
	private EditText freedesign_name_name;
	@InjectView(click = "toClick", id = R.id.freedesign_number_name, inView = "rootView")
	private EditText freedesign_number_name;
	
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			final String name = freedesign_name_name.getText().toString();
			final String number = freedesign_number_name.getText().toString();
			// The bitwise or evaluates both tests, so either field being empty blocks submission.
			if(name.equals("")|number.equals(""))
			{
				ToastUtil.show(mActivity, "内容不能为空");
			}else if(PhoneUtils.isInvalidMobile(number))
			{
				ToastUtil.show(mActivity, "手机号码格式有误，请输入正确的手机号码");
			}else {
				// For site id 12 and title A, the record reads 工地:12-A.
				final String communicationRecord = "工地:"+id+"-"+mTitle;
				// The request is not sent here; it waits for the ripple to finish, and each valid
				// tap replaces the previous listener instead of adding another one.
				rect.setOnRippleCompleteListener(new OnRippleCompleteListener() {
					@Override
					public void onComplete(RippleView rippleView) {
						mDialog.show();
						FreeDesignApi.postGongdiFreeDesign(city,name,number,communicationRecord, mActivity,	new NetCallback() {
							@Override
							public <T> void onNetWorkSuccess(T value) {
								// The dialog closes on both outcomes, so a failed request leaves
								// the form usable again.
								dismissDialog();
								FreedesignBean bean = (FreedesignBean)value;
								if(!bean.isSuccess()){
									ToastUtil.show(mActivity, bean.errorMessage);
								}else {
									Bundle bundle = new Bundle();
									bundle.putSerializable("itemBean", bean);
									bundle.putString("type", "visit");
									// Both success pages get the bean and the type "visit".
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

	/**
	 * Replaces the ripple listener with one that does nothing, so a pending submission no longer
	 * fires when the ripple completes.
	 */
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
	
	private String id;
	private String address;

	String city;
	private String mTitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set, as getInstance does, or the reads below fail on a null bundle.
		Bundle arguments= getArguments();
		id = arguments.getString("id");
		city = arguments.getString("city");
		mTitle =	arguments.getString("title");
		address = arguments.getString("address");
	}
	
	public static OrderFreedesignFragment getInstance(Bundle arguments) {
		OrderFreedesignFragment fragment = new OrderFreedesignFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		MessageCenter.setTitle("预约参观");
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		title.setText(mTitle);
		place.setText(address);
	}

}
