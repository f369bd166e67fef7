/*
 * Binds comment cards for a grid or list adapter, showing the avatar, user name, normalized date
 * and text, with a reply showing its target name in black. Tapping a card stores that comment in
 * shared fields and, for a logged-in user, shows one reused dialog whose action button says delete
 * for the user's own comment and reply otherwise. That button calls back into onClick, which reads
 * the same stored fields. It either sends a delete request on a new thread and fires a delete
 * event with the comment, or fires a reply event with the comment id and author name. Login state
 * and credentials come from LoginPreferences through the SharedPreferences set up in the
 * constructor.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.ui.dialog.DeleteIdeaBookDialog;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.util.LoginPreferences;
import cn.com.elsatra.android.util.TimeUtils;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class ZrcDelFlowComAdapter extends ListGridAdapter<Comment, CommentListViewHolder>implements View.OnClickListener {
	/**
	 * Action id passed when registering the avatar as a clickable child view.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;

	public ZrcDelFlowComAdapter(Context context, int columnNum) {
		super(context, columnNum);
		// Injection runs first so the @Inject field bus is filled, then the preference helpers are
		// created only if injection left them null.
		InjectUtil.inject(this);
		if (mSharedUtil == null) {
			mSharedUtil = LoginPreferences.getInstance();
		}
		if (spf == null) {
			spf = mSharedUtil.getPreferences(getContext());
		}
	}

	@Override
	@SuppressLint("InflateParams")
	protected Card<CommentListViewHolder> getNewCard(final int cardWidth) {

		View convertView = getLayoutInflater().inflate(R.layout.guju_comment_item, null);

		CommentListViewHolder viewHolder = new CommentListViewHolder();

		viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_userName);
		viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		viewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
		return new Card<CommentListViewHolder>(convertView, viewHolder);
	}

	@Override
	protected void setCardView(final CardDataHolder<Comment> dataHolder, CommentListViewHolder viewHolder) {
		final Comment data = dataHolder.getData();
		// 加载头像
		Glide.with(getContext()).load(data.getUser().getUserImage().getLarge()).asBitmap().into(viewHolder.icon);
		viewHolder.icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityLauncher.startDesignerHomeActivity(getContext(),data.getUser().getUserName());
			}
		});
		viewHolder.tvName.setText(data.getUser().getUserName());
		try {
			viewHolder.tvTime.setText(DateUtils.normalizeDate(data.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// For a reply the text becomes "回复" + name + ":" + content. The span runs from index 2 to
		// 3 + name length, exclusive, so it colours the name and the colon. With the name "abc",
		// indices 2 to 4 are "abc" and index 5 is ":", and the end is 3 + 3 = 6.
		if (data.isReply()) {
			String content = "回复" + data.getReplyUserName() + ":" + data.getContent();
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			style.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3 + data.getReplyUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			viewHolder.tvComment.setText(style);
		} else {
			viewHolder.tvComment.setText(data.getContent());
		}
	}

	DeleteIdeaBookDialog mDeleIdeabookDialog;
	@Inject
	EventBus bus;
	Comment mComment;

	@Override
	protected void onCardClicked(Comment position) {
		/**
		 * 弹框显示删除或者回复评论
		 */
		if (mDeleIdeabookDialog == null) {
			mDeleIdeabookDialog = DeleteIdeaBookDialog.getInstance(getContext());
			TextView mTextViewCancel = (TextView) mDeleIdeabookDialog.findViewById(R.id.guju_cancel);
			mTextViewCancel.setText("返回");
			okView = (TextView) mDeleIdeabookDialog.findViewById(R.id.guju_remove_ideabook);
			okView.setOnClickListener(this);
		}
		// onClick runs after this and reads these fields, so they must hold the tapped comment
		// before the dialog is shown.
		this.mComment = position;
		userName = position.getUser().getUserName();
		commId = position.getId();
		// A user who is not logged in is sent to the login screen and the dialog is not shown.
		if (mSharedUtil.isLoggedIn(spf)) {
			if (mSharedUtil.getUserName(spf).equals(userName)) {
				okView.setText("删除评论");
			} else {
				okView.setText("回复");
			}
			mDeleIdeabookDialog.show();
		} else {
			ActivityLauncher.startLoginActivity(getContext(), new Bundle());
		}
	}

	@Override
	protected void registerChildrenViewClickEvents(CommentListViewHolder viewHolder, ChildViewsClickHandler chh) {
		// The avatar also gets its own listener in setCardView, and onChildViewClicked does
		// nothing with this id.
		chh.registerChildViewForClickEvent(viewHolder.icon, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChild, final Comment dataObject, int clickActionId) {
	}

	@Override
	public int getCardSpacing() {
		return 0;
	}

	private TextView okView;
	private String userName = "";
	long commId = 0;
	private SharedPreferences spf;
	private LoginPreferences mSharedUtil;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_remove_ideabook:
			// The same name check used for the button text picks delete or reply here.
			if (mSharedUtil.getUserName(spf).equals(userName)) {
				HashMap<String, String> paramsDele = new HashMap<String, String>();
				// The delete request is signed with the user's key, secret and a current timestamp
				// read from the login preferences.
				paramsDele.put("key", mSharedUtil.getUserKey(spf));
				paramsDele.put("secret", mSharedUtil.getUserSecret(spf));
				paramsDele.put("datestamp", TimeUtils.getCurrentTimestamp());
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							SuccessIdBean result = SuccessIdBean.getSuccessIdBean(HttpUtils
									.deleteForm("http://api.homeapp.example/v2/photo/comment/" + commId, paramsDele));
							System.out.println("json=" + result.toString());
							mDeleIdeabookDialog.dismiss();
							bus.fireEvent("event_dele_com_flow", mComment);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				mDeleIdeabookDialog.dismiss();
				// The reply event carries the comment id and its author's name to whoever listens
				// for it.
				bus.fireEvent("event_reply_idea_flow", commId, userName);
			}
			break;

		default:
			break;
		}
	}
}
