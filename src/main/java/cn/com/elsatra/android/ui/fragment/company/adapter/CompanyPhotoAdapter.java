/*
 * Shows company photos in a staggered grid using one of two cell layouts, fixed at construction by
 * types. A value of 1 gives image-only cells, and any other value gives an image with a caption.
 * getView uses the same inflate, tag and reuse pattern per type. Thumbnails load through Glide,
 * bound to the activity, with center crop, from a URL made by appending the item's thumb path to a
 * fixed host prefix.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.Images;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.staggeredgridview.DynamicHeightImageView;

public class CompanyPhotoAdapter extends GujuListAdapter<Images> {

	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	/**
	 * Glide requests are tied to this activity rather than to the parent view's context.
	 */
	private Activity mContext;
	/**
	 * Set once, so the per-position view type never varies for this adapter.
	 */
	private int type;

	public CompanyPhotoAdapter(Activity context, int types) {
		this.mContext = context;
		this.type = types;
	}

	@Override
	public int getItemViewType(int position) {
		if (type == 1)
			return TYPE_1;
		else
			return TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		// This local shadows the field: it holds the result of getItemViewType (0 or 1), not the
		// constructor value.
		int type = getItemViewType(position);

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (type) {
			case TYPE_1:
				convertView = inflater.inflate(
						R.layout.default_staggeredgridview_component_item,
						parent, false);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = inflater.inflate(
						R.layout.company_default_staggeredgridview_item,
						parent, false);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			}

		}

		switch (type) {
		case TYPE_1:
			// The thumb path is appended directly after the prefix, which already ends in a slash,
			// so a path p/1.jpg becomes the prefix followed by p/1.jpg.
			String url1 = "http://img.gallery.example/" + items.get(position).getThumbUrl();
			
			Glide.with(mContext)
			.load(url1)
			.centerCrop()
			.into(holder1.iconView);
			break;

		case TYPE_2:
			String url2 = "http://img.gallery.example/" + items.get(position).getThumbUrl(); 

			Glide.with(mContext)
			.load(url2)
			.centerCrop()
			.into(holder2.iconView);
			// Only the second layout has a caption, filled from the image's content.
			holder2.content.setText(items.get(position).getContent());
			break;
		}

		return convertView;
	}

	public static class ViewHolder1 {
		public DynamicHeightImageView iconView;

		public ViewHolder1(View view) {
			iconView = (DynamicHeightImageView) view.findViewById(R.id.image);
		}
	}

	/**
	 * Holder for the captioned cell: the same image view id as the image-only cell, plus the
	 * content text.
	 */
	public static class ViewHolder2 {
		public DynamicHeightImageView iconView;
		public TextView content;

		public ViewHolder2(View view) {
			iconView = (DynamicHeightImageView) view.findViewById(R.id.image);
			content = (TextView) view.findViewById(R.id.content);
		}
	}

}
