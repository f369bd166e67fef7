/*
 * Static entry points that each build a fresh DhNet, give it a URL and optional parameters, and
 * hand it to a task object that later receives the reply. Most GET loaders and several POSTs set
 * the POLICY_ON_NET_ERROR cache policy before starting the request. Results reach callers only
 * through the HttpCallback, NetCallback or CommentDetailCallBack passed in, and the
 * fire-and-forget methods take none. Each task is also given its DhNet: NewIdeabookTask and
 * ProfesListTask, for instance, call clean on it after parsing the reply. showAddIdeabookDialog is
 * the one UI method, wiring a dialog whose OK button carries the caller's callback onward.
 */
package cn.com.elsatra.android.common.network.request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;
import cn.com.elsatra.android.ui.dialog.SimpleDialog;
import cn.com.elsatra.android.util.LoginPreferences;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**

 网络请求方法集合

 */

public class IdeabookApi {

	/** 加载链接url */
	public static void loadUrl(Context context, String url,
			final HttpCallback callback) {
		// A new DhNet is created on every call, so no request state is shared between calls, and
		// the task below receives this same instance.
		DhNet dhNetNew = new DhNet();
		// The policy is set before doGet starts the request; NewIdeabookTask later checks
		// response.isCache on the reply it gets.
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		// NewIdeabookTask turns the reply into a NewIdeabookBean for callback.onGetHttp, or passes
		// the error message to callback.onErrorHttp.
		dhNetNew.doGet(false, new NewIdeabookTask(context, dhNetNew, callback));
	}

	/** 创建新的灵感簿 */
	public static void createIdeabook(Context context,
			Map<String, Object> params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		// The caller's map becomes the request parameters; no cache policy is set for this create
		// request.
		dhNetNew.addParams(params);

		dhNetNew.setUrl("http://api.homedecor.example/v2/ideabook/new");
		dhNetNew.doPost(new IdeabookCreateTask(context, dhNetNew, callback));
	}

	/** 操作灵感簿中的图片 */

	public static void movePhotosFromIdeabooks(Context context,
			Map<String, Object> params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(params);

		dhNetNew.setUrl("http://api.homedecor.example/v2/ideabook/oprPhotoFromIdeabooks");
		// Same fixed-endpoint pattern as createIdeabook, with SuccessTask receiving the reply.
		dhNetNew.doPost(new SuccessTask(context, dhNetNew, callback));
	}

	public static void loadBookmarks(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		// Like loadUrl, this GET sends the caller's ready-made URL, and only the task class (here
		// PhotoListTask) differs.
		dhNetNew.doGet(false, new PhotoListTask(context, dhNetNew, callback));
	}

	public static void loadDesigners(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		
		dhNetNew.doGet(false, new ProductListTask(context, dhNetNew, callback));
	}

	public static void loadDetails(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new ProductDetailTask(context, dhNetNew, callback));
	}

	/**
	 * 在新线程中发送表单的key-value
	 * 
	 */
	public static void postFormAsync(final Context context,
			final String fullUrl, final HashMap<String, String> params) {
		// DeleteLogRunnable runs on a new thread and this method returns at once; the caller gets
		// no result or error back.
		new Thread(new DeleteLogRunnable(fullUrl, params)).start();
	}

	public static void postParams(Context context, String url,
			HashMap<String, Object> params) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(params); // 添加请求参数
		dhNetNew.setUrl(url); // 设置请求地址
		// No cache policy and no callback here, so PrintResultTask alone sees the reply.
		dhNetNew.doPost(new PrintResultTask(context, dhNetNew));// 开始POST请求
	}

	public static void loadList(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new ProjectTask(context, dhNetNew, callback));
	}

	/**
	 * 
	 * 加载达人
	 * 
	 */
	public static void loadProfessionalList(Context context,
			String url, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new ProfesTask(context, dhNetNew, callback));
	}

	/**
	 * 
	 * 加载达人（分页）
	 * 
	 */

	public static void loadProfessionalsPage(Context context, int start,
			String user, String cityId, final NetCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		// The page size is fixed at 10. For example, start=20, user "u1" and cityId "3" give
		// ...?start=20&count=10&user=u1&city=3. Values are inserted as given, and a null user or
		// cityId appears as the text null.
		String professionalsUrl = "http://api.homedecor.example/v2/user/professionals?start="
				+ start + "&count=" + 10 + "&user=" + user + "&city=" + cityId;
		dhNetNew.setUrl(professionalsUrl);
		// Unlike the other loaders, this one reports through NetCallback, so ProfesListTask calls
		// onNetWorkSuccess or onNetWorkError rather than HttpCallback methods.
		dhNetNew.doGet(false, new ProfesListTask(context, dhNetNew, callback));
	}

	/** 加载项目 */
	public static void loadProject(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new ProjectLoadTask(context, dhNetNew, callback));
	}

	public static void loadItems(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new IdeabookTask(context, dhNetNew, callback));
	}

	/**
	 * 在新线程中发送表单的key-value(请求带回调)
	 */
	public static void postFormAsyncWithCallback(final Context context,
			final String fullUrl, final HashMap<String, String> params,
			final HttpCallback callback) {
		// Like postFormAsync, but SyncPostRunnable is also given the callback; the request runs on
		// a new thread, not through a DhNet task.
		new Thread(new SyncPostRunnable(fullUrl, params, callback)).start();
	}

	/**
	 * POST请求[发送哈希参数]，网络错误时取缓存数据（请求带回调）
	 */
	public static void postWithCache(Context context, String url,
			Map<String, Object> post_params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		// The order of addParams, useCache and setUrl varies between methods, but all of them come
		// before doPost, which starts the request.
		dhNetNew.addParams(post_params);

		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);// 设置请求地址
		dhNetNew.doPost(new PostTask(context, dhNetNew, callback));
	}

	public static void loadCategory(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new ProductTask(context, dhNetNew, callback));
	}

	public static void loadTags(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new CommentTask(context, dhNetNew, callback));
	}

	public static void loadComments(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new CommentPostTask(context, dhNetNew, callback));
	}

	/**
	 * POST请求[发送哈希参数]，网络错误时取缓存数据（请求带回调）
	 */
	public static void postCached(Context context, String url,
			Map<String, Object> post_params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(post_params);

		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);// 设置请求地址
		// The setup is the same as postWithCache; only the reply task, UpdateIdeaTask, differs.
		dhNetNew.doPost(new UpdateIdeaTask(context, dhNetNew, callback));
	}

	/** 移动灵感簿中的图片 */
	public static void movePhotos(Context context,
			Map<String, Object> post_params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(post_params);

		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		dhNetNew.setUrl("http://api.homedecor.example/v2/ideabook/move_photos");
		// This uses the fixed move_photos endpoint; unlike movePhotosFromIdeabooks, it sets the
		// cache policy and replies through SuccessPostTask.
		dhNetNew.doPost(new SuccessPostTask(context, dhNetNew,
				callback));
	}

	public static void loadFollowers(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		
		// IdeaBookTask, with a capital B, is a different class from the IdeabookTask used by
		// loadItems.
		dhNetNew.doGet(false,
				new IdeaBookTask(context, dhNetNew, callback));
	}

	public static void postUrl(Context context, String url,
			Map<String, Object> post_params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		dhNetNew.setUrl(url);
		dhNetNew.addParams(post_params);
		
		dhNetNew.doPost(new CommentCreateTask(context, dhNetNew, callback));
	}

	/**
	 * 添加灵感簿
	 * 
	 * 
	 */

	@SuppressLint("InflateParams")
	public static void showAddIdeabookDialog(final Context context,
			final HttpCallback callback) {

		// These three are fetched now only so they can be handed to the OK listener below.
		final SimpleDialog dialog = SimpleDialog.getInstance(context);
		LoginPreferences lp = LoginPreferences.getInstance();
		final SharedPreferences sp = lp.getPreferences(context);

		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		final AlertDialog b = ad.create();

		LayoutInflater factory = LayoutInflater.from(context);
		// A null root is passed because the dialog has no parent view; the InflateParams
		// suppression covers this call.
		final View view = factory.inflate(R.layout.guju_add_ideabook_dialog,
				null);
		b.setView(view);
		// The window's content is replaced only after show(), so the layout set next is the one
		// left on screen.
		b.show();

		Window win = b.getWindow();
		// setContentView inflates the layout again into the window, and the lookups below go
		// through win, so they find this copy rather than the view passed to setView.
		win.setContentView(R.layout.guju_add_ideabook_dialog);
		TextView idea_cancel = (TextView) win.findViewById(R.id.idea_cancel);
		// DialogCancelListener receives b, so the cancel action applies to this dialog.
		idea_cancel.setOnClickListener(new DialogCancelListener(b));

		EditText idea_ed = (EditText) win.findViewById(R.id.idea_ed);

		TextView idea_ok = (TextView) win.findViewById(R.id.idea_ok);
		// The OK listener gets the text field, the SimpleDialog, the preferences, the context, the
		// caller's callback and the AlertDialog b.
		idea_ok.setOnClickListener(new IdeabookNewListener(idea_ed,
				dialog, lp, sp, context, callback, b));
	}

	public static void loadRecommend(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		dhNetNew.setUrl(url);
		
		dhNetNew.doGet(false, new PhotoGetTask(context, dhNetNew, callback));
	}

	/**
	 * POST请求[发送哈希参数]，网络错误时取缓存数据（请求带监听）
	 */
	public static void postWithListener(Context context, String url,
			HashMap<String, Object> post_params, final CommentDetailCallBack callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		dhNetNew.addParams(post_params);// 添加请求参数
		dhNetNew.setUrl(url);// 设置请求地址
		// This is the only method taking a CommentDetailCallBack; CommentDetailTask delivers the
		// reply to it.
		dhNetNew.doPost(new CommentDetailTask(context, dhNetNew, callback));
	}

	/**
	 * 发送表单的key-value
	 */
	public static void submitForm(final Context context, String fullUrl,
			HashMap<String, Object> params) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(params);
		dhNetNew.setUrl(fullUrl);
		// submitForm and submitFormNoCache build the same request: no cache policy, with results
		// going only to LogResultTask.
		dhNetNew.doPost(new LogResultTask(context, dhNetNew));
	}

	public static void sendFormAsync(String fullUrl,
			HashMap<String, String> params) {
		// sendFormAsync and sendFormAsyncNoCallback both start a LogRequestRunnable on a new
		// thread and return without waiting.
		new Thread(new LogRequestRunnable(fullUrl, params)).start();
	}

	public static void sendFormAsyncNoCallback(String fullUrl,
			HashMap<String, String> params) {
		new Thread(new LogRequestRunnable(fullUrl, params)).start();
	}

	public static void submitFormNoCache(Context context, String fullUrl,
			HashMap<String, Object> params) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.addParams(params);
		dhNetNew.setUrl(fullUrl);
		dhNetNew.doPost(new LogResultTask(context, dhNetNew));
	}

	public static void sendFormAsyncWithCallback(final String fullUrl,
			final HashMap<String, String> params,
			final HttpCallback callback) {
		// DeleteRequestRunnable also receives the callback and runs on its own thread.
		new Thread(new DeleteRequestRunnable(fullUrl, params, callback)).start();
	}

	public static void loadSearch(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchAllTask(context, dhNetNew, callback));
	}

	public static void loadHot(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchUserTask(context, dhNetNew, callback));
	}

	public static void loadNew(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchPhotoTask(context, dhNetNew, callback));
	}

	public static void loadBanner(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchProductTask(context, dhNetNew, callback));
	}

	public static void loadArticles(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchProjectTask(context, dhNetNew, callback));
	}

	public static void loadPosts(Context context, String url,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new SearchIdeaTask(context, dhNetNew, callback));
	}

	public static void postWithParams(final Context context, String url,
			Map<String, Object> post_params, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.setUrl(url);
		dhNetNew.addParams(post_params);
		// SelectAddressTask takes the callback before the DhNet, the reverse of the argument order
		// the other tasks use.
		dhNetNew.doPost(new SelectAddressTask(context, callback, dhNetNew));// 开始POST请求
	}

	public static void loadBrands(Context context, String url, final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		
		dhNetNew.setUrl(url);
		dhNetNew.doGet(false, new IdeaBookListTask(context, dhNetNew, callback));
	}

	/**
	 * 
	 * 加载服务电话
	 * 
	 */
	public static void loadServicePhone(Context context,
			final HttpCallback callback) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		// The endpoint is fixed, so the caller supplies no URL, only the callback that PhoneTask
		// reports to.
		String servicePhoneUrl = "http://api.homedecor.example/v2/personal/servicePhone";
		dhNetNew.setUrl(servicePhoneUrl);
		dhNetNew.doGet(false, new PhoneTask(context, dhNetNew, callback));
	}

	/**
	 * 
	 * 申请回拨
	 * 
	 */
	public static void applyForDial(Context context,
			Map<String, Object> post_params) {
		DhNet dhNetNew = new DhNet();
		dhNetNew.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		String dialApplyUrl = "http://api.homedecor.example/v2/personal/dialApply";
		dhNetNew.setUrl(dialApplyUrl);
		dhNetNew.addParams(post_params);// 添加请求参数
		// There is no callback: CleanupTask alone receives the reply, and the caller learns
		// nothing of success or failure.
		dhNetNew.doPost(new CleanupTask(context, dhNetNew));
	}

}
