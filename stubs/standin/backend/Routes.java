package standin.backend;

import static standin.backend.AccountRoutes.NOT_SIGNED_IN;
import static standin.backend.Store.dbl;
import static standin.backend.Store.fail;
import static standin.backend.Store.filter;
import static standin.backend.Store.flag;
import static standin.backend.Store.ids;
import static standin.backend.Store.num;
import static standin.backend.Store.o;
import static standin.backend.Store.ok;
import static standin.backend.Store.page;
import static standin.backend.Store.str;
import static standin.backend.Store.uid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.backend.StandInBackend.Req;

/**
 * Content of the stand-in backend (part of the stand-in for the app's server): home, cases and
 * construction sites, strategies, photos, ideabooks, users' pages, products, companies,
 * buildings, search, the IP-to-city lookup and the map service's address lookup.
 */
final class Routes {

	private Routes() {
	}

	static void register(StandInBackend b) {
		AccountRoutes.register(b);
		final Store s = b.store;
		home(b, s);
		cases(b, s);
		strategies(b, s);
		photos(b, s);
		ideabooks(b, s);
		products(b, s);
		users(b, s);
		companies(b, s);
		buildings(b, s);
		search(b, s);
		b.on("GET", "/v3/ip", r -> ipCity(s, r));
		// The map library sends its address lookups as form posts.
		b.on("GET", "/v3/geocode/geo", r -> geocode(s, r));
		b.on("POST", "/v3/geocode/geo", r -> geocode(s, r));
	}

	// ---------------------------------------------------------------- shared pieces

	static List<JsonObject> newestFirst(List<JsonObject> list) {
		List<JsonObject> out = new ArrayList<JsonObject>(list);
		out.sort(Comparator.comparingLong((JsonObject o) -> num(o, "time")).reversed()
				.thenComparing(Comparator.comparingLong((JsonObject o) -> num(o, "id")).reversed()));
		return out;
	}

	static boolean published(JsonObject o) {
		return !o.has("checked") || num(o, "checked") == 1;
	}

	static Object like(Store s, Req r, String kind, long id, boolean on) {
		JsonObject u = s.auth(r);
		if (u == null) {
			return fail(NOT_SIGNED_IN);
		}
		JsonObject item = s.item(kind, id);
		if (item == null || (kind.endsWith("Comment") && !(str(item, "kind") + "Comment").equals(kind))) {
			return fail("内容不存在");
		}
		s.like(kind, id, u, on);
		JsonObject res = ok();
		res.addProperty("liked", on);
		res.addProperty("likeNum", s.likeCount(kind, id));
		return res;
	}

	static JsonObject comments(Store s, Req r, String kind, long id, int def) {
		if (s.item(kind, id) == null) {
			return fail("内容不存在", "commentList", "comments");
		}
		JsonObject res = page(r, s.commentViews(s.commentsOf(kind, id), s.viewer(r)), "commentList", def);
		res.add("comments", res.get("commentList"));
		return res;
	}

	static Object addComment(Store s, Req r, String kind, long id) {
		JsonObject u = s.auth(r);
		if (u == null) {
			return fail(NOT_SIGNED_IN);
		}
		if (s.item(kind, id) == null) {
			return fail("内容不存在");
		}
		if (!r.has("comment")) {
			return fail("请输入评论内容");
		}
		long reply = r.i("replyId", 0);
		JsonObject replied = Store.byId(s.comments, reply);
		if (reply > 0 && (replied == null || !str(replied, "kind").equals(kind) || num(replied, "target") != id)) {
			return fail("回复的评论不存在");
		}
		JsonObject view = s.commentView(s.addComment(kind, id, u, r.s("comment"), reply, Store.now()), u);
		view.addProperty("success", true);
		view.addProperty("errorMsg", "");
		view.addProperty("msg", "");
		return view;
	}

	/** Deletes a comment: its writer or the owner of what it is on may. */
	static Object deleteComment(Store s, Req r, String kind) {
		JsonObject u = s.auth(r);
		JsonObject c = Store.byId(s.comments, r.id(1));
		if (u == null) {
			return fail(NOT_SIGNED_IN);
		}
		if (c == null || !str(c, "kind").equals(kind)) {
			return fail("评论不存在");
		}
		if (num(c, "userId") != uid(u) && num(s.item(kind, num(c, "target")), "userId") != uid(u)) {
			return fail("没有权限删除这条评论");
		}
		s.comments.remove(c);
		return o("success", true, "id", num(c, "id"));
	}

	static JsonObject projects(Store s, Req r, List<JsonObject> list, int def) {
		return page(r, s.projectViews(newestFirst(list), s.viewer(r)), "projects", def);
	}

	/** Case filters: area and budget as range codes (3xx, 4xx), type and style as codes (2xx, 1xx); 0 = any. */
	static List<JsonObject> filterCases(Store s, Req r, List<JsonObject> list) {
		int area = r.i("area", 0), cost = r.i("cost", 0), type = r.i("type", 0), style = r.i("style", 0);
		return filter(list, p -> published(p)
				&& (area == 0 || s.code(num(p, "area"), "areaBounds", "areaCodeBase") == area)
				&& (cost == 0 || s.code(num(p, "cost") / 10000.0, "costBounds", "costCodeBase") == cost)
				&& (type == 0 || num(p, "type") == type) && (style == 0 || num(p, "style") == style));
	}

	static List<JsonElement> banners(Store s, String src) {
		List<JsonObject> list = filter(s.banners, x -> str(x, "src").equals(src));
		list.sort(Comparator.comparingLong(x -> num(x, "sort")));
		return new ArrayList<JsonElement>(list);
	}

	// ---------------------------------------------------------------- home

	static void home(StandInBackend b, Store s) {
		b.on("GET", "/v2/project/banner", r -> o("banners", banners(s, r.s("src"))));
		b.on("GET", "/v2/index", r -> {
			List<JsonObject> latest = newestFirst(filter(s.strategies, Routes::published));
			List<Long> featured = new ArrayList<Long>();
			for (JsonObject p : s.photos) {
				if (flag(p, "featured")) {
					featured.add(num(p, "id"));
				}
			}
			return o("banner", banners(s, "appIndexBanner"), "navigate", banners(s, "appIndexNavigate"), "strategy",
					s.strategyViews(latest.subList(0, Math.min(3, latest.size())), s.viewer(r)), "photo", featured);
		});
		b.on("GET", "/v2/index/projects2vr", r -> {
			// Cases with a VR tour come first.
			List<JsonObject> list = newestFirst(filter(s.projects, Routes::published));
			list.sort(Comparator.comparingLong((JsonObject p) -> -num(p, "vrType")));
			return page(r, s.projectViews(list, s.viewer(r)), "projects", 10);
		});
		b.on("GET", "/v2/index/projects", r -> projects(s, r, filter(s.projects, Routes::published), 10));
	}

	// ---------------------------------------------------------------- cases

	static void cases(StandInBackend b, Store s) {
		b.on("GET", "/v2/project/list", r -> projects(s, r, filterCases(s, r, s.projects), 10));
		b.on("GET", "/v2/project", r -> projects(s, r, filterCases(s, r, s.projects), 5));
		// Construction sites: cases still being built, by stage and city.
		b.on("GET", "/v2/project/supervisor", r -> {
			int stage = r.i("stage", 0), city = r.i("cityId", 0);
			return projects(s, r, filter(s.projects, p -> published(p) && num(p, "proceed") == 1
					&& (stage == 0 || num(p, "stage") == stage) && (city == 0 || num(p, "cityId") == city)), 10);
		});
		b.on("POST", "/v2/project/(\\d+)/like", r -> like(s, r, "project", r.id(1), r.i("type", 1) == 1));
		b.on("POST", "/project/(\\d+)/like", r -> like(s, r, "project", r.id(1), true));
		b.on("DELETE", "/project/(\\d+)/like", r -> like(s, r, "project", r.id(1), false));
		b.on("GET", "/v2/project/(\\d+)(/v2)?", r -> {
			JsonObject p = Store.byId(s.projects, r.id(1));
			return p == null ? fail("案例不存在") : s.projectView(p, s.viewer(r));
		});
		b.on("GET", "/v2/project/commentList/(\\d+)", r -> comments(s, r, "project", r.id(1), 15));
		b.on("GET", "/v2/project/(\\d+)/comments", r -> comments(s, r, "project", r.id(1), 5));
		b.on("POST", "/v2/project/commentAdd/(\\d+)", r -> addComment(s, r, "project", r.id(1)));
		b.on("POST", "/v2/project/(\\d+)/comments", r -> addComment(s, r, "project", r.id(1)));
		b.on("POST", "/v2/project/comment/like/(\\d+)",
				r -> like(s, r, "projectComment", r.id(1), r.i("type", 1) == 1));
		b.on("GET", "/vrTour", r -> {
			int area = r.i("area", 0), cost = r.i("cost", 0), type = r.i("type", 0), style = r.i("style", 0);
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonObject v : s.vrCases) {
				if ((area == 0 || s.code(dbl(v, "area"), "areaBounds", "areaCodeBase") == area)
						&& (cost == 0 || s.code(dbl(v, "budget"), "costBounds", "costCodeBase") == cost)
						&& (type == 0 || num(v, "type") == type) && (style == 0 || num(v, "style") == style)) {
					JsonObject view = v.deepCopy();
					view.add("products", Store.el(s.productViews(ids(v, "products"), null)));
					list.add(view);
				}
			}
			return page(r, list, "list", 10);
		});
		// Cases for a floor plan: the same plan matches best (state 1), the same building next, then
		// other plans with as many bedrooms.
		b.on("GET", "/v2/building/matchProject", r -> {
			long styleId = r.i("roomStyleId", 0);
			JsonObject building = null, plan = null;
			for (JsonObject bd : s.buildings) {
				for (JsonElement e : bd.getAsJsonArray("roomStyles")) {
					if (num(e.getAsJsonObject(), "id") == styleId) {
						building = bd;
						plan = e.getAsJsonObject();
					}
				}
			}
			List<JsonElement> out = new ArrayList<JsonElement>();
			if (plan != null) {
				JsonObject viewer = s.viewer(r);
				for (int state = 1; state <= 3; state++) {
					for (JsonObject p : newestFirst(filter(s.projects, Routes::published))) {
						if (matchState(s, p, building, plan) == state) {
							JsonObject v = s.projectView(p, viewer);
							v.addProperty("state", state);
							out.add(v);
						}
					}
				}
			}
			// start here is a page number counted from 1, and the answer gives it back.
			int pageNo = Math.max(1, r.i("start", 1)), count = Math.max(1, r.i("count", 10));
			JsonObject res = page(out, "projects", (pageNo - 1) * count, count);
			res.addProperty("start", pageNo);
			return res;
		});
	}

	static int matchState(Store s, JsonObject p, JsonObject building, JsonObject plan) {
		if (num(p, "roomStyleId") == num(plan, "id")) {
			return 1;
		}
		if (num(p, "buildingId") == num(building, "id")) {
			return 2;
		}
		for (JsonObject bd : s.buildings) {
			for (JsonElement e : bd.getAsJsonArray("roomStyles")) {
				JsonObject other = e.getAsJsonObject();
				if (num(other, "id") == num(p, "roomStyleId") && num(other, "bedroom_num") == num(plan, "bedroom_num")) {
					return 3;
				}
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- strategies

	static void strategies(StandInBackend b, Store s) {
		b.on("GET", "/v2/strategy/banner", r -> {
			JsonObject viewer = s.viewer(r);
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonElement e : s.seed.getAsJsonArray("strategyBanners")) {
				JsonObject banner = e.getAsJsonObject().deepCopy();
				JsonObject st = Store.byId(s.strategies, num(banner, "strategyId"));
				banner.addProperty("strategy", st != null);
				if (st != null) {
					JsonObject v = s.strategyView(st, viewer);
					banner.add("titleName", v.get("title"));
					banner.add("description", v.get("description"));
					banner.add("likeCount", v.get("likeCount"));
					banner.add("commentCount", v.get("commentCount"));
					banner.add("likeState", v.get("likeState"));
					banner.add("item", v);
				}
				list.add(banner);
			}
			return o("banners", list, "type", s.seed.get("strategyCategories"));
		});
		b.on("GET", "/v2/strategy/strategyList", r -> {
			// The search screen sends its keyword inside square brackets.
			String order = r.s("orderString"), word = r.s("keyWord").replaceAll("^\\[(.*)\\]$", "$1"), tag = r.s("tag");
			int category = r.i("category", 0);
			List<JsonObject> list = filter(s.strategies, st -> published(st)
					&& (!order.equals("CATEGORY") || num(st, "categoryId") == category)
					&& (!order.equals("SEARCH") || tag.isEmpty() || st.getAsJsonArray("tags").contains(Store.el(tag)))
					&& (!order.equals("SEARCH") || word.isEmpty() || (str(st, "title") + str(st, "description")
							+ st.get("tags")).contains(word)));
			return page(r, s.strategyViews(newestFirst(list), s.viewer(r)), "strategyList", 10);
		});
		b.on("POST", "/v2/strategy/toLike/(\\d+)", r -> like(s, r, "strategy", r.id(1), r.i("type", 1) == 1));
		b.on("GET", "/v2/strategy/commentList/(\\d+)", r -> comments(s, r, "strategy", r.id(1), 15));
		b.on("POST", "/v2/strategy/commentAdd/(\\d+)", r -> addComment(s, r, "strategy", r.id(1)));
		b.on("POST", "/v2/strategy/comment/like/(\\d+)", r -> like(s, r, "strategyComment", r.id(1), true));
		b.on("DELETE", "/v2/strategy/comment/like/(\\d+)", r -> like(s, r, "strategyComment", r.id(1), false));
	}

	// ---------------------------------------------------------------- photos

	static List<JsonElement> photoViews(Store s, List<JsonObject> list, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		for (JsonObject p : list) {
			out.add(s.photoView(p, viewer));
		}
		return out;
	}

	/** The photo map's id of a style or colour given by its tag id (0 stays "any", -1 when none has it). */
	static int byTag(Store s, String kind, int tagId) {
		if (tagId == 0) {
			return 0;
		}
		for (JsonElement e : s.seed.getAsJsonObject("photoMap").getAsJsonArray(kind)) {
			if (num(e.getAsJsonObject(), "tagId") == tagId) {
				return (int) num(e.getAsJsonObject(), "id");
			}
		}
		return -1;
	}

	static void photos(StandInBackend b, Store s) {
		b.on("GET", "/v2/photo/map", r -> s.seed.get("photoMap"));
		b.on("GET", "/v2/photo/(flow|flownew)", r -> {
			// The earlier flow names the space "cate" and styles and colours by their tag ids.
			boolean earlier = r.g(1).equals("flownew");
			int space = r.i(earlier ? "cate" : "space", 0), style = earlier ? byTag(s, "style", r.i("style", 0))
					: r.i("style", 0), color = earlier ? byTag(s, "color", r.i("color", 0)) : r.i("color", 0);
			List<JsonObject> list = filter(s.photos, p -> (space == 0 || num(p, "space") == space)
					&& (style == 0 || num(p, "style") == style) && (color == 0 || num(p, "color") == color));
			list.sort(Comparator.comparingLong((JsonObject p) -> -num(p, "id")));
			return page(r, photoViews(s, list, s.viewer(r)), "photos", 15);
		});
		b.on("GET", "/v2/photo/(\\d+)", r -> {
			JsonObject p = Store.byId(s.photos, r.id(1));
			return p == null ? fail("图片不存在") : s.photoView(p, s.viewer(r));
		});
		b.on("GET", "/v2/photo/(\\d+)/comments", r -> comments(s, r, "photo", r.id(1), 15));
		b.on("POST", "/v2/photo/(\\d+)/comments", r -> addComment(s, r, "photo", r.id(1)));
		b.on("DELETE", "/v2/photo/comment/(\\d+)", r -> deleteComment(s, r, "photo"));
	}

	// ---------------------------------------------------------------- ideabooks

	static JsonObject ownBook(Store s, Req r, long id) {
		JsonObject u = s.auth(r), book = Store.byId(s.ideabooks, id);
		return u == null || book == null || num(book, "userId") != uid(u) ? null : book;
	}

	static void ideabooks(StandInBackend b, Store s) {
		b.on("GET", "/v2/ideabook", r -> {
			List<JsonObject> list = newestFirst(s.ideabooks);
			list.sort(Comparator.comparingLong((JsonObject x) -> -num(x, "featured")));
			JsonObject res = page(r, s.ideabookViews(list, s.viewer(r)), "ideabooks", 10);
			res.addProperty("tag", "");
			return res;
		});
		b.on("GET", "/v2/ideabook/inUserIdeabook", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN, "ideabooks");
			}
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonObject book : newestFirst(s.ideabooks)) {
				if (num(book, "userId") == uid(u)) {
					list.add(s.ideabookView(book, u, r.i("photoId", -1)));
				}
			}
			return o("success", true, "ideabooks", list);
		});
		b.on("POST", "/v2/ideabook/new", r -> {
			JsonObject u = s.auth(r);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (!r.has("title")) {
				return fail("请输入灵感集名称");
			}
			for (JsonObject book : s.ideabooks) {
				if (num(book, "userId") == uid(u) && str(book, "title").equals(r.s("title"))) {
					return "灵感集已存在！";
				}
			}
			JsonObject book = o("id", s.newId(), "userId", uid(u), "title", r.s("title"), "description",
					r.s("description"), "time", Store.now(), "featured", 0, "photos", new JsonArray());
			s.ideabooks.add(book);
			JsonObject v = s.ideabookView(book, u, -1);
			v.addProperty("success", true);
			return v;
		});
		// The photo ends up in exactly the listed ideabooks of the signed-in user.
		b.on("POST", "/v2/ideabook/oprPhotoFromIdeabooks", r -> {
			JsonObject u = s.auth(r);
			long photo = r.i("photoId", -1);
			if (u == null) {
				return fail(NOT_SIGNED_IN);
			}
			if (Store.byId(s.photos, photo) == null) {
				return fail("图片不存在");
			}
			List<String> chosen = java.util.Arrays.asList(r.s("ids").split(","));
			for (JsonObject book : s.ideabooks) {
				if (num(book, "userId") == uid(u)) {
					JsonArray ph = book.getAsJsonArray("photos");
					ph.remove(Store.el(photo));
					if (chosen.contains(String.valueOf(num(book, "id")))) {
						ph.add(photo);
					}
				}
			}
			return ok();
		});
		b.on("POST", "/v2/ideabook/move_photos", r -> {
			JsonObject src = ownBook(s, r, r.i("srcId", -1)), dest = ownBook(s, r, r.i("destId", -1));
			if (src == null || dest == null) {
				return fail("灵感集不存在");
			}
			for (String id : r.s("photoIds").split(",")) {
				if (!id.trim().isEmpty() && src.getAsJsonArray("photos").remove(Store.el(Long.parseLong(id.trim())))
						&& !dest.getAsJsonArray("photos").contains(Store.el(Long.parseLong(id.trim())))) {
					dest.getAsJsonArray("photos").add(Long.parseLong(id.trim()));
				}
			}
			return ok();
		});
		b.on("DELETE", "/v2/ideabook/comment/(\\d+)", r -> deleteComment(s, r, "ideabook"));
		b.on("GET", "/v2/ideabook/(\\d+)", r -> {
			JsonObject book = Store.byId(s.ideabooks, r.id(1));
			return book == null ? fail("灵感集不存在") : s.ideabookView(book, s.viewer(r), -1);
		});
		b.on("DELETE", "/v2/ideabook/(\\d+)", r -> {
			JsonObject book = ownBook(s, r, r.id(1));
			if (book == null) {
				return fail("没有权限删除这个灵感集");
			}
			s.ideabooks.remove(book);
			return ok();
		});
		b.on("POST", "/v2/ideabook/(\\d+)/remove_photos", r -> {
			JsonObject book = ownBook(s, r, r.id(1));
			if (book == null) {
				return fail("没有权限修改这个灵感集");
			}
			for (String id : r.s("photoIds").split(",")) {
				if (!id.trim().isEmpty()) {
					book.getAsJsonArray("photos").remove(Store.el(Long.parseLong(id.trim())));
				}
			}
			return ok();
		});
		b.on("POST", "/v2/ideabook/(\\d+)/update", r -> {
			JsonObject book = ownBook(s, r, r.id(1));
			if (book == null) {
				return fail("没有权限修改这个灵感集");
			}
			if (r.params.containsKey("title")) {
				if (!r.has("title")) {
					return fail("请输入灵感集名称");
				}
				book.addProperty("title", r.s("title"));
			}
			if (r.params.containsKey("description")) {
				book.addProperty("description", r.s("description"));
			}
			JsonObject v = s.ideabookView(book, s.auth(r), -1);
			v.addProperty("success", true);
			return v;
		});
		b.on("POST", "/v2/ideabook/(\\d+)/bookmark", r -> like(s, r, "ideabook", r.id(1), true));
		b.on("DELETE", "/v2/ideabook/(\\d+)/bookmark", r -> like(s, r, "ideabook", r.id(1), false));
		b.on("GET", "/v2/ideabook/(\\d+)/comments", r -> comments(s, r, "ideabook", r.id(1), 10));
		b.on("POST", "/v2/ideabook/(\\d+)/comments", r -> addComment(s, r, "ideabook", r.id(1)));
	}

	// ---------------------------------------------------------------- products

	static List<Long> productIds(List<JsonObject> list) {
		List<Long> out = new ArrayList<Long>();
		for (JsonObject p : list) {
			out.add(num(p, "id"));
		}
		return out;
	}

	static JsonObject productPage(Store s, Req r, List<JsonObject> list, int def) {
		JsonObject res = page(r, s.productViews(productIds(list), s.viewer(r)), "products", def);
		res.addProperty("showPrice", true);
		return res;
	}

	static void products(StandInBackend b, Store s) {
		b.on("GET", "/v2/product/search", r -> productPage(s, r,
				filter(s.products, p -> (str(p, "title") + str(p, "description")).contains(r.s("name"))), 10));
		b.on("GET", "/v2/product/productFlowNew", r -> {
			int cate = r.i("cate", 0), style = r.i("style", 0), color = r.i("color", 0);
			return productPage(s, r, filter(s.products, p -> (cate == 0 || num(p, "cate") == cate)
					&& (style == 0 || num(p, "style") == style) && (color == 0 || num(p, "color") == color)), 10);
		});
		b.on("GET", "/v2/product/(?:address/)?(\\d+)", r -> {
			JsonObject p = Store.byId(s.products, r.id(1));
			return p == null ? fail("商品不存在") : s.productView(p, s.viewer(r));
		});
		b.on("POST", "/v2/product/(\\d+)/like", r -> like(s, r, "product", r.id(1), true));
		b.on("DELETE", "/v2/product/(\\d+)/like", r -> like(s, r, "product", r.id(1), false));
		b.on("GET", "/v2/product/(\\d+)/comments", r -> comments(s, r, "product", r.id(1), 5));
		b.on("POST", "/v2/product/(\\d+)/comments", r -> addComment(s, r, "product", r.id(1)));
	}

	// ---------------------------------------------------------------- users' pages

	static JsonObject pathUser(Store s, Req r) {
		return s.findUser(r.g(1));
	}

	/** Unpublished items are listed only for their owner. */
	static List<JsonObject> ownedList(Store s, Req r, List<JsonObject> all, JsonObject u) {
		JsonObject viewer = s.viewer(r);
		int checked = r.has("checked") ? r.i("checked", 1) : 1;
		boolean self = viewer != null && uid(viewer) == uid(u);
		return filter(all, x -> num(x, "userId") == uid(u) && (!x.has("checked") || num(x, "checked") == checked)
				&& (checked == 1 || self));
	}

	/** The city a list is filtered by: "广州市" as "广州"; "" (any city) when absent or "全国", the app's whole-country choice. */
	static String cityFilter(Req r) {
		String city = r.s("city").replace("市", "");
		return city.equals("全国") ? "" : city;
	}

	static void users(StandInBackend b, Store s) {
		b.on("GET", "/v2/user/professionals", r -> {
			String city = cityFilter(r);
			List<JsonObject> list = filter(s.users, u -> num(u, "userType") == 1
					&& (city.isEmpty() || str(u, "city").equals(city)));
			list.sort(Comparator.comparingLong(u -> num(u, "rank")));
			List<Long> ids = new ArrayList<Long>();
			for (JsonObject u : list) {
				ids.add(uid(u));
			}
			return page(r, s.userViews(ids, s.viewer(r)), "professionals", 10);
		});
		b.on("GET", "/v2/user/seller/(\\d+)", r -> {
			JsonObject u = s.userById(r.id(1));
			return u == null ? fail("商家不存在") : o("id", uid(u), "name", str(u, "userName"), "image", s.avatar(u));
		});
		b.on("GET", "/v2/user/seller/(\\d+)/product",
				r -> productPage(s, r, filter(s.products, p -> num(p, "userId") == r.id(1)), 10));
		b.on("GET", "/v2/user/seller/(\\d+)/store", r -> {
			List<JsonElement> stores = new ArrayList<JsonElement>();
			List<String> names = new ArrayList<String>();
			JsonObject seller = s.userById(r.id(1));
			for (JsonObject p : s.products) {
				if (num(p, "userId") == r.id(1) && !names.contains(str(p, "store"))) {
					names.add(str(p, "store"));
					stores.add(o("id", names.size(), "sellerId", r.id(1), "name", str(p, "store"), "address",
							str(p, "address"), "phone", str(seller, "phone")));
				}
			}
			return page(r, stores, "stores", 10);
		});
		b.on("GET", "/v2/user/([^/]+)/summary", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在") : s.userView(u, s.viewer(r));
		});
		b.on("POST", "/v2/user/([^/]+)/attention", r -> follow(s, r, true));
		b.on("DELETE", "/v2/user/([^/]+)/attention", r -> follow(s, r, false));
		b.on("GET", "/v2/user/([^/]+)/(followings|followers)", r -> {
			JsonObject u = pathUser(s, r);
			if (u == null) {
				return fail("用户不存在", "users");
			}
			return page(r, s.userViews(s.followList(uid(u), r.g(2).equals("followers")), s.viewer(r)), "users", 12);
		});
		b.on("GET", "/v2/user/([^/]+)/(projects|project)", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在", "projects") : projects(s, r, ownedList(s, r, s.projects, u), 10);
		});
		b.on("GET", "/v2/user/([^/]+)/strategy", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在", "strategyList")
					: page(r, s.strategyViews(newestFirst(ownedList(s, r, s.strategies, u)), s.viewer(r)),
							"strategyList", 10);
		});
		b.on("GET", "/v2/user/([^/]+)/photos", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在", "photos")
					: page(r, photoViews(s, filter(s.photos, p -> num(p, "userId") == uid(u)), s.viewer(r)), "photos", 5);
		});
		b.on("GET", "/v2/user/([^/]+)/ideabooks", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在", "ideabooks")
					: page(r, s.ideabookViews(newestFirst(filter(s.ideabooks, x -> num(x, "userId") == uid(u))),
							s.viewer(r)), "ideabooks", 6);
		});
		b.on("GET", "/v2/user/([^/]+)/products", r -> {
			JsonObject u = pathUser(s, r);
			return u == null ? fail("用户不存在", "products")
					: productPage(s, r, filter(s.products, p -> num(p, "userId") == uid(u)), 5);
		});
		b.on("GET", "/v2/user/([^/]+)/(project|strategy|photo|ideabook|product)likes", r -> {
			JsonObject u = pathUser(s, r);
			String kind = r.g(2);
			String key = kind.equals("strategy") ? "strategyList" : kind + "s";
			if (u == null) {
				return fail("用户不存在", key);
			}
			List<Long> liked = s.likedBy(kind, uid(u));
			JsonObject viewer = s.viewer(r);
			if (viewer == null) {
				// Asked without a viewer, the list shows its owner's own likes as liked.
				viewer = u;
			}
			List<JsonElement> views = new ArrayList<JsonElement>();
			for (long id : liked) {
				JsonObject item = s.item(kind, id);
				if (item == null) {
					continue;
				}
				switch (kind) {
				case "project":
					views.add(s.projectView(item, viewer));
					break;
				case "strategy":
					views.add(s.strategyView(item, viewer));
					break;
				case "photo":
					views.add(s.photoView(item, viewer));
					break;
				case "ideabook":
					views.add(s.ideabookView(item, viewer, -1));
					break;
				default:
					views.add(s.productView(item, viewer));
				}
			}
			return page(r, views, key, 10);
		});
		b.on("GET", "/v2/user/([^/]+)", r -> {
			JsonObject u = pathUser(s, r);
			if (u == null) {
				return fail("用户不存在");
			}
			JsonObject viewer = s.viewer(r);
			return s.userView(u, viewer == null ? s.auth(r) : viewer);
		});
	}

	static Object follow(Store s, Req r, boolean on) {
		JsonObject u = s.auth(r), target = pathUser(s, r);
		if (u == null) {
			return fail(NOT_SIGNED_IN);
		}
		if (target == null) {
			return fail("用户不存在");
		}
		if (target == u) {
			return fail("不能关注自己");
		}
		s.follow(uid(u), uid(target), on);
		JsonObject res = ok();
		res.addProperty("hasFollowed", on);
		res.addProperty("followerNum", s.followList(uid(target), true).size());
		return res;
	}

	// ---------------------------------------------------------------- companies

	static JsonObject company(Store s, Req r) {
		return Store.byId(s.companies, r.id(1));
	}

	static List<JsonObject> companyProjects(Store s, JsonObject c) {
		List<Long> members = s.companyMembers(c);
		return filter(s.projects, p -> published(p) && members.contains(num(p, "userId")));
	}

	static JsonArray activities(JsonObject c) {
		JsonArray out = new JsonArray();
		String today = Store.date(Store.now(), "yyyy-MM-dd");
		for (JsonElement e : c.getAsJsonArray("activities")) {
			JsonObject a = e.getAsJsonObject().deepCopy();
			a.add("content", a.get("body"));
			// 0 = not started, 1 = running, 2 = over
			a.addProperty("status", today.compareTo(str(a, "startDate")) < 0 ? 0
					: today.compareTo(str(a, "endDate")) > 0 ? 2 : 1);
			out.add(a);
		}
		return out;
	}

	static JsonObject companyList(Store s, Req r, String name) {
		String city = cityFilter(r);
		List<JsonObject> list = filter(s.companies, c -> (city.isEmpty() || str(c, "city").equals(city))
				&& str(c, "companyName").contains(name));
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject c : list) {
			views.add(s.companyItemView(c));
		}
		// sort 1: most applications, 2: most cases, 3: most activities
		String by = r.i("sort", 1) == 2 ? "projectNum" : r.i("sort", 1) == 3 ? "activityNum" : "indexFormNum";
		views.sort(Comparator.comparingLong((JsonObject v) -> -num(v, by)));
		return page(r, views, "companies", 5);
	}

	static void companies(StandInBackend b, Store s) {
		b.on("GET", "/v2/company/list", r -> companyList(s, r, ""));
		b.on("POST", "/v2/company/search", r -> companyList(s, r, r.s("companyName")));
		b.on("GET", "/v2/company/(\\d+)", r -> {
			JsonObject c = company(s, r);
			if (c == null) {
				return fail("公司不存在", "projects", "activities", "professionals");
			}
			List<JsonObject> cases = newestFirst(companyProjects(s, c));
			JsonObject viewer = s.viewer(r);
			return o("company", s.companyItemView(c), "projects",
					s.projectViews(cases.subList(0, Math.min(4, cases.size())), viewer), "activities", activities(c),
					"professionals", s.userViews(s.companyMembers(c), viewer));
		});
		b.on("GET", "/v2/company/(\\d+)/projects", r -> {
			JsonObject c = company(s, r);
			int proceed = r.i("proceed", 0);
			return c == null ? fail("公司不存在", "projects")
					: projects(s, r, filter(companyProjects(s, c), p -> proceed == 0 || num(p, "proceed") == proceed), 5);
		});
		b.on("GET", "/v2/company/(\\d+)/activities", r -> {
			JsonObject c = company(s, r);
			if (c == null) {
				return fail("公司不存在", "activities");
			}
			List<JsonElement> list = new ArrayList<JsonElement>();
			activities(c).forEach(list::add);
			return page(r, list, "activities", 5);
		});
		b.on("GET", "/v2/company/(\\d+)/team", r -> {
			JsonObject c = company(s, r);
			if (c == null) {
				return fail("公司不存在", "groups");
			}
			List<JsonElement> groups = new ArrayList<JsonElement>();
			for (JsonElement e : c.getAsJsonArray("teams")) {
				JsonObject t = e.getAsJsonObject();
				groups.add(o("title", str(t, "title"), "professionals", s.userViews(ids(t, "members"), s.viewer(r))));
			}
			return o("success", true, "groups", groups);
		});
		b.on("GET", "/v2/company/(\\d+)/intro", r -> {
			JsonObject c = company(s, r);
			return c == null ? fail("公司不存在") : o("company", o("companyName", str(c, "companyName"),
					"companyCreateDate", str(c, "companyCreateDate"), "companyIdea", str(c, "companyIdea"),
					"businessScope", str(c, "businessScope"), "serviceScope", str(c, "serviceScope"), "description",
					str(c, "description")));
		});
		b.on("GET", "/v2/company/(\\d+)/images", r -> {
			JsonObject c = company(s, r);
			if (c == null) {
				return fail("公司不存在", "images");
			}
			int type = r.i("type", 0);
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonElement e : c.getAsJsonArray("images")) {
				if (type == 0 || num(e.getAsJsonObject(), "type") == type) {
					list.add(e);
				}
			}
			return page(r, list, "images", 5);
		});
	}

	// ---------------------------------------------------------------- buildings and cities

	static void buildings(StandInBackend b, Store s) {
		b.on("GET", "/v2/area/landingArea", r -> o("areaList", s.seed.get("cities")));
		// start here is a page number counted from 1.
		b.on("GET", "/v2/building/recommend", r -> {
			int city = r.i("cityId", 0), count = Math.max(1, r.i("count", 5));
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonObject bd : s.buildings) {
				if (flag(bd, "recommend") && (city == 0 || num(bd, "cityId") == city)) {
					list.add(s.buildingView(bd));
				}
			}
			JsonObject res = page(list, "list", (Math.max(1, r.i("start", 1)) - 1) * count, count);
			return res;
		});
		// p is a page number counted from 0, ten a page.
		b.on("GET", "/building/building_searchMore_ajax", r -> {
			int city = r.i("cityId", 0);
			List<JsonElement> list = new ArrayList<JsonElement>();
			for (JsonObject bd : s.buildings) {
				if ((city == 0 || num(bd, "cityId") == city)
						&& (str(bd, "name") + str(bd, "address")).contains(r.s("buildingName"))) {
					list.add(s.buildingView(bd));
				}
			}
			JsonObject res = page(list, "searchBuildinds", Math.max(0, r.i("p", 0)) * 10, 10);
			res.add("totalNum", res.get("total"));
			return res;
		});
		b.on("GET", "/v2/building/roomStyleList", r -> {
			JsonObject bd = Store.byId(s.buildings, r.i("buildingId", -1));
			return bd == null ? fail("小区不存在", "roomStyleList") : o("roomStyleList", bd.get("roomStyles"));
		});
	}

	// ---------------------------------------------------------------- search (older screens)

	static JsonObject searchUser(Store s, JsonObject u, JsonObject viewer) {
		JsonObject v = s.userView(u, viewer);
		return o("id", uid(u), "userName", str(u, "userName"), "displayName", str(u, "userName"), "realName",
				str(u, "realName"), "profilePhoto", "media/avatar/" + uid(u) + ".jpg", "imageUrl", s.avatar(u), "city",
				str(u, "city"), "province", str(u, "province"), "userType", num(u, "userType"), "signature",
				str(u, "about"), "numberOfProjects", v.get("projectNum"), "numberOfFollowers", v.get("followerNum"),
				"numberOfFollowings", v.get("followingNum"), "numberOfIdeabooks", v.get("ideabookNum"), "productNum",
				v.get("productNum"), "isFollowedByLoginUser", flag(v, "hasFollowed") ? 1 : 0, "status", 1, "dtos",
				new JsonArray());
	}

	static List<JsonElement> searchKind(Store s, String kind, String word, JsonObject viewer) {
		List<JsonElement> out = new ArrayList<JsonElement>();
		switch (kind) {
		case "user":
			for (JsonObject u : s.users) {
				if ((str(u, "userName") + str(u, "realName")).contains(word)) {
					out.add(searchUser(s, u, viewer));
				}
			}
			break;
		case "project":
			for (JsonObject p : newestFirst(filter(s.projects, Routes::published))) {
				if ((str(p, "title") + str(p, "description")).contains(word)) {
					JsonObject owner = s.userById(num(p, "userId"));
					out.add(o("id", num(p, "id"), "name", str(p, "title"), "description", str(p, "description"),
							"area", s.code(num(p, "area"), "areaBounds", "areaCodeBase"), "realArea", num(p, "area"),
							"cost", s.code(num(p, "cost") / 10000.0, "costBounds", "costCodeBase"), "realCost",
							num(p, "cost"), "type", num(p, "type"), "typeName", s.label("type", num(p, "type")),
							"style", num(p, "style"), "styleName", s.label("style", num(p, "style")), "areaName",
							num(p, "area") + "㎡", "costName", num(p, "cost") / 10000.0 + "万", "likeNum",
							s.likeCount("project", num(p, "id")), "coverPhoto", num(p, "coverPhoto"), "createDate",
							num(p, "time") * 1000, "zoneName", str(p, "cityName"), "user", searchUser(s, owner, viewer)));
				}
			}
			break;
		case "ideabook":
			for (JsonObject book : s.ideabooks) {
				if ((str(book, "title") + str(book, "description")).contains(word)) {
					out.add(o("id", num(book, "id"), "title", str(book, "title"), "description",
							str(book, "description"), "commentNum", s.commentsOf("ideabook", num(book, "id")).size(),
							"photoNum", ids(book, "photos").size(), "images", book.get("photos"), "user",
							searchUser(s, s.userById(num(book, "userId")), viewer)));
				}
			}
			break;
		case "photo":
			for (JsonObject p : s.photos) {
				String tags = String.join(",", Store.GSON.fromJson(p.get("tags"), String[].class));
				JsonArray tagList = new JsonArray();
				for (JsonElement t : p.getAsJsonArray("tags")) {
					tagList.add(o("name", t.getAsString()));
				}
				if ((str(p, "title") + str(p, "description") + tags).contains(word)) {
					JsonObject owner = s.userById(num(p, "userId"));
					out.add(o("id", num(p, "id"), "title", str(p, "title"), "description", str(p, "description"),
							"photoTags", tags, "tags", tags, "collectsNum",
							filter(s.ideabooks, x -> ids(x, "photos").contains(num(p, "id"))).size(), "city",
							str(owner, "city"), "province", str(owner, "province"), "tagList", tagList,
							"photoTagList", tagList));
				}
			}
			break;
		default:
			for (JsonObject p : s.products) {
				if ((str(p, "title") + str(p, "description")).contains(word)) {
					out.add(o("id", num(p, "id"), "product_id", num(p, "id"), "title", str(p, "title"), "thumb",
							"media/product/" + num(p, "id"), "price", (long) dbl(p, "price"), "priceShow",
							dbl(p, "price"), "address", str(p, "address"), "type", num(p, "cate"), "source", 0));
				}
			}
		}
		return out;
	}

	static void search(StandInBackend b, Store s) {
		String[][] kinds = { { "user", "users", "userNum" }, { "project", "projects", "projectNum" },
				{ "ideabook", "ideabooks", "ideabookNum" }, { "photo", "photos", "photoNum" },
				{ "product", "products", "productsNum" } };
		// curpage counts from 1.
		b.on("GET", "/v2/search/(user|project|ideabook|photo|product)", r -> {
			for (String[] k : kinds) {
				if (k[0].equals(r.g(1))) {
					List<JsonElement> all = searchKind(s, k[0], r.s("keyword"), s.viewer(r));
					int count = Math.max(1, r.i("count", 10));
					JsonObject res = page(all, k[1], (Math.max(1, r.i("curpage", 1)) - 1) * count, count);
					res.addProperty(k[2], all.size());
					return res;
				}
			}
			return null;
		});
		b.on("GET", "/v2/search/all", r -> {
			JsonObject res = o("success", true);
			for (String[] k : kinds) {
				List<JsonElement> all = searchKind(s, k[0], r.s("keyword"), s.viewer(r));
				res.add(k[1], Store.el(all.subList(0, Math.min(3, all.size()))));
				res.addProperty(k[2], all.size());
			}
			return res;
		});
	}

	// ---------------------------------------------------------------- address to place

	/** The places of the seed whose address the asked address holds, in the map service's shape. */
	static Object geocode(Store s, Req r) {
		if (!r.has("key")) {
			return o("status", "0", "info", "INVALID_USER_KEY", "infocode", "10001");
		}
		List<JsonElement> found = new ArrayList<JsonElement>();
		for (JsonElement e : s.seed.getAsJsonArray("places")) {
			JsonObject p = e.getAsJsonObject();
			if (r.has("address") && r.s("address").contains(str(p, "address"))) {
				found.add(o("formatted_address", str(p, "province") + str(p, "address"), "country", "中国", "province",
						str(p, "province"), "city", str(p, "city"), "district", str(p, "district"), "adcode",
						str(p, "adcode"), "location", str(p, "location"), "level", "门牌号"));
			}
		}
		return o("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(found.size()), "geocodes",
				found);
	}

	// ---------------------------------------------------------------- IP to city

	/** The city of the caller's address, from the seed's address prefixes, in the map service's shape. */
	static Object ipCity(Store s, Req r) {
		if (!r.has("key")) {
			return o("status", "0", "info", "INVALID_USER_KEY", "infocode", "10001");
		}
		JsonObject best = null;
		for (JsonElement e : s.seed.getAsJsonArray("ipCities")) {
			String prefix = str(e.getAsJsonObject(), "prefix");
			if (r.remoteIp.startsWith(prefix) && (best == null || prefix.length() > str(best, "prefix").length())) {
				best = e.getAsJsonObject();
			}
		}
		if (best == null) {
			return o("status", "1", "info", "OK", "infocode", "10000", "province", new JsonArray(), "city",
					new JsonArray(), "adcode", new JsonArray(), "rectangle", new JsonArray());
		}
		return o("status", "1", "info", "OK", "infocode", "10000", "province", str(best, "province"), "city",
				str(best, "city"), "adcode", str(best, "adcode"), "rectangle", "");
	}
}
