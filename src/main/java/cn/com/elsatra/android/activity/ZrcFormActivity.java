/*
 * Hosts ZrcFormFragment under the title "申请表单", with an icon-only back button on the left and a
 * right view labelled "提交". Only the left view is handled here; a tap on the right view reaches
 * only the base class's myClick.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ZrcFormFragment;

public class ZrcFormActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        leftView.setPadding(0, 0, 0, 0);
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(null, mResources.getDrawable(R.drawable.guju_left), null, null);
        middleView.setText("申请表单");
        rightView.setText("提交");
        // The fragment is added only on first creation, so a restored fragment is not duplicated.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, new ZrcFormFragment()).commit();
        }
    }

    @Override
    public void myClick(View view) {
        super.myClick(view);
        switch (view.getId()) {
            case R.id.guju_actionbar_left:
                finish();
                break;
        }
    }
}
