/*
 * Hosts TabNoticeFragment under the title "我的消息" and hides the right action-bar view. The left
 * view becomes a back button, with the icon in the left drawable slot and no padding. Tapping it
 * finishes the activity after the base class's myClick has run.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.TabNoticeFragment;

public class ZrcMessageActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
        leftView.setPadding(0, 0, 0, 0);
        middleView.setText("我的消息");
        rightView.setVisibility(View.GONE);
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, new TabNoticeFragment()).commit();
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
