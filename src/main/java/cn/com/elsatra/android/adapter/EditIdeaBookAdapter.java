/*
 * Shows idea-book photos as cards for multiple selection. Each card loads an image whose URL is
 * built from the photo's id, and a tap on the image toggles the photo's shown flag. The selection
 * is kept as objects in mIdeaPhotos and as ids in ids. After every toggle the grid is redrawn and
 * both sets are sent on the bus as event_edit_ideabook. setCardView reads the same flag to show
 * the tag overlay and dim the image.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.adapter.viewholder.EditIdeaBookHolder;
import cn.com.elsatra.android.domain.IdeaPhoto;
import cn.com.elsatra.android.utils.APIUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashSet;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class EditIdeaBookAdapter extends
		ListGridAdapter<IdeaPhoto, EditIdeaBookHolder> {

	@Inject
	EventBus bus;
	private final int TEXT_VIEW_CLICK_ID = 0;
	protected ImageLoader mLoader;
	protected DisplayImageOptions options;
	/**
	 * Selected photos. Adding and removing depend on IdeaPhoto's equals and hashCode.
	 */
	private HashSet<IdeaPhoto> mIdeaPhotos;
	/**
	 * Ids of the same selection. onChildViewClicked keeps this set in step with mIdeaPhotos.
	 */
	private HashSet<Long> ids;

	public EditIdeaBookAdapter(Context context, int totalCardsInRow) {
		super(context, totalCardsInRow);
		InjectUtil.inject(this);
		this.mLoader = ImageLoader.getInstance();
		this.options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(false)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Both fields are still null at this point, so each adapter starts with two empty sets.
		if (ids == null) {
			ids = new HashSet<Long>();
		}

		if (mIdeaPhotos == null) {
			mIdeaPhotos = new HashSet<IdeaPhoto>();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<EditIdeaBookHolder> getNewCard(int cardwidth) {
		View cardView = getLayoutInflater().inflate(
				R.layout.item_guju_edit_ideabook, null);
		EditIdeaBookHolder holder = new EditIdeaBookHolder();
		holder.icon = (ImageView) cardView.findViewById(R.id.icon);
		holder.tagView = (ImageView) cardView.findViewById(R.id.tag);

		ViewGroup.LayoutParams mParams = holder.icon.getLayoutParams();
		// The image height is a third of the screen width, so a 1080 px wide screen gives 360 px.
		mParams.height = MyApp.screenWidth / 3;
		holder.icon.setLayoutParams(mParams);
		return new Card<EditIdeaBookHolder>(cardView, holder);
	}

	@SuppressLint("NewApi")
	@Override
	protected void setCardView(CardDataHolder<IdeaPhoto> cardDataHolder,
			EditIdeaBookHolder cardViewHolder) {
		IdeaPhoto mIdeaPhoto = cardDataHolder.getData();
		String url = "http://media.example/dimages/" + mIdeaPhoto.getId()
				+ "_0_w300_h300_m0.jpg";
		mLoader.displayImage(url, cardViewHolder.icon, options);
		// A selected card shows the tag overlay and a half-transparent image.
		if (mIdeaPhoto.ismIsShow()) {
			cardViewHolder.tagView.setVisibility(View.VISIBLE);
			// The float alpha takes 0 to 1 and the int form takes 0 to 255, so 0.5f and 128 both
			// give about half opacity.
			if (APIUtil.isSupport(Build.VERSION_CODES.JELLY_BEAN)) {
				cardViewHolder.icon.setAlpha(0.5f);
			} else {
				cardViewHolder.icon.setAlpha(128);
			}
		} else {
			cardViewHolder.tagView.setVisibility(View.GONE);
			if (APIUtil.isSupport(Build.VERSION_CODES.JELLY_BEAN)) {
				cardViewHolder.icon.setAlpha(1.0f);
			} else {
				cardViewHolder.icon.setAlpha(255);
			}
		}
	}

	@Override
	protected void onCardClicked(IdeaPhoto cardData) {
	}

	@Override
	protected void registerChildrenViewClickEvents(
			EditIdeaBookHolder cardViewHolder,
			ChildViewsClickHandler childViewsClickHandler) {
		childViewsClickHandler.registerChildViewForClickEvent(
				cardViewHolder.icon, TEXT_VIEW_CLICK_ID);

	}

	@Override
	protected void onChildViewClicked(View clickedChildView,
			IdeaPhoto cardData, int eventId) {

		// The flag is stored on the photo object rather than the card, so a selection survives
		// card reuse.
		if (cardData.ismIsShow()) {
			cardData.setmIsShow(false);
			mIdeaPhotos.remove(cardData);
			ids.remove(cardData.getId());
		} else {
			mIdeaPhotos.add(cardData);
			cardData.setmIsShow(true);
			ids.add(cardData.getId());
		}

		// Redraws first so the overlays match the new flag, then publishes the whole current
		// selection rather than just this change.
		notifyDataSetChanged();
		bus.fireEvent("event_edit_ideabook", ids, mIdeaPhotos);
	}

	@Override
	public int getCardSpacing() {
		return 0;
	}

	@Override
	public void addItemsInGrid(List<IdeaPhoto> newDataList) {
		super.addItemsInGrid(newDataList);

		// Numbers positions from 0 within this batch only, after the base class has added the
		// batch. A later batch starts again at 0.
		for (int i = 0; i < newDataList.size(); i++) {
			newDataList.get(i).setPos(i);
		}
	}

}
