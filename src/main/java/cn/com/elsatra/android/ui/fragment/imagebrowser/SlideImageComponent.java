/*
 * Full-screen photo browser fragment. Its arguments hold a "type" string and a starting position.
 * The type picks one of five photo lists in onCreate, and the same type check picks the page count
 * and image URL in IPagerAdapter. onViewCreated installs the adapter and jumps to the start page,
 * and each page change calls updateData to refresh the "n / total" counter. The arguments must be
 * set, as getInstance does, before onCreate runs. Tapping a photo or the back button finishes the
 * host activity.
 */
package cn.com.elsatra.android.ui.fragment.imagebrowser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.Images;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.domain.renovationcase.Img;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.torravex.uiframework.view.imagesbrowser.PhotoView;
import com.torravex.uiframework.view.imagesbrowser.ReboundViewPager;

import java.util.List;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SlideImageComponent extends GujuBaseFragment {

	@InjectView(layout = R.layout.slideview_component)
	private View rootView;
	@InjectView(id = R.id.viewpager_bg, inView = "rootView")
	View viewpager_bg;
	@InjectView(id = R.id.viewpager, inView = "rootView", click="onClick")
	ReboundViewPager viewPager;
	@InjectView(id = R.id.top_layout_body, inView = "rootView")
	private RelativeLayout top_layout_body;
	@InjectView(id = R.id.size, inView = "rootView")
	TextView size;
	@InjectView(id = R.id.sum, inView = "rootView")
	TextView sum;
	@InjectView(id = R.id.btn_back, inView = "rootView", click="onClick")
	ImageButton back;
	/**
	 * Only the list matching type is read from the arguments; the other four stay null.
	 */
	private List<Photo> designerPhotos;
	private List<Img> photos;
	private List<IdeaPhoto> ideaPhotos;
	private List<Long> homePhotos;
	private List<Images> companyAboutPhotos;
	/**
	 * Zero-based index of the shown page, taken first from the arguments and then from each page
	 * change.
	 */
	private int position;
	IPagerAdapter pagerAdapter;
	/**
	 * "designer", "project", "idea" or "companyAbout" select a list; any other value falls through
	 * to homePhotos.
	 */
	private String type;
	/**
	 * Shared by all pages and overwritten by each instantiateItem call just before its load
	 * starts.
	 */
	private String imgUrl;
	
	/**
	 * getArguments must be non-null and hold "type", since type.equals runs with no null check.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
		type =bundle.getString("type");
		if(type.equals("designer")){
			designerPhotos = (List<Photo>) bundle
					.getSerializable("designerPhotos");
		}else if(type.equals("project")){
			
			photos = (List<Img>) bundle.getSerializable("photos");
		}else if(type.equals("idea")){
			ideaPhotos = (List<IdeaPhoto>) bundle.getSerializable("ideaPhotos");
		}else if(type.equals("companyAbout")){
			companyAboutPhotos = (List<Images>) bundle.getSerializable("companyAboutPhotos");
		}else{
			homePhotos = (List<Long>) bundle.getSerializable("homePhotos");
		}
		// Bundle.getInt returns 0 when "position" is absent, so the browser then starts on the
		// first photo.
		position = bundle.getInt("position");
		updateData(position);
	}

	/**
	 * Storing the bundle as arguments lets onCreate read it and keeps it across fragment
	 * recreation.
	 */
	public static SlideImageComponent getInstance(Bundle bundle) {
		SlideImageComponent componet = new SlideImageComponent();
		componet.setArguments(bundle);
		return componet;
	}
	
	/**
	 * Only btn_back is handled; clicks from other views matching no case do nothing.
	 */
	public void onClick(View v) {
	  switch (v.getId()) {   
	  case R.id.btn_back:
		mActivity.finish();
		break;
	}}

	/**
	 * Nothing to load asynchronously, because every photo list arrives through the arguments.
	 */
	@Override
	protected void onAsyncLoadData() {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pagerAdapter = new IPagerAdapter();
		// The adapter goes on the inner pager returned by getOverscrollView, not on the
		// ReboundViewPager itself.
		viewPager.getOverscrollView().setAdapter(pagerAdapter);
		viewPager.getOverscrollView()
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						updateData(position);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});
		// This is called after setAdapter so the pager has pages and can open on the photo that
		// was passed in.
		viewPager.getOverscrollView().setCurrentItem(position);
	}

	final void updateData(final int position) {
		this.position = position;
		// position + 1 is evaluated as an int before the string concatenation, so position 2 shows
		// "3", not "21".
		size.setText(position + 1 + "");
		if (type.equals("designer")) {
		
			sum.setText("/" + designerPhotos.size());
		} else if (type.equals("project")) {
		   
			sum.setText("/" + photos.size());
		}else if (type.equals("idea")) {
		         
				sum.setText("/" + ideaPhotos.size());
			}else if (type.equals("companyAbout")) {
		         
				sum.setText("/" + companyAboutPhotos.size());
			}else{
				sum.setText("/" + homePhotos.size());
			}
	}

	public class IPagerAdapter extends PagerAdapter {
		/**
		 * The count must come from the same list that instantiateItem indexes, or a page would
		 * read past the list's end.
		 */
		public int getCount() {
			if (type.equals("designer")) {
				return designerPhotos.size();
			} else if (type.equals("project")) {
				return photos.size();
			}else if (type.equals("idea")) {
				return ideaPhotos.size();
			}else if (type.equals("companyAbout")) {
				return companyAboutPhotos.size();
			}else{
				return homePhotos.size();
			}
		}

		/**
		 * Each page object is the inflated view itself, so an identity comparison is enough.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(final ViewGroup container,
				final int position) {

			View view = LayoutInflater.from(container.getContext()).inflate(
					R.layout.default_images_browser_layout, container, false);
			PhotoView img = (PhotoView) view.findViewById(R.id.image);
			final ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);
			// The spinner shows until Glide reports the image ready and stays visible if the load
			// fails.
			progressBar.setVisibility(View.VISIBLE);
			img.setZoomable(true);
			// 加载图片
			if (type.equals("designer")) {
			
				imgUrl="http://img.photos.example/simages/"+designerPhotos.get(position).getId()+"_0_9-.jpg";
			} else if (type.equals("project")) {
			
				imgUrl="http://img.photos.example/simages/"+photos.get(position).getPhotoid()+"_0_9-.jpg";
			}else if (type.equals("idea")) {
				  
					imgUrl="http://img.photos.example/dimages/"+ideaPhotos.get(position).getId()+"_0_w300_h300_m0.jpg";
				}else if (type.equals("companyAbout")) {
								  
				imgUrl="http://img.photos.example/"+companyAboutPhotos.get(position).getThumbUrl();
								}else {
									imgUrl="http://img.photos.example/simages/"+homePhotos.get(position)+"_0_9-.jpg";
			}	 
			// fitCenter scales the whole photo into the view, and crossFade(400) fades it in over
			// 400 milliseconds.
			Glide.with(container.getContext())
					.load(imgUrl)
					.fitCenter()
					.crossFade(400).listener( new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onResourceReady(GlideDrawable resource,
								String model,
								com.bumptech.glide.request.target.Target<GlideDrawable> target,
								boolean isFromMemoryCache,
								boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							// Returning false leaves Glide to set the drawable into img itself.
							return false;
						}
						@Override
						public boolean onException(
								Exception e,
								String model,
								com.bumptech.glide.request.target.Target<GlideDrawable> target,
								boolean isFirstResource) {
							progressBar.setVisibility(View.VISIBLE);
							// Returning false lets Glide carry on with its own failure handling
							// for the target.
							return false;
						}
					}).into(img);
			
			img.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				  mActivity.finish();        
				}
			});
			// The view is added to the container and returned so that isViewFromObject matches it
			// and destroyItem removes that same view.
			container.addView(view);
			return view;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the view returned by instantiateItem, so it can be cast and removed
			// directly.
			container.removeView((View) object);
		}
	}

	/**
	 * Returns the injected rootView instead of inflating with the given inflater; the layout comes
	 * from the annotation on rootView.
	 */
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		openRightSwipeFinish(false);// 禁用右划关闭页面
		openTranslucentWindowStatusBar(true, top_layout_body);
		return rootView;
	}

}
