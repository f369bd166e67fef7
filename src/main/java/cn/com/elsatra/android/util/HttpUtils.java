/*
 * deleteForm URL-encodes the non-null params into a form body, rewrites the target URL through
 * backendUrl, and sends a blocking DELETE whose response text is returned whatever the status
 * code. Any IOException, including connect and read timeouts, becomes the fixed netError JSON
 * instead of propagating.
 */
package cn.com.elsatra.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步的HTTP请求工具（DELETE带表单参数），请在子线程中调用。
 */
public class HttpUtils {

	/** 后台地址设置：如 http://127.0.0.1:54321，设置后请求地址的协议、主机和端口都换成它 */
	public static final String BACKEND_PROPERTY = "elsatra.backend";

	/**
	 * 以DELETE方式发送表单(application/x-www-form-urlencoded, UTF-8)，返回响应正文。
	 * 值为null的参数不发送，其他值取toString()。网络出错时返回
	 * {"success":false,"msg":"网络不给力哦","code":"netError"}，调用方按失败处理。
	 */
	public static String deleteForm(String url, Map<String, ?> params) throws JSONException {
		StringBuilder body = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					if (entry.getValue() == null) {
						continue;
					}
					if (body.length() > 0) {
						body.append('&');
					}
					// For example, {a=1, b=null, c="x y"} gives a=1&c=x+y; the order of the pairs
					// follows the map's iteration order.
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(backendUrl(url)).openConnection();
			// Each timeout is 15 s, so a stalled server can block the calling thread for up to
			// that long in each phase.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("DELETE");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// 与dhroid一致：不看状态码，正文原样交给调用方
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					result.write(buffer, 0, len);
				}
				in.close();
			}
			conn.disconnect();
			return result.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			JSONObject error = new JSONObject();
			error.put("success", false);
			error.put("msg", "网络不给力哦");
			error.put("code", "netError");
			return error.toString();
		}
	}

	/** 设置了后台地址时，替换url的协议、主机和端口，路径和参数保持不变 */
	public static String backendUrl(String url) {
		String backend = System.getProperty(BACKEND_PROPERTY);
		if (backend == null || backend.length() == 0 || url == null) {
			return url;
		}
		Matcher m = Pattern.compile("^https?://[^/?#]*(.*)$").matcher(url.trim());
		if (!m.matches()) {
			return url;
		}
		String rest = m.group(1);
		if (backend.endsWith("/")) {
			backend = backend.substring(0, backend.length() - 1);
		}
		return backend + (rest.length() == 0 ? "/" : rest);
	}
}
