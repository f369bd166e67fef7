/*
 * Binds a list of Project entries to case-list rows, reusing each row through a ViewHoler kept in
 * the view's tag. getView fills the title, style, type, area and cost texts. It then chooses which
 * optional labels to show from the two flags set by the longer constructor, and loads the cover
 * and user images through the base-class loaders. A tap on the like label asks the
 * ChildViewListener first, and only a true answer flips the liked flag, plays the flip animation
 * and refreshes the list. The position-based setters change items in place and then call
 * notifyDataSetChanged so the rows redraw.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class CaseAdapter extends GujuListAdapter<Project> {

	private Context context;

	private boolean showLike = false;

	/**
	 * Picks the mate label mode in getView: 0 hides it, 1 shows the building name and 2 shows a
	 * match level; any other value leaves the label as the recycled row last had it.
	 */
	private int showMate = 0;

	ChildViewListener mChildViewListener;

	public CaseAdapter(Context context, ChildViewListener mChildViewListener) {
		super();

		this.context = context;
		this.mChildViewListener = mChildViewListener;

	}

	public CaseAdapter(Context context, ChildViewListener mChildViewListener, boolean showLike, int showMate) {

		// The two-argument constructor leaves showLike false and showMate 0, so the mate label
		// stays hidden.
		this(context, mChildViewListener);

		this.showLike = showLike;
		this.showMate = showMate;
	}

	/** 设置赞的状态 */
	public void setLikeNumState(int position, boolean isLike) {
		// position must index items; the rows are then rebound.
		items.get(position).setLiked(isLike);
		notifyDataSetChanged();
	}

	/** 设置评论个数 */
	public void setCommentCount(int position) {
		Project project = items.get(position);
		// Adds exactly one to the stored count, then rebinds the rows.
		project.setCommentNum(project.getCommentNum() + 1);

		notifyDataSetChanged();
	}

	/** 设置取消赞的操作 */
	public void setDelLike(int position) {
		// Removes the whole entry, so every later item moves down one position and any position
		// held elsewhere for those rows now points one item further on.
		items.remove(position);

		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflation and view lookup run only for a new row; a recycled convertView already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_v2_fragment_case_item_layout,
					parent, false);
			ViewHoler holer = new ViewHoler();
			holer.bigView = (ImageView) convertView.findViewById(R.id.icon);
			holer.like = (TextView) convertView.findViewById(R.id.guju_item_love);
			holer.projectname = (TextView) convertView.findViewById(R.id.projectname);
			holer.mate = (TextView) convertView.findViewById(R.id.guju_item_mate);
			holer.table1 = (TextView) convertView.findViewById(R.id.style);
			holer.table2 = (TextView) convertView.findViewById(R.id.type);
			holer.table3 = (TextView) convertView.findViewById(R.id.area);
			holer.table4 = (TextView) convertView.findViewById(R.id.budget);
			holer.user = (ImageView) convertView.findViewById(R.id.guju_top_round);
			holer.titleView = (TextView) convertView.findViewById(R.id.guju_raiders_item_top);
			convertView.setTag(holer);
		}
		ViewHoler tag = (ViewHoler) convertView.getTag();

		// 点击喜欢的按钮
		tag.like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The listener acts as a gate: if it is null or returns false, the item and the
				// icon stay unchanged.
				if (mChildViewListener != null && mChildViewListener.onChildViewListener(items.get(position))) {

					// The state is read before it is flipped, so the animation picks its icon from
					// the old value.
					if (items.get(position).isLiked()) {
						playLikeFlipAnimation(v, 1);
						items.get(position).setLiked(false);
						notifyDataSetChanged();
					} else {
						playLikeFlipAnimation(v, 0);

						items.get(position).setLiked(true);
						notifyDataSetChanged();
					}
				}
			}
		});

		tag.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
		tag.table1.setText(items.get(position).getStyleShow());
		tag.table2.setText(items.get(position).getTypeShow());
		// The unit suffixes are added to the raw values as plain text.
		tag.table3.setText(items.get(position).getAreaShow() + "平方");
		tag.table4.setText(items.get(position).getCostShow() + "万");

		// Both branches hide the like label; they differ only in projectname, which is hidden when
		// showLike is true and otherwise shows the stage text.
		if (this.showLike) {
			tag.like.setVisibility(View.GONE);
			tag.projectname.setVisibility(View.GONE);
		} else {

			tag.like.setVisibility(View.GONE);

			tag.projectname.setText(items.get(position).getStageShow());
			tag.projectname.setVisibility(View.VISIBLE);

		}
		switch (showMate) {
		case 0:
			tag.mate.setVisibility(View.GONE);
			break;
		case 1:
			// A null or empty building name hides the label instead of showing a blank one.
			if (items.get(position).getBuildingName() != null && !"".equals(items.get(position).getBuildingName())) {
				tag.mate.setVisibility(View.VISIBLE);
				tag.mate.setText(items.get(position).getBuildingName());
			} else {
				tag.mate.setVisibility(View.GONE);
			}

			break;
		case 2:

			tag.mate.setVisibility(View.VISIBLE);
			// States 1, 2 and 3 give high, medium and low; any other state also reads high.
			switch (items.get(position).getState()) {
			case 1:
				tag.mate.setText("匹配度：高");
				break;
			case 2:
				tag.mate.setText("匹配度：中");
				break;
			case 3:
				tag.mate.setText("匹配度：低");
				break;
			default:
				tag.mate.setText("匹配度：高");
				break;
			}
			break;

		default:
			break;
		}

		// The cover photo id sits between a fixed prefix and a size suffix to form the image
		// address.
		String imageUrl = "http://img.decohome.example/simages/" + items.get(position).getCoverPhoto() + "_0_9-.jpg";
		loadImage(parent.getContext(), imageUrl, tag.bigView);

		// Uses the stored context, not the parent's; each item must have a user with an image,
		// because this chain is read without checks.
		loadImageAsBitmap(context, items.get(position).getUser().getUserImage().getLarge(), tag.user);

		return convertView;
	}

	public interface ChildViewListener {
		/**
		 * Returns whether the like tap may go ahead; getView passes the Project at the tapped
		 * position.
		 */
		public boolean onChildViewListener(Object object);
	}

	public static class ViewHoler {
		public TextView titleView;// 名字
		public TextView table1;
		public TextView table2;
		public TextView table3;
		public TextView table4;
		public TextView projectname;
		public ImageView bigView, user;// 图片
		public TextView like, mate;
	}

	/** 去向案例标签列表页 */
	public void startTagPage(final Context context, final String pageName, String photoType) {

		// Opens the search-or-tag container page, marked as not coming from search, with photoType
		// under typeName.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSearch", false);// 是否是从搜索进入
		bundle.putString("typeName", photoType);// 搜索内容
		ActivityLauncher.startContainerActivityWithTitle(context, UITagConstant.UITAG_STRATEGY_SEARCH_OR_TAG, bundle);
	}

	/**
	 * The icon is swapped only when the first half ends, and the second half starts right after.
	 * wasLiked 1 sets btn_heart2 and any other value sets guju_love_red.
	 */
	void playLikeFlipAnimation(final View v, final int wasLiked) {
		// Each half turns the view 90 degrees about its Y axis over 300 ms, so the whole flip
		// takes 600 ms and the icon changes while the view is edge-on.
		final ObjectAnimator rotateAnimator1 = ObjectAnimator.ofFloat(v, "rotationY", new float[] { 0.0F, 90.0F });
		final ObjectAnimator rotateAnimator2 = ObjectAnimator.ofFloat(v, "rotationY", new float[] { 90.0F, 180.0F });
		rotateAnimator1.setDuration(300L);
		rotateAnimator1.start();
		rotateAnimator2.setDuration(300L);
		// 前半圈转完后换图标，再转后半圈
		rotateAnimator1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (wasLiked == 1) {
					((TextView) v).setCompoundDrawablesWithIntrinsicBounds(v.getContext().getResources()
							.getDrawable(R.drawable.btn_heart2), null, null, null);
				} else {
					((TextView) v).setCompoundDrawablesWithIntrinsicBounds(v.getContext().getResources()
							.getDrawable(R.drawable.guju_love_red), null, null, null);
				}
				// The second half starts at 90 degrees and carries on from where the first half
				// stopped.
				rotateAnimator2.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

}
