/*
 * Shows IdeaPhoto items as image cards in a ListGridAdapter grid and reports taps on an image
 * through the injected EventBus. When a batch is added, each photo is numbered by its index in
 * that batch and its id is appended to ids. A tap fires "event_single_item_click" with that stored
 * index. Cards are inflated without a parent, their image height is set to a third of the screen
 * width, and the image is loaded with Glide from the photo id.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.SingleIdeaBookHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class SingleIdeaBooksAdapter extends 
	      ListGridAdapter<IdeaPhoto, SingleIdeaBookHolder> {
	/**
	 * The id passed when registering the icon for clicks. onChildViewClicked does not check it, so
	 * every registered view fires the same event.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;

	/**
	 * Filled by InjectUtil.inject in the constructor; onChildViewClicked needs it to fire its
	 * event.
	 */
	@Inject
	EventBus bus;

		/**
		 * Created after injection, and only if injection left it null; it grows with each
		 * addItemsInGrid call and is not cleared in this class.
		 */
		public ArrayList<Integer> ids;
	    public  SingleIdeaBooksAdapter(Context context, int cardsInRow){
	        super(context, cardsInRow);
	        InjectUtil.inject(this);
	        if (ids == null) {
				ids = new ArrayList<Integer>();
			}
	    }
	    
	    
	    @Override
	    @SuppressLint("InflateParams")
	    protected Card<SingleIdeaBookHolder> getNewCard(int position) {
	    	View newView = getLayoutInflater().inflate(R.layout.item_guju_single_ideabook, null);

	        SingleIdeaBookHolder newHolder = new SingleIdeaBookHolder();
	        newHolder.icon = (ImageView) newView.findViewById(R.id.icon);
	        ViewGroup.LayoutParams lp = newHolder.icon.getLayoutParams();
			// The height is a third of the screen width, so a 1080-pixel screen gives 360-pixel
			// images, whatever cardsInRow is.
			lp.height = GujuApplication.screenWidth/3;
	        newHolder.icon.setLayoutParams(lp);
	        return new Card<SingleIdeaBookHolder>(newView, newHolder);
	    }

	    @Override
	    protected void setCardView(CardDataHolder<IdeaPhoto> card, SingleIdeaBookHolder holder) {
	        // The URL depends only on the photo id, followed by a fixed size suffix.
	        String image_url = "http://img.elsatra.com.cn/dimages/"+card.getData().getId()+"_0"+"_w300_h300_m0"+".jpg";
	        Glide.with(getContext()).load(image_url).into(holder.icon);
	    }

	    /**
	     * Taps on the whole card do nothing here; only the icon registered below reacts.
	     */
	    @Override
	    protected void onCardClicked(IdeaPhoto data) {
	    }

	    @Override
	    protected void registerChildrenViewClickEvents(SingleIdeaBookHolder cardHolder, ChildViewsClickHandler clickHandler) {
	        // 图片点击时通过onChildViewClicked回调
	        clickHandler.registerChildViewForClickEvent(cardHolder.icon, TEXT_VIEW_CLICK_ID); 
	    }

	    @Override
	    protected void onChildViewClicked(View v, IdeaPhoto data, int clickedChildViewID) {
	        bus.fireEvent("event_single_item_click", data.getPos());
	    }


		@Override
		public int getCardSpacing() {
			return 0;
		}


		@Override
		public int getRowSpacing() {
			return 0;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void addItemsInGrid(List<IdeaPhoto> adapterlist) {
			super.addItemsInGrid(adapterlist);
			// pos is the index within this call's list, set after super.addItemsInGrid has
			// received the list. For example, a batch of three gets 0, 1 and 2, and their ids go
			// onto ids in that order.
			for (int i = 0; i < adapterlist.size(); i++) {
				adapterlist.get(i).setPos(i);
				ids.add((int) (adapterlist.get(i).getId()));
				// 记录位置并保存id
			}
		} 
		
		@Override
		 public boolean deleteListItemFromList(HashSet<IdeaPhoto> itemsToDelete) {
		    	return super.deleteListItemFromList(itemsToDelete);
		    	}
	}
