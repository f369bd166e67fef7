/*
 * Supplies room-style cards to a cover-flow view. Data is appended through addDatas, and the cover
 * flow pulls each card through getCoverFlowItem. That method inflates a card layout once, caches
 * its child views in a ViewHoler tag, then fills in the name, room counts and a Glide-loaded
 * picture for the position. getItemPicURL rebuilds the same picture address for a position.
 */
package cn.com.elsatra.android.ui.fragment.neighborcase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.neighborcase.RoomStyleListBean;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.fancycoverflow.CoverFlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeAdapter extends CoverFlowAdapter {

	/**
	 * Caches a card's child views on the view's tag, so a reused card skips the findViewById
	 * lookups.
	 */
	public static class ViewHoler {
		public ImageView bigView;
		public TextView houseName;
		public TextView houseArea;
		public ImageView dustView;
	}
	
	/**
	 * Starts empty and only grows, since addDatas appends and nothing here removes entries.
	 */
	private List<RoomStyleListBean> datas = null;
	
	public CommunityHomeAdapter() {
		super();
		datas = new ArrayList<RoomStyleListBean>();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public RoomStyleListBean getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends rather than replaces, so passing the same list twice shows each item twice; the
	 * notify makes the cover flow redraw.
	 */
	public void addDatas(List<RoomStyleListBean> items){
		datas.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public View getCoverFlowItem(int i, View reuseableView,
			ViewGroup viewGroup) {
		if (reuseableView == null) {
			reuseableView = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.guju_v2_fragment_neighbor_community_item_layout,
							viewGroup, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView)reuseableView.findViewById(R.id.photo);
			holer.dustView = (ImageView)reuseableView.findViewById(R.id.photo_dust);
			holer.houseName = (TextView)reuseableView.findViewById(R.id.house_number);
			holer.houseArea = (TextView)reuseableView.findViewById(R.id.house_area);
			reuseableView.setTag(holer);
		}
		
		ViewHoler tempHoler = (ViewHoler) reuseableView.getTag();
		tempHoler.houseName.setText(datas.get(i).getName());
		// With 3 bedrooms, 2 living rooms and 1 bathroom, the label reads 3室2厅1卫.
		tempHoler.houseArea.setText(""+datas.get(i).getBedroom_num()+"室"+datas.get(i).getLivingroom_num()+ "厅" +datas.get(i).getBatheroom_num()+ "卫");
		String url = "http://img.homepics.example/simages/"+datas.get(i).getPicture_url()+"_0_9-.jpg";
		Glide.with(viewGroup.getContext()).load(url).asBitmap().placeholder(R.drawable.default_image_bg).into(tempHoler.bigView);
		return reuseableView;
	}
	
	/**
	 * Builds the same address that getCoverFlowItem loads, so both must change together or callers
	 * get a different image from the one on screen.
	 */
	public String getItemPicURL(int i){
		return "http://img.homepics.example/simages/"+datas.get(i).getPicture_url()+"_0_9-.jpg";
	}
	

}
