// Stand-in for afinal's FinalHttp (net.tsz.afinal, an Android library with no published
// artifact). Part of the small afinal replacement in stubs/, written from how the app calls it:
// a real POST through HttpURLConnection on a background thread, as a UTF-8 form or, when the
// params hold a stream, as multipart/form-data; the callback runs on the main looper. The
// backend setting (system property elsatra.backend) replaces the scheme, host and port of the
// URL when set.
package net.tsz.afinal;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.duohuo.dhroid.net.DhNet;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	private static final String TAG = "FinalHttp";

	private int timeout = 10000;

	public FinalHttp() {
	}

	/** Connect and read timeout, in milliseconds. */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
		new AsyncTask<Void, Void, Object[]>() {
			@Override
			protected Object[] doInBackground(Void... none) {
				try {
					return send(url, params == null ? new AjaxParams() : params);
				} catch (IOException | RuntimeException e) {
					return new Object[] { e };
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(Object[] answer) {
				if (callBack == null) {
					return;
				}
				try {
					if (answer[0] instanceof Throwable) {
						Throwable t = (Throwable) answer[0];
						Log.w(TAG, "request failed: " + url, t);
						callBack.onFailure(t, 0, t.toString());
					} else {
						int status = (Integer) answer[0];
						String body = (String) answer[1];
						if (status >= 200 && status < 300) {
							callBack.onSuccess((T) body);
						} else {
							callBack.onFailure(new IOException("HTTP " + status), status, body);
						}
					}
				} catch (RuntimeException e) {
					Log.e(TAG, "callback threw", e);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Returns {status, body}. */
	private Object[] send(String url, AjaxParams params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(DhNet.backend(url)).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			params.writeTo(conn);
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			if (in != null) {
				try {
					copy(in, answer);
				} finally {
					in.close();
				}
			}
			return new Object[] { status, new String(answer.toByteArray(), StandardCharsets.UTF_8) };
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
