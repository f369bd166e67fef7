/*
 * Binds activity entries from the inherited items list into rows that show a title and a
 * start-to-end date range, reusing inflated rows through a holder kept in the view's tag. The num
 * given to the constructor sets the row style for every row: 1 gives a flush row with the divider
 * hidden, and any other value indents the row by 15dp and shows the divider. DetailsUrl lets a
 * caller fetch the details link for a tapped position.
 */
package cn.com.elsatra.android.ui.fragment.company.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.Activities;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.util.DisplayUtils;

public class CompanyActivityAdapter extends GujuListAdapter<Activities>{
	
	/**
	 * Fixed at construction, and only the value 1 is treated specially in getView.
	 */
	private int num;
	public CompanyActivityAdapter(int num) {
		this.num = num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.guju_v2_fragment_company_activity_item_layout, parent, false);
			ViewHoler holer = new ViewHoler();
			holer.title = (TextView) convertView.findViewById(R.id.title);
			holer.time = (TextView) convertView.findViewById(R.id.time);
			holer.line =  convertView.findViewById(R.id.line);
			convertView.setTag(holer);
		}
		// The holder is read back from the tag on both the fresh and the recycled path, so binding
		// below is the same for either.
		ViewHoler tag = (ViewHoler) convertView.getTag();
		tag.title.setText(items.get(position).getTitle());
		tag.time.setText("活动时间："+items.get(position).getStartDate()+"至"+items.get(position).getEndDate());
		
		// Both branches set padding and divider visibility on every bind, so a recycled row never
		// keeps a stale state.
		if(num == 1){
			convertView.setPadding(0, 0, 0, 0);
			tag.line.setVisibility(View.GONE);
		}else{
			convertView.setPadding(DisplayUtils.dpToPx(parent.getContext(), 15.0F), 0, 0, 0);
			tag.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Returns the details link of the item at position, which must be a valid index into items.
	 */
	public String DetailsUrl(int position) { 
		return items.get(position).getDetailsLink();
	}

	public static class ViewHoler {
		public TextView title;
		public TextView time;
		public View line;
	}
}
