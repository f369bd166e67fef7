/*
 * Binds each Professional in the inherited items list to a row of guju_profes_item, showing an
 * avatar, a name, a region, up to two badge icons and three labelled counters. getView inflates
 * the row and caches its child views in a ViewHolder kept as the view's tag only when no
 * convertView is supplied. It then rebinds every field on each call, so a recycled row never keeps
 * an earlier item's data. Each counter is a label followed by a number, and only the number is
 * recolored and resized through SpannableUtils.
 */
package cn.com.elsatra.android.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.SpannableUtils;
import cn.com.elsatra.android.common.domain.expand.Professional;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class ProfesAdapter extends GujuListAdapter<Professional> {
	/**
	 * Caches the row's child views so a recycled row skips findViewById; one instance lives in
	 * each row's tag.
	 */
	public static class ViewHolder {
		public ImageView icon;
		public TextView name;
		public ImageView ordinary_designer;
		public ImageView guju_designer;
		public TextView orderNum;
		public TextView address;
		public TextView activeNum;
		public TextView projectNum;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) { 
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_profes_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			viewHolder.ordinary_designer = (ImageView)convertView.findViewById(R.id.ordinary_designer_icon);
			viewHolder.guju_designer = (ImageView)convertView.findViewById(R.id.guju_designer_icon);
			viewHolder.address = (TextView)convertView.findViewById(R.id.address);
			viewHolder.orderNum = (TextView)convertView.findViewById(R.id.num_order);
			viewHolder.activeNum = (TextView)convertView.findViewById(R.id.num_active);
			viewHolder.projectNum = (TextView)convertView.findViewById(R.id.num_project);
			convertView.setTag(viewHolder);
		}
		// Read back from the tag on every call, so a recycled row reuses the holder created when
		// it was first inflated.
		viewHolder = (ViewHolder)convertView.getTag();
	
		
		
		loadImageAsBitmap(parent.getContext(), items.get(position).getUserImage().getLarge(), viewHolder.icon);
		viewHolder.name.setText(items.get(position).getUserName());
		
		
		// A professionalType of 1 shows only the ordinary badge, 2 shows both badges, and any
		// other value hides both. Each branch sets both views because a recycled row may still
		// carry the previous item's visibility.
		if (1 == items.get(position).getProfessionalType()) {
			viewHolder.ordinary_designer.setVisibility(View.VISIBLE);
			viewHolder.guju_designer.setVisibility(View.GONE);
		} else if (2 == items.get(position).getProfessionalType()) {
			viewHolder.ordinary_designer.setVisibility(View.VISIBLE);
			viewHolder.guju_designer.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ordinary_designer.setVisibility(View.GONE);
			viewHolder.guju_designer.setVisibility(View.GONE);
		}
		
		
		viewHolder.address.setText(items.get(position).getProvince()+"  "+items.get(position).getCity());
		
		// The styled range starts at 5 because the label is three characters followed by two
		// spaces. For example, mServiceNum 12 gives "预约量  12", and the span [5, 7) covers just
		// "12", colored guju_text_color_mod and given size 14.
		String orderTemp = items.get(position).getmServiceNum()+"";
		String order = "预约量  "+orderTemp;
		SpannableStringBuilder ssb = new SpannableStringBuilder(order);
		SpannableUtils.setForegroundColor(ssb, GujuApplication.resources.getColor(R.color.guju_text_color_mod), 5, orderTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		SpannableUtils.setAbsoluteSize(ssb, 14, true, 5, orderTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.orderNum.setText(ssb);
		
		// Same layout as the order counter: the number starts at offset 5 and its string length
		// sets the span end, so any number of digits is covered.
		String activeTemp = items.get(position).getmRank()+"";
		String active = "活跃度  "+activeTemp;
		SpannableStringBuilder ssb2 = new SpannableStringBuilder(active);
		SpannableUtils.setForegroundColor(ssb2, GujuApplication.resources.getColor(R.color.guju_text_color_mod), 5, activeTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		SpannableUtils.setAbsoluteSize(ssb2, 14, true, 5, activeTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.activeNum.setText(ssb2);
		
		String projectTemp = items.get(position).getProjectNum()+"";
		String project = "案例数  "+projectTemp;
		SpannableStringBuilder ssb3 = new SpannableStringBuilder(project);
		SpannableUtils.setForegroundColor(ssb3, GujuApplication.resources.getColor(R.color.guju_text_color_mod), 5, projectTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		SpannableUtils.setAbsoluteSize(ssb3, 14, true, 5, projectTemp.length()+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.projectNum.setText(ssb3);
		
		
		
		return convertView;
	}
	
}
