/*
 * Renders each message of the inherited items list as a notice row showing the sender's large
 * avatar, name, formatted date, text and an unread-count badge. The loader, options, listener and
 * items come from GujuListAdapter.
 */
package cn.com.elsatra.android.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Message;

public class NoticeLetterAdapter extends GujuListAdapter<Message> {

	public static class MyViewHoder {
		public ImageView icon;
		public int position;
		public TextView tvUser, tv_time, tv_comment ,tv_message_num;
		public View view;
	}

	@Override
	public View getView(int i, View view, ViewGroup vg) {
		// The holder is built only for newly inflated rows; the tag read below serves both new and
		// recycled rows.
		if (view == null) {
			view = LayoutInflater.from(vg.getContext()).inflate(
					R.layout.guju_notice_letter_item, vg, false);
			MyViewHoder hoder = new MyViewHoder();
			hoder.icon = (ImageView) view.findViewById(R.id.icon);
			hoder.tvUser = (TextView) view.findViewById(R.id.tv_userName);
			hoder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			hoder.tv_comment = (TextView) view.findViewById(R.id.tv_substance);
			hoder.tv_message_num = (TextView)view.findViewById(R.id.message_num);
			hoder.view = view.findViewById(R.id.root_letter);
			view.setTag(hoder);
		}
		MyViewHoder hoder = (MyViewHoder) view.getTag();
		mLoader.displayImage(items.get(i).getUser().getUserImage()
				.getLarge(), hoder.icon, options,
				mLoadListener);
		hoder.tvUser.setText(items.get(i).getUser().getUserName());
		// The name color is set again on every bind, so a recycled row shows black whatever color
		// it held before.
		hoder.tvUser.setTextColor(Color.BLACK);
		hoder.tv_time.setText(TimeUtils.formatTimestamp((items.get(i).getDate())));
		hoder.tv_comment.setText(items.get(i).getContent());
		int unReadNum = items.get(i).getUnReadNum();
		// The badge is hidden at zero and shown otherwise, because a recycled row may carry the
		// previous row's visibility; for example, 3 unread shows "3".
		if (unReadNum == 0) {
			hoder.tv_message_num.setVisibility(View.GONE);
		}else{
			hoder.tv_message_num.setText(String.valueOf(unReadNum));
			hoder.tv_message_num.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
