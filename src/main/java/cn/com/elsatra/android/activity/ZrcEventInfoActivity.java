/*
 * Shows ZrcEventInfoFragment in the action-bar layout of BaseActionBarActivity. The left view
 * becomes an icon-only back button and the middle title is hidden. The right view, labelled
 * "申请表单", opens ServeCallBack's call dialog for the number held in phone.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.dialog.ServeCallBack;
import cn.com.elsatra.android.fragment.ZrcEventInfoFragment;

public class ZrcEventInfoActivity extends BaseActionBarActivity {
    /**
     * Number handed to the call dialog when the right view is tapped.
     */
    private String phone = "13800000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
    }

    private void initActivity(Bundle savedInstanceState) {
        leftView.setPadding(0, 0, 0, 0);
        leftView.setText("");
        // The icon goes in the top drawable slot, above the now empty text.
        leftView.setCompoundDrawablesWithIntrinsicBounds(null, mResources.getDrawable(R.drawable.guju_left), null, null);
        middleView.setVisibility(View.GONE);
        rightView.setText("申请表单");
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores the existing one.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, new ZrcEventInfoFragment()).commit();
        }
    }

    @Override
    public void myClick(View view) {
        // The base class's handling runs first, then the back and right-view cases here.
        super.myClick(view);
        switch (view.getId()) {
            case R.id.guju_actionbar_left:
                finish();
                break;
            case R.id.guju_actionbar_right://申请表单
                ServeCallBack.onCallPhoneDialog(this, phone);
                break;
        }
    }
}
