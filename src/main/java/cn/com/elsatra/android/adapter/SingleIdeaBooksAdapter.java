/*
 * Lays out IdeaPhoto entries as image cards in rows through ListGridAdapter, with the number of
 * cards per row set by the constructor. Each card holds one ImageView whose height is a third of
 * the screen width, loaded by Universal Image Loader from an address built from the photo id. A
 * tap on the image posts the photo's stored pos on the injected event bus under
 * "event_single_item_click". The public ids list follows the ids of photos added through
 * addItemsInGrid and removed through deleteListItemFromList.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.SingleIdeaBookHolder;
import cn.com.elsatra.android.domain.IdeaPhoto;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class SingleIdeaBooksAdapter extends ListGridAdapter<IdeaPhoto, SingleIdeaBookHolder> {
	/**
	 * Event id attached when the image is registered for clicks; onChildViewClicked does not
	 * branch on it.
	 */
	private final int TEXT_VIEW_CLICK_ID = 0;
	@Inject
	EventBus bus;

	private ImageLoader mLoader;
	private DisplayImageOptions options;
	public ArrayList<Integer> ids;

	public SingleIdeaBooksAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		// Fills the annotated bus field, which is read only in onChildViewClicked.
		InjectUtil.inject(this);
		if (mLoader == null) {
			mLoader = ImageLoader.getInstance();
		}
		if (options == null) {
			// Images are cached on disk but not in memory and decoded as RGB_565, two bytes per
			// pixel instead of four; resetViewBeforeLoading clears a recycled view before the new
			// image arrives.
			options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).build();
		}
		if(ids == null){
			ids = new ArrayList<Integer>();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<SingleIdeaBookHolder> getNewCard(int cardwidth) {
		View cardView = getLayoutInflater().inflate(R.layout.item_guju_single_ideabook, null);
		SingleIdeaBookHolder holder = new SingleIdeaBookHolder();
		holder.icon = (ImageView) cardView.findViewById(R.id.icon);
		ViewGroup.LayoutParams mParams = holder.icon.getLayoutParams();
		// Height comes from the screen width, not the cardwidth argument: a 1080 px wide screen
		// gives 360 px tall images.
		mParams.height = MyApp.screenWidth/3;
		holder.icon.setLayoutParams(mParams);
		return new Card<SingleIdeaBookHolder>(cardView, holder);
	}

	@Override
	protected void setCardView(CardDataHolder<IdeaPhoto> cardDataHolder, SingleIdeaBookHolder cardViewHolder) {
		IdeaPhoto mIdeaPhoto = cardDataHolder.getData();
		// The image address depends only on the photo id, with fixed size parameters.
		String url="http://cdn.example/dimages/"+mIdeaPhoto.getId()+"_0_w300_h300_m0.jpg";
		mLoader.displayImage(url, cardViewHolder.icon,options);
	}

	@Override
	protected void onCardClicked(IdeaPhoto cardData) {

	}

	@Override
	protected void registerChildrenViewClickEvents(
			SingleIdeaBookHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
		childViewsClickHandler.registerChildViewForClickEvent( cardViewHolder.icon, TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedChildView,IdeaPhoto cardData, int eventId) {
		bus.fireEvent("event_single_item_click", cardData.getPos());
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
    public void addItemsInGrid(List<IdeaPhoto> newDataList){
		super.addItemsInGrid(newDataList);
		// pos is the index within this batch, so each call numbers its photos from 0; ids keeps
		// every added id across calls in order of addition.
		for(int i = 0; i < newDataList.size(); i++){
			newDataList.get(i).setPos(i);
			ids.add((int) newDataList.get(i).getId());
		}
    }
    @Override
    public boolean deleteListItemFromList(HashSet<IdeaPhoto> data){
		Iterator<IdeaPhoto> it = data.iterator();
	    while(it.hasNext()){
	      // Boxing to Integer makes remove delete the first matching id value instead of treating
	      // the number as a list index.
	      ids.remove(Integer.valueOf((int) it.next().getId()));
	    }
		// ids is trimmed before the superclass removes the items, and its result is returned
		// unchanged.
		return super.deleteListItemFromList(data);
    }
}
