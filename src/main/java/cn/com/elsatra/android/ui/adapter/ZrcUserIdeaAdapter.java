/*
 * Adapts a user's idea books into grid cards that show the first photo, the title and counts of
 * photos and bookmarks. Each card is sized from half the screen width less 10 dp, the same gap
 * returned as the card spacing. Tapping the image opens SingleIdeaBookActivity for that book, and
 * tapping elsewhere on the card does nothing.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.UserIdeaViewHolder;
import cn.com.elsatra.android.util.DisplayUtils;

import com.bumptech.glide.Glide;

/**
 * 用户灵图列表的适配器
 */
public class ZrcUserIdeaAdapter extends ListGridAdapter<Ideabook, UserIdeaViewHolder> {
	private final int TEXT_VIEW_CLICK_ID = 0;

	public ZrcUserIdeaAdapter(Context context, int columnNum) {
		super(context, columnNum);
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<UserIdeaViewHolder> getNewCard(int cardWidth) {

		View convertView = getLayoutInflater().inflate(R.layout.item_guju_ideabook, null);
		// The minimum height equals the card width, so each card is at least square.
		convertView.setMinimumHeight(cardWidth);
		UserIdeaViewHolder viewHolder = new UserIdeaViewHolder();

		viewHolder.ideaImageView = (ImageView) convertView.findViewById(R.id.idea_image);
		ViewGroup.LayoutParams lps = viewHolder.ideaImageView.getLayoutParams();
		// The image height is half the screen width less 10 dp. With a width of 1080 px and 10 dp
		// = 30 px, that gives 510 px.
		lps.height = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(), 10.0F);
		viewHolder.ideaImageView.setLayoutParams(lps);
		viewHolder.titleView = (TextView) convertView.findViewById(R.id.idea_title);
		viewHolder.numView = (TextView) convertView.findViewById(R.id.idea_num);
		return new Card<UserIdeaViewHolder>(convertView, viewHolder);
	}

	@Override
	protected void setCardView(CardDataHolder<Ideabook> dataHolder, UserIdeaViewHolder viewHolder) {
		Ideabook data = dataHolder.getData();
		if (data.getPhotos().size() != 0) {
			// The same size w is put into the image URL for both width and height, so the server's
			// image matches the square slot.
			int w = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(), 10.0F);
			String url = "http://img.homeapp.example/dimages/" + data.getPhotos().get(0).getId() + "_0_w" + w + "_h" + w + "_m0.jpg";
			// Glide加载图片
			Glide.with(getContext()).load(url).crossFade(400).centerCrop().into(viewHolder.ideaImageView);
			viewHolder.titleView.setText(data.getTitle());
			// The label reads "<photo count>个收集 .<bookmark count>个喜欢", for example "5个收集 .3个喜欢".
			viewHolder.numView.setText(data.getPhotos().size() + "个收集" + " ." + data.getBookmarkNum() + "个喜欢");
		} else {
			// With no photos, the title and counts are still set, so a reused card shows no stale
			// text.
			Glide.with(getContext()).load("").crossFade(400).centerCrop().into(viewHolder.ideaImageView);
			viewHolder.titleView.setText(data.getTitle());
			viewHolder.numView.setText(data.getPhotos().size() + "个收集" + " ." + data.getBookmarkNum() + "个喜欢");
		}
	}

	@Override
	protected void onCardClicked(Ideabook position) {
	}

	@Override
	protected void registerChildrenViewClickEvents(UserIdeaViewHolder viewHolder, ChildViewsClickHandler chh) {
		chh.registerChildViewForClickEvent(viewHolder.ideaImageView, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChild, final Ideabook dataObject, int clickActionId) {
		Intent intent = new Intent(getContext(), SingleIdeaBookActivity.class);
		// The book id goes under the extra key "ideabook_id" for the opened activity to read.
		intent.putExtra("ideabook_id", dataObject.getId());
		getContext().startActivity(intent);
	}

	@Override
	public int getCardSpacing() {
		// Matches the 10 dp subtracted from the image size.
		return DisplayUtils.dpToPx(getContext(), 10.0F);
	}


}
