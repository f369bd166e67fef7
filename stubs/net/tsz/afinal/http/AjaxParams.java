// Stand-in for afinal's AjaxParams (net.tsz.afinal, no published artifact). Part of the small
// afinal replacement in stubs/: the form FinalHttp posts; putting a stream makes it multipart.
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AjaxParams {

	private final Map<String, String> texts = new LinkedHashMap<String, String>();
	private final Map<String, InputStream> streams = new LinkedHashMap<String, InputStream>();

	public AjaxParams() {
	}

	public void put(String key, String value) {
		if (key != null && value != null) {
			texts.put(key, value);
		}
	}

	/** A file part, sent as application/octet-stream. */
	public void put(String key, InputStream stream) {
		if (key != null && stream != null) {
			streams.put(key, stream);
		}
	}

	/** Sets the content type on conn and writes the body: a UTF-8 form, or multipart when a stream was put. */
	public void writeTo(HttpURLConnection conn) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (streams.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : texts.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
			}
			write(body, sb.toString());
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		} else {
			String boundary = "----afinal" + UUID.randomUUID().toString().replace("-", "");
			for (Map.Entry<String, String> e : texts.entrySet()) {
				write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n");
			}
			for (Map.Entry<String, InputStream> e : streams.entrySet()) {
				write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
				byte[] buf = new byte[8192];
				for (int n; (n = e.getValue().read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				write(body, "\r\n");
			}
			write(body, "--" + boundary + "--\r\n");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		}
		conn.setFixedLengthStreamingMode(body.size());
		try (OutputStream out = conn.getOutputStream()) {
			body.writeTo(out);
		}
	}

	private static void write(ByteArrayOutputStream out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		out.write(bytes, 0, bytes.length);
	}
}
