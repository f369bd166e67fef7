/*
 * Displays ZrcSearchProductFragment for the string in the "search_title" extra. That string forms
 * the title "与…相关的产品" and is also passed on as the fragment's "search_key" argument. The right
 * action-bar view is hidden, and the left view is an icon-only back button that finishes the
 * activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ZrcSearchProductFragment;

public class ZrcSearchProductActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // A missing extra makes middleString null, so the title shows "null" and the fragment gets
        // a null key.
        String middleString = getIntent().getStringExtra("search_title");
        rightView.setVisibility(View.GONE);
        middleView.setText("与" + middleString + "相关的产品");
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
        leftView.setPadding(0, 0, 0, 0);
        // Adding only when savedInstanceState is null keeps exactly one fragment in the container
        // across recreation.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, getSingle(middleString)).commit();
        }
    }

    /**
     * Each call yields a new fragment whose "search_key" argument is already set, as the arguments
     * must be before the fragment is attached.
     */
    public static ZrcSearchProductFragment getSingle(String key) {
        ZrcSearchProductFragment mFragment = new ZrcSearchProductFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("search_key", key);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void myClick(View view) {
        super.myClick(view);
        switch (view.getId()) {
            case R.id.guju_actionbar_left://返回
                finish();
                break;
        }
    }
}
