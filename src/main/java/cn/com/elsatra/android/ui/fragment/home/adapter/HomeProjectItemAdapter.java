/*
 * Binds a list of Project records to list rows. A row layout is inflated only when no recycled
 * view is supplied, and its child views are cached in a ViewHoler kept as the view's tag. getView
 * reads the item at the position from the inherited items list and fills the cover image, title,
 * style, type, area, budget, user image and building name. setDelLike removes an entry by position
 * and redraws the list.
 */
package cn.com.elsatra.android.ui.fragment.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;

public class HomeProjectItemAdapter extends GujuListAdapter<Project> {

	/**
	 * Context given at construction; the user image load uses it, while the cover image load uses
	 * the parent's context.
	 */
	private Context context;

	public HomeProjectItemAdapter(Context context) {
		this.context = context;
	}

	/**
	 * pos is an index into the inherited items list; notifyDataSetChanged makes the list call
	 * getView again so the removed row disappears.
	 */
	public void setDelLike(int pos) {
		items.remove(pos);
		notifyDataSetChanged();

	}

	@Override
	public View getView(int pos, View contextView, ViewGroup parent) {
		// Inflation and the findViewById lookups run only for a new row view; a recycled view
		// brings back the holder built on its first pass.
		if (contextView == null) {
			contextView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_v2_home_project_list_item_layout, parent, false);
			ViewHoler viewHoler = new ViewHoler();
			viewHoler.bigView = (ImageView) contextView
					.findViewById(R.id.icon);
			viewHoler.title = (TextView) contextView.findViewById(R.id.title);
			viewHoler.style = (TextView) contextView.findViewById(R.id.style);
			viewHoler.type = (TextView) contextView.findViewById(R.id.type);
			viewHoler.area = (TextView) contextView.findViewById(R.id.area);
			viewHoler.budget = (TextView) contextView.findViewById(R.id.budget);
			viewHoler.user = (ImageView) contextView.findViewById(R.id.project_round);
			viewHoler.buildingName = (TextView) contextView.findViewById(R.id.buildingname);
			viewHoler.dust=(ImageView) contextView.findViewById(R.id.icon_dust);
			// The tag must be set here because the line after this block reads it back for both
			// new and recycled views.
			contextView.setTag(viewHoler);

		}
		ViewHoler viewHoler = (ViewHoler) contextView.getTag();
		
		String imgUrl = "http://img.photos.example/simages/"+items.get(pos).getCoverPhoto()+"_0_9-.jpg";
		loadImageAsBitmap(parent.getContext(), imgUrl, viewHoler.bigView);
		// Html.fromHtml turns markup in the title into styled text instead of showing the tags
		// literally.
		viewHoler.title.setText(Html.fromHtml(items.get(pos).getTitle()));
		viewHoler.style.setText(items.get(pos).getStyleShow());
		viewHoler.type.setText(items.get(pos).getTypeShow());
		// A fixed unit suffix is appended to the display value, so an area of "120" shows as
		// "120平方".
		viewHoler.area.setText(items.get(pos).getAreaShow() + "平方");
		viewHoler.budget.setText(items.get(pos).getCostShow() + "万");
		loadImageAsBitmap(context, items.get(pos).getUser().getUserImage().getLarge(), viewHoler.user);
		viewHoler.buildingName.setText(items.get(pos).getBuildingName());
		// Visibility is set in both branches because a recycled row may still be GONE from an
		// earlier item that had no building name.
		if(TextUtils.isEmpty(viewHoler.buildingName.getText().toString())){
			viewHoler.buildingName.setVisibility(View.GONE);
		}else
			viewHoler.buildingName.setVisibility(View.VISIBLE);
		return contextView;
	}

	/**
	 * Child views of one inflated row, cached so getView does not search the layout again.
	 */
	public static class ViewHoler {
		public ImageView bigView;
		public TextView title;
		public TextView style;
		public TextView type;
		public TextView area;
		public ImageView user;
		public TextView buildingName;
		public TextView budget;
		public ImageView dust;
	}

}
