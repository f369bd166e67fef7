package standin.backend;

import static standin.backend.Store.fail;
import static standin.backend.Store.filter;
import static standin.backend.Store.flag;
import static standin.backend.Store.num;
import static standin.backend.Store.o;
import static standin.backend.Store.ok;
import static standin.backend.Store.str;
import static standin.backend.Store.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Accounts, profile, verification, messages, notifications and forms of the stand-in backend
 * (part of the stand-in for the app's server). Plain-text bodies are the exact strings the app
 * compares.
 */
final class AccountRoutes {

	static final String WRONG_LOGIN = "错误的用户名或密码！";
	static final String NOT_SIGNED_IN = "请先登录";

	private AccountRoutes() {
	}

	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	static JsonObject byPhone(Store s, String phone) {
		for (JsonObject u : s.users) {
			if (!phone.isEmpty() && phone.equals(str(u, "phone"))) {
				return u;
			}
		}
		return null;
	}

	static String uniqueName(Store s, String base) {
		String name = base;
		while (s.findUser(name) != null) {
			name = base + Store.digits(3);
		}
		return name;
	}

	/** The rule for a new user name, or null when it is acceptable. */
	static String nameProblem(Store s, String name, JsonObject self) {
		if (!name.matches("[\\w\\u4e00-\\u9fa5]+")) {
			return "用户名包含非法字符";
		}
		if (name.length() < 2 || name.length() > 16) {
			return "用户名长度要在2-16之间";
		}
		JsonObject other = s.findUser(name);
		return other != null && other != self ? "用户名已经被使用" : null;
	}

	static boolean sysRead(JsonObject m, JsonObject u) {
		JsonArray readBy = m.getAsJsonArray("readBy");
		return readBy != null && readBy.contains(new com.google.gson.JsonPrimitive(uid(u)));
	}

	static List<JsonObject> sysMessages(Store s, JsonObject u) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject m : s.systemMessages) {
			if (num(m, "userId") == 0 || num(m, "userId") == uid(u)) {
				out.add(0, m);
			}
		}
		return out;
	}

	static void register(StandInBackend b) {
		final Store s = b.store;

		// ---- sign-in and registration
		b.on("POST", "/v2/user/authorization", r -> {
			JsonObject u = s.findUser(r.s("user"));
			return u == null || !str(u, "password").equalsIgnoreCase(r.s("password")) ? WRONG_LOGIN : s.loginBean(u);
		});
		b.on("GET", "/v2/user/authorization/phone", r -> {
			// A number that is taken gets the plain-text answer the registration screen compares with.
			if (byPhone(s, r.s("phone")) != null) {
				return "手机号已经被使用";
			}
			return o("success", true, "exist", false, "registered", false, "phone", r.s("phone"), "msg", "手机号未注册");
		});
		b.on("POST", "/v2/user/creation/(qq|weibo|weixin)", r -> {
			String field = r.g(1) + "Openid";
			if (!r.has("openid")) {
				return fail("授权失败");
			}
			for (JsonObject u : s.users) {
				if (r.s("openid").equals(str(u, field))) {
					return s.loginBean(u);
				}
			}
			JsonObject u = s.addUser(uniqueName(s, r.has("nickname") ? r.s("nickname") : "用户" + Store.digits(4)), "",
					"", Store.md5(Store.token()));
			u.addProperty(field, r.s("openid"));
			if (r.has("avatar")) {
				u.addProperty("avatar", r.s("avatar"));
			}
			return s.loginBean(u);
		});
		b.on("POST", "/v2/user/creation", r -> {
			// Registering by phone sends no e-mail.
			boolean byMail = !r.has("phone") || r.has("email");
			if (byMail && !r.s("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
				return "邮箱格式不正确";
			}
			if (byMail && s.findUser(r.s("email")) != null) {
				return "邮箱已经被使用";
			}
			String problem = nameProblem(s, r.s("user"), null);
			if (problem != null) {
				return problem;
			}
			if (byPhone(s, r.s("phone")) != null) {
				return "手机号已经被使用";
			}
			// This form sends the password already as its MD5, as login does.
			return s.loginBean(s.addUser(r.s("user"), r.s("phone"), r.s("email"), r.s("password").toLowerCase()));
		});
		b.on("POST", "/v2/personal/mobile/code2", r -> {
			String phone = r.s("phone");
			if (!isPhone(phone)) {
				return fail("手机号码格式不正确");
			}
			boolean registered = byPhone(s, phone) != null;
			if (r.s("login").equals("1") && !registered) {
				return fail("该手机号尚未注册");
			}
			if (!r.s("login").equals("1") && registered) {
				return fail("手机号已经被使用");
			}
			String code = Store.digits(6);
			s.smsCodes.put(phone, code);
			JsonObject res = ok();
			res.addProperty("code", code);
			return res;
		});
		b.on("GET", "/v2/user/register/quick", r -> {
			String phone = r.s("phone");
			if (!isPhone(phone)) {
				return fail("手机号码格式不正确");
			}
			JsonObject u = byPhone(s, phone);
			if (u == null) {
				u = s.addUser(uniqueName(s, "用户" + phone.substring(7)), phone, "", Store.md5(Store.digits(8)));
			}
			return s.loginBean(u);
		});
		b.on("POST", "/v2/user/register", r -> {
			String phone = r.s("phone");
			if (!isPhone(phone)) {
				return fail("手机号码格式不正确");
			}
			if (byPhone(s, phone) != null) {
				return fail("手机号已经被使用");
			}
			if (r.s("password").length() < 6) {
				return fail("密码至少6位");
			}
			String name = r.has("user") ? r.s("user") : uniqueName(s, "用户" + phone.substring(7));
			String problem = nameProblem(s, name, null);
			if (problem != null) {
				return fail(problem);
			}
			JsonObject u = s.addUser(name, phone, "", Store.md5(r.s("password")));
			if (r.files.containsKey("image")) {
				setAvatar(s, u, r.files.get("image"));
			}
			return s.loginBean(u);
		});
		b.on("POST", "/v2/personal/findPassword", r -> {
			String info = r.s("info");
			if (info.isEmpty() || (byPhone(s, info) == null && s.findUser(info) == null)) {
				return fail("该账号不存在");
			}
			String code = Store.digits(6);
			s.smsCodes.put(info, code);
			JsonObject res = ok();
			res.addProperty("code", code);
			return res;
		});
		b.on("POST", "/v2/personal/setNewPassword", r -> {
			String info = r.s("info");
			JsonObject u = byPhone(s, info) != null ? byPhone(s, info) : s.findUser(info);
			if (u == null) {
				return fail("该账号不存在");
			}
			if (!s.smsCodes.containsKey(info)) {
				return fail("请先获取验证码");
			}
			if (r.s("password").length() < 6) {
				return fail("密码至少6位");
			}
			if (!r.s("password").equals(r.s("verifyPassword"))) {
				return fail("两次输入的密码不一致");
			}
			u.addProperty("password", Store.md5(r.s("password")));
			s.smsCodes.remove(info);
			return ok();
		});
		b.on("POST", "/v2/user/bind/phone", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			String phone = r.s("phone");
			if (!isPhone(phone)) {
				return fail("手机号码格式不正确");
			}
			JsonObject other = byPhone(s, phone);
			if (other != null && other != u) {
				return fail("手机号已经被使用");
			}
			u.addProperty("phone", phone);
			return ok();
		});

		// ---- designer verification
		b.on("GET", "/v2/personal/verify", r -> {
			JsonObject u = r.has("userId") ? s.findUser(r.s("userId")) : s.auth(r);
			if (u == null) {
				JsonObject res = fail(r.has("userId") ? "用户不存在" : NOT_SIGNED_IN);
				res.add("user", new JsonObject());
				return res;
			}
			JsonObject alert = null;
			for (JsonObject m : sysMessages(s, u)) {
				if ((num(m, "type") == 1 || num(m, "type") == 2) && !sysRead(m, u) && alert == null) {
					alert = m;
				}
			}
			boolean complete = !str(u, "realName").isEmpty() && !str(u, "city").isEmpty()
					&& !str(u, "companyName").isEmpty() && !str(u, "designYear").isEmpty();
			return o("success", true, "user", s.userView(u, u), "isComplete", complete, "passVerify",
					flag(u, "certified"), "isAlert", alert != null, "alertType", alert == null ? 0 : num(alert, "type"));
		});
		b.on("POST", "/v2/personal/verify/designer", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (!r.has("realName") || !r.has("cityName")) {
				return fail("请填写真实姓名和所在城市");
			}
			u.addProperty("realName", r.s("realName"));
			u.addProperty("city", r.s("cityName"));
			u.addProperty("sex", r.i("sex", 1));
			u.addProperty("companyName", r.s("company"));
			u.addProperty("designYear", r.s("designYear"));
			if (r.has("about")) {
				u.addProperty("about", r.s("about"));
			}
			// A certified designer only completes the data; anyone else waits for review.
			if (num(u, "userType") != 1) {
				u.addProperty("userType", 2);
			}
			JsonObject f = s.addForm("designerApplication", r);
			f.addProperty("userId", uid(u));
			return ok();
		});
		b.on("GET", "/v2/personal/verify/gujuService", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (num(u, "userType") != 1) {
				return fail("请先通过设计师认证");
			}
			if (num(u, "gujuService") == 1) {
				return fail("你已经是管家设计师");
			}
			if (num(u, "gujuService") == 2) {
				return fail("申请正在审核中");
			}
			u.addProperty("gujuService", 2);
			JsonObject f = s.addForm("gujuServiceApplication", r);
			f.addProperty("userId", uid(u));
			return ok();
		});
		b.on("GET", "/v2/personal/viewSysmsg/read", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			for (JsonObject m : sysMessages(s, u)) {
				if (num(m, "type") == r.i("type", -1) && !sysRead(m, u)) {
					if (!m.has("readBy")) {
						m.add("readBy", new JsonArray());
					}
					m.getAsJsonArray("readBy").add(uid(u));
				}
			}
			return ok();
		});

		// ---- own profile
		b.on("POST", "/v2/personal/update", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (r.params.containsKey("userName")) {
				String problem = nameProblem(s, r.s("userName"), u);
				if (problem != null) {
					return fail(problem);
				}
			}
			if (r.params.containsKey("phone")) {
				JsonObject other = byPhone(s, r.s("phone"));
				if (!isPhone(r.s("phone"))) {
					return fail("手机号码格式不正确");
				}
				if (other != null && other != u) {
					return fail("手机号已经被使用");
				}
			}
			for (String k : new String[] { "about", "userName", "realName", "phone", "city" }) {
				if (r.params.containsKey(k)) {
					u.addProperty(k, r.s(k));
				}
			}
			if (r.params.containsKey("sex")) {
				u.addProperty("sex", r.i("sex", 1));
			}
			if (r.params.containsKey("city")) {
				// The app sends the city alone; its province comes from the known cities.
				String province = "";
				for (JsonElement c : s.seed.getAsJsonArray("ipCities")) {
					if (str(c.getAsJsonObject(), "city").replace("市", "").equals(r.s("city").replace("市", ""))) {
						province = str(c.getAsJsonObject(), "province").replace("省", "");
					}
				}
				u.addProperty("province", province);
			}
			return s.loginBean(u);
		});
		b.on("POST", "/v2/personal/changePassword", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			String stored = str(u, "password");
			if (!stored.equalsIgnoreCase(Store.md5(r.s("oldPassword"))) && !stored.equalsIgnoreCase(r.s("oldPassword"))) {
				return fail("原密码错误");
			}
			if (r.s("password").length() < 6) {
				return fail("密码至少6位");
			}
			if (!r.s("password").equals(r.s("verifyPassword"))) {
				return fail("两次输入的密码不一致");
			}
			u.addProperty("password", Store.md5(r.s("password")));
			// A new password signs out every other holder of the old key and secret.
			u.addProperty("key", Store.token());
			u.addProperty("secret", Store.token());
			return o("success", true, "errorMsg", "", "msg", "", "key", str(u, "key"), "secret", str(u, "secret"));
		});
		b.on("POST", "/v2/personal/avatar", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (!r.files.containsKey("image") || r.files.get("image").length == 0) {
				return fail("请选择图片");
			}
			setAvatar(s, u, r.files.get("image"));
			return o("success", true, "errorMsg", "", "msg", "", "user", s.userView(u, u));
		});
		b.on("POST", "/v2/personal/userName", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return "无效的用户";
			}
			String problem = nameProblem(s, r.s("userName"), u);
			if (problem != null) {
				return problem;
			}
			u.addProperty("userName", r.s("userName"));
			return s.loginBean(u);
		});
		b.on("POST", "/v2/personal/about", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			u.addProperty("about", r.s("about"));
			return o("success", true, "user", s.userView(u, u));
		});
		b.on("GET", "/v2/personal/servicePhone", r -> o("servicePhone", s.seed.get("servicePhone")));
		b.on("POST", "/v2/personal/push/settings", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			u.add("push", o("receive", r.s("receive"), "userId", r.s("user_id"), "channelId", r.s("channel_id"),
					"device", r.s("device")));
			return ok();
		});

		// ---- forms
		b.on("POST", "/v2/personal/dialApply", r -> {
			s.addForm("dialApply", r);
			return ok();
		});
		b.on("GET", "/v2/area/savePush", r -> {
			s.addForm("pushReport", r);
			return ok();
		});
		b.on("POST", "/v2/user/feedback", r -> {
			if (!r.has("content")) {
				return fail("请输入反馈内容");
			}
			s.addForm("feedback", r);
			return ok();
		});
		b.on("POST", "/v2/personal/apply", r -> {
			if (!r.has("name") || !isPhone(r.s("phone"))) {
				return fail("请填写姓名和正确的手机号码");
			}
			s.addForm("apply", r);
			return ok();
		});
		b.on("POST", "/rest/freeDes", r -> {
			if (!r.has("name")) {
				return fail("请输入姓名");
			}
			if (!isPhone(r.s("phone"))) {
				return fail("手机号码格式有误，请输入正确的手机号码");
			}
			if (!r.has("city")) {
				return fail("请选择城市");
			}
			s.addForm("app_gongdi_cggd".equals(r.s("indexFromType")) ? "siteVisit" : "freeDesign", r);
			JsonObject share = s.seed.getAsJsonObject("freeDesignShare");
			JsonObject res = o("success", true, "errorMessage", "", "phoneNum", r.s("phone"), "title",
					str(share, "title"), "desc", str(share, "desc"), "imgUrl", str(share, "imgUrl"), "link",
					str(share, "link"));
			// A phone with no account gets one, and its password goes back to be shown once.
			JsonObject u = byPhone(s, r.s("phone"));
			String password = "";
			if (u == null) {
				password = Store.digits(6);
				u = s.addUser(uniqueName(s, r.s("name")), r.s("phone"), "", Store.md5(password));
				u.addProperty("realName", r.s("name"));
				u.addProperty("city", r.s("city"));
			}
			res.addProperty("exist", password.isEmpty());
			res.addProperty("password", password);
			return res;
		});

		// ---- notifications, letters, system messages
		b.on("GET", "/v2/personal/notification/new", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			int visits = 0;
			for (JsonObject f : s.forms) {
				for (JsonObject p : s.projects) {
					if (str(f, "form").equals("siteVisit") && num(p, "userId") == uid(u)
							&& str(f, "communicationRecord").startsWith("工地:" + num(p, "id") + "-")) {
						visits++;
					}
				}
			}
			return o("success", true, "message",
					filter(s.messages, m -> num(m, "to") == uid(u) && !flag(m, "read")).size(), "follower",
					unread(s, u, "follower"), "liked", unread(s, u, "liked"), "commented", unread(s, u, "commented"),
					"systemMsg", filter(sysMessages(s, u), m -> !sysRead(m, u)).size(), "reservation", visits);
		});
		b.on("GET", "/v2/personal/notification/(commented|liked)(/v2)?", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN, "notifications");
			}
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject n : s.notifications) {
				// The newer list (/v2) is of cases and strategies only; the older one has every kind.
				boolean shown = r.g(2) == null || str(n, "kind").equals("project") || str(n, "kind").equals("strategy");
				if (num(n, "userId") == uid(u) && str(n, "category").equals(r.g(1)) && shown) {
					mine.add(0, n);
				}
			}
			List<JsonElement> views = new ArrayList<JsonElement>();
			for (JsonObject n : mine) {
				views.add(s.notificationView(n, u));
			}
			JsonObject res = Store.page(r, views, "notifications", 10);
			// The newer screen never posts "read": showing the list reads it.
			if (r.g(2) != null) {
				for (JsonElement v : res.getAsJsonArray("notifications")) {
					Store.byId(s.notifications, num(v.getAsJsonObject(), "id")).addProperty("read", true);
				}
			}
			return res;
		});
		b.on("POST", "/v2/personal/notification/read", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			String type = r.s("type");
			if (type.equals("message")) {
				JsonObject other = s.findUser(r.s("id"));
				for (JsonObject m : s.messages) {
					if (num(m, "to") == uid(u) && (other == null || num(m, "from") == uid(other))) {
						m.addProperty("read", true);
					}
				}
			} else {
				for (JsonObject n : s.notifications) {
					if (num(n, "userId") == uid(u) && str(n, "category").equals(type)
							&& (!r.has("id") || num(n, "id") == r.i("id", -1))) {
						n.addProperty("read", true);
					}
				}
			}
			return ok();
		});
		b.on("GET", "/v2/personal/message", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN, "messages");
			}
			// One row per correspondent: the latest letter, and how many of theirs are unread.
			Map<Long, JsonObject> latest = new LinkedHashMap<Long, JsonObject>();
			for (int i = s.messages.size() - 1; i >= 0; i--) {
				JsonObject m = s.messages.get(i);
				long other = num(m, "from") == uid(u) ? num(m, "to") : num(m, "to") == uid(u) ? num(m, "from") : -1;
				if (other > 0 && !latest.containsKey(other)) {
					latest.put(other, m);
				}
			}
			List<JsonElement> rows = new ArrayList<JsonElement>();
			for (Map.Entry<Long, JsonObject> e : latest.entrySet()) {
				int unread = filter(s.messages,
						m -> num(m, "from") == e.getKey() && num(m, "to") == uid(u) && !flag(m, "read")).size();
				rows.add(s.messageView(e.getValue(), u, s.userById(e.getKey()), unread));
			}
			return Store.page(r, rows, "messages", 10);
		});
		b.on("GET", "/v2/personal/message/([^/]+)", r -> {
			JsonObject u = s.auth(r);
			JsonObject other = s.findUser(r.g(1));
			if (u == null || other == null) {
				return fail(u == null ? NOT_SIGNED_IN : "用户不存在", "messages");
			}
			List<JsonElement> thread = new ArrayList<JsonElement>();
			for (JsonObject m : s.messages) {
				boolean out = num(m, "from") == uid(u) && num(m, "to") == uid(other);
				boolean in = num(m, "from") == uid(other) && num(m, "to") == uid(u);
				if (out || in) {
					thread.add(0, s.messageView(m, u, in ? other : u, 0));
					if (in) {
						m.addProperty("read", true);
					}
				}
			}
			return Store.page(r, thread, "messages", 10);
		});
		b.on("POST", "/v2/personal/message/([^/]+)", r -> {
			JsonObject u = s.auth(r);
			JsonObject other = s.findUser(r.g(1));
			if (u == null || other == null) {
				return fail(u == null ? NOT_SIGNED_IN : "用户不存在");
			}
			if (other == u) {
				return fail("不能给自己发私信");
			}
			if (!r.has("content")) {
				return fail("请输入私信内容");
			}
			JsonObject view = s.messageView(s.addMessage(uid(u), uid(other), r.s("content"), Store.now()), u, u, 0);
			view.addProperty("success", true);
			return view;
		});
		b.on("GET", "/v2/personal/systemMsgList", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN, "messages");
			}
			List<JsonElement> rows = new ArrayList<JsonElement>();
			for (JsonObject m : sysMessages(s, u)) {
				rows.add(o("id", num(m, "id"), "type", num(m, "type"), "title", str(m, "title"), "body",
						str(m, "body"), "date", str(m, "date"), "status", sysRead(m, u) ? 2 : 1));
			}
			return Store.page(r, rows, "messages", 10);
		});
	}

	static int unread(Store s, JsonObject u, String category) {
		return filter(s.notifications,
				n -> num(n, "userId") == uid(u) && str(n, "category").equals(category) && !flag(n, "read")).size();
	}

	static void setAvatar(Store s, JsonObject u, byte[] image) {
		u.addProperty("avatar", s.media + "avatar/" + uid(u) + "_" + s.newId() + ".jpg");
		u.addProperty("avatarBytes", image.length);
	}
}
