/*
 * NetTask subclass whose UI callback ignores every response and whose error callback only runs the
 * parent behaviour.
 */
package cn.com.elsatra.android.ui.utils;

import android.content.Context;

import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class DefaultNetTask extends NetTask {

	DefaultNetTask(Context context) {
		super(context);
	}

	@Override
	public void onErray(Response s) {
		super.onErray(s);
	}

	@Override
	public void doInUI(Response response, Integer transfered) {

	}
}
