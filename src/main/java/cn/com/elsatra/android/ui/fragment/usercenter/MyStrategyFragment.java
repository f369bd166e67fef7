/*
 * Hosts three MyStrategyAuditFragment children behind three buttons, each child filtered by a
 * different "type" (1, 0 and 2). A button click goes through toClick to one init method. That
 * method marks only its button selected, creates its child once and caches it in a field, then
 * passes it to switchTabFragment. switchTabFragment keeps one child visible in case_main_layout,
 * tracked by currentFragment. It adds a child the first time and afterwards only hides or shows
 * it, so each child keeps its loaded list. onAsyncLoadData opens the type 1 tab first.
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

/**
 * 攻略Fragment
 * 
 */
public class MyStrategyFragment extends GujuBaseFragment {

	// 根布局页面
	@InjectView(layout = R.layout.guju_v2_fragment_user_mycase_main_layout)
	View rootView = null;

	// 成功
	@InjectView(id = R.id.audit_isucceed, click = "toClick", inView = "rootView")
	private Button audit_isucceed;

	// 进行中
	@InjectView(id = R.id.audit_going, click = "toClick", inView = "rootView")
	private Button audit_going;

	// 失败
	@InjectView(id = R.id.audit_failure, click = "toClick", inView = "rootView")
	private Button audit_failure;

	/**
	 * Bound through the injected buttons' click attribute; any other id is ignored.
	 */
	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.audit_isucceed:
			initAuditSuccessFragment();
			break;
		case R.id.audit_going:
			initAuditProcessFragment();
			break;
		case R.id.audit_failure:
			initAuditFailFragment();
			break;
		default:
			break;
		}
	}

    private MyStrategyAuditFragment myStrategyAuditSuccessFragment;
    /**
     * Selection is set on all three buttons, so exactly one stays selected after any init method
     * runs.
     */
    private void initAuditSuccessFragment() {
        audit_isucceed.setSelected(true);
        audit_going.setSelected(false);
        audit_failure.setSelected(false);
        // Created once per tab and reused, so switching back keeps that tab's rows and paging
        // offset.
        if (myStrategyAuditSuccessFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            myStrategyAuditSuccessFragment = MyStrategyAuditFragment.getInstance(bundle);
        }
        switchTabFragment(myStrategyAuditSuccessFragment);
    }

    private MyStrategyAuditFragment myStrategyAuditProcessFragment;
    private void initAuditProcessFragment() {
        audit_going.setSelected(true);
        audit_isucceed.setSelected(false);
        audit_failure.setSelected(false);
        if (myStrategyAuditProcessFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            myStrategyAuditProcessFragment = MyStrategyAuditFragment.getInstance(bundle);
        }
        switchTabFragment(myStrategyAuditProcessFragment);
    }

    private MyStrategyAuditFragment myStrategyAuditFailFragment;
    private void initAuditFailFragment() {
        audit_failure.setSelected(true);
        audit_isucceed.setSelected(false);
        audit_going.setSelected(false);
        if (myStrategyAuditFailFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            myStrategyAuditFailFragment = MyStrategyAuditFragment.getInstance(bundle);
        }
        switchTabFragment(myStrategyAuditFailFragment);
    }
    
    /**
     * Child currently shown in case_main_layout; it stays null until the first switch.
     */
    private Fragment currentFragment = null;

	public static MyStrategyFragment getInstance() {
		MyStrategyFragment forumMineFragment = new MyStrategyFragment();
		return forumMineFragment;
	}

	/**
	 * 初始化view
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    
	    
		
		return rootView;
	}
	
	
    /**
      * Fragment切换
      * 
      * @param fragment
      */
     public void switchTabFragment(Fragment fragment)
     {
         if (fragment == null)
         {
             return;
         }
         // Every commit below uses commitAllowingStateLoss, so a switch made after the state has
         // been saved still goes through but is not kept if that state is restored.
         FragmentTransaction trsaction = getChildFragmentManager().beginTransaction();
         /**
          * 第一次进入
          */
         if (currentFragment == null)
         {
             // Tabs restored by the child manager are not held by the fields, so they are removed.
             List<Fragment> restored = getChildFragmentManager().getFragments();
             // getFragments can return null when the manager holds no children, hence the check;
             // null entries inside the list are skipped as well.
             if (restored != null)
             {
                 for (Fragment f : restored)
                 {
                     if (f != null && f != fragment)
                     {
                         trsaction.remove(f);
                     }
                 }
             }
             trsaction.add(R.id.case_main_layout, fragment).commitAllowingStateLoss();
             currentFragment = fragment;
         }
         else
         {
             // Selecting the shown child again commits nothing.
             if (currentFragment == fragment)
             {
                 currentFragment = fragment;
             }
             else
             {
                 // A child added earlier is only shown again, and one never added is added to the
                 // container; in both cases the current child is hidden first.
                 if (fragment.isAdded() || fragment.isRemoving()
                         || fragment.isVisible())
                 {
                     trsaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                     
                 }
                 else
                 {
                     trsaction.hide(currentFragment).add(R.id.case_main_layout, fragment).commitAllowingStateLoss();
                 }
                 currentFragment = fragment;
             }
         }
         
     }

	@Override
	protected void onAsyncLoadData() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // The type 1 tab is the first one shown.
        initAuditSuccessFragment();
	}
}
