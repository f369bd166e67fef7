/*
 * Shows a fixed list of styles as a single-choice filter, keeps the chosen id in curRes and echoes
 * its name on a tab button. setView must be called before the list is drawn, tapped or reset,
 * because getView, onItemClick and reset all write to that button. Taps and setCurRes change
 * curRes and refresh the list, and the redraw colours the matching row and shows its ok icon.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.util.ArrayList;

public class StyleAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Label and id pairs in display order; id 0 is the "任意风格" entry, which reset and setView also
	 * use as the tab label.
	 */
	private ArrayList<StyleItem> mdata;

	private int curRes;

	private RadioButton tabView;
	
	public StyleAdapter() {
		mdata = new ArrayList<StyleItem>();
		curRes = 0;
		
		mdata.add(new StyleItem("任意风格", 0));
		mdata.add(new StyleItem("现代", 142));
		mdata.add(new StyleItem("简约", 149));
		mdata.add(new StyleItem("日式", 177));
		mdata.add(new StyleItem("地中海", 164));
		mdata.add(new StyleItem("欧式", 143));
		mdata.add(new StyleItem("中式", 160));
		mdata.add(new StyleItem("新古典", 156));
		mdata.add(new StyleItem("宜家", 157));
		mdata.add(new StyleItem("田园", 151));
		mdata.add(new StyleItem("小资", 162));
		mdata.add(new StyleItem("美式", 430));
		
		
		
	}

	@Override
	public int getCount() {
		
		return mdata.size();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		curRes = getItem(position).id;
		tabView.setText(getItem(position).name);
		notifyDataSetChanged();
		
	}

	@Override
	public StyleItem getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_adapter_style_filter,parent, false);
		}
		
		TextView tv_name = (TextView) convertView.findViewById(R.id.menu_item);
		ImageView rb_ok = (ImageView) convertView.findViewById(R.id.ok);
		
		tv_name.setText(getItem(position).name);
		
		// Drawing the selected row also writes its name onto the tab, so after setCurRes the label
		// changes only once that row is drawn; an id with no row leaves every row unchecked.
		if(curRes == getItem(position).id){
			tv_name.setTextColor(GujuApplication.resources.getColor(R.color.guju_home_filter_text_focus));
			rb_ok.setVisibility(View.VISIBLE);
			this.tabView.setText(getItem(position).name);
		}else{
			tv_name.setTextColor(GujuApplication.resources.getColor(R.color.guju_home_filter_text));
			rb_ok.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public int getCurRes() {
		return curRes;
	}
	
	/**
	 * Returns to id 0 and its label without waiting for a redraw.
	 */
	public void reset(){
		this.curRes = 0;
		this.tabView.setText("任意风格");
		notifyDataSetChanged();
	}
	
	class StyleItem {
		String name;
		int id;
		public StyleItem(String name, int id) {
			this.name = name;
			this.id = id;
		}
	}

	public void setView(RadioButton tabView) {
		this.tabView = tabView;
		this.tabView.setText("任意风格");
	}

	/**
	 * The tab label is not set here; getView sets it when the matching row is drawn.
	 */
	public void setCurRes(int res) {
		this.curRes = res;
		notifyDataSetChanged();
		
	}
	
}
