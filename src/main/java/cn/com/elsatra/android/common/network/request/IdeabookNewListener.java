/*
 * Click handler that creates an Ideabook from the title typed into an EditText: with a non-empty
 * title it shows the progress dialog, builds a form from the user's key and secret read from
 * preferences, a timestamp, the trimmed title and an empty description, and POSTs it. The reply
 * goes to an IdeabookDialogCreateTask, which receives this listener, both dialogs and the
 * callback.
 */
package cn.com.elsatra.android.common.network.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import cn.com.elsatra.android.ui.dialog.SimpleDialog;
import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;

import net.duohuo.dhroid.net.DhNet;

class IdeabookNewListener implements View.OnClickListener {
	private final EditText titleInput;
	private final SimpleDialog progressDialog;
	private final LoginPreferences account;
	private final SharedPreferences preferences;
	private final Context context;
	private final HttpCallback callback;
	private final AlertDialog dialog;

	IdeabookNewListener(EditText titleInput, SimpleDialog progressDialog,
			LoginPreferences account, SharedPreferences preferences,
			Context context, HttpCallback callback, AlertDialog dialog) {
		this.titleInput = titleInput;
		this.progressDialog = progressDialog;
		this.account = account;
		this.preferences = preferences;
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The check uses the untrimmed text, while the title sent is trimmed.
		if (!StringUtils.isEmpty(titleInput.getText().toString())) {
			progressDialog.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("key", account.getUserKey(preferences));
			params.put("secret", account.getUserSecret(preferences));
			params.put("datestamp", TimeUtils.getCurrentTimestamp());
			params.put("title", titleInput.getText().toString().trim());
			params.put("description", "");
			// A new DhNet per click keeps these params apart from any other request.
			DhNet net = new DhNet();
			net.addParams(params);
			net.setUrl("https://api.interior.example/v2/ideabook/new");
			net.doPost(new IdeabookDialogCreateTask(this, context,
					progressDialog, net, callback, dialog));
		}
	}
}
