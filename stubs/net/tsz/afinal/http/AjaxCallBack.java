// Stand-in for afinal's AjaxCallBack (net.tsz.afinal, no published artifact). Part of the small
// afinal replacement in stubs/: FinalHttp calls one of these on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** A 2xx answer; t is the body text. */
	public void onSuccess(T t) {
	}

	/** Any other answer (errorNo is the HTTP status, strMsg the body) or no answer (errorNo 0). */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
