/*
 * Feeds project covers into a cover-flow view, keeping its own list instead of the shared
 * list-adapter base. Items appear only after addDatas appends them and notifies the view.
 * getCoverFlowItem inflates or reuses a holder-tagged item, loads the cover with Glide and sets
 * the title below it.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.fancycoverflow.CoverFlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyCaseCoverAdapter extends CoverFlowAdapter {

	/**
	 * Set to an empty list in the constructor and never replaced; addDatas only appends, so
	 * getCount grows with each call.
	 */
	private List<Project> list = null ;
	
	public CompanyCaseCoverAdapter(){
		list = new ArrayList<Project>();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Project getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position. Because items are only appended, an existing item keeps its id.
		return position;
	}
	
	public void addDatas(List<Project> sources){
		list.addAll(sources);
		// Notifying after the append makes the cover flow query getCount again and redraw.
		notifyDataSetChanged();
	}

	@Override
	public View getCoverFlowItem(int position, View convertView,ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.guju_v2_fragment_company_home_case_item_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
			holer.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holer);
		}
		ViewHoler tag = (ViewHoler) convertView.getTag();
		String doorUrl = "http://img.gallery.example/simages/"+ list.get(position).getCoverPhoto() + "_0_9-.jpg";
		// Fades the image in over 400 ms and shows the default drawable until the load finishes.
		Glide.with(parent.getContext()).load(doorUrl).crossFade(400).placeholder(R.drawable.default_image_bg).into(tag.bigView);
		// Appending an empty string turns a null title into the text null instead of passing null
		// to setText.
		tag.title.setText(list.get(position).getTitle()+"");
		return convertView;
	}
	
	public static class ViewHoler {
		public ImageView bigView;
		public TextView title;
	}
}
