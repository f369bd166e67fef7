/*
 * Lists four fixed event images, each requested from an image service with the screen width as
 * both width and height, so each image is square. Rows reuse their view through a holder that
 * caches the image view.
 */
package cn.com.elsatra.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.ui.activity.GujuApplication;

public class EventInfoAdapter extends BaseAdapter {
	/**
	 * Built when the adapter is created, so the width is read from GujuApplication.screenWidth at
	 * that moment; only the first address asks for a resized image.
	 */
	private String url[] = {
			"http://api.appserver.example/v2/image/resize?name=banner.png&width=" + GujuApplication.screenWidth + "&height=" + GujuApplication.screenWidth,
			"http://api.appserver.example/v2/image?name=service1.png&width=" + GujuApplication.screenWidth + "&height=" + GujuApplication.screenWidth,
			"http://api.appserver.example/v2/image?name=service2.png&width=" + GujuApplication.screenWidth + "&height=" + GujuApplication.screenWidth,
			"http://api.appserver.example/v2/image?name=service3.png&width=" + GujuApplication.screenWidth + "&height=" + GujuApplication.screenWidth
		};

	@Override
	public int getCount() {
		return url.length;
	}

	@Override
	public Object getItem(int i) {
		return url[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup vg) {
		EventViewHolder holder;
		// A fresh row inflates the layout and stores its holder as the tag; a recycled row reads
		// the holder back and skips findViewById.
		if (view == null) {
			view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_event_info, vg, false);
			holder = new EventViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			view.setTag(holder);
		} else {
			holder = (EventViewHolder) view.getTag();
		}
		ImageLoader.displayImage(url[i], holder.imageView);
		return view;
	}

	public static class EventViewHolder {
		public ImageView imageView;
	}
}
