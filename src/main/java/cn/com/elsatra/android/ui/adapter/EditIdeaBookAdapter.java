/*
 * A grid adapter for choosing idea photos. Each card shows one photo at a height of one third of
 * the screen width, and tapping the image toggles that photo's selected flag. The selection is
 * kept in two sets, one of photo ids and one of photo objects, and both are updated together on
 * every toggle. After each toggle the grid redraws and the injected bus fires
 * "event_edit_ideabook" with both sets. Selected cards show a tag overlay and a half-transparent
 * image.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.EditIdeaBookHolder;

import com.bumptech.glide.Glide;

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
	/**
	 * Kept in step with mIdeaPhotos in onChildViewClicked; being sets, adding an id twice does not
	 * duplicate it.
	 */
	private HashSet<Long> ids;
	private HashSet<IdeaPhoto> mIdeaPhotos;

	public EditIdeaBookAdapter(Context context, int col) {
		super(context, col);
		InjectUtil.inject(this);
        // Injection runs first, and the sets are created only if it left them null.
        if (ids == null) {
            ids = new HashSet<Long>();
        }
        if (mIdeaPhotos == null) {
        	mIdeaPhotos = new HashSet<IdeaPhoto>();
        }
	}

	@SuppressLint("InflateParams")
	@Override
	protected Card<EditIdeaBookHolder> getNewCard(int position) {
		View layoutView = getLayoutInflater().inflate(
				R.layout.item_guju_edit_ideabook, null);
		EditIdeaBookHolder holder = new EditIdeaBookHolder();
		holder.icon = (ImageView) layoutView.findViewById(R.id.icon);
		holder.tagView = (ImageView) layoutView.findViewById(R.id.tag);
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		// Integer division: a 1080-pixel-wide screen gives a 360-pixel image height.
		params.height = GujuApplication.screenWidth / 3;
		holder.icon.setLayoutParams(params);
		Card<EditIdeaBookHolder> card = new Card<EditIdeaBookHolder>(
				layoutView, holder);
		return card;
	}

	@SuppressLint("NewApi")
	@Override
	protected void setCardView(CardDataHolder<IdeaPhoto> cardHolder,
			EditIdeaBookHolder viewHolder) {
		final IdeaPhoto photo = cardHolder.getData();
		// The image address is built from the photo id alone.
		String url = "http://img.photo-host.example/dimages/" + photo.getId()
				+ "_0_w300_h300_m0.jpg";
		Glide.with(getContext()).load(url).into(viewHolder.icon);
		// The flag set in onChildViewClicked decides whether the card looks selected.
		if(photo.ismIsShow()){
			viewHolder.tagView.setVisibility(View.VISIBLE);
			// From Jelly Bean on, the float setAlpha is used; older versions use the 0–255 int
			// form, where 128 is about half opacity, matching 0.5f.
			if(AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)){
				viewHolder.icon.setAlpha(0.5f);
			}else{
				viewHolder.icon.setAlpha(128);
			}
			
		}else{
			viewHolder.tagView.setVisibility(View.GONE);
			if(AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)){
				viewHolder.icon.setAlpha(1.0f);
			}else{
				viewHolder.icon.setAlpha(255);
			}
		}
	}

	@Override
	protected void onCardClicked(IdeaPhoto item) {

	}

	@Override
	protected void registerChildrenViewClickEvents(
			EditIdeaBookHolder viewHolder, ChildViewsClickHandler parentActivity) {
		parentActivity.registerChildViewForClickEvent(viewHolder.icon,
				TEXT_VIEW_CLICK_ID);
	}

	@Override
	protected void onChildViewClicked(View clickedView, IdeaPhoto photo,
			int cardPosition) {
		// Toggles the selection. For example, an unselected photo with id 7 gets its flag set to
		// true and is added to both sets; a second tap removes it from both.
		if (photo.ismIsShow()) {
			photo.setmIsShow(false);
			mIdeaPhotos.remove(photo);
			ids.remove(photo.getId());
		} else {
			mIdeaPhotos.add(photo);
			photo.setmIsShow(true);
			ids.add(photo.getId());
		}
		// Redraws so that the overlay and alpha reflect the new flag.
		notifyDataSetChanged();
		// The event carries both the id set and the photo set.
		bus.fireEvent("event_edit_ideabook", ids,mIdeaPhotos);
	}

	@Override
	public int getCardSpacing() {// 多个小方块之间的距离
		return 0;
	}
	
	@Override
    public void addItemsInGrid(List<IdeaPhoto> items) {
		super.addItemsInGrid(items);
		// Positions are the index within this batch, starting at 0 on every call. A batch of three
		// gets 0, 1 and 2, even if items were added before.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setPos(i);
		}
	}
}
