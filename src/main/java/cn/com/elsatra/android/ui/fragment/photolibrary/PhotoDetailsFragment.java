/*
 * Shows a swipeable full-screen pager over a list of photos taken from the fragment arguments,
 * with an overlay for the current photo's uploader, badges, bookmark count and comment count.
 * onCreate reads the list and start index and registers event-bus listeners. onViewCreated
 * attaches IPagerAdapter, which reads that same list. Each page change runs updateData, which
 * moves the position field and redraws the overlay. Reaching the last page fires a load-more
 * event, and its result appends photos through addDatas. The share, comment and designer actions
 * read the position field that updateData keeps in step with the visible page.
 */
package cn.com.elsatra.android.ui.fragment.photolibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.photolibrary.Photo;
import cn.com.elsatra.android.common.domain.photolibrary.Photos;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.torravex.uiframework.view.imagesbrowser.PhotoView;
import com.torravex.uiframework.view.imagesbrowser.ReboundViewPager;

import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class PhotoDetailsFragment extends GujuBaseFragment {

	@InjectView(layout = R.layout.fragment_viewpager)
	private View rootView;

	@InjectView(click = "onClick", id = R.id.viewpager, inView = "rootView")
	ReboundViewPager viewPager;
	@InjectView(id = R.id.photo_collect, inView = "rootView")
	TextView collect;
	/**
	 * Rewritten by each call to instantiateItem, so it holds the URL of the page built most
	 * recently, which need not be the page on screen.
	 */
	String imgUrl;
	@InjectView(click = "onClick", id = R.id.share, inView = "rootView")
	ImageButton share;
	@InjectView(click = "onClick", id = R.id.collect_layout, inView = "rootView")
	LinearLayout collect_layout;
	@InjectView(id = R.id.ordinary_designer_icon, inView = "rootView")
	ImageView ordinary_designer;
	@InjectView(id = R.id.guju_designer_icon, inView = "rootView")
	ImageView guju_designer;
	@InjectView(click = "onClick", id = R.id.btn_back, inView = "rootView")
	ImageButton back;
	@InjectView(id = R.id.user_round, inView = "rootView")
	ImageView round;
	@InjectView(click = "onClick", id = R.id.free_design, inView = "rootView")
	TextView design;
	@InjectView(click = "onClick", id = R.id.comment_layout, inView = "rootView")
	LinearLayout comment_layout;
	@InjectView(id = R.id.photo_comment, inView = "rootView")
	TextView comment;
	@InjectView(id = R.id.user_name, inView = "rootView")
	TextView name;
	@InjectView(click = "onClick", id = R.id.bottom_layout, inView = "rootView")
	LinearLayout bottom_layout;
	@InjectView(id = R.id.mask, inView = "rootView")
	View mask;
	@InjectView(id = R.id.top_layout_body, inView = "rootView")
	private RelativeLayout top_layout_body;
	@InjectView(click = "onClick", id = R.id.user_layout, inView = "rootView")
	RelativeLayout user_layout;

	/**
	 * Index into photos of the page the overlay shows. It is set from the arguments, then by
	 * updateData.
	 */
	int position;
	IPagerAdapter pagerAdapter;
	List<Photo> photos;

	/** 没有更多数据时置为 true，不再加载更多 */
	boolean isLoad = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		photos = (List<Photo>) bundle.getSerializable("photos");
		position = bundle.getInt("position");

		// The pager starts on item 0, so setCurrentItem(0) in onViewCreated causes no page change
		// and no onPageSelected call; the overlay for index 0 is filled here instead.
		if (position == 0) {
			updateData(position);
		}

		eventBus.clearEventTime("event2_photo_collect",
				PhotoDetailsFragment.class.getSimpleName());
		eventBus.clearEventTime("event2_photo_viewpage_load_more_result",
				PhotoDetailsFragment.class.getSimpleName());
		eventBus.clearEvents("event_photo_comment_comment");
		// Both listeners are keyed by the simple class name. onDestroy uses the same key to remove
		// them.
		eventBus.registerListener("event2_photo_collect",
				PhotoDetailsFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// The first event parameter is the index of the bookmarked photo. Its
						// count is bumped locally, and updateData also moves the position field to
						// that index.
						int position = (Integer) event.getParams()[0];
						photos.get(position).setIdeabookNum(photos.get(position).getIdeabookNum() + 1);
						updateData(position);
						return false;
					}
				});

		eventBus.registerListener("event2_photo_viewpage_load_more_result",
				PhotoDetailsFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// Only a status of 1 carries a Photos object in the second parameter. A
						// null or empty list sets isLoad, so onPageSelected stops asking for more.
						// The dialog shown by onPageSelected is dismissed whatever the status.
						int id = (Integer) event.getParams()[0];
						if (id == 1) {
							Photos p = (Photos) event.getParams()[1];
							if (p.getPhotos() == null
									|| p.getPhotos().size() == 0) {
								isLoad = true;
							} else {
								pagerAdapter.addDatas(p.getPhotos());
							}
						}
						dismissDialog();
						return false;
					}
				});
	}

	/**
	 * Page count follows the fragment's photos list live, so every list change must be followed by
	 * notifyDataSetChanged.
	 */
	public class IPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		public void addDatas(List<Photo> photos) {
			// Appends to the fragment's own list, the one from the arguments, so updateData and
			// onClick see the new photos at indices after the old ones.
			PhotoDetailsFragment.this.photos.addAll(photos);
			notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Each page's key is its root view, which is what instantiateItem returns.
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(container.getContext()).inflate(
					R.layout.default_images_browser_layout, container, false);
			final PhotoView photoView = (PhotoView) view
					.findViewById(R.id.image);
			final ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);
			photoView.setZoomable(true);
			// The image URL is built only from the photo id. The same pattern is built again in
			// onClick for sharing.
			imgUrl = "http://img.homegallery.example/simages/"
					+ photos.get(position).getId() + "_0_9-.jpg";
			Glide.with(container.getContext()).load(imgUrl).fitCenter()
					.crossFade(400)
					.listener(new RequestListener<String, GlideDrawable>() {

						@Override
						public boolean onResourceReady(GlideDrawable arg0,
								String arg1, com.bumptech.glide.request.target.Target<GlideDrawable> arg2,
								boolean arg3, boolean arg4) {
							progressBar.setVisibility(View.GONE);
							return false;
						}

						@Override
						public boolean onException(Exception arg0,
								String arg1, com.bumptech.glide.request.target.Target<GlideDrawable> arg2,
								boolean arg3) {
							// On a failed load the spinner stays visible. Returning false leaves
							// Glide's default failure handling in place.
							progressBar.setVisibility(View.VISIBLE);
							return false;
						}
					}).into(photoView);

			photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A tap on the image closes the host activity.
					mActivity.finish();
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * The bundle must hold a Serializable List of Photo under "photos". The "position" key is
	 * optional: getInt gives 0 when it is absent.
	 */
	public static PhotoDetailsFragment getInstance(Bundle bundle) {
		PhotoDetailsFragment photoDetails = new PhotoDetailsFragment();
		photoDetails.setArguments(bundle);
		return photoDetails;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			mActivity.finish();
			break;
		case R.id.share:
			// Uses the position field, not the pager's current item, for both the image URL and
			// the page link.
			GujuShareDialog.getInstance(mActivity).showDialog("分享装修美图",
					"在美宅网看到这张装修美图,分享给大家", "http://img.homegallery.example/simages/"
							+ photos.get(position).getId()
							+ "_0_9-.jpg", "http://m.homegallery.example/photos/"
							+ photos.get(position).getId());
			break;
		case R.id.collect_layout:
			// Without a login the user is sent to the login screen with an empty bundle, and
			// nothing is bookmarked.
			if (is_Login) {
				Intent intent = new Intent();
				intent.setClass(mActivity, BookmarkIdeaActivity.class);
				// Reads the pager's current item rather than the position field. The int id
				// goes as a Long.
				intent.putExtra("flow_id", Long.valueOf(photos
						.get(viewPager.getOverscrollView()
								.getCurrentItem()).getId()));
				// The extra key is spelled "postion", and the receiver must read that exact key.
				intent.putExtra("postion", viewPager
						.getOverscrollView().getCurrentItem());
				startActivity(intent);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;
		case R.id.comment_layout:
			Bundle bundle = new Bundle();
			// The photo id travels as a String under "Id".
			bundle.putString("Id", Integer.toString(photos.get(position).getId()));
			ActivityLauncher.startContainerActivityWithTitle(mActivity,
					UITagConstant.UITAG_PHOTO_COMMENT, bundle);
			break;
		case R.id.free_design:
			ActivityLauncher
					.startWebViewActivity(
							mActivity,
							"http://homegallery.example/wap_quote?src=app_photo_freeDes",
							"免费报价");
			break;

		case R.id.user_layout:
			// Opens the uploader's page by user name, so that photo's User must not be null.
			ActivityLauncher.startDesignerHomeActivity(mActivity, photos.get(position).getUser().getUserName());
			break;
		default:
			break;
		}

	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		openRightSwipeFinish(false);
		openTranslucentWindowStatusBar(true, top_layout_body);
		// Returns the injected rootView rather than inflating one, so the inflater and container
		// are not used.
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pagerAdapter = new IPagerAdapter();
		viewPager.getOverscrollView().setAdapter(pagerAdapter);
		viewPager.getOverscrollView().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// With 20 photos, selecting index 19 while isLoad is false shows the dialog and
				// requests more. The result listener from onCreate appends the new photos and
				// dismisses the dialog.
				if (!isLoad && photos.size() - 1 == position) {
					mDialog.show();
					eventBus.fireEvent("event2_photo_viewpage_load_more_start");
				}
				updateData(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// For a start index other than 0 this is a page change, so onPageSelected runs updateData
		// for it.
		viewPager.getOverscrollView().setCurrentItem(position);
	}

	@Override
	protected void onAsyncLoadData() {

	}

	/**
	 * Needs a valid index and a photo whose User and user image are not null. A value of 1 shows
	 * each badge, and any other value hides it.
	 */
	final void updateData(int position) {
		this.position = position;
		Glide.with(mActivity)
				.load(photos.get(position).getUser().getUserImage()
						.getMedium()).asBitmap().centerCrop().placeholder(R.drawable.default_image_bg)
				.into(round);
		name.setText(photos.get(position).getUser().getUserName());
		if (1 == photos.get(position).getUser().getUserType()) {
			ordinary_designer.setVisibility(View.VISIBLE);
		} else {
			ordinary_designer.setVisibility(View.GONE);
		}
		if (1 == photos.get(position).getUser().getGujuService()) {
			guju_designer.setVisibility(View.VISIBLE);
		} else {
			guju_designer.setVisibility(View.GONE);
		}
		collect.setText(String.valueOf(photos.get(position).getIdeabookNum()));

		comment.setText(String.valueOf(photos.get(position).getCommentNum()));

	}

	@Override
	public void onResume() {
		// The comment listener is only registered while the fragment is resumed, and onPause
		// removes it. Comments are therefore counted only while this screen is showing.
		super.onResume();
		// 评论
		eventBus.registerListener("event_photo_comment_comment",
				PhotoDetailsFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event arg0) {
						// Adds one to the comment count of the photo at the position field, then
						// passes that index on in "event_photo_details_comment".
						photos.get(position)
								.setCommentNum(
										photos.get(position).getCommentNum() + 1);
						comment.setText(String.valueOf(photos.get(position).getCommentNum()));
						eventBus.fireEvent("event_photo_details_comment",
								position);
						return true;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the listener that onResume added, keyed by the same class name.
		eventBus.unregisterListener("event_photo_comment_comment",
				PhotoDetailsFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the two listeners registered in onCreate. The comment listener is handled by
		// onPause.
		eventBus.unregisterListener("event2_photo_collect", PhotoDetailsFragment.class.getSimpleName());
		eventBus.unregisterListener("event2_photo_viewpage_load_more_result", PhotoDetailsFragment.class.getSimpleName());
	}
}
