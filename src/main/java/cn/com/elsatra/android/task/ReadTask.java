/*
 * Marks a personal notification as read by POSTing the given values to a fixed endpoint through
 * DhNet, and then discards the reply.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import java.util.HashMap;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

public class ReadTask {

	private static ReadTask mTask = null;

	private ReadTask() {
		super();
	}

	public static ReadTask getInstanceTask() {
		if (mTask == null) {
			mTask = new ReadTask();
		}
		return mTask;
	}

	public void readTask(Context mContext, HashMap<String, Object> values) {

		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		// The URL is fixed, so callers supply only the parameters; no cache policy or error
		// handler is set, and the reply is not read.
		mDhNet.setUrl("http://api.notice-host.example/v2/personal/notification/read");
		mDhNet.doPost(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
			}
		});
	}
}
