/*
 * Binds each ideabook to a grid card made of a square image, a title and a count line, for use by
 * ListGridAdapter. An ideabook with no user is drawn as a "create ideabook" card. Only the image
 * is registered as a clickable child, so onChildViewClicked is the sole navigation path. It opens
 * AddNewIdeabookActivity for that create card, or SingleIdeaBookActivity with the "ideabook_id"
 * extra for any other card.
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
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.ui.activity.AddNewIdeabookActivity;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.UserIdeaViewHolder;

import com.bumptech.glide.Glide;

public class UserIdeaAdapter extends ListGridAdapter<Ideabook, UserIdeaViewHolder>{
	/**
	 * Id handed to the click handler for the image view; onChildViewClicked ignores it because
	 * only one child is registered.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;

	public UserIdeaAdapter(Context context, int cardPerRow) {
		super(context, cardPerRow);

	}

	@Override
	@SuppressLint("InflateParams")
	protected Card<UserIdeaViewHolder> getNewCard(int position) {
		View view = getLayoutInflater().inflate(R.layout.item_guju_ideabook,
				null);
		view.setMinimumHeight(position);
		UserIdeaViewHolder viewHolder = new UserIdeaViewHolder();
		viewHolder.ideaImageView = (ImageView) view.findViewById(R.id.idea_image);
		ViewGroup.LayoutParams params = viewHolder.ideaImageView.getLayoutParams();
		// Image height is half the screen width minus 10dp, matching getCardSpacing; e.g. a 1080
		// px screen where 10dp is 30 px gives 540 - 30 = 510 px.
		params.height = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(),10.0F) ;
		viewHolder.ideaImageView.setLayoutParams(params);
		viewHolder.titleView = (TextView) view.findViewById(R.id.idea_title);
		viewHolder.numView = (TextView) view.findViewById(R.id.idea_num);
		Card<UserIdeaViewHolder> card = new Card<UserIdeaViewHolder>(view,
				viewHolder);

		return card;
	}

	@Override
	protected void setCardView(final CardDataHolder<Ideabook> cardHolder,
			UserIdeaViewHolder ViewHoler) {
		Ideabook ideabook = cardHolder.getData();
		// A null user marks the entry that stands for creating a new ideabook rather than a real
		// one.
		if(ideabook.getUser() == null){//创建灵感集
			// With an empty address, the card's background comes from the placeholder drawable.
			Glide.with(getContext()).load("").centerCrop() .placeholder(R.drawable.guju_ideabook_background).into(ViewHoler.ideaImageView);//背景
			ViewHoler.titleView.setText("创建灵感集");
			// INVISIBLE rather than GONE keeps the text's space, so this card stays the same
			// height as the others.
			ViewHoler.numView.setVisibility(View.INVISIBLE);
		}else {
			ViewHoler.numView.setVisibility(View.VISIBLE);
			// A photo address is built only when there is a first photo; an empty list would make
			// get(0) throw.
			if(ideabook.getPhotos().size() != 0){//有项目
				// The requested image is square and uses the same pixel size as the ImageView
				// height set in getNewCard, so the server-side size matches the view.
				int bitmap_width = GujuApplication.screenWidth / 2 - DisplayUtils.dpToPx(getContext(),10.0F);
				int bitmap_height = bitmap_width;
				String url = "http://img.homeideas.example/dimages/" +
						ideabook.getPhotos().get(0).getId()  + "_0_w" + bitmap_width+"_h"+bitmap_height+"_m0.jpg";
				Glide.with(getContext()).load(url).centerCrop().into(ViewHoler.ideaImageView);
				ViewHoler.titleView.setText(ideabook.getTitle());
				ViewHoler.numView.setText(ideabook.getPhotos().size() +"个收集 ." + ideabook.getBookmarkNum()+"个喜欢");
			}else{//无项目
				Glide.with(getContext()).load("").centerCrop().placeholder(R.drawable.default_image_bg).into(ViewHoler.ideaImageView);
				ViewHoler.titleView.setText(ideabook.getTitle());
				ViewHoler.numView.setText(ideabook.getPhotos().size() +"个收集 ." + ideabook.getBookmarkNum()+"个喜欢");
			}
		}
		
	}

	/**
	 * Whole-card clicks do nothing; navigation happens only through the registered image view.
	 */
	@Override
	protected void onCardClicked(Ideabook cardData) {

	}

	@Override
	protected void registerChildrenViewClickEvents(UserIdeaViewHolder ViewHoler,
			ChildViewsClickHandler childViewsClickHandler) {
		// Only the image is registered, so taps on the title or count text do not navigate.
		childViewsClickHandler.registerChildViewForClickEvent(ViewHoler.ideaImageView,
				TEXT_VIEW_CLICK_ID);

	}

	@Override
	protected void onChildViewClicked(View view, Ideabook cardData, int childViewId) {
		Intent intent = new Intent();
		// Uses the same null-user test as setCardView, so the create card leads to the creation
		// screen.
		if(cardData.getUser() == null){
			intent.setClass(getContext(), AddNewIdeabookActivity.class);
		}else {
			intent.setClass(getContext(), SingleIdeaBookActivity.class);
			intent.putExtra("ideabook_id", cardData.getId());
		}
		getContext().startActivity(intent);
	}

	@Override
	public int getCardSpacing() {
		// Spacing equals the 10dp subtracted from the image height, so two cards and their gaps
		// fit the screen width.
		return DisplayUtils.dpToPx(getContext(),10.0F);
	}

}
