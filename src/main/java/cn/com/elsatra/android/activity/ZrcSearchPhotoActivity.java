/*
 * Displays ZrcSearchPhotoFragment for the string in the "search_title" extra. That string forms
 * the title "与…相关的美图" and is also passed on as the fragment's "search_key" argument. The right
 * action-bar view is hidden, and the left one is an icon-only back button that finishes the
 * activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ZrcSearchPhotoFragment;

public class ZrcSearchPhotoActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // A missing extra leaves middleString null, so the title reads "null" and the argument is
        // null.
        String middleString = getIntent().getStringExtra("search_title");
        rightView.setVisibility(View.GONE);
        middleView.setText("与" + middleString + "相关的美图");
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
        leftView.setPadding(0, 0, 0, 0);
        // The guard stops a second fragment being stacked on top of the restored one after
        // recreation.
        if (savedInstanceState == null) {
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, getSingle(middleString)).commit();
        }
    }

    /**
     * Builds a new fragment on every call, with "search_key" set through setArguments before the
     * fragment is added.
     */
    public static ZrcSearchPhotoFragment getSingle(String key) {
        ZrcSearchPhotoFragment mFragment = new ZrcSearchPhotoFragment();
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
