/*
 * Supplies a fixed list of four image URLs, one banner and three service pictures. Each is
 * requested at the screen width in both dimensions and shown in an item_event_info row through
 * ImageLoadUtil.
 */
package cn.com.elsatra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;

public class EventInfoAdapter extends BaseAdapter {

	/**
	 * Built when the adapter is created, so it uses the value of MyApp.screenWidth at that moment.
	 * A width of 720 requests 720 by 720 images.
	 */
	private String[] url = { "http://api.example/v2/image/resize?name=banner.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth,
			"http://api.example/v2/image?name=service1.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth,
			"http://api.example/v2/image?name=service2.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth, 
			"http://api.example/v2/image?name=service3.png&width="+MyApp.screenWidth+"&height="+MyApp.screenWidth };

	@Override
	public int getCount() {
		return url.length;
	}

	@Override
	public Object getItem(int position) {
		return url[position];
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventViewHolder holder = null;
		// The holder is stored in the tag when a row is inflated and read back on reuse, so
		// findViewById runs once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_info,
					parent, false);
			holder = new EventViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder) convertView.getTag();
		}
		ImageLoadUtil.disPlayImage(url[position], holder.imageView);
		return convertView;
	}
	
	public static class EventViewHolder {
		public ImageView imageView;
	}
}
