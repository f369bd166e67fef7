package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend server, which cannot be had. It is a small HTTP server on
 * 127.0.0.1 inside the same JVM (the JDK's com.sun.net.httpserver) that keeps its data in memory,
 * loaded from seed.json beside this class, and computes every answer from that data and from what
 * clients sent. Requests arrive with the app's original path and query (only scheme, host and port
 * are replaced by the setting), so it routes on method and path alone.
 *
 * The setting is the system property {@value #PROPERTY}; {@link #start()} sets it to this
 * server's base URL.
 */
public final class StandInBackend {

	public static final String PROPERTY = "elsatra.backend";

	private static StandInBackend instance;

	final Store store = new Store();
	private final List<Route> routes = new ArrayList<Route>();
	private final String baseUrl;

	private StandInBackend() throws IOException {
		Routes.register(this);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this::serve);
		// One thread: requests are answered one at a time, so the store needs no finer locking.
		server.setExecutor(Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "standin-backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Starts the server once, sets the backend setting to its base URL and returns that URL. */
	public static synchronized String start() {
		if (instance == null) {
			try {
				instance = new StandInBackend();
			} catch (IOException e) {
				throw new IllegalStateException("stand-in backend did not start", e);
			}
		}
		System.setProperty(PROPERTY, instance.baseUrl);
		// Calls that outside libraries make to their own servers (the map service's address lookup)
		// come here as to a proxy, so none leaves the machine: plain HTTP is answered from the data,
		// an HTTPS tunnel is refused. 127.* is reached directly.
		String port = instance.baseUrl.substring(instance.baseUrl.lastIndexOf(':') + 1);
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
		return instance.baseUrl;
	}

	/** The running server (started if needed), for tests that read what it stored. */
	public static synchronized StandInBackend get() {
		start();
		return instance;
	}

	/** Puts every stored thing back to the seed (tests share one JVM). */
	public static void reset() {
		StandInBackend b = get();
		synchronized (b.store) {
			b.store.load();
		}
	}

	/** A stored user, by id, name, phone or e-mail (a copy; null if none). */
	public JsonObject user(String idOrName) {
		synchronized (store) {
			JsonObject u = store.findUser(idOrName);
			return u == null ? null : u.deepCopy();
		}
	}

	public List<JsonObject> users() {
		return copy(store.users);
	}

	/** Comments of every kind: kind (project, strategy, photo, ideabook, product), target, userId, content. */
	public List<JsonObject> comments() {
		return copy(store.comments);
	}

	/** Ideabooks: id, userId, title, description, photos (photo ids). */
	public List<JsonObject> ideabooks() {
		return copy(store.ideabooks);
	}

	/** Submitted forms: free design, site visits, applications, feedback (field "form" names which). */
	public List<JsonObject> forms() {
		return copy(store.forms);
	}

	/** Private letters: from, to, content, read. */
	public List<JsonObject> messages() {
		return copy(store.messages);
	}

	/** The last SMS code made for a phone number or e-mail, or null. */
	public String smsCode(String phoneOrEmail) {
		synchronized (store) {
			return store.smsCodes.get(phoneOrEmail);
		}
	}

	/** Whether a user likes (or bookmarks) an item: kind as in {@link #comments()}, plus projectComment etc. */
	public boolean likes(String kind, long target, long userId) {
		synchronized (store) {
			return store.liked(kind, target, userId);
		}
	}

	/** Whether one user follows another (by user id). */
	public boolean follows(long follower, long followee) {
		synchronized (store) {
			return store.follows(follower, followee);
		}
	}

	private List<JsonObject> copy(List<JsonObject> list) {
		synchronized (store) {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject o : list) {
				out.add(o.deepCopy());
			}
			return out;
		}
	}

	// ---------------------------------------------------------------- routing

	interface Handler {
		Object handle(Req r);
	}

	private static final class Route {
		final String method;
		final Pattern pattern;
		final Handler handler;

		Route(String method, String regex, Handler handler) {
			this.method = method;
			this.pattern = Pattern.compile(regex);
			this.handler = handler;
		}
	}

	/** Registers a handler; the first route whose method and whole path match answers. */
	void on(String method, String pathRegex, Handler handler) {
		routes.add(new Route(method, pathRegex, handler));
	}

	private void serve(HttpExchange ex) throws IOException {
		Object result;
		int status = 200;
		try {
			Req r = Req.parse(ex);
			result = null;
			synchronized (store) {
				for (Route route : routes) {
					Matcher m = route.pattern.matcher(r.path);
					if (route.method.equals(r.method) && m.matches()) {
						r.m = m;
						result = route.handler.handle(r);
						break;
					}
				}
			}
			if (result == null) {
				status = 404;
				result = Store.fail("没有这个接口：" + r.method + " " + r.path);
			}
		} catch (RuntimeException e) {
			status = 500;
			result = Store.fail("服务器错误：" + e);
		}
		boolean json = result instanceof JsonElement;
		byte[] body = (json ? Store.GSON.toJson((JsonElement) result) : String.valueOf(result))
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/plain") + ";charset=UTF-8");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** One request: method, path, and every parameter from the query and the form or multipart body. */
	static final class Req {
		String method;
		String path;
		String remoteIp;
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		Matcher m;

		static Req parse(HttpExchange ex) throws IOException {
			Req r = new Req();
			r.method = ex.getRequestMethod().toUpperCase();
			r.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
			String path = ex.getRequestURI().getPath();
			while (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			r.path = path;
			r.form(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/")) {
				Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
				if (b.find()) {
					r.multipart(body, b.group(1));
				}
			} else if (body.length > 0) {
				r.form(new String(body, StandardCharsets.UTF_8));
			}
			return r;
		}

		private void form(String raw) {
			if (raw == null) {
				return;
			}
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = decode(eq < 0 ? pair : pair.substring(0, eq));
				// "??username=" in one caller's URL leaves a '?' on the first name.
				while (k.startsWith("?")) {
					k = k.substring(1);
				}
				if (!k.isEmpty()) {
					params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
				}
			}
		}

		private void multipart(byte[] body, String boundary) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String head = part.substring(0, split);
				String value = part.substring(split + 4);
				if (value.endsWith("\r\n")) {
					value = value.substring(0, value.length() - 2);
				}
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (!name.find()) {
					continue;
				}
				byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
				String h = head.toLowerCase();
				if (h.contains("filename=") || h.contains("content-type: image/")
						|| h.contains("content-type: application/octet-stream")) {
					files.put(name.group(1), bytes);
				} else {
					params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
				}
			}
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}

		/** A parameter, trimmed; "" when absent. */
		String s(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		boolean has(String name) {
			return !s(name).isEmpty();
		}

		int i(String name, int def) {
			try {
				return Integer.parseInt(s(name));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** A group of the matched path. */
		String g(int n) {
			return m.group(n);
		}

		long id(int n) {
			return Long.parseLong(m.group(n));
		}
	}
}
