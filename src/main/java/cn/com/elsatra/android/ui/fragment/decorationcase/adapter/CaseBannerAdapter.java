/*
 * Supplies banner pager pages from a list of CaseBaneBean, each an image loaded with Glide. A tap
 * opens either a case detail or a web article, chosen by the bean's httpType. Taps on a banner
 * named for the home page also send stats events, at most once per banner title for the life of
 * the adapter. setUIitems replaces the list contents and notifies the pager.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.CaseBaneBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.common.prefs.UserPrefs;
import cn.com.elsatra.android.ui.adapter.BaseBannerAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.bumptech.glide.Glide;
import com.torravex.polythirdlibrary.stats.StatsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaseBannerAdapter extends BaseBannerAdapter {
	private LayoutInflater layoutInflater;

	/**
	 * The list-taking constructor keeps the caller's list itself, so a later setUIitems clears and
	 * refills that same list.
	 */
	public List<CaseBaneBean> uiitems = new ArrayList<CaseBaneBean>();
	Context mContext;

	/**
	 * Titles this adapter has already reported to stats; entries are never removed.
	 */
	List<String> baneList = new ArrayList<String>();

	/**
	 * Stays null with the list-taking constructor, so such adapters never record banner stats.
	 */
	String mBannerName;

	public CaseBannerAdapter(Context context, String bannerName) {
		mContext = context;
		mBannerName = bannerName;
		layoutInflater = LayoutInflater.from(mContext);
	}

	public CaseBannerAdapter(Context context, List<CaseBaneBean> beans) {
		this.uiitems = beans;
		mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
	}

	public void setUIitems(List<CaseBaneBean> data) {
		if (uiitems != null && !uiitems.isEmpty()) {
			uiitems.clear();
		}
		// data must not be null; if uiitems was already empty, the clear is skipped and the items
		// are only appended.
		uiitems.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Every page has the same title.
		return "decohome";
	}

	@Override
	public int getBannerCount() {
		return uiitems.size();
	}

	@Override
	public View instantiateItem(final ViewGroup container, int position) {
		View rootView = layoutInflater.inflate(R.layout.guju_v2_fragment_strategy_banner_autoscroll_item_layout,
				container, false);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.imageview);

		// The modulo lets the pager ask for positions past the list size; for example, 3 banners
		// and position 7 give index 1. With an empty list this would divide by zero, so no page
		// may be created then.
		final CaseBaneBean bean = uiitems.get(position % uiitems.size());

		Glide.with(container.getContext()).load(bean.getImgUrl()).centerCrop().crossFade(400)
				.into(imageView);

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// An httpType other than project or url opens nothing, but the stats block below
				// still runs.
				if (bean.getHttpType().equals("project")) {
					bundle.putString("Id", bean.getHttpUrl());
					bundle.putBoolean("isBanner", true);
					ActivityLauncher.startContainerActivityNoTitle(mContext,
							UITagConstant.UITAG_DECORATION_CASE_DETAILS_MAIN, bundle);
				} else if (bean.getHttpType().equals("url")) {
					StrategyHomeItemBean itemBean = new StrategyHomeItemBean();
					itemBean.setPhotoImgUrl(bean.getImgUrl());
					// The title falls back to urlTitle when it is empty; the same choice is the
					// key used for the stats below.
					itemBean.setTitle(TextUtils.isEmpty(bean.getTitle()) ? bean
							.getUrlTitle() : bean.getTitle());
					itemBean.setDescription(bean.getDescription());
					bundle.putSerializable("itemBean", itemBean);

					bundle.putString("webUrl", bean.getHttpUrl());
					ActivityLauncher.startContainerActivityNoTitle(mContext, UITagConstant.UITAG_STRATEGY_DETAILS,
							bundle);
				}
				// 首页的每个横幅只统计一次
				if ("首页".equals(mBannerName)
						&& !baneList.contains(TextUtils.isEmpty(bean.getTitle()) ? bean
								.getUrlTitle() : bean.getTitle())) {
					// Reached only for the home-page banner, and only on the first tap for this
					// title; a later tap on the same title sends nothing.
					HashMap<String, String> param = new HashMap<String, String>();
					param.put(
							"home_bannerPlayer",
							TextUtils.isEmpty(bean.getTitle()) ? bean
									.getUrlTitle() : bean.getTitle());
					StatsAgent.onEvent(mContext, "home_bannerPlayer",
							param);
					StatsAgent.onEvent(mContext, "home_banner_sum");
					UserPrefs.getInstance(mContext).notifyOnce("home_banner");
					baneList.add(TextUtils.isEmpty(bean.getTitle()) ? bean.getUrlTitle() : bean.getTitle());
				}
			}
		});

		// The page is added to the container here, and destroyItem later removes this same view
		// object.
		container.addView(rootView);
		return rootView;
	}
}
