/*
 * Wraps each server call of the app in a static helper. Most helpers build a fresh DhNet per call,
 * set its URL and parameters, run a GET or POST through an anonymous NetTask, map the reply onto a
 * domain bean with response.model and hand it to the caller's HttpListener or CommentCallBack.
 * Each handler these NetTasks override releases its DhNet with clean(). Delete requests instead
 * call HttpUtils.deleteForm on a new Thread, so any listener call they make happens on that
 * thread. No state is shared between calls; postAddIdeaTask is the one helper with UI, and it
 * sends its POST only after the user confirms a non-empty title in a dialog.
 */
package cn.com.elsatra.android.task;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.dialog.GujuGetDialog;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.IdeaBookListBean;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.NetSuccessBean;
import cn.com.elsatra.android.common.domain.expand.NewIdeabookBean;
import cn.com.elsatra.android.common.domain.expand.PhoneBean;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.domain.expand.Profes;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.domain.expand.ProjectBean;
import cn.com.elsatra.android.common.domain.expand.SearchAll;
import cn.com.elsatra.android.common.domain.expand.SearchIdeaBean;
import cn.com.elsatra.android.common.domain.expand.SearchPhotoBean;
import cn.com.elsatra.android.common.domain.expand.SearchProductBean;
import cn.com.elsatra.android.common.domain.expand.SearchProjectBean;
import cn.com.elsatra.android.common.domain.expand.SearchUserBean;
import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.common.domain.expand.UpdateIdeaBean;
import cn.com.elsatra.android.port.CommentCallBack;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.utils.SharedUtil;
import cn.com.elsatra.android.util.TimeUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.json.JSONException;

/**
 * 网络访问放到此处
 * 
 * @HttpListener 接口回调  
 */

public class NetWorkTask {

	
	/**
	 * Loads an ideabook listing from the caller-built url and delivers it as a NewIdeabookBean
	 * through onGetHttp. On failure the error body is parsed as NetErrorBean and only its message
	 * reaches onErrorHttp, so the listener never sees the raw response.
	 */
	public static void getInUserIdeabook(final Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		// POLICY_ON_NET_ERROR asks the library to fall back to its cache when the network request
		// fails; a reply served that way arrives in doInUI with response.isCache set.
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				NewIdeabookBean bean = response.model(NewIdeabookBean.class);
				mDhNet.clean();
				// Both branches hand the same bean to onGetHttp, so a cached reply and a fresh one
				// reach the listener identically and the listener cannot tell them apart. The same
				// two-branch shape recurs in the other GET helpers below.
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				// The base NetTask error handling runs first; only then is the body parsed and the
				// listener notified.
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	/**
	 * Creates an ideabook from the caller's parameter map at the fixed creation endpoint. The
	 * server reports a duplicate title by returning a fixed already-exists message as the whole
	 * result, so the raw result string is checked before any model parsing.
	 */
	public static void postNewIdeabook(final Context mContext,
			Map<String, Object> value, final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.setUrl("https://api.app.example/v2/ideabook/new");
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				// Exact equality only: the duplicate message is passed to onErrorHttp unchanged,
				// trailing full-width exclamation mark included. Any other reply, even one that
				// merely contains that text, is parsed as an Ideabook and sent to onPostHttp.
				if ("灵感集已存在！".equals(arg0.result)) {
					mHttpListener.onErrorHttp(arg0.result);

				} else {
					Ideabook mIdeabook = arg0.model(Ideabook.class);
					mHttpListener.onPostHttp(mIdeabook);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
				mDhNet.clean();
			}
		});
	}

	// 将图片加入灵感集
	public static void postAddOrRemove(final Context mContext,
			Map<String, Object> value, final HttpListener mHttpListener) {
		// Posts value, which must already hold every field the endpoint needs, to the
		// photo-and-ideabook operation endpoint; a reply is parsed as NetSuccessBean and sent to
		// onPostHttp. No cache policy is set, so a failed POST goes straight to onErrorHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.setUrl("https://api.app.example/v2/ideabook/oprPhotoFromIdeabooks");
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				NetSuccessBean bean = arg0.model(NetSuccessBean.class);
				mHttpListener.onPostHttp(bean);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	// 最新图片
	public static void getFlowNewTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// Parses the GET reply from url as ListPhotos and passes it to onGetHttp; the caller's url
		// alone decides which photos and which page come back.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ListPhotos photoBean = response.model(ListPhotos.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(photoBean);
				} else {
					mHttpListener.onGetHttp(photoBean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	// 最新产品
	public static void getProductNewTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// Same GET pattern as the photo helper above, but the reply is parsed as ProductBean;
		// paging and filters live entirely in the url.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ProductBean bean = response.model(ProductBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	// 单个产品
	public static void getSingleProductTask(final Context mContext,
			String url, final HttpListener mHttpListener) {
		// Fetches one item from url and parses it as a single Product rather than a ProductBean
		// list, then hands it to onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {

			@Override
			public void doInUI(Response response, Integer transfer) {
				Product product = response.model(Product.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(product);
				} else {
					mHttpListener.onGetHttp(product);
				}

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	// 图片喜欢
	public static void delLikeTask(final Context mContext, final String url,
			final HashMap<String, String> values) {
		// Fire-and-forget delete. deleteForm returns the reply body as a String, so it blocks
		// until the server answers; running it on a new thread keeps that wait off the caller's
		// thread. The reply is only printed, and the caller gets no notification of success or
		// failure.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String json = null;
				try {
					json = HttpUtils.deleteForm(url, values);
					System.out.println("======================del===" + json);
				} catch (JSONException e) {
					// A JSONException from deleteForm is printed and dropped; nothing is retried
					// or reported.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Posts values to url and only prints the raw result. There is no onErray override, so a
	 * failed request is handled by the base NetTask alone and the caller is never told.
	 */
	public static void postLikeTask(final Context mContext, String url,
			HashMap<String, Object> values) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				System.out.println("=================doInUI=====" + arg0.result);
			}

		});
	}

	/**
	 * GETs url and parses the reply as ProjectBean, a project list, for onGetHttp.
	 */
	public static void getProjectListTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ProjectBean bean = response.model(ProjectBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	/**
	 * GETs url and parses the reply as Profes for onGetHttp; the error path matches the other GET
	 * helpers.
	 */
	public static void getProfesListTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Profes bean = response.model(Profes.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	// 单个设计工程

	public static void getSingleProjectTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs one project from url and parses it as a single Project for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Project bean = response.model(Project.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void getSingleIdeaBookTask(final Context mContext,
			String url, final HttpListener mHttpListener) {
		// GETs one ideabook from url as an Ideabook for onGetHttp; this is the same model type
		// postNewIdeabook delivers after creating one.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Ideabook ideabook = response.model(Ideabook.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(ideabook);
				} else {
					mHttpListener.onGetHttp(ideabook);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void deleIdeaTask(final Context mContext, final String url,
			final HashMap<String, String> value,final HttpListener mHttpListener) {

		// Deletes through HttpUtils.deleteForm on a new thread and sorts the reply by its text.
		// Both listener calls run on this background thread, unlike the DhNet helpers whose
		// callbacks come through doInUI, so a listener that touches views must switch threads
		// itself.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String json = null;
				try {
					json = HttpUtils.deleteForm(url, value);
					Gson gson = new Gson();
					// A plain substring test: any reply containing "true" anywhere, even inside a
					// message, is parsed as NetSuccessBean for onDeleteHttp, and everything else
					// as NetErrorBean for onErrorHttp. If deleteForm returns null, contains
					// throws, and the catch below swallows it.
					if (json.contains("true")) {
						NetSuccessBean bean = gson.fromJson(json,
								NetSuccessBean.class);
						mHttpListener.onDeleteHttp(bean);
					} else {
						NetErrorBean errorBean = gson.fromJson(json,
								NetErrorBean.class);
						mHttpListener.onErrorHttp(errorBean.getMsg());
					}
				} catch (Exception e) {
					// Any exception, including a null reply or a Gson parse failure, is only
					// printed; the listener then receives neither onDeleteHttp nor onErrorHttp.
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Posts value to a caller-supplied url and reports a NetSuccessBean via onPostHttp. It differs
	 * from postMoveIdeaPhotosTask only in taking the url as an argument rather than using a fixed
	 * endpoint.
	 */
	public static void postMoveIdeaPhotoTask(final Context mContext,
			String url, Map<String, Object> value,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				NetSuccessBean bean = arg0.model(NetSuccessBean.class);
				mDhNet.clean();
				mHttpListener.onPostHttp(bean);

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean errorBean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(errorBean.getMsg());
			}

		});

	}

	/**
	 * GETs url and parses the reply as ProductBean, the same model as the product list helper,
	 * then passes it to onGetHttp.
	 */
	public static void getHopeTask(final Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ProductBean ideabook = response.model(ProductBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(ideabook);
				} else {
					mHttpListener.onGetHttp(ideabook);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	// 灵感集评论
	public static void getIdeaComTask(Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs an ideabook's comments from url as CommentBean and reports them through onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				CommentBean bean = response.model(CommentBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);

				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	/**
	 * Same request and parsing as getIdeaComTask, but the CommentBean goes to onPostHttp instead
	 * of onGetHttp. A listener must therefore implement onPostHttp to receive these comments.
	 */
	public static void getFlowComTask(Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				CommentBean bean = response.model(CommentBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onPostHttp(bean);
				} else {
					mHttpListener.onPostHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	/**
	 * Posts the caller's update fields to url and delivers the reply parsed as UpdateIdeaBean
	 * through onPostHttp.
	 */
	public static void postUpdateIdeaTask(Context mContext, String url,
			Map<String, Object> value, final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				UpdateIdeaBean bean = arg0.model(UpdateIdeaBean.class);
				mDhNet.clean();
				mHttpListener.onPostHttp(bean);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	/**
	 * Posts value to the fixed photo-move endpoint and reports a NetSuccessBean via onPostHttp.
	 * The map must carry every identifier the server needs, because nothing is added here.
	 */
	public static void postMoveIdeaPhotosTask(final Context mContext,
			Map<String, Object> value, final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl("https://api.app.example/v2/ideabook/move_photos");
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				NetSuccessBean bean = arg0.model(NetSuccessBean.class);
				mDhNet.clean();
				mHttpListener.onPostHttp(bean);

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	/**
	 * GETs url and parses the reply as IdeaBookBean, not IdeaBookListBean as getIdeaListTask does;
	 * the listener must expect that type in onGetHttp.
	 */
	public static void getUserListIdea(Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				IdeaBookBean bean = arg0.model(IdeaBookBean.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});

	}

	/**
	 * Posts a new comment and returns the created Comment through onPostHttp. The order of setUrl
	 * and addParams makes no difference, since the request is only sent by doPost.
	 */
	public static void postCommTask(Context mContext, String url, Map<String, Object> values,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.addParams(values);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				Comment comment = arg0.model(Comment.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					mHttpListener.onPostHttp(comment);
				} else {
					mHttpListener.onPostHttp(comment);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());

			}

		});
	}

	/**
	 * Shows the add-ideabook dialog and, when the user confirms a non-empty title, posts it with
	 * the stored key and secret to the same creation endpoint as postNewIdeabook. The dialog
	 * closes on cancel or after a successful creation; on a duplicate title or a network error it
	 * stays open so the user can edit the title and retry.
	 */
	@SuppressLint("InflateParams")
	public static void postAddIdeaTask(final Context mContext,
			final HttpListener mHttpListener) {
		// The busy dialog shown while the POST is in flight; both outcome handlers dismiss it
		// before notifying the listener.
		final GujuGetDialog mDialog = GujuGetDialog.getInstance(mContext);
		final SharedUtil mSharedUtil = SharedUtil.getSpfInstance();
		final SharedPreferences spf = mSharedUtil.getPreferences(mContext);
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.guju_add_ideabook_dialog, null);
		dlg.setView(view);
		dlg.show();
		Window mWindow = dlg.getWindow();
		// The layout is installed again on the window after show(). Every later lookup goes
		// through mWindow, so the buttons and text field used are the ones from this
		// setContentView, not from the view passed to setView.
		mWindow.setContentView(R.layout.guju_add_ideabook_dialog);
		TextView cancelView = (TextView) mWindow.findViewById(R.id.idea_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; the listener gets no callback.
				dlg.cancel();
			}
		});
		final EditText mEditText = (EditText) mWindow
				.findViewById(R.id.idea_ed);
		TextView okView = (TextView) mWindow.findViewById(R.id.idea_ok);
		okView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty check runs on the raw text while the sent title is trimmed, so input
				// of only spaces passes and is sent as an empty title. Truly empty input does
				// nothing and leaves the dialog open.
				if (!TextUtils.isEmpty(mEditText.getText().toString())) {
					mDialog.show();
					final Map<String, Object> values = new HashMap<String, Object>();
					// key and secret are read from SharedPreferences through SharedUtil each time
					// OK is tapped, and datestamp is the timestamp at that moment, so every retry
					// sends a new one.
					values.put("key", mSharedUtil.getSpfKey(spf));
					values.put("secret", mSharedUtil.getSecret(spf));
					values.put("datestamp", TimeUtils.getCurrentTimestamp());
					values.put("title", mEditText.getText().toString().trim());
					// description is always sent empty, because this dialog only collects a title.
					values.put("description", "");
					final DhNet mDhNet = new DhNet();
					mDhNet.addParams(values);
					mDhNet.setUrl("https://api.app.example/v2/ideabook/new");
					mDhNet.doPost(new NetTask(mContext) {

						@Override
						public void doInUI(Response arg0, Integer arg1) {
							mDialog.dismiss();
							mDhNet.clean();
							// Unlike postNewIdeabook, the listener here receives the message
							// without its trailing exclamation mark, and the dialog stays open.
							if ("灵感集已存在！".equals(arg0.result)) {
								mHttpListener.onErrorHttp("灵感集已存在");
							} else {
								Ideabook mIdeabook = arg0
										.model(Ideabook.class);
								mHttpListener.onPostHttp(mIdeabook);
								// dlg is cancelled only on this success path, after onPostHttp has
								// returned.
								dlg.cancel();
							}
						}

						@Override
						public void onErray(Response response) {
							super.onErray(response);
							mDialog.dismiss();
							NetErrorBean bean = response
									.model(NetErrorBean.class);
							mDhNet.clean();
							mHttpListener.onErrorHttp(bean.getMsg());

						}

					});
				}
			}
		});
	}

	/**
	 * GETs a single photo from url, parses it as Photo and passes it to onGetHttp.
	 */
	public static void getSingleFlowTask(Context mContext, String url,
			final HttpListener mHttpListener) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);

		mDhNet.doGet(false, new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				Photo photo = arg0.model(Photo.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					mHttpListener.onGetHttp(photo);
				} else {
					mHttpListener.onGetHttp(photo);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});
	}

	/**
	 * Same POST as postCommTask, but results go through CommentCallBack instead:
	 * onSucceedCommentComCallBack with the parsed Comment, or onErrorCommentCallBack with the
	 * error message.
	 */
	public static void postCommentTask(Context mContext, String url,
			HashMap<String, Object> values, final CommentCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				Comment comment = arg0.model(Comment.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					callBack.onSucceedCommentComCallBack(comment);
				} else {
					callBack.onSucceedCommentComCallBack(comment);
				}

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorCommentCallBack(bean.getMsg());

			}

		});
	}

	/**
	 * 关注用户
	 * 
	 * @param url
	 * @param value
	 */
	public static void postFollowUserTask(Context mContext, String url,
			HashMap<String, Object> value) {
		// Posts the follow request and only logs the raw result at error level. There is no
		// onErray override, so the caller learns nothing of failures.
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.setUrl(url);

		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				mDhNet.clean();
				Log.e("NetWorkTask", arg0.result);
			}

		});

	}

	public static void deleUnFollowUserTask(final String url,
			final HashMap<String, String> value) {
		// Unfollow runs deleteForm on a new thread, and the reply is only logged. Any exception is
		// printed and dropped, and there is no callback to the caller.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String json;
				try {
					json = HttpUtils.deleteForm(url, value);
					Log.e("NetWorkTask", json);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	public static void deleteBookMarkIdea(final String url,
			final HashMap<String, String> value) {

		// Same fire-and-forget delete pattern as deleUnFollowUserTask, aimed at the caller's
		// bookmark url.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String json;
				try {
					json = HttpUtils.deleteForm(url, value);
					Log.e("NetWorkTask", json);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static void postBookMarkIdea(Context mContext,String url,
			HashMap<String, Object> value) {
		// mDhNet is not declared final, yet the anonymous NetTask captures it; Java accepts this
		// because the variable is never reassigned.
		DhNet mDhNet = new DhNet();
		mDhNet.addParams(value);
		mDhNet.setUrl(url);

		mDhNet.doPost((new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {

				mDhNet.clean();
				Log.e("NetWorkTask", arg0.result);
			}

		}));

	}

	public static void delIdeaComTask(final String url,
			final HashMap<String, String> value, final HttpListener mHttpListener) {
		// Deletes a comment on a new thread and always reports through onDeleteHttp with a
		// SuccessIdBean built by getSuccessIdBean; there is no onErrorHttp branch. The callback
		// runs on this background thread, and any exception is only printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String json;
				try {
					json = HttpUtils.deleteForm(url, value);
					SuccessIdBean bean = SuccessIdBean.getSuccessIdBean(json);
					mHttpListener.onDeleteHttp(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 网络返回数据 <搜索>
	 * 
	 * @param url
	 * @param mHttpListener
	 */

	public static void getSearchAll(Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the combined search result from url as SearchAll for onGetHttp; the search terms
		// and paging are carried in the url.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchAll bean = response.model(SearchAll.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});

	}

	public static void getSearchUserInfo(Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the user search results from url as SearchUserBean for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchUserBean bean = response.model(SearchUserBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void getSearchPhotoInfo(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the photo search results from url as SearchPhotoBean for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchPhotoBean bean = response.model(SearchPhotoBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void getSearchProductInfo(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the product search results from url as SearchProductBean for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchProductBean bean = response
						.model(SearchProductBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void getSearchProjectInfo(final Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the project search results from url as SearchProjectBean for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchProjectBean bean = response
						.model(SearchProjectBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}
		});

	}

	public static void getSearchIdeaInfo(Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs the ideabook search results from url as SearchIdeaBean for onGetHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SearchIdeaBean bean = response.model(SearchIdeaBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});
	}

	public static void postApply(Context mContext, String url,
			Map<String, Object> values, final HttpListener mHttpListener) {
		// Posts values to url; a success reply is parsed as NetSuccessBean for onPostHttp.
		final DhNet mDhNet = new DhNet();
		mDhNet.setUrl(url);
		mDhNet.addParams(values);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				// The server returns a fixed address-reselect message as the whole result; an
				// exact match is sent to onErrorHttp and the method returns early, so no model is
				// parsed. clean() is called on this path too, before the return.
				if (arg0.result.equals("请重新选择地址！")) {
					mHttpListener.onErrorHttp(arg0.result);
					mDhNet.clean();
					return;
				}
				NetSuccessBean comment = arg0.model(NetSuccessBean.class);
				mDhNet.clean();
				if (!arg0.isCache) {
					mHttpListener.onPostHttp(comment);
				} else {
					mHttpListener.onPostHttp(comment);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});

	}

	/*
	 * 灵感集
	 */
	public static void getIdeaListTask(Context mContext, String url,
			final HttpListener mHttpListener) {
		// GETs url and parses the reply as IdeaBookListBean for onGetHttp; the comment above marks
		// it as the ideabook list request.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				IdeaBookListBean bean = response.model(IdeaBookListBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onGetHttp(bean);
				} else {
					mHttpListener.onGetHttp(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				mHttpListener.onErrorHttp(bean.getMsg());
			}

		});

	}

	/**
	 * 请求电话
	 * 
	 * @param mContext
	 * @param mHttpListener
	 */
	public static void getPhone(Context mContext,
			final HttpListener mHttpListener) {
		// GETs the service phone from a fixed endpoint and delivers the PhoneBean through
		// onPostHttp, not onGetHttp. There is no onErray override, so a failed request with no
		// cached reply produces no listener call.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl("https://api.app.example/v2/personal/servicePhone");
		mDhNet.doGet(false, new NetTask(mContext) {

			@Override
			public void doInUI(Response response, Integer transfer) {

				PhoneBean bean = response.model(PhoneBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					mHttpListener.onPostHttp(bean);
				} else {
					mHttpListener.onPostHttp(bean);
				}
			}
		});
	}

	/**
	 * Posts values to the fixed dial-apply endpoint with no listener at all: the reply is
	 * discarded and both handlers only call clean().
	 */
	public static void postDialApplyTask(Context mContext,
			Map<String, Object> values) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl("https://api.app.example/v2/personal/dialApply");
		mDhNet.addParams(values);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {

				mDhNet.clean();

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				mDhNet.clean();
			}

		});

	}

}
