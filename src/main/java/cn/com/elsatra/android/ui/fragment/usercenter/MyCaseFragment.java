/*
 * Hosts three audit-status tabs (approved, in review and failed), each backed by its own
 * MyCaseAuditFragment shown in the case_main_layout container. A button tap marks that button
 * selected and lazily creates the tab's fragment with its status type. switchTabFragment then
 * hides the current child and adds or shows the new one. currentFragment tracks the visible child,
 * and the approved tab opens when onAsyncLoadData runs.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/*
 * 我的案例
 */
public class MyCaseFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_v2_fragment_user_mycase_main_layout)
	View rootView = null;

	@InjectView(id = R.id.audit_isucceed, click = "toClick", inView = "rootView")
	private Button audit_isucceed;

	@InjectView(id = R.id.audit_going, click = "toClick", inView = "rootView")
	private Button audit_going;

	@InjectView(id = R.id.audit_failure, click = "toClick", inView = "rootView")
	private Button audit_failure;

	/**
	 * Each tab fragment is created on first selection and kept, so switching back shows the same
	 * instance with its already loaded list.
	 */
	private MyCaseAuditFragment myCaseAuditSuccessFragment;
	private MyCaseAuditFragment myCaseAuditProcessFragment;
	private MyCaseAuditFragment myCaseAuditFailFragment;

	private Fragment currentFragment = null;

	public void toClick(View view) {
		switch (view.getId()) {
		case R.id.audit_isucceed:
			initAuditSuccessFragment();
			break;

		case R.id.audit_going:
			initAuditProcessFragment();
			break;

		case R.id.audit_failure:
			initAuditFailFragment();
			break;
		}
	}

	/*
	 * 审核成功的业务案例
	 */
	private void initAuditSuccessFragment() {
		// Only the chosen button is selected, so exactly one tab appears active.
		audit_isucceed.setSelected(true);
		audit_going.setSelected(false);
		audit_failure.setSelected(false);

		if (myCaseAuditSuccessFragment == null) {
			Bundle bundle = new Bundle();
			// The approved tab sends status type 1 to the audit list.
			bundle.putInt("type", 1);
			myCaseAuditSuccessFragment = MyCaseAuditFragment.getInstance(bundle);
		}
		switchTabFragment(myCaseAuditSuccessFragment);
	}

	/*
	 * 对应正在审核中的业务案例
	 */
	private void initAuditProcessFragment() {
		audit_going.setSelected(true);
		audit_isucceed.setSelected(false);
		audit_failure.setSelected(false);

		if (myCaseAuditProcessFragment == null) {
			Bundle bundle = new Bundle();
			// The in-review tab uses type 0.
			bundle.putInt("type", 0);
			myCaseAuditProcessFragment = MyCaseAuditFragment.getInstance(bundle);
		}
		switchTabFragment(myCaseAuditProcessFragment);
	}

	/*
	 * 审核失败的业务案例
	 */
	private void initAuditFailFragment() {
		audit_failure.setSelected(true);
		audit_isucceed.setSelected(false);
		audit_going.setSelected(false);

		if (myCaseAuditFailFragment == null) {
			Bundle bundle = new Bundle();
			// The failed tab uses type 2.
			bundle.putInt("type", 2);
			myCaseAuditFailFragment = MyCaseAuditFragment.getInstance(bundle);
		}
		switchTabFragment(myCaseAuditFailFragment);
	}

	public static MyCaseFragment getInstance() {
		return new MyCaseFragment();
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	/**
	 * Tab切换fragment容器
	 */
	public void switchTabFragment(Fragment fragment) {
		// A null tab is ignored and currentFragment is left unchanged.
		if (fragment == null) {
			return;
		}

		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		// On the first switch, after clearing restored children, the tab is simply added and
		// becomes current.
		if (currentFragment == null) {
			// Tabs restored by the child manager are not held by the fields, so they are removed.
			List<Fragment> restored = getChildFragmentManager().getFragments();
			if (restored != null) {
				for (Fragment f : restored) {
					if (f != null && f != fragment) {
						fragmentTransaction.remove(f);
					}
				}
			}
			fragmentTransaction.add(R.id.case_main_layout, fragment)
					.commitAllowingStateLoss();
			currentFragment = fragment;
		} else {
			// Selecting the tab that is already current commits nothing.
			if (currentFragment != fragment) {
				// A fragment not yet attached is added beside the hidden current one. Otherwise it
				// is already in the container and is only shown.
				if (!fragment.isAdded() && !fragment.isRemoving()
						&& !fragment.isVisible()) {
					// 之前未被添加,则添加到容器中
					fragmentTransaction
							.hide(currentFragment)
							.add(R.id.case_main_layout, fragment)
							.commitAllowingStateLoss();
				} else {
					// 之前已经被添加过了，则隐藏当前的fragment，显示下一个
					fragmentTransaction.hide(currentFragment)
							.show(fragment).commitAllowingStateLoss();
				}
			}
			currentFragment = fragment;
		}
	}

	@Override
	protected void onAsyncLoadData() {
		// The approved tab is shown by default once loading begins.
		initAuditSuccessFragment();
	}
}
