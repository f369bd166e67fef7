// Stand-in for dhroid's NetTask (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the callback DhNet runs on the main thread.
package net.duohuo.dhroid.net;

import android.content.Context;

public abstract class NetTask {

	/** context is where stock dhroid would show its progress dialog; none is shown here. */
	public NetTask(Context context) {
	}

	/** Runs on the main thread for every answer body, whatever the HTTP status. */
	public abstract void doInUI(Response response, Integer transfer);

	/** Runs on the main thread when the request itself failed; response.result holds the error JSON. */
	public void onErray(Response response) {
	}
}
