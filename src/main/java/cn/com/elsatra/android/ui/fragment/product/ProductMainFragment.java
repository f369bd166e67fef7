/*
 * Shows a list of products from ProductMainObject in a list component whose pull gesture is turned
 * off. The root view and the list are injected by annotation, and onInitView wires the adapter and
 * the refresh listener. The refresh callback runs loadData, which adds the product list to the
 * adapter and closes the loading footer.
 */
package cn.com.elsatra.android.ui.fragment.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.home.ProductMainObject;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.product.adapter.ProductMainAdapter;

import com.torravex.uiframework.view.listview.ListViewComponent;
import com.torravex.uiframework.view.listview.ListViewComponent.DataLoadListener;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class ProductMainFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.guju_v2_listview_component)
	View rootView = null;

	/**
	 * inView makes the lookup run inside rootView, so rootView has to be inflated first.
	 */
	@InjectView(id = R.id.listview_component, inView = "rootView")
	private ListViewComponent listViewComponent;

	private ProductMainAdapter productMainAdapter;

	public static ProductMainFragment getInstance() {

		ProductMainFragment fragment = new ProductMainFragment();
		return fragment;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initComponent();
		return rootView;
	}

	/**
	 * Inits the component.
	 */
	private void initComponent() {

		productMainAdapter = new ProductMainAdapter(mActivity);
		listViewComponent.setAdapter(productMainAdapter);
		listViewComponent.setDataLoadListener(new DataLoadListener() {

			// Nothing is fetched when the list scrolls to its end; only onDownRefresh loads data.
			@Override
			public void onLoadMore() {

			}

			@Override
			public void onDownRefresh() {
				loadData();
			}
		});
		listViewComponent.refreshWithDelay(false);
		// With pulling disabled, refreshes can only be started from code, as on the line above.
		listViewComponent.disablePull();
	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		productMainAdapter.addItems(ProductMainObject.createProductList(mActivity));
		// This ends the loading state that the refresh left open, so the footer disappears once
		// the items are in place.
		listViewComponent.completeAndHideFooter();
	}
}
