/*
 * A tab host that swaps two child fragments, the case list and the supervisor list, inside
 * R.id.case_main_layout, and opens the filter screen that matches whichever tab is selected.
 * gotoCase and gotoSupervisor set the tabs' selected flags, and toClick later reads those flags to
 * choose a filter. Children are created lazily and then hidden or shown rather than replaced, so
 * each one keeps its state across tab switches. onAsyncLoadData opens the case tab first, and
 * onDestroy clears the filter positions stored in CaseDefaultDataUtils.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.utils.CaseFilterLauncher;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 装修案例主页面
 * 
 */
public class DecorationCaseMainFragment extends GujuBaseFragment{

	// 橱窗图
	@InjectView(id = R.id.tab_Boutique, click = "toClick", inView="rootView") private TextView tab_Boutique;
	// 工长
	@InjectView(id = R.id.tab_Supervisor, click = "toClick", inView="rootView") private TextView tab_Supervisor;
	// 筛选
	@InjectView(id = R.id.tab_screen, click = "toClick", inView="rootView") private ImageButton tab_screen;
	
	/**
	 * The injection framework inflates this layout, the tab fields are looked up inside it through
	 * inView, and onInitView returns it as the fragment's view.
	 */
	@InjectView(layout=R.layout.guju_v2_fragment_case_main_layout)
	View rootView = null;
	
	/**
	 * Each child is created on first use and reused after that; currentFragment is the one on
	 * screen, and null means nothing has been added yet.
	 */
	private CaseFragment caseFragment;
	private SupervisorFragment supervisorFragment;
	private Fragment currentFragment = null;
	
	
	public void toClick(View v) {
		switch (v.getId()) {
		// 筛选按钮
		case R.id.tab_screen:
			// 橱窗图筛选
			if(tab_Boutique.isSelected()){
				CaseFilterLauncher.openCaseFilter(mActivity);
			}
			//工长筛选
			else if(tab_Supervisor.isSelected()){
				CaseFilterLauncher.openSupervisorFilter(mActivity);
			}
			break;
			// 橱窗图按钮
		case R.id.tab_Boutique:
			gotoCase();
			break;
			// 工长选项
		case R.id.tab_Supervisor:
			gotoSupervisor();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Selects the case tab, clears the filter button's selected state, sets both labels to 17dip,
	 * and then shows the case child.
	 */
	private void gotoCase(){
		tab_screen.setVisibility(View.VISIBLE);
		tab_Boutique.setSelected(true);
		tab_Supervisor.setSelected(false);
		tab_screen.setSelected(false);
		tab_Boutique.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		tab_Supervisor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		case_();
	}
	
	private void gotoSupervisor(){
		tab_screen.setVisibility(View.VISIBLE);
		tab_Boutique.setSelected(false);
		tab_Supervisor.setSelected(true);
		tab_screen.setSelected(false);
		tab_Boutique.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		tab_Supervisor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		supervisor_();
	}
	
	

	public static DecorationCaseMainFragment getInstance() {
		DecorationCaseMainFragment fragment = new DecorationCaseMainFragment();
		return fragment;
	}
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view already inflated by injection instead of inflating with the given
		// inflater.
		return rootView;
	}
	@Override
	protected void onAsyncLoadData() {
		// The case tab is the default one shown when data loading starts.
		gotoCase();
	}
	
	private void case_() {
		if (caseFragment == null) {
			caseFragment = CaseFragment.getInstance();
		}
		// 切换下级Fragment
		switchTabFragment(caseFragment);
	}
	
	private void supervisor_() {
		if (supervisorFragment == null) {
			supervisorFragment = SupervisorFragment.getInstance();
		}
		// 切换下级Fragment
		switchTabFragment(supervisorFragment);		
	}
	
	// 切换到某个tab对应的主Fragment
		public void switchTabFragment(Fragment fragment) {
			// A null fragment is ignored and the current child stays on screen.
			if (fragment != null) {
				FragmentManager manager = getChildFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				// 还未设置，直接切入
				if (currentFragment == null) {
					// commitAllowingStateLoss does not throw if the commit happens after the state
					// is saved, but the change may then be lost on restore.
					transaction.add(R.id.case_main_layout, fragment).commitAllowingStateLoss();
					currentFragment = fragment;
				} else if (currentFragment != fragment) {
					// 当前显示的不是目标Fragment，当从来没有被置于Activity之中的话，则Add当Activity中
							if (!fragment.isAdded() && !fragment.isRemoving() && !fragment.isVisible()) {
								transaction.hide(currentFragment).add(R.id.case_main_layout, fragment).commitAllowingStateLoss();
							} else {
								transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
							}
					currentFragment = fragment;
				}
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the stored positions means a later instance of the filters starts from their
		// defaults.
		CaseDefaultDataUtils.clearCaseSelecterDataPosition();//清除案例
		CaseDefaultDataUtils.clearOnlineSelecterDataPosition();//清除工地
	}
	
	

}
