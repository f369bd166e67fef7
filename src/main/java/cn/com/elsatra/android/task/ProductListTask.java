/*
 * Sends HTTP requests through the DhNet helper for product lists, single products, seller data,
 * comments, a "hope" list and like/unlike actions, and hands each parsed reply to a callback
 * interface the caller supplies. Each request method builds its own DhNet, sets a cache policy and
 * a URL, then runs a NetTask. The NetTask's doInUI parses the response into a domain bean and
 * passes it to the callback's success method. Its onErray parses a NetErrorBean and passes that
 * bean's message to the callback's error method. The shared singleton holds no per-request state,
 * so calls are independent. Two dispatchers, startTask and getHopeListTask, choose between a
 * loading-dialog variant and a silent variant by their start flag.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.domain.Product;
import cn.com.elsatra.android.domain.ProductBean;
import cn.com.elsatra.android.domain.Seller;
import cn.com.elsatra.android.domain.SellerInfo;
import cn.com.elsatra.android.domain.SellerProduct;
import cn.com.elsatra.android.domain.SellerStore;
import cn.com.elsatra.android.port.CommentCallBack;
import cn.com.elsatra.android.port.HopeListCallBack;
import cn.com.elsatra.android.port.ProductListCallBack;
import cn.com.elsatra.android.port.SellerCallBack;
import cn.com.elsatra.android.port.SellerInfoCallBack;
import cn.com.elsatra.android.port.SellerProductCallBack;
import cn.com.elsatra.android.port.SellerStoreCallBack;
import cn.com.elsatra.android.port.SingleProductCallBack;
import cn.com.elsatra.android.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

import org.json.JSONException;

public class ProductListTask {

	/**
	 * Shared instance, created lazily; it has no fields, so callers sharing it share no request
	 * data.
	 */
	private static ProductListTask mTask = null;

	private ProductListTask() {
		super();
	}

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static ProductListTask getInstanceFlowTask() {
		if (mTask == null) {
			mTask = new ProductListTask();
		}
		return mTask;
	}

	/**
	 * 如果是上拉加载数据时，不显示，其他情况都显示数据
	 * 
	 * @param mContext
	 * @param url
	 * @param start  0 第一次登陆显示，  1上拉加载不显示
	 * @param callBack
	 */
	public void startTask(Context mContext, String url, int start,
			final ProductListCallBack callBack) {
		// Only start == 0 takes the dialog variant; 1 (a pull-up load) or any other non-zero value
		// goes to hidDiaHttpTask.
		if (start != 0) {
			hidDiaHttpTask(mContext, url, callBack);
		} else {
			showDiaHttpTask(mContext, url, callBack);
		}
	}

	public void showDiaHttpTask(Context mContext, String url,
			final ProductListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		// The cache policy is set before setUrl and the request call, so it is already in force
		// when the request starts.
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// doGetInDialog is the only difference from hidDiaHttpTask, which calls doGet(false, ...)
		// with the same policy, URL and handlers.
		mDhNet.doGetInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// mDhNet is declared final so this anonymous NetTask can reach it and call clean
				// once the reply has arrived.
				mDhNet.clean();
				ProductBean bean = response.model(ProductBean.class);
				// Both branches make the same call, so a cached reply and a network reply reach
				// onSucceedCallBack in the same way; to treat them differently, change one branch.
				if (!response.isCache) {
					callBack.onSucceedCallBack(bean);
				} else {
					callBack.onSucceedCallBack(bean);
				}
			}

			// The message passed on is NetErrorBean.getMsg, and the default super.onErray runs
			// only after the callback has been told.
			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorCallBack(netBean.getMsg());
				super.onErray(response);
			}
		});
	}

	public void hidDiaHttpTask(Context mContext, String url,
			final ProductListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// Same request as showDiaHttpTask but sent through doGet(false, ...) with no dialog; used
		// when start is non-zero.
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				ProductBean bean = response.model(ProductBean.class);
				if (!response.isCache) {
					callBack.onSucceedCallBack(bean);
				} else {
					callBack.onSucceedCallBack(bean);
				}
			}

			public void onErray(Response response) {
				mDhNet.clean();
				NetErrorBean netBean = response.model(NetErrorBean.class);
				callBack.onErrorCallBack(netBean.getMsg());
				super.onErray(response);
			}
		});

	}

	/**
	 * 根据id获取单个商品信息
	 * 
	 * @param mContext
	 * @param url
	 * @param callBack
	 */
	public void getSingleProductTask(Context mContext, String url,
			final SingleProductCallBack callBack) {

		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// The body is parsed into a Product before clean is called, which is the reverse
				// of the order used by the list handlers above.
				Product mProduct = (Product) response.model(Product.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedProductCallBack(mProduct);
				} else {
					callBack.onSucceedProductCallBack(mProduct);
				}
			}

			@Override
			public void onErray(Response response) {
				// Here super.onErray runs first, then the error body is parsed and its message
				// goes to onErrorProductCallBack.
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorProductCallBack(nBoar.getMsg());
			}
		});
	}

	/**
	 * 根据卖家id获取卖家的信息
	 * 
	 * @param mContext
	 * @param url
	 * @param callBack
	 */
	public void getSellerTask(Context mContext, String url,
			final SellerCallBack callBack) {

		// Same pattern, with Seller as the parsed type and SellerCallBack receiving the result or
		// the error message.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// The parsed Seller goes to onSucceedSellerCallBack whether or not it came from
				// the cache.
				Seller mSeller = (Seller) response.model(Seller.class);
				if (!response.isCache) {
					callBack.onSucceedSellerCallBack(mSeller);
				} else {
					callBack.onSucceedSellerCallBack(mSeller);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				callBack.onErrorSellerCallBack(nBoar.getMsg());
			};
		});

	}

	/**
	 * 获取卖家简要信息
	 * 
	 * @param mContext
	 * @param url
	 * @param callBack
	 */
	public void getSellerInfoTask(Context mContext, String url,
			final SellerInfoCallBack callBack) {
		// Same pattern, with the reply parsed into SellerInfo for SellerInfoCallBack.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerInfo mSellerInfo = (SellerInfo) response
						.model(SellerInfo.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedSellerInfoCallBack(mSellerInfo);
				} else {
					callBack.onSucceedSellerInfoCallBack(mSellerInfo);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorSellerInfoCallBack(nBoar.getMsg());
			};
		});

	}

	/**
	 * 获取卖家的商品信息
	 * 
	 * @param mContext
	 * @param url
	 * @param callBack
	 */
	public void getSellerProductTask(Context mContext, String url,
			final SellerProductCallBack callBack) {
		// Same pattern, with the reply parsed into SellerProduct for SellerProductCallBack.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerProduct mSellerProduct = (SellerProduct) response
						.model(SellerProduct.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedSellerProductCallBack(mSellerProduct);
				} else {
					callBack.onSucceedSellerProductCallBack(mSellerProduct);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorSellerProductCallBack(nBoar.getMsg());
			};
		});

	}

	/**
	 * 获取卖家的详细信息
	 * 
	 * @param mContext
	 * @param url
	 * @param callBack
	 */
	public void getSellerStoreTask(Context mContext, String url,
			final SellerStoreCallBack callBack) {
		// Same pattern, with the reply parsed into SellerStore for SellerStoreCallBack.
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerStore mSellerStore = (SellerStore) response
						.model(SellerStore.class);
				mDhNet.clean();

				if (!response.isCache) {
					callBack.onSucceedSellerStoreCallBack(mSellerStore);
				} else {
					callBack.onSucceedSellerStoreCallBack(mSellerStore);
				}
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorSellerStoreCallBack(nBoar.getMsg());
			}
		});

	}

	/**
	 * 提交评论
	 * 
	 * @param mContext
	 * @param url
	 * @param values
	 * @param callBack
	 */
	public void postCommentTask(Context mContext, String url,
			Map<String, Object> values, final CommentCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		// The caller's map becomes the request parameters before doPostInDialog sends them, and
		// the parsed Comment goes to onSucceedCommentComCallBack.
		mDhNet.addParams(values);
		mDhNet.doPostInDialog(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Comment mComment = (Comment) response.model(Comment.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedCommentComCallBack(mComment);
				} else {
					callBack.onSucceedCommentComCallBack(mComment);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorCommentCallBack(nBoar.getMsg());
			};
		});

	}

	/**
	 * 数据加载
	 * 
	 * @param mContext
	 * @param url
	 * @param start 0第一次进入，1下拉
	 * @param callBack
	 */
	public void getHopeListTask(Context mContext, String url, int start,
			final HopeListCallBack callBack) {
		// 0 (first entry) goes to showHopeTask; 1 (pull-down) or any other non-zero value goes to
		// hideHopeTask.
		if (start != 0) {
			hideHopeTask(mContext, url, callBack);
		} else {
			showHopeTask(mContext, url, callBack);
		}
	}

	public void showHopeTask(Context mContext, String url,
			final HopeListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		// The hope list uses POLICY_CACHE_AndRefresh rather than POLICY_ON_NET_ERROR, and it
		// parses into ProductBean, the same bean the product list uses.
		mDhNet.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
		mDhNet.setUrl(url);
		// showHopeTask and hideHopeTask differ only in the boolean passed to doGet: true here,
		// false in hideHopeTask.
		mDhNet.doGet(true, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ProductBean mHopeListBean = (ProductBean) response
						.model(ProductBean.class);
				mDhNet.clean();
				// Both branches call onSucceedHopeCallBack, so every reply the policy delivers,
				// cached or fresh, reaches the callback alike.
				if (!response.isCache) {
					callBack.onSucceedHopeCallBack(mHopeListBean);
				} else {
					callBack.onSucceedHopeCallBack(mHopeListBean);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorHopeCallBack(nBoar.getMsg());
			}
		});

	}

	public void hideHopeTask(Context mContext, String url,
			final HopeListCallBack callBack) {
		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_CACHE_AndRefresh);
		mDhNet.setUrl(url);
		mDhNet.doGet(false, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				ProductBean mHopeListBean = (ProductBean) response
						.model(ProductBean.class);
				mDhNet.clean();
				if (!response.isCache) {
					callBack.onSucceedHopeCallBack(mHopeListBean);
				} else {
					callBack.onSucceedHopeCallBack(mHopeListBean);
				}
			}

			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean nBoar = (NetErrorBean) response
						.model(NetErrorBean.class);
				mDhNet.clean();
				callBack.onErrorHopeCallBack(nBoar.getMsg());
			}
		});

	}

	/**
	 * 提交喜欢请求
	 * 
	 * @param mContext
	 * @param url
	 * @param values
	 */
	public void postLikeTask(Context mContext, String url,
			HashMap<String, Object> values) {
		// No cache policy is set and no callback is taken: after clean, the reply is only printed
		// to standard output. No onErray override is supplied, so NetTask's default handles
		// failures.
		final DhNet mDhNet = new DhNet();
		mDhNet.addParams(values);
		mDhNet.setUrl(url);
		mDhNet.doPost(new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				mDhNet.clean();
				System.out.println("=================doInUI====="
						+ response.result);
			}
		});
	}

	/**
	 * 
	 * 在子线程中发送删除喜欢的请求
	 * 
	 * @param mContext
	 * @param url
	 * @param values
	 */
	public void delLikeTask(final Context mContext, final String url,
			final HashMap<String, String> values) {
		// The DELETE goes through NetworkUtil.DeleteRequest on a new plain thread instead of
		// DhNet, so code inside run must not touch Android views.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A JSONException from DeleteRequest is caught and printed; the returned JSON
					// is only logged, and the caller gets no result back.
					String json = NetworkUtil.DeleteRequest(url, values);
					System.out.println("======================del===" + json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
