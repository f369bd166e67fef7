/*
 * Builds each row of a message list from a Message: the row layout is inflated once, its child
 * views are cached in a MyViewHoder stored as the view's tag, and recycled views reuse that holder
 * so each call only rebinds the avatar, user name, time, content and unread badge.
 */
package cn.com.elsatra.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.domain.Message;
import cn.com.elsatra.android.utils.UnixUtil;

public class NoticeLetterAdapter extends GujuListAdapter<Message>{
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View picView;
		// Only a fresh view is inflated and searched with findViewById; a recycled convertView
		// already carries its holder as the tag, so these lookups run once per row view.
		if(convertView == null){
			picView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_notice_letter_item, 
					parent, false);
			MyViewHoder hoder = new MyViewHoder();
			hoder.icon = (ImageView) picView.findViewById(R.id.icon);
			hoder.tvUser = (TextView) picView.findViewById(R.id.tv_userName);
			hoder.tv_time = (TextView) picView.findViewById(R.id.tv_time);
			hoder.tv_comment = (TextView) picView.findViewById(R.id.tv_substance);
			hoder.tv_message_num = (TextView) picView.findViewById(R.id.message_num);
			hoder.view = (View) picView.findViewById(R.id.root_letter);
			picView.setTag(hoder);
		}else{
			picView = convertView;
		}
		final MyViewHoder hoder = (MyViewHoder) picView.getTag();
		mLoader.displayImage(items.get(position).getUser().getUserImage().getLarge(), hoder.icon,options,mLoadListener);
		hoder.tvUser.setText(items.get(position).getUser().getUserName());
		hoder.tvUser.setTextColor(Color.BLACK);
		hoder.tv_time.setText(UnixUtil.getStrTime(items.get(position).getDate()));
		hoder.tv_comment.setText(items.get(position).getContent());
		int news = items.get(position).getUnReadNum();
		// An unread count of 0 hides the badge; any other value, e.g. 3, shows "3". Both branches
		// set visibility because a recycled row may still carry the other state.
		if (news == 0) {
			hoder.tv_message_num.setVisibility(View.GONE);
		}else{
			hoder.tv_message_num.setText(String.valueOf(news));
			hoder.tv_message_num.setVisibility(View.VISIBLE);
		}
		
		return picView;
	}
	public static class MyViewHoder {
		public int position;
		public ImageView icon;
		public TextView tvUser;
		public TextView tv_time;
		public TextView tv_comment;
		public TextView tv_message_num;
		public View view;
		
	}
}
