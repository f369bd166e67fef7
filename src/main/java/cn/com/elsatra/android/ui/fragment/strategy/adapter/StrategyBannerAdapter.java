/*
 * Supplies the pages of a banner pager built on BaseBannerAdapter. Each page is an image that
 * Glide loads from the banner's phone image URL, and tapping it opens the strategy details screen.
 * getBannerCount reports the size of uiitems. instantiateItem takes the position modulo that size,
 * so positions past the count wrap onto the list. Pages added to the container in instantiateItem
 * are removed again in destroyItem.
 */
package cn.com.elsatra.android.ui.fragment.strategy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyBannerBean;
import cn.com.elsatra.android.common.domain.strategy.StrategyHomeItemBean;
import cn.com.elsatra.android.ui.adapter.BaseBannerAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StrategyBannerAdapter extends BaseBannerAdapter {
	/**
	 * The two-argument constructor adopts the caller's list object itself, so setUIitems later
	 * clears and refills that same list.
	 */
	public List<StrategyBannerBean> uiitems = new ArrayList<StrategyBannerBean>();
	Context mContext;

	private LayoutInflater inflater;
	
	public StrategyBannerAdapter(Context mContext){
		this.mContext=mContext;
		inflater = LayoutInflater.from(this.mContext);
	}
	
	public StrategyBannerAdapter(Context mContext,List<StrategyBannerBean> uiitems){
		super();
		this.uiitems=uiitems;
		this.mContext=mContext;
		inflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Clears and then appends, so passing the same list object as uiitems would empty it before
	 * addAll and leave no banners.
	 */
	public void setUIitems(List<StrategyBannerBean> uiitems) {
		if (this.uiitems != null && !this.uiitems.isEmpty()) {
			this.uiitems.clear();
		}
		this.uiitems.addAll(uiitems);
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem returned for this position.
		container.removeView((View)object);
		
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return "Decorly";
	}

	@Override
	public int getBannerCount() {
		return uiitems.size();
	}


	@Override
	public View instantiateItem(ViewGroup container, int position) {
		// A fresh page is inflated for every call; with three banners, position 4 shows banner 1
		// (4 % 3), and an empty list makes the modulo throw ArithmeticException.
		View view = inflater.inflate(R.layout.guju_v2_fragment_strategy_banner_autoscroll_item_layout, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		// positions wrap around the banner list
		final StrategyBannerBean banner=uiitems.get(position%uiitems.size());
		Glide.with(container.getContext())
		.load(banner.getPhoneImgUrl())
		.centerCrop().crossFade(400)
		.into(imageView);
		
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle mBundle = new Bundle();
				// Strategy banners pass their id under "Id", and other banners pass their URL
				// under "webUrl", both converted to strings.
				if(banner.isStrategy()){
					mBundle.putString("Id", banner.getStrategyId()+ "");
				}else{
					mBundle.putString("webUrl", banner.getStrategyUrl()+"");
				}
				// Copies the banner's fields into an item bean that the details screen receives as
				// "itemBean".
				StrategyHomeItemBean itemBean = new StrategyHomeItemBean();
				itemBean.setTitle(banner.getTitleName());
				itemBean.setLikeCount(banner.getLikeCount());
				itemBean.setLikeState(banner.getLikeState());
				itemBean.setCommentCount(banner.getCommentCount());
				// The strategy id is parsed back from its text, so a value outside the int range
				// throws NumberFormatException.
				itemBean.setId(Integer.parseInt(banner.getStrategyId()+""));
				itemBean.setPhotoImgUrl(banner.getImgUrl());
				itemBean.setDescription(banner.getDescription());
				mBundle.putSerializable("itemBean", itemBean);
				// Launches with the context given to the constructor, not the clicked view's
				// context.
				ActivityLauncher.startContainerActivityNoTitle(mContext, UITagConstant.UITAG_STRATEGY_DETAILS, mBundle);
			}
		});
		
		container.addView(view);
		return view;
	}

}
