/*
 * Shows the account number and password from a FreedesignBean passed in the fragment arguments,
 * and titles the page from the "type" argument. Both values are read in onCreate, then used in
 * onInitView for the title and in onAsyncLoadData for the two text fields. Tapping go_event does
 * not navigate at once: it registers a ripple-complete listener on rect, and that listener opens
 * the registered-success screen with the same bean and type.
 */
package cn.com.elsatra.android.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.FreedesignBean;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.view.RippleView;

import java.io.Serializable;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 预约设计成功
 * 
 */
public class StrategyFreedesignSuccessNoRegistFragment extends
		GujuBaseFragment {

	/**
	 * Ripple view whose completion callback carries out the navigation set up in toClick.
	 */
	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;
	
	@InjectView(layout = R.layout.guju_freedesign_success)
	View rootView = null;

	@InjectView(id = R.id.account_num, inView = "rootView", click = "toClick")
	private TextView account_num;

	@InjectView(id = R.id.pass_num, inView = "rootView", click = "toClick")
	private TextView pass_num;
	
	@InjectView(id = R.id.go_event, inView = "rootView", click = "toClick")
	private TextView go_event;

	/**
	 * Value of the "type" argument; it picks the title and is forwarded unchanged to the next
	 * screen.
	 */
	private String visit;

	/**
	 * Stays null when the "itemBean" argument is absent or not a FreedesignBean.
	 */
	private FreedesignBean itemBean;

	/**
	 * Bound through the click="toClick" injections; account_num and pass_num also arrive here but
	 * match no case, so only go_event acts.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.go_event:
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rv) {
					Bundle bundle = new Bundle();
					// The same "itemBean" and "type" keys are reused so that the next fragment's
					// onCreate can read them back.
					bundle.putSerializable("itemBean", itemBean);
					bundle.putString("type", visit);
					ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_STRATEGY_FREEDESIGN_SUCCESS_REGIST, bundle);
				}
			});
			break;
		}
	}

	public void toLongClick(View v) {
		switch (v.getId()) {
		case R.id.free_design:
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rv) {
				}
			});
			break;
		}
	}

	/**
	 * Arguments must be set through this factory, because onCreate dereferences getArguments()
	 * with no null check.
	 */
	public static StrategyFreedesignSuccessNoRegistFragment getInstance(
			Bundle bundle) {
		StrategyFreedesignSuccessNoRegistFragment fragment = new StrategyFreedesignSuccessNoRegistFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Read once for the type check; a missing key or another Serializable type leaves itemBean
		// null.
		Serializable item = bundle.getSerializable("itemBean");
		if (item != null && item instanceof FreedesignBean) {
			itemBean = (FreedesignBean) bundle.getSerializable("itemBean");
		}
		visit = bundle.getString("type");
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A missing or empty "type" titles the page as free design; any other value titles it as a
		// visit booking.
		if (TextUtils.isEmpty(visit)) {
			MessageCenter.setTitle("免费设计");
		} else {
			MessageCenter.setTitle("预约参观");
		}
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		// With no bean, both text views keep their layout defaults.
		if (itemBean != null) {
			account_num.setText(itemBean.getPhoneNum());
			pass_num.setText(itemBean.getPassword());
		}
	}
}
