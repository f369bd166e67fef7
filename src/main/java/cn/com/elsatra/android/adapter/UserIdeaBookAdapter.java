/*
 * Lays out a flat list of ideabooks two per row in a plain list view. Row r shows book 2r on the
 * left and book 2r+1 on the right. getView inflates a two-column row once per recycled view and
 * keeps its children in a ViewHoler tag. On each bind it fills both halves from the list, loading
 * the first photo of each book through the shared image loader. It also re-sets each half's click
 * listener so the click opens that book's SingleIdeaBookActivity. addItems appends to the list and
 * triggers a redraw, which is the only way data enters the adapter.
 */
package cn.com.elsatra.android.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleIdeaBookActivity;
import cn.com.elsatra.android.domain.IdeaPhoto;
import cn.com.elsatra.android.domain.Ideabook;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class UserIdeaBookAdapter extends BaseAdapter {
	private List<Ideabook> ideabooks;// 灵感集列表集合
	/**
	 * ImageLoader.getInstance returns the app-wide loader, so its configuration and caches are
	 * shared with the other adapters.
	 */
	private ImageLoader mLoader = ImageLoader.getInstance();
	/**
	 * These options cache in memory and on disk. They show the item_img_bg drawable while loading,
	 * for empty URIs and on failure, and reset the view before each load so recycled rows don't
	 * flash old images.
	 */
	private DisplayImageOptions roundOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.item_img_bg)
			// 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.item_img_bg)
			// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.item_img_bg)
			// 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)
			// 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true)
			// 是否考虑JPEG图像EXIF参数（旋转，翻转）

			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

			. // 设置图片以如何的编码方式显示
					bitmapConfig(Bitmap.Config.RGB_565)
			// 设置图片的解码类型

			.resetViewBeforeLoading(true)
			// true 设置图片在下载前是否重置，复位

			.displayer(new FadeInBitmapDisplayer(100))// 图片一渐变现实的效果设置
			.displayer(new RoundedBitmapDisplayer(4))// 设置圆角
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Starts with an empty list so getCount and addItems work before any data arrives.
	 */
	public UserIdeaBookAdapter() {
		if (ideabooks == null) {
			ideabooks = new ArrayList<Ideabook>();
		}
	}

	/**
	 * 追加数据并刷新列表
	 */
	public void addItems(List<Ideabook> items) {
		// Items are appended, never replaced, so calling this twice with the same page shows those
		// books twice.
		this.ideabooks.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Row count is the ceiling of the book count over two. For example, 5 books give 5/2 + 5%2
		// = 2 + 1 = 3 rows, with the last row holding only a left book.
		return ideabooks.size() % 2 == 0 ? ideabooks.size() / 2 : (ideabooks
				.size() / 2 + ideabooks.size() % 2);
	}

	@Override
	public Ideabook getItem(int position) {
		return ideabooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the child views of one two-column row. Each field name tells which half it belongs
	 * to.
	 */
	public static class ViewHoler {
		public ImageView IdeaPicLeft;
		public ImageView IdeaPicRigth;
		public TextView tvIdeaNameLeft;
		public TextView tvIdeaNameRigth;
		public TextView tvNumLeft;
		public TextView tvNumRigth;
		public LinearLayout leftLayout;
		public LinearLayout rigthLayout;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		View v = convertView;
		ViewHoler holer;
		// Views are inflated and looked up only for a new row. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {

			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_ideabook_item, parent, false);
			holer = new ViewHoler();
			holer.IdeaPicLeft = (ImageView) v
					.findViewById(R.id.guju_iv_ideabook_left);
			ViewGroup.LayoutParams leftParams = holer.IdeaPicLeft.getLayoutParams();
			// Each thumbnail is a square of half the screen width less 30 px. For example, a 1080
			// px screen gives 510 x 510.
			leftParams.height = (int) (MyApp.screenWidth / 2 - 30);
			leftParams.width = (int) (MyApp.screenWidth / 2 - 30);
			holer.IdeaPicLeft.setLayoutParams(leftParams);
			holer.IdeaPicRigth = (ImageView) v
					.findViewById(R.id.guju_iv_deabook_rigth);
			// The right image gets the same params object as the left one, so both halves always
			// share one size.
			holer.IdeaPicRigth.setLayoutParams(leftParams);
			holer.tvIdeaNameLeft = (TextView) v
					.findViewById(R.id.guju_tv_ideabook_name_left);
			holer.tvIdeaNameRigth = (TextView) v
					.findViewById(R.id.guju_tv_ideabook_name_rigth);
			holer.tvNumLeft = (TextView) v.findViewById(R.id.guju_tv_num_left);
			holer.tvNumRigth = (TextView) v
					.findViewById(R.id.guju_tv_num_rigth);
			holer.leftLayout = (LinearLayout) v
					.findViewById(R.id.guju_root_left);
			holer.rigthLayout = (LinearLayout) v
					.findViewById(R.id.guju_root_rigth);
			v.setTag(holer);
		} else {
			holer = (ViewHoler) v.getTag();
		}

		// For row r, the left book is at index 2r. The row's right half and the left captions are
		// hidden when that index is past the end of the list.
		if (position * 2 > ideabooks.size() - 1) {
			holer.rigthLayout.setVisibility(View.INVISIBLE);
			holer.tvNumLeft.setVisibility(View.INVISIBLE);
			holer.tvIdeaNameLeft.setVisibility(View.INVISIBLE);
		} else {
			// A book with no photos gets the default drawable directly instead of going through
			// the loader; a load still pending for the recycled view is cancelled first.
			if (ideabooks.get(position * 2).getPhotos().size() != 0) {
				// Thumbnail URL built from the first photo's id. An id of 42 gives
				// ".../simages/42_0_9-.jpg".
				String url = "http://images.example/simages/"
						+ ((IdeaPhoto) ideabooks.get(position * 2).getPhotos().get(0)).getId()
						+ "_0_9-.jpg";
				mLoader.displayImage(url, holer.IdeaPicLeft,
						roundOptions);
			}
			else
			{
				mLoader.cancelDisplayTask(holer.IdeaPicLeft);
				holer.IdeaPicLeft.setImageDrawable(MyApp.resources.getDrawable(R.drawable.guju_ideabook_default));
			}
			// The title and counts are set on every bind because the row view may be recycled from
			// a different pair of books.
			holer.tvIdeaNameLeft.setText(ideabooks.get(position * 2).getTitle());
			holer.tvNumLeft.setText(ideabooks.get(position * 2).getPhotos()
					.size()
					+ "个收集 ."
					+ ideabooks.get(position * 2).getBookmarkNum() + "个喜欢");
			// Listeners are replaced on each bind so that a recycled row opens the books it now
			// shows, not its old ones.
			holer.leftLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(parent.getContext(),
							SingleIdeaBookActivity.class);
					intent.putExtra("ideabook_id", ideabooks.get(position * 2)
							.getId());
					parent.getContext().startActivity(intent);
				}
			});
			// A right book exists only when 2r+1 is in range. With 5 books, row 2 has left index 4
			// and right index 5, so its right half is hidden.
			if ((position * 2 + 1) < ideabooks.size()) {
				// The right half's views are made visible again because a recycled row may have
				// been a last row with them hidden.
				holer.rigthLayout.setVisibility(View.VISIBLE);
				holer.tvNumRigth.setVisibility(View.VISIBLE);
				holer.tvIdeaNameRigth.setVisibility(View.VISIBLE);
				holer.tvIdeaNameRigth.setText(ideabooks.get(position * 2 + 1)
						.getTitle());
				if (ideabooks.get(position * 2+1).getPhotos().size() != 0) {
					String url = "http://images.example/simages/"
							+ ((IdeaPhoto) ideabooks.get(position * 2 + 1).getPhotos()
									.get(0)).getId() + "_0_9-.jpg";
					mLoader.displayImage(url, holer.IdeaPicRigth,
							roundOptions);
				}
				else{
					mLoader.cancelDisplayTask(holer.IdeaPicRigth);
					holer.IdeaPicRigth.setImageDrawable(MyApp.resources.getDrawable(R.drawable.guju_ideabook_default));
				}
				holer.tvNumRigth
						.setText(ideabooks.get(position * 2 + 1).getPhotos()
								.size()
								+ "个收集 ."
								+ ideabooks.get(position * 2 + 1)
										.getBookmarkNum() + "个喜欢");
				
				holer.rigthLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(parent.getContext(),
								SingleIdeaBookActivity.class);
						intent.putExtra("ideabook_id",
								ideabooks.get(position * 2 + 1).getId());
						parent.getContext().startActivity(intent);
					}
				});
			} else {
				// INVISIBLE keeps the row's two-column layout, so a lone left book keeps the same
				// width as the others.
				holer.rigthLayout.setVisibility(View.INVISIBLE);
				holer.tvNumRigth.setVisibility(View.INVISIBLE);
				holer.tvIdeaNameRigth.setVisibility(View.INVISIBLE);
			}
		}
		return v;
	}
}
