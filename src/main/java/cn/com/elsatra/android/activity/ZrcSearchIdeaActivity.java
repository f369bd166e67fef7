/*
 * Displays ZrcSearchIdeaFrahment for the string passed in the "search_title" extra. That string
 * builds the title "与…相关的灵感集" and also becomes the fragment's "search_key" argument. The right
 * action-bar view is hidden, and the left one is an icon-only back button that finishes the
 * activity.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActionBarActivity;
import cn.com.elsatra.android.fragment.ZrcSearchIdeaFrahment;

public class ZrcSearchIdeaActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        // If the extra is missing, middleString is null; concatenation then shows "null" in the
        // title, and the argument is null.
        String middleString = getIntent().getStringExtra("search_title");
        rightView.setVisibility(View.GONE);
        middleView.setText("与" + middleString + "相关的灵感集");
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(mResources.getDrawable(R.drawable.guju_left), null, null, null);
        leftView.setPadding(0, 0, 0, 0);
        if (savedInstanceState == null) {
            // The fragment is added only on first creation, so recreation keeps the restored
            // fragment.
            mFragmentManager.beginTransaction().add(R.id.guju_fragment, getSingle(middleString)).commit();
        }
    }

    /**
     * Returns a new fragment each call, with its "search_key" argument set before it is attached;
     * the arguments have to be in place before the fragment is added.
     */
    public static ZrcSearchIdeaFrahment getSingle(String key) {
        ZrcSearchIdeaFrahment mFragment = new ZrcSearchIdeaFrahment();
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
