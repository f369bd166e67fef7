/*
 * Lazily created singleton that starts product and seller GETs. Each call pairs a fresh DhNet from
 * newNet with a task that parses one domain type. On success the task parses, cleans the net and
 * calls the listener's success method. On failure the base handling runs, then errorMsg parses the
 * error, cleans the net and returns the msg for the listener's error method. Only getProducts ever
 * shows a progress dialog.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Product;
import cn.com.elsatra.android.common.domain.expand.ProductBean;
import cn.com.elsatra.android.common.domain.expand.Seller;
import cn.com.elsatra.android.common.domain.expand.SellerInfo;
import cn.com.elsatra.android.common.domain.expand.SellerProduct;
import cn.com.elsatra.android.common.domain.expand.SellerStore;
import cn.com.elsatra.android.common.network.callback.ProductBeanCallBack;
import cn.com.elsatra.android.common.network.callback.ProductCallBack;
import cn.com.elsatra.android.common.network.callback.SellerCallBack;
import cn.com.elsatra.android.common.network.callback.SellerInfoCallBack;
import cn.com.elsatra.android.common.network.callback.SellerProductCallBack;
import cn.com.elsatra.android.common.network.callback.SellerStoreCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 单品和商家的请求管理类。每次请求都用自己的DhNet，网络出错时取缓存，
 * 缓存和网络的结果交给同一个回调；出错时回调得到NetErrorBean的msg。
 */
public class NetRequestManager {
	private static NetRequestManager instance;

	private NetRequestManager() {
	}

	public static NetRequestManager getInstance() {
		if (instance == null) {
			instance = new NetRequestManager();
		}
		return instance;
	}

	/**
	 * Shared setup for every request here: it sets the URL and the cache-on-network-error policy,
	 * and callers choose only between doGet and doGetInDialog.
	 */
	private static DhNet newNet(String url) {
		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		return net;
	}

	/**
	 * Parses before cleaning and does both, so each error handler finishes with the net in this
	 * single call and does not clean it again.
	 */
	private static String errorMsg(DhNet net, Response response) {
		NetErrorBean err = response.model(NetErrorBean.class);
		net.clean();
		return err.getMsg();
	}

	/**
	 * 单品列表：第一页(start为0)显示加载框，以后的页静默加载
	 */
	public void getProducts(Context context, String url, int start, ProductBeanCallBack listener) {
		DhNet net = newNet(url);
		if (start != 0) {
			net.doGet(false, new ProductListTask2(context, net, listener));
		} else {
			// doGetInDialog takes the same ProductListTask2 as the silent branch, so the listener
			// sees identical results on either page.
			net.doGetInDialog(new ProductListTask2(context, net, listener));
		}
	}

	/** 单品列表（静默加载） */
	public void request(Context context, String url, ProductBeanCallBack listener) {
		DhNet net = newNet(url);
		// Behaves like getProducts with a nonzero start: no dialog ever appears.
		net.doGet(false, new ProductListTask2(context, net, listener));
	}

	/** 单品详情 */
	public void requestProductDetail(Context context, String url, final ProductCallBack listener) {
		// Declared final so the anonymous task can capture it; that task cleans this same net on
		// either outcome.
		final DhNet net = newNet(url);
		// Anonymous NetTask: unlike ProductListTask2 it reports through ProductCallBack's method
		// names and is built fresh for each call.
		net.doGet(false, new NetTask(context) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Product product = response.model(Product.class);
				net.clean();
				listener.onSucceedProductCallBack(product);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				// errorMsg cleans the net, so this handler does not call clean itself.
				listener.onErrorProductCallBack(errorMsg(net, response));
			}
		});
	}

	/** 单品的商家地址 */
	public void requestSeller(Context context, String url, final SellerCallBack listener) {
		final DhNet net = newNet(url);
		// The same pattern as requestProductDetail, differing only in the parsed Seller type and
		// the SellerCallBack methods.
		net.doGet(false, new NetTask(context) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				Seller seller = response.model(Seller.class);
				net.clean();
				listener.onSucceedSellerCallBack(seller);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				listener.onErrorSellerCallBack(errorMsg(net, response));
			}
		});
	}

	/** 商家信息 */
	public void requestSellerInfo(Context context, String url, final SellerInfoCallBack listener) {
		final DhNet net = newNet(url);
		// The same pattern again, parsing SellerInfo and reporting through SellerInfoCallBack.
		net.doGet(false, new NetTask(context) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerInfo sellerInfo = response.model(SellerInfo.class);
				net.clean();
				listener.onSucceedSellerInfoCallBack(sellerInfo);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				listener.onErrorSellerInfoCallBack(errorMsg(net, response));
			}
		});
	}

	/** 商家的单品 */
	public void requestSellerProduct(Context context, String url, final SellerProductCallBack listener) {
		final DhNet net = newNet(url);
		// The same pattern, parsing SellerProduct for SellerProductCallBack.
		net.doGet(false, new NetTask(context) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerProduct sellerProduct = response.model(SellerProduct.class);
				net.clean();
				listener.onSucceedSellerProductCallBack(sellerProduct);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				listener.onErrorSellerProductCallBack(errorMsg(net, response));
			}
		});
	}

	/** 商家的门店 */
	public void requestSellerStore(Context context, String url, final SellerStoreCallBack listener) {
		final DhNet net = newNet(url);
		// The same pattern, parsing SellerStore for SellerStoreCallBack.
		net.doGet(false, new NetTask(context) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				SellerStore sellerStore = response.model(SellerStore.class);
				net.clean();
				listener.onSucceedSellerStoreCallBack(sellerStore);
			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				listener.onErrorSellerStoreCallBack(errorMsg(net, response));
			}
		});
	}

	/** 解析ProductBean */
	private static class ProductListTask2 extends NetTask {
		private final DhNet net;
		private final ProductBeanCallBack listener;

		ProductListTask2(Context context, DhNet net, ProductBeanCallBack listener) {
			super(context);
			this.net = net;
			this.listener = listener;
		}

		@Override
		public void doInUI(Response response, Integer transfer) {
			ProductBean bean = response.model(ProductBean.class);
			net.clean();
			listener.onSucceedCallBack(bean);
		}

		@Override
		public void onErray(Response response) {
			super.onErray(response);
			listener.onErrorCallBack(errorMsg(net, response));
		}
	}
}
