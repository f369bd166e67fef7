/*
 * Renders a private-letter conversation as chat bubbles, one row per Message. A message whose
 * isCurrent() is false shows on the left with the sender's avatar, and any other message shows on
 * the right with the photo passed to the constructor. Each row caches its views in a ViewHoler
 * stored as the view tag. Long-pressing a bubble copies its trimmed text to the clipboard and
 * shows a toast. The add methods reverse incoming pages before inserting them.
 */
package cn.com.elsatra.android.ui.fragment.usercenter.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Message;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.Collections;
import java.util.List;

public class PrivateLetterChatAdapter extends GujuListAdapter<Message> {
	/**
	 * Avatar URL drawn for every right-hand bubble. Left-hand bubbles use the avatar of each
	 * message's own user instead.
	 */
	private String userPhoto;

	public PrivateLetterChatAdapter(Context context, String userPhoto) {
		this.context = context;
		this.userPhoto = userPhoto;
	}

	/**
	 * Used by the click listeners for launching screens and reaching the clipboard, while
	 * inflation and image loading use parent.getContext().
	 */
	Context context;

	public static class ViewHoler {
		public TextView date;
		public ImageView photoLeft;
		public TextView contentLeft;
		public ImageView photoRight;
		public TextView contentRight;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// from its tag.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.message_myreply, parent, false);
			ViewHoler hoder = new ViewHoler();
			hoder.date = (TextView) view.findViewById(R.id.tv_date);
			hoder.photoLeft = (ImageView) view.findViewById(R.id.user_photo_left);
			hoder.contentLeft = (TextView) view.findViewById(R.id.user_content_left);
			hoder.photoRight = (ImageView) view.findViewById(R.id.user_photo_right);
			hoder.contentRight = (TextView) view.findViewById(R.id.user_content_right);
			view.setTag(hoder);
		}
		final ViewHoler tag = (ViewHoler) view.getTag();
		// Both branches set the visibility of both sides, because a recycled row may still show
		// the other side from its previous message.
		if (items.get(position).isCurrent() == false) {
			tag.date.setText(items.get(position).getMessageDate() + " "
					+ items.get(position).getDetailDate());
			loadImageAsBitmap(parent.getContext(), items.get(position)
					.getUser().getUserImage().getMedium(), tag.photoLeft);
			tag.contentLeft.setText(items.get(position).getContent());
			tag.date.setVisibility(View.VISIBLE);
			tag.photoLeft.setVisibility(View.VISIBLE);
			tag.contentLeft.setVisibility(View.VISIBLE);
			tag.contentRight.setVisibility(View.GONE);
			tag.photoRight.setVisibility(View.GONE);
		} else {
			tag.date.setText(items.get(position).getMessageDate() + " "
					+ items.get(position).getDetailDate());
			loadImageAsBitmap(parent.getContext(), userPhoto, tag.photoRight);
			tag.contentRight.setText(items.get(position).getContent());
			tag.date.setVisibility(View.VISIBLE);
			tag.photoRight.setVisibility(View.VISIBLE);
			tag.contentRight.setVisibility(View.VISIBLE);
			tag.contentLeft.setVisibility(View.GONE);
			tag.photoLeft.setVisibility(View.GONE);
		}
		// The listener reads items at click time, so if the list changed after binding, the index
		// may name a different message.
		tag.photoLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher
						.startDesignerHomeActivity(context, items.get(position)
								.getUser().getUserName());
			}
		});
		tag.contentLeft.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(tag.contentLeft.getText().toString().trim());
				ToastUtil.showToast(context, "已复制");
				// Returning false leaves the long click unconsumed, so other long-click handling
				// can still run.
				return false;
			}
		});
		tag.contentRight.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(tag.contentRight.getText().toString().trim());
				ToastUtil.showToast(context, "已复制");
				return false;
			}
		});
		return view;
	}
	
	@Override
	public void addFristItem(Message item) {
		// Index 0 is the top of the list, so the added message appears first.
		this.items.add(0,item);
		notifyDataSetChanged();
	}
	
	public void addReverseItemsToLast(List<Message> list) {
		// Existing items are dropped, so this replaces the whole list rather than appending. The
		// caller's list is reversed in place: [a,b,c] becomes items [c,b,a].
		items.clear();
		Collections.reverse(list);
		items.addAll(list);
		notifyDataSetChanged();
	}
	/**
	 * No notifyDataSetChanged here, so the caller must refresh the view. With items [x] and list
	 * [a,b], items become [b,a,x].
	 */
	public void addReverseItemsToFrist(List<Message> list) {
		Collections.reverse(list);
		items.addAll(0,list);
	}
	
}
