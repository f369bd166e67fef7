package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import standin.backend.StandInBackend.Req;

/**
 * The stand-in backend's data (part of the stand-in for the app's server): what seed.json holds,
 * what clients have sent since, and the JSON views the app's beans read. Keys of the views are the
 * beans' JSON names; one view serves every bean that shows the same thing, since Gson skips keys a
 * bean lacks.
 */
final class Store {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final SecureRandom RANDOM = new SecureRandom();

	JsonObject seed;
	String media;
	List<JsonObject> users, projects, photos, strategies, products, ideabooks, companies, buildings, vrCases, banners,
			systemMessages;
	List<JsonObject> comments, messages, notifications, forms;
	Set<String> likes, follows;
	Map<String, String> smsCodes;
	private long nextId;

	Store() {
		load();
	}

	/** (Re)loads everything from the seed; what clients sent is dropped. */
	void load() {
		seed = JsonParser.parseString(readSeed()).getAsJsonObject();
		media = seed.get("media").getAsString();
		users = list("users");
		projects = list("projects");
		photos = list("photos");
		strategies = list("strategies");
		products = list("products");
		ideabooks = list("ideabooks");
		companies = list("companies");
		buildings = list("buildings");
		vrCases = list("vrCases");
		banners = list("banners");
		systemMessages = list("systemMessages");
		comments = new ArrayList<JsonObject>();
		messages = new ArrayList<JsonObject>();
		notifications = new ArrayList<JsonObject>();
		forms = new ArrayList<JsonObject>();
		likes = new LinkedHashSet<String>();
		follows = new LinkedHashSet<String>();
		smsCodes = new HashMap<String, String>();
		nextId = 10000;
		for (JsonObject u : users) {
			u.addProperty("key", token());
			u.addProperty("secret", token());
			u.addProperty("time", time(str(u, "date")));
		}
		for (JsonObject i : ideabooks) {
			i.addProperty("time", time(str(i, "date")));
		}
		for (JsonObject st : strategies) {
			st.addProperty("time", time(str(st, "date")));
		}
		for (JsonObject p : projects) {
			p.addProperty("time", time(str(p, "date")));
		}
		for (JsonElement f : seed.getAsJsonArray("follows")) {
			follow(f.getAsJsonArray().get(0).getAsLong(), f.getAsJsonArray().get(1).getAsLong(), true);
		}
		// Seed comments and likes go through the same code as live ones, so they notify too.
		long previous = 0;
		for (JsonObject c : list("comments")) {
			long reply = num(c, "replyId") < 0 ? previous : num(c, "replyId");
			JsonObject added = addComment(str(c, "kind"), num(c, "target"), userById(num(c, "userId")), str(c, "content"),
					reply, time(str(c, "date")));
			previous = num(added, "id");
		}
		for (JsonObject l : list("likes")) {
			like(str(l, "kind"), num(l, "target"), userById(num(l, "userId")), true);
		}
		for (JsonObject m : list("messages")) {
			JsonObject sent = addMessage(num(m, "from"), num(m, "to"), str(m, "content"), time(str(m, "date")));
			sent.addProperty("read", flag(m, "read"));
		}
	}

	private static String readSeed() {
		try {
			InputStream in = Store.class.getResourceAsStream("seed.json");
			if (in == null) {
				in = Store.class.getResourceAsStream("/stubs/standin/backend/seed.json");
			}
			if (in == null) {
				return new String(Files.readAllBytes(Paths.get("stubs/standin/backend/seed.json")), StandardCharsets.UTF_8);
			}
			try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				StringBuilder sb = new StringBuilder();
				char[] buf = new char[8192];
				for (int n; (n = r.read(buf)) > 0;) {
					sb.append(buf, 0, n);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in backend: cannot read seed.json", e);
		}
	}

	private List<JsonObject> list(String name) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonArray a = seed.getAsJsonArray(name);
		if (a != null) {
			for (JsonElement e : a) {
				out.add(e.getAsJsonObject().deepCopy());
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- JSON helpers

	/** An object from key, value pairs; values may be strings, numbers, booleans, JSON, collections or null. */
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], el(kv[i + 1]));
		}
		return o;
	}

	static JsonElement el(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		} else if (v instanceof JsonElement) {
			return (JsonElement) v;
		} else if (v instanceof String) {
			return new JsonPrimitive((String) v);
		} else if (v instanceof Number) {
			return new JsonPrimitive((Number) v);
		} else if (v instanceof Boolean) {
			return new JsonPrimitive((Boolean) v);
		} else if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object x : (Collection<?>) v) {
				a.add(el(x));
			}
			return a;
		}
		throw new IllegalArgumentException(String.valueOf(v));
	}

	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static long num(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		try {
			return e == null || e.isJsonNull() ? 0 : e.getAsLong();
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	static double dbl(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	static boolean flag(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && !e.isJsonNull() && e.getAsBoolean();
	}

	static List<Long> ids(JsonObject o, String k) {
		List<Long> out = new ArrayList<Long>();
		JsonArray a = o == null ? null : o.getAsJsonArray(k);
		if (a != null) {
			for (JsonElement e : a) {
				out.add(e.getAsLong());
			}
		}
		return out;
	}

	/** Failure inside a 200 body: every error key the app's beans read. */
	static JsonObject fail(String msg) {
		return o("success", false, "errorMsg", msg, "msg", msg, "errorMessage", msg);
	}

	static JsonObject ok() {
		return o("success", true, "errorMsg", "", "msg", "");
	}

	/** Failure that also carries empty lists, for callers that read a list without checking. */
	static JsonObject fail(String msg, String... emptyLists) {
		JsonObject o = fail(msg);
		for (String k : emptyLists) {
			o.add(k, new JsonArray());
		}
		return o;
	}

	/** One page of items by start/count (count from the request, else def), with start, count and total. */
	static JsonObject page(Req r, List<? extends JsonElement> items, String key, int def) {
		int start = Math.max(0, r.i("start", 0));
		int count = r.i("count", def);
		return page(items, key, start, count <= 0 ? def : count);
	}

	static JsonObject page(List<? extends JsonElement> items, String key, int start, int count) {
		int from = Math.min(start, items.size());
		int to = Math.min(items.size(), from + count);
		return o("success", true, "start", start, "count", count, "total", items.size(), key,
				new ArrayList<JsonElement>(items.subList(from, to)));
	}

	static <T> List<T> filter(Collection<T> items, Predicate<T> keep) {
		List<T> out = new ArrayList<T>();
		for (T t : items) {
			if (keep.test(t)) {
				out.add(t);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- ids, time, secrets

	long newId() {
		return nextId++;
	}

	static String token() {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	static String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}

	static String md5(String plain) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long time(String date) {
		try {
			return date.isEmpty() ? now() : format("yyyy-MM-dd HH:mm").parse(date).getTime() / 1000;
		} catch (ParseException e) {
			return now();
		}
	}

	static String date(long time, String pattern) {
		return format(pattern).format(new java.util.Date(time * 1000));
	}

	// ---------------------------------------------------------------- lookups

	static JsonObject byId(List<JsonObject> list, long id) {
		for (JsonObject o : list) {
			if (num(o, "id") == id) {
				return o;
			}
		}
		return null;
	}

	JsonObject userById(long id) {
		for (JsonObject u : users) {
			if (num(u, "userId") == id) {
				return u;
			}
		}
		return null;
	}

	/** A user by numeric id, name, phone or e-mail. */
	JsonObject findUser(String x) {
		if (x == null || x.trim().isEmpty()) {
			return null;
		}
		x = x.trim();
		if (x.matches("\\d{1,9}")) {
			JsonObject u = userById(Long.parseLong(x));
			if (u != null) {
				return u;
			}
		}
		for (JsonObject u : users) {
			if (x.equals(str(u, "userName")) || x.equals(str(u, "phone")) || x.equalsIgnoreCase(str(u, "email"))) {
				return u;
			}
		}
		return null;
	}

	/** The signed-in user: the one whose key or secret came as "key" or "secret" (callers swap them). */
	JsonObject auth(Req r) {
		for (String v : new String[] { r.s("key"), r.s("secret") }) {
			if (v.isEmpty()) {
				continue;
			}
			for (JsonObject u : users) {
				if (v.equals(str(u, "key")) || v.equals(str(u, "secret"))) {
					return u;
				}
			}
		}
		return null;
	}

	/** Who is looking (for liked/followed flags): user/userId/loginId/username by id or name, else the signed-in user. */
	JsonObject viewer(Req r) {
		for (String p : new String[] { "user", "userId", "loginId", "username" }) {
			String v = r.s(p);
			JsonObject u = findUser(v);
			if (u == null && !v.isEmpty()) {
				for (JsonObject x : users) {
					if (v.equals(str(x, "key")) || v.equals(str(x, "secret"))) {
						u = x;
					}
				}
			}
			if (u != null) {
				return u;
			}
		}
		return auth(r);
	}

	static long uid(JsonObject u) {
		return num(u, "userId");
	}

	JsonObject item(String kind, long id) {
		switch (kind) {
		case "project":
			return byId(projects, id);
		case "strategy":
			return byId(strategies, id);
		case "photo":
			return byId(photos, id);
		case "ideabook":
			return byId(ideabooks, id);
		case "product":
			return byId(products, id);
		default:
			return kind.endsWith("Comment") ? byId(comments, id) : null;
		}
	}

	String label(String table, long code) {
		return str(seed.getAsJsonObject("labels").getAsJsonObject(table), String.valueOf(code));
	}

	/** A filter code (area 3xx, budget 4xx) from a value and the seed's range bounds. */
	int code(double value, String bounds, String base) {
		JsonObject labels = seed.getAsJsonObject("labels");
		JsonArray b = labels.getAsJsonArray(bounds);
		int i = 0;
		while (i < b.size() && value >= b.get(i).getAsDouble()) {
			i++;
		}
		return labels.get(base).getAsInt() + i;
	}

	// ---------------------------------------------------------------- likes, follows, comments, notifications

	boolean liked(String kind, long target, long user) {
		return likes.contains(kind + ":" + target + ":" + user);
	}

	int likeCount(String kind, long target) {
		String prefix = kind + ":" + target + ":";
		int n = 0;
		for (String l : likes) {
			if (l.startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	/** Likes (on) or unlikes an item; a new like tells the item's owner. */
	boolean like(String kind, long target, JsonObject user, boolean on) {
		String k = kind + ":" + target + ":" + uid(user);
		boolean changed = on ? likes.add(k) : likes.remove(k);
		// Likes of comments tell no one; likes of items tell the owner.
		if (changed && on && !kind.endsWith("Comment")) {
			JsonObject item = item(kind, target);
			notify(num(item, "userId"), "liked", kind, target, user, null);
		}
		return changed;
	}

	List<Long> likedBy(String kind, long user) {
		List<Long> out = new ArrayList<Long>();
		for (String l : likes) {
			String[] p = l.split(":");
			if (p[0].equals(kind) && Long.parseLong(p[2]) == user) {
				out.add(0, Long.parseLong(p[1]));
			}
		}
		return out;
	}

	boolean follows(long follower, long followee) {
		return follows.contains(follower + ">" + followee);
	}

	boolean follow(long follower, long followee, boolean on) {
		boolean changed = on ? follows.add(follower + ">" + followee) : follows.remove(follower + ">" + followee);
		if (changed && on) {
			notify(followee, "follower", "user", follower, userById(follower), null);
		}
		return changed;
	}

	List<Long> followList(long user, boolean followers) {
		List<Long> out = new ArrayList<Long>();
		for (String f : follows) {
			String[] p = f.split(">");
			if (Long.parseLong(p[followers ? 1 : 0]) == user) {
				out.add(0, Long.parseLong(p[followers ? 0 : 1]));
			}
		}
		return out;
	}

	JsonObject addComment(String kind, long target, JsonObject author, String content, long replyId, long time) {
		JsonObject c = o("id", newId(), "kind", kind, "target", target, "userId", uid(author), "content", content,
				"replyId", replyId, "time", time, "date", date(time, "yyyy-MM-dd HH:mm"));
		comments.add(c);
		JsonObject item = item(kind, target);
		notify(num(item, "userId"), "commented", kind, target, author, c);
		JsonObject replied = byId(comments, replyId);
		if (replied != null && num(replied, "userId") != num(item, "userId")) {
			notify(num(replied, "userId"), "commented", kind, target, author, c);
		}
		return c;
	}

	/** Comments on one item, newest first. */
	List<JsonObject> commentsOf(String kind, long target) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : comments) {
			if (str(c, "kind").equals(kind) && num(c, "target") == target) {
				out.add(0, c);
			}
		}
		return out;
	}

	private void notify(long to, String category, String kind, long objectId, JsonObject from, JsonObject comment) {
		if (to <= 0 || from == null || to == uid(from)) {
			return;
		}
		notifications.add(o("id", newId(), "userId", to, "category", category, "kind", kind, "objectId", objectId,
				"fromUserId", uid(from), "commentId", comment == null ? 0 : num(comment, "id"), "time",
				comment == null ? now() : num(comment, "time"), "read", false));
	}

	JsonObject addMessage(long from, long to, String content, long time) {
		JsonObject m = o("id", newId(), "from", from, "to", to, "content", content, "time", time, "read", false);
		messages.add(m);
		return m;
	}

	JsonObject addUser(String name, String phone, String email, String passwordMd5) {
		JsonObject u = o("userId", newId(), "userName", name, "realName", "", "phone", phone, "email", email,
				"password", passwordMd5, "userType", 0, "gujuService", 0, "certified", false, "sex", 1, "province", "",
				"city", "", "about", "", "key", token(), "secret", token(), "time", now());
		users.add(u);
		return u;
	}

	JsonObject addForm(String form, Req r) {
		JsonObject f = o("id", newId(), "form", form, "path", r.path, "time", now());
		for (Map.Entry<String, String> e : r.params.entrySet()) {
			if (!e.getKey().equals("key") && !e.getKey().equals("secret")) {
				f.addProperty(e.getKey(), e.getValue());
			}
		}
		forms.add(f);
		return f;
	}

	// ---------------------------------------------------------------- views

	String avatar(JsonObject u) {
		String a = str(u, "avatar");
		return a.isEmpty() ? media + "avatar/" + uid(u) + ".jpg" : a;
	}

	int countBy(List<JsonObject> list, long user, boolean checkedOnly) {
		int n = 0;
		for (JsonObject o : list) {
			if (num(o, "userId") == user && (!checkedOnly || !o.has("checked") || num(o, "checked") == 1)) {
				n++;
			}
		}
		return n;
	}

	/** A user as every user bean reads it (User, UserModel, UserInfoBean, Summary, FollowUser, Professional...). */
	JsonObject userView(JsonObject u, JsonObject viewer) {
		if (u == null) {
			return null;
		}
		long id = uid(u);
		String img = avatar(u);
		JsonObject v = o("userId", id, "id", id, "userName", str(u, "userName"), "account",
				str(u, "phone").isEmpty() ? str(u, "email") : str(u, "phone"), "realName", str(u, "realName"), "phone",
				str(u, "phone"), "bindPhone", !str(u, "phone").isEmpty(), "about", str(u, "about"), "aboutProfessional",
				str(u, "aboutProfessional"), "userType", num(u, "userType"), "gujuService", num(u, "gujuService"),
				"certified", flag(u, "certified"), "sex", num(u, "sex"), "province", str(u, "province"), "city",
				str(u, "city"), "charge", str(u, "charge"), "cover", media + "cover/" + id + ".jpg", "designYear",
				str(u, "designYear"), "companyName", str(u, "companyName"), "professionalType",
				num(u, "professionalType"), "rank", num(u, "rank"), "userImage",
				o("small", img, "medium", img, "large", img), "userImageLarge", img,
				"hasFollowed", viewer != null && follows(uid(viewer), id),
				"hasFollowedOther", viewer != null && follows(id, uid(viewer)));
		v.addProperty("photoNum", countBy(photos, id, false));
		v.addProperty("projectNum", countBy(projects, id, true));
		v.addProperty("ideabookNum", countBy(ideabooks, id, false));
		v.addProperty("productNum", countBy(products, id, false));
		v.addProperty("strategyNum", countBy(strategies, id, true));
		v.addProperty("serviceNum", filter(projects, p -> num(p, "userId") == id && num(p, "proceed") == 1).size());
		v.addProperty("followerNum", followList(id, true).size());
		v.addProperty("followingNum", followList(id, false).size());
		v.addProperty("bookmarkNum", likedBy("ideabook", id).size());
		v.addProperty("photoLikeNum", likedBy("photo", id).size());
		v.addProperty("projectLikeNum", likedBy("project", id).size());
		v.addProperty("productLikeNum", likedBy("product", id).size());
		return v;
	}

	List<JsonElement> userViews(List<Long> ids, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (long id : ids) {
			JsonObject u = userById(id);
			if (u != null) {
				out.add(userView(u, viewer));
			}
		}
		return out;
	}

	JsonObject loginBean(JsonObject u) {
		return o("success", true, "errorMsg", "", "msg", "", "key", str(u, "key"), "secret", str(u, "secret"), "user",
				userView(u, u));
	}

	JsonObject photoView(JsonObject ph, JsonObject viewer) {
		long id = num(ph, "id");
		JsonObject v = o("id", id, "title", str(ph, "title"), "description", str(ph, "description"), "width",
				num(ph, "width"), "height", num(ph, "height"), "likeNum", likeCount("photo", id), "commentNum",
				commentsOf("photo", id).size(), "hasLiked", viewer != null && liked("photo", id, uid(viewer)),
				"ideabookNum", filter(ideabooks, b -> ids(b, "photos").contains(id)).size(), "showPrice", false,
				"user", userView(userById(num(ph, "userId")), viewer), "photoTags", ph.get("tags"), "tags",
				new JsonArray(), "imgUrl", media + "simages/" + id + "_0_9-.jpg");
		return v;
	}

	JsonObject productView(JsonObject pr, JsonObject viewer) {
		long id = num(pr, "id");
		JsonObject seller = userById(num(pr, "userId"));
		JsonObject shop = o("id", id, "title", str(pr, "title"), "thumb", str(pr, "cover"), "price", dbl(pr, "price"),
				"seller", true, "sellerStoreId", num(pr, "userId"), "store", str(pr, "store"), "address",
				str(pr, "address"), "phone", str(seller, "phone"), "type", str(pr, "address").isEmpty() ? "online" : "offline", "showPrice",
				flag(pr, "showPrice"));
		JsonObject v = shop.deepCopy();
		v.add("cover", pr.get("cover"));
		v.add("images", pr.get("images"));
		v.add("typeName", pr.get("typeName"));
		v.add("description", pr.get("description"));
		v.addProperty("likeNum", likeCount("product", id));
		v.addProperty("commentNum", commentsOf("product", id).size());
		v.addProperty("hasLiked", viewer != null && liked("product", id, uid(viewer)));
		v.add("user", userView(seller, viewer));
		JsonArray shops = new JsonArray();
		shops.add(shop);
		v.add("addresses", shops);
		return v;
	}

	List<JsonElement> productViews(List<Long> ids, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (long id : ids) {
			JsonObject p = byId(products, id);
			if (p != null) {
				out.add(productView(p, viewer));
			}
		}
		return out;
	}

	/** A case as Project and CaseDetailsBean read it. */
	JsonObject projectView(JsonObject p, JsonObject viewer) {
		long id = num(p, "id");
		JsonObject owner = userById(num(p, "userId"));
		JsonObject building = byId(buildings, num(p, "buildingId"));
		boolean liked = viewer != null && liked("project", id, uid(viewer));
		List<JsonElement> photoList = new ArrayList<JsonElement>();
		List<Long> seen = new ArrayList<Long>();
		JsonObject tasks = new JsonObject();
		for (String phase : new String[] { "ago", "run", "end" }) {
			JsonArray spaces = new JsonArray();
			for (JsonElement re : p.getAsJsonArray("rooms")) {
				JsonObject room = re.getAsJsonObject();
				if (!str(room, "phase").equals(phase)) {
					continue;
				}
				JsonArray imgs = new JsonArray();
				for (long photoId : ids(room, "photos")) {
					JsonObject ph = byId(photos, photoId);
					imgs.add(o("photoId", String.valueOf(photoId), "title", str(ph, "title"), "width", num(ph, "width"),
							"height", num(ph, "height"), "num", imgs.size() + 1, "photoDescription",
							str(ph, "description"), "runDate", date(num(p, "time"), "yyyy-MM-dd")));
					if (!seen.contains(photoId)) {
						seen.add(photoId);
						photoList.add(o("id", photoId, "title", str(ph, "title"), "comment", str(ph, "description"),
								"width", num(ph, "width"), "height", num(ph, "height")));
					}
				}
				spaces.add(o("name", str(room, "name"), "img", imgs));
			}
			tasks.add(phase, o("space", spaces, "projectState", o("description",
					str(seed.getAsJsonObject("labels").getAsJsonObject("phase"), phase))));
		}
		double costWan = num(p, "cost") / 10000.0;
		return o("id", id, "title", str(p, "title"), "description", str(p, "description"), "date",
				date(num(p, "time"), "yyyy-MM-dd"), "area", num(p, "area"), "areaShow", num(p, "area"), "cost",
				num(p, "cost"), "costShow", costWan, "type", num(p, "type"), "typeShow", label("type", num(p, "type")),
				"style", num(p, "style"), "styleShow", label("style", num(p, "style")), "stage", num(p, "stage"),
				"stageShow", label("stage", num(p, "stage")), "proceed", num(p, "proceed"), "vrType",
				num(p, "vrType"), "isVisit", num(p, "isVisit"), "checked", num(p, "checked"), "state", 1,
				"buildingId", num(p, "buildingId"), "buildingName",
				building == null ? str(p, "community") : str(building, "name"), "roomStylePhotoId",
				num(p, "roomStylePhotoId"), "provinceName", str(p, "provinceName"), "cityName", str(p, "cityName"),
				"townName", str(p, "townName"), "community", str(p, "community"), "detailAddress",
				str(p, "detailAddress"), "coverPhoto", num(p, "coverPhoto"), "coverPhotoUrl",
				media + "simages/" + num(p, "coverPhoto") + "_0_9-.jpg", "likeNum", likeCount("project", id),
				"commentNum", commentsOf("project", id).size(), "liked", liked, "likeState", liked ? 1 : 0, "user",
				userView(owner, viewer), "userName", str(owner, "userName"), "userImage", avatar(owner), "photos",
				photoList, "products", productViews(ids(p, "products"), viewer), "taskAgo", tasks.get("ago"),
				"taskRun", tasks.get("run"), "taskEnd", tasks.get("end"));
	}

	List<JsonElement> projectViews(List<JsonObject> list, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (JsonObject p : list) {
			out.add(projectView(p, viewer));
		}
		return out;
	}

	String categoryName(long id) {
		for (Map.Entry<String, JsonElement> group : seed.getAsJsonObject("strategyCategories").entrySet()) {
			for (JsonElement c : group.getValue().getAsJsonArray()) {
				if (num(c.getAsJsonObject(), "id") == id) {
					return str(c.getAsJsonObject(), "name");
				}
			}
		}
		return "";
	}

	JsonObject strategyView(JsonObject s, JsonObject viewer) {
		long id = num(s, "id");
		long cover = num(s, "coverPhotoId");
		boolean liked = viewer != null && liked("strategy", id, uid(viewer));
		return o("id", id, "title", str(s, "title"), "description", str(s, "description"), "categoryId",
				num(s, "categoryId"), "categoryName", categoryName(num(s, "categoryId")), "covorPhotoId", cover,
				"coverPhotoId", cover, "photoImgUrl", media + "dimages/" + cover + "_0_w220_h200_m0.jpg",
				"likeCount", likeCount("strategy", id), "commentCount", commentsOf("strategy", id).size(),
				"likeState", liked ? 1 : 0, "appMessageId", str(s, "appMessageId"), "date",
				date(num(s, "time"), "yyyy-MM-dd"), "tags", s.get("tags"), "userId", num(s, "userId"), "checked",
				num(s, "checked"));
	}

	List<JsonElement> strategyViews(List<JsonObject> list, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (JsonObject s : list) {
			out.add(strategyView(s, viewer));
		}
		return out;
	}

	/** A comment as StrategyCommentItem and Comment read it. */
	JsonObject commentView(JsonObject c, JsonObject viewer) {
		long id = num(c, "id");
		String kind = str(c, "kind") + "Comment";
		JsonObject replied = byId(comments, num(c, "replyId"));
		JsonObject repliedAuthor = replied == null ? null : userById(num(replied, "userId"));
		boolean liked = viewer != null && liked(kind, id, uid(viewer));
		return o("id", id, "content", str(c, "content"), "date", str(c, "date"), "likeCount", likeCount(kind, id),
				"likeState", liked ? 1 : 0, "replyId", replied == null ? 0 : num(replied, "id"), "replyContent",
				str(replied, "content"), "reply", replied != null, "replyUserName", str(repliedAuthor, "userName"),
				"user", userView(userById(num(c, "userId")), viewer), "replyUser", userView(repliedAuthor, viewer));
	}

	List<JsonElement> commentViews(List<JsonObject> list, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (JsonObject c : list) {
			out.add(commentView(c, viewer));
		}
		return out;
	}

	JsonObject ideabookView(JsonObject b, JsonObject viewer, long photoId) {
		long id = num(b, "id");
		List<JsonElement> ph = new ArrayList<JsonElement>();
		for (long pid : ids(b, "photos")) {
			JsonObject p = byId(photos, pid);
			if (p != null) {
				ph.add(o("id", pid, "title", str(p, "title"), "comment", str(p, "description"), "width",
						num(p, "width"), "height", num(p, "height"), "isPos", 0, "isShow", false));
			}
		}
		return o("id", id, "title", str(b, "title"), "description", str(b, "description"), "date",
				date(num(b, "time"), "yyyy-MM-dd"), "featured", num(b, "featured"), "bookmarkNum",
				likeCount("ideabook", id), "commentNum", commentsOf("ideabook", id).size(), "bookmarked",
				viewer != null && liked("ideabook", id, uid(viewer)), "in", ids(b, "photos").contains(photoId),
				"photoIds", b.get("photos"), "photos", ph, "user", userView(userById(num(b, "userId")), viewer));
	}

	List<JsonElement> ideabookViews(List<JsonObject> list, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (JsonObject b : list) {
			out.add(ideabookView(b, viewer, -1));
		}
		return out;
	}

	String notificationText(JsonObject n) {
		JsonObject item = item(str(n, "kind"), num(n, "objectId"));
		String what;
		switch (str(n, "kind")) {
		case "project":
			what = "案例";
			break;
		case "strategy":
			what = "攻略";
			break;
		case "photo":
			what = "图片";
			break;
		case "ideabook":
			what = "灵感集";
			break;
		case "product":
			what = "商品";
			break;
		default:
			return "关注了你";
		}
		String title = str(item, "title");
		return (str(n, "category").equals("liked") ? "喜欢了你的" : "评论了你的") + what
				+ (title.isEmpty() ? "" : "《" + title + "》");
	}

	/** A notification as NotificationCommentAndLikeBeanItem and the older Notification read it. */
	JsonObject notificationView(JsonObject n, JsonObject viewer) {
		JsonObject from = userView(userById(num(n, "fromUserId")), viewer);
		JsonObject comment = byId(comments, num(n, "commentId"));
		JsonObject item = item(str(n, "kind"), num(n, "objectId"));
		JsonObject v = o("id", num(n, "id"), "type", str(n, "kind"), "objectId", num(n, "objectId"), "status",
				flag(n, "read") ? "read" : "unread", "message", notificationText(n), "date", num(n, "time"),
				"likedDate", date(num(n, "time"), "yyyy-MM-dd HH:mm"), "userNum", 1, "user", from, "users",
				java.util.Collections.singletonList(from), "replyComment",
				comment != null && num(comment, "replyId") > 0, "comment",
				comment == null ? null : commentView(comment, viewer));
		if (item != null && str(n, "kind").equals("project")) {
			v.add("project", projectView(item, viewer));
		} else if (item != null && str(n, "kind").equals("strategy")) {
			JsonObject s = strategyView(item, viewer);
			v.add("strategyTitle", s.get("title"));
			v.add("strategyDescription", s.get("description"));
			v.add("strategyLikeCount", s.get("likeCount"));
			v.add("strategyCommentCount", s.get("commentCount"));
			v.add("strategyLikeState", s.get("likeState"));
		}
		return v;
	}

	/** A private letter; current = the viewer sent it, user = the sender (or, in the list, the other side). */
	JsonObject messageView(JsonObject m, JsonObject viewer, JsonObject shownUser, int unread) {
		long time = num(m, "time");
		return o("id", num(m, "id"), "content", str(m, "content"), "date", time, "messageDate",
				date(time, "yyyy-MM-dd"), "detailDate", date(time, "HH:mm"), "status",
				flag(m, "read") ? "read" : "unread", "current", num(m, "from") == uid(viewer), "unReadNum", unread,
				"user", userView(shownUser, viewer));
	}

	JsonObject buildingView(JsonObject b) {
		long id = num(b, "id");
		return o("id", id, "name", str(b, "name"), "address", str(b, "address"), "photoId", num(b, "photoId"),
				"coverPhotoId", num(b, "coverPhotoId"), "projectCount",
				String.valueOf(filter(projects, p -> num(p, "buildingId") == id && num(p, "checked") == 1).size()),
				"huxingCount", String.valueOf(b.getAsJsonArray("roomStyles").size()), "cityId", num(b, "cityId"));
	}

	JsonObject companyItemView(JsonObject c) {
		List<Long> members = companyMembers(c);
		return o("id", num(c, "id"), "companyName", str(c, "companyName"), "logo", str(c, "logo"), "intro",
				str(c, "intro"), "address", str(c, "address"), "phone", str(c, "phone"), "city", str(c, "city"),
				"projectNum", filter(projects, p -> members.contains(num(p, "userId")) && num(p, "checked") == 1).size(),
				"professionalNum", members.size(), "indexFormNum", num(c, "indexFormNum"), "isRelaCms",
				num(c, "isRelaCms"), "activityNum", c.getAsJsonArray("activities").size(), "description",
				str(c, "description"), "wapLink", str(c, "wapLink"));
	}

	List<Long> companyMembers(JsonObject c) {
		List<Long> out = new ArrayList<Long>();
		for (JsonObject u : users) {
			if (num(u, "companyId") == num(c, "id")) {
				out.add(uid(u));
			}
		}
		return out;
	}
}
