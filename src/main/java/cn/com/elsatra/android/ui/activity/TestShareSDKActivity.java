/*
 * A test screen with one button. The button resets the shared share manager and installs a
 * listener that reports each share outcome as a long toast. The shown code only installs the
 * listener and starts no share itself.
 */
package cn.com.elsatra.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import com.torravex.polythirdlibrary.share.ShareManager;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class TestShareSDKActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_sharesdk_layout);
		findViewById(R.id.shareToQQZone).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareManager.getInstance(getApplicationContext()).reset();
				ShareManager.getInstance(getApplicationContext()).setActionListener(new PlatformActionListener(){

					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Toast.makeText(TestShareSDKActivity.this, "onError", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						Toast.makeText(TestShareSDKActivity.this, "onComplete", Toast.LENGTH_LONG).show();
						// The user name stored for the platform is logged. Appending an empty
						// string turns a null name into the text null instead of failing.
						Log.i("share sdk onComplete", arg0.getDb().getUserName()+"");
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
						Toast.makeText(TestShareSDKActivity.this, "onCancel", Toast.LENGTH_LONG).show();
					}});
			}});
	}
}
