/*
 * Sends the app's user-profile requests (summary, name and about edits, fan lists, follows and
 * likes) through a single lazily created instance. Most methods build a fresh DhNet, set its URL,
 * parameters and cache policy, then start a request whose NetTask callbacks run on the UI thread
 * and hand parsed models or error messages to the caller's callback. The name and about edits
 * write the returned user fields into SharedPreferences from SharedUtil and then finish the
 * calling Activity. The two delete methods call NetworkUtil.DeleteRequest on a new background
 * thread instead.
 */
package cn.com.elsatra.android.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elsatra.android.domain.FollowBean;
import cn.com.elsatra.android.domain.LoginBean;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.domain.Summary;
import cn.com.elsatra.android.port.FansCallBack;
import cn.com.elsatra.android.port.PostCallBack;
import cn.com.elsatra.android.port.SummaryCallBack;
import cn.com.elsatra.android.utils.NetworkUtil;
import cn.com.elsatra.android.utils.SharedUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoTask {

	/**
	 * Created on the first getInstanceTask call; the class has no instance fields, so every call
	 * shares one stateless object.
	 */
	private static UserInfoTask mTask = null;

	private UserInfoTask() {

	}

	public static UserInfoTask getInstanceTask() {
		if (mTask == null) {
			mTask = new UserInfoTask();
		}
		return mTask;
	}

	/**
	 * GETs the summary behind a loading dialog; with POLICY_ON_NET_ERROR, doInUI may get a cached
	 * response, flagged by response.isCache.
	 */
	public void getSummaryTask(Context mContext, String url,
			final SummaryCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGetInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {
				Summary summary = response.model(Summary.class);
				// The model is parsed before clean() releases the DhNet, so the parsed Summary is
				// already in hand.
				mDhNet.clean();
				// Cached or fresh, the same Summary goes to onSucceedSummaryCallBack.
				if (!response.isCache) {
					callBack.onSucceedSummaryCallBack(summary);
				} else {
					callBack.onSucceedSummaryCallBack(summary);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// The error body is parsed as a NetErrorBean and only its message reaches the
				// caller.
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorSummaryCallBack(bean.getMsg());
			}
		});

	}

	/**
	 * Posts the new user name; four fixed reply texts come back through onSucceedPostCallBack, so
	 * the caller must read the text to tell rejection apart, while any other reply is treated as a
	 * login payload.
	 */
	public void modifNameTask(final Activity mContext,
			Map<String, Object> values, final PostCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.setUrl("https://api.appserver.example/v2/personal/userName");
		mDhNet.addParams(values);
		mDhNet.doPostInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {
				mDhNet.clean();
				if ("用户名包含非法字符".equals(response.result)) {
					callBack.onSucceedPostCallBack(response.result);
				} else if ("用户名已经被使用".equals(response.result)) {
					callBack.onSucceedPostCallBack(response.result);
				} else if ("用户名长度要在2-16之间".equals(response.result)) {
					callBack.onSucceedPostCallBack(response.result);
				} else if ("无效的用户".equals(response.result)) {
					callBack.onSucceedPostCallBack(response.result);
				} else {
					// Any other reply is parsed as a LoginBean, and the stored secret, key,
					// certification, name, icon and about fields are overwritten with it.
					LoginBean loginBean = response.model(LoginBean.class);
					SharedUtil mUtil=SharedUtil.getSpfInstance();
					SharedPreferences spf=mUtil.getPreferences(mContext);
					SharedPreferences.Editor mEditor =spf.edit();
					mEditor.putString("user_secret", loginBean.getSecret());
					mEditor.putString("user_key", loginBean.getKey());
					mEditor.putBoolean("user_certified", loginBean.getUser().isCertified());
					mEditor.putString("user_name", loginBean.getUser().getUserName());
					mEditor.putString("user_icon", loginBean.getUser()
							.getUserImage().getLarge());
					mEditor.putString("user_about", loginBean.getUser().getAbout());
					// A value of 1 in user_login marks the session as logged in.
					mEditor.putInt("user_login", 1);
					// commit writes synchronously, so the new values are stored before the
					// Activity closes; the success path calls no callback.
					mEditor.commit();
					mContext.finish();
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorPostCallBack(bean.getMsg());
			}
		});
	}

	/**
	 * Posts the new about text, then stores the "about" field of the reply's "user" object and
	 * finishes the Activity.
	 */
	public void postAboutTask(final Activity mContext, Map<String, Object> values,
			final PostCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.setUrl("https://api.appserver.example/v2/personal/about");
		mDhNet.addParams(values);
		mDhNet.doPostInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {

				mDhNet.clean();
				JSONObject user = response.jSONFrom("user");
				SharedUtil mUtil=SharedUtil.getSpfInstance();
				SharedPreferences spf=mUtil.getPreferences(mContext);
				SharedPreferences.Editor mEditor =spf.edit();
				// If "about" is missing, the JSONException is printed, commit writes nothing new,
				// and the Activity still finishes.
				try {
					mEditor.putString("user_about",
							user.getString("about"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mEditor.commit();
				mContext.finish();
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorPostCallBack(bean.getMsg());
			}
		});

	}

	// The first page shows a loading dialog, later pages load silently
	public void getFansTask(Context mContext, String url, final int start,
			final FansCallBack callBack) {
		
		// A non-zero start, e.g. 20, loads the next page without a dialog; 0 loads the first page
		// with one.
		if (start != 0) {
			hideDiaFansTask(mContext, url, callBack);
		} else {
			showDiaFansTask(mContext, url, callBack);
		}

	}

	public void showDiaFansTask(Context mContext, String url,
			final FansCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// The true flag shows the loading dialog; otherwise this matches getSummaryTask, using
		// FollowBean.
		mDhNet.doGet(true, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {
				FollowBean bean = response.model(FollowBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedFanCallBack(bean);
				} else {
					callBack.onSucceedFanCallBack(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorFanCallBack(bean.getMsg());
			}
		});
	}

	public void hideDiaFansTask(Context mContext, String url,
			final FansCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// Same flow as showDiaFansTask, but false runs the request without a dialog.
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {
				FollowBean bean = response.model(FollowBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedFanCallBack(bean);
				} else {
					callBack.onSucceedFanCallBack(bean);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean bean = response.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorFanCallBack(bean.getMsg());
			}
		});
	}

	/**
	 * Fire-and-forget POST: the reply is ignored apart from cleanup, and errors are left to
	 * NetTask's default onErray.
	 */
	public void postFollowTask(Context mContext, String url,
			Map<String, Object> values) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfpowLenghted) {
				mDhNet.clean();
			}
		});
	}

	public void delFollowTask(Context mContext, final String url,
			final HashMap<String, String> values) {

		// The delete runs on a new thread, and its result is discarded; a JSONException is only
		// printed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					NetworkUtil.DeleteRequest(
							url,
							values);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Same fire-and-forget POST as postFollowTask, used for likes.
	 */
	public void postLikeTask(Context mContext, String url,
			HashMap<String, Object> values) {
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer powLenghted) {
				mDhNet.clean();
			}
		});
	}

	public void delLikeTask(final String url,
			final HashMap<String, String> values) {

		// Runs the delete off the calling thread and prints the returned string to standard
		// output.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = NetworkUtil.DeleteRequest(
							url,
							values);
					System.out
							.println("=====================delLikeTask="
									+ json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
