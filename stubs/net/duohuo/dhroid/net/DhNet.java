// Stand-in for dhroid's DhNet (net.duohuo.dhroid, an Android library with no published artifact).
// Part of the small dhroid replacement in stubs/, written from how the app calls it: real HTTP
// through HttpURLConnection on a background thread, GET parameters appended URL-encoded, POST as
// a UTF-8 form, answers delivered to the NetTask on the main looper (never inline), the three
// cache policies over an in-memory cache keyed by URL and parameters. The backend setting (system
// property elsatra.backend) replaces the scheme, host and port of every request URL when set.
package net.duohuo.dhroid.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import net.duohuo.dhroid.net.cache.CachePolicy;

public class DhNet {

	private static final String TAG = "DhNet";

	/** The backend setting: when set (e.g. http://127.0.0.1:54321) it replaces scheme, host and port. */
	static final String BACKEND_PROPERTY = "elsatra.backend";

	/** What a failed request leaves in Response.result (the app reads it with Gson, which accepts the quotes). */
	static final String NET_ERROR = "{'success':false,'msg':'当前网络信号不好','code':'netError'}";

	/** Answers that were JSON objects, by URL and parameters, for the cache policies. */
	private static final Map<String, String> CACHE = new ConcurrentHashMap<String, String>();

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private String url;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();
	private CachePolicy cachePolicy;

	public DhNet() {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DhNet addParam(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public DhNet addParams(Map<String, ?> values) {
		if (values != null) {
			params.putAll(values);
		}
		return this;
	}

	/** Drops the parameters so the same DhNet can be sent again; answers already delivered are untouched. */
	public void clean() {
		params.clear();
	}

	public void useCache(CachePolicy policy) {
		this.cachePolicy = policy;
	}

	public DhNet doGet(NetTask task) {
		return send(false, task);
	}

	/** showDialog asks for a progress dialog; none is configured here, so it is not shown. */
	public DhNet doGet(boolean showDialog, NetTask task) {
		return send(false, task);
	}

	/**
	 * Sends exactly like doGet: no progress dialog is shown here, though the name asks for one.
	 */
	public DhNet doGetInDialog(NetTask task) {
		return send(false, task);
	}

	public DhNet doPost(NetTask task) {
		return send(true, task);
	}

	public DhNet doPostInDialog(NetTask task) {
		return send(true, task);
	}

	/** The request is fixed here, on the caller's thread, so a clean() right after a send does not change it. */
	private DhNet send(final boolean post, final NetTask task) {
		final String query = encode(params);
		final String address = post || query.isEmpty() || url == null ? url
				: url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		final String key = url + "\n" + query;
		final CachePolicy policy = cachePolicy;
		final String cached = policy == null ? null : CACHE.get(key);
		if (cached != null && policy != CachePolicy.POLICY_ON_NET_ERROR) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					deliver(task, cached, true);
				}
			});
		}
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... none) {
				try {
					return fetch(address, post ? query : null);
				} catch (IOException | RuntimeException e) {
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object answer) {
				if (answer instanceof String) {
					String body = (String) answer;
					if (policy != null && isJsonObject(body)) {
						CACHE.put(key, body);
					}
					if (policy == CachePolicy.POLICY_CACHE_AndRefresh && cached != null) {
						return;
					}
					deliver(task, body, false);
				} else {
					Log.w(TAG, "request failed: " + address, (Throwable) answer);
					if (policy == CachePolicy.POLICY_CACHE_AndRefresh && cached != null) {
						return;
					}
					if (policy == CachePolicy.POLICY_ON_NET_ERROR && cached != null) {
						deliver(task, cached, true);
					}
					try {
						task.onErray(new Response(NET_ERROR, false));
					} catch (RuntimeException e) {
						Log.e(TAG, "onErray threw", e);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return this;
	}

	private static void deliver(NetTask task, String body, boolean fromCache) {
		try {
			task.doInUI(new Response(body, fromCache), null);
		} catch (RuntimeException e) {
			Log.e(TAG, "doInUI threw", e);
		}
	}

	private static boolean isJsonObject(String body) {
		try {
			new JSONObject(body);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static String encode(Map<String, Object> values) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object v = e.getValue();
			if (e.getKey() == null || v == null) {
				continue;
			}
			String text = v instanceof TextView ? ((TextView) v).getText().toString() : v.toString();
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(text, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	/** One request; the body of any answer, whatever its status. Throws when no answer comes. */
	static String fetch(String address, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(escape(backend(address))).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (form != null) {
				byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(bytes);
				}
			}
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
			}
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Scheme, host and port replaced by the backend setting when it is set; path and query kept. The afinal
	 * stand-in sends through the same rewrite.
	 */
	public static String backend(String address) {
		String base = System.getProperty(BACKEND_PROPERTY);
		int scheme = address == null ? -1 : address.indexOf("://");
		if (base == null || base.isEmpty() || scheme < 0) {
			return address;
		}
		int rest = scheme + 3;
		while (rest < address.length() && "/?#".indexOf(address.charAt(rest)) < 0) {
			rest++;
		}
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + address.substring(rest);
	}

	/** Percent-encodes what Android's HttpURLConnection would (non-ASCII, spaces); the JDK's sends them raw. */
	private static String escape(String address) {
		if (address == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
				sb.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
						.append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
