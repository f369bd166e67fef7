/*
 * Shows the guju_activity_form_success layout and adds no behaviour beyond BaseActivity's.
 */
package cn.com.elsatra.android.activity;

import android.os.Bundle;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;

public class ZrcFormSuccess extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guju_activity_form_success);
    }
}
