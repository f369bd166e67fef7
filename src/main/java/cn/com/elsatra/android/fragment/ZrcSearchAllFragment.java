/*
 * Runs one combined search for a keyword and shows a summary section for each result kind that has
 * hits: users, photos, products, projects and idea books. onViewCreated inflates five unattached
 * section views and starts the request with this fragment as the callback; onGetHttp then adds the
 * non-empty sections as list headers and fills up to three slots in each. The fragment state
 * shared across these steps is the search keyword read in onCreate and the five section views. A
 * tap on a slot or a "load more" view opens the full list screen for that kind, passing the same
 * keyword along.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.ZrcSearchIdeaActivity;
import cn.com.elsatra.android.activity.ZrcSearchPhotoActivity;
import cn.com.elsatra.android.activity.ZrcSearchProductActivity;
import cn.com.elsatra.android.activity.ZrcSearchProjectActivity;
import cn.com.elsatra.android.activity.ZrcSearchUserActivity;
import cn.com.elsatra.android.activity.load.ImageLoadUtil;
import cn.com.elsatra.android.base.BaseSearchFragment;
import cn.com.elsatra.android.domain.SearchAll;
import cn.com.elsatra.android.domain.SearchIdeabook;
import cn.com.elsatra.android.domain.SearchPhoto;
import cn.com.elsatra.android.domain.SearchProduct;
import cn.com.elsatra.android.domain.SearchProject;
import cn.com.elsatra.android.domain.SearchUser;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.RoundedImageView;

/**
 * Fragment whose list shows only header views, one per result kind, and which handles clicks for
 * every slot in those headers. It relies on the inflater, list, dialog, activity and resources
 * fields inherited from BaseSearchFragment.
 */
public class ZrcSearchAllFragment extends BaseSearchFragment implements
		View.OnClickListener {
	/**
	 * The five section views are inflated once per view creation and kept so that onGetHttp, which
	 * runs later, can add them to the list and the load methods can find their child views by id.
	 */
	private View Userheader;
	private View photoHeader;
	private View ProductHeader;
	private View ProjectHeader;
	private View IdeaHeader;
	/**
	 * Keyword from the fragment arguments; it is sent in the request URL and passed to every
	 * screen opened from onClick, so it must be set before onViewCreated runs.
	 */
	private String mSearchTag;

	/**
	 * init runs here, before any view exists, so the keyword is ready when onViewCreated builds
	 * the request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * The fragment must be created with an arguments bundle; without one getArguments returns null
	 * and this line throws. A missing "search_tag" key leaves the keyword null.
	 */
	private void init() {
		Bundle bundle = getArguments();
		mSearchTag = bundle.getString("search_tag");
	}

	/**
	 * Delegates entirely to the base class, which supplies the layout that holds the list used
	 * later.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Inflates the section views, then starts the request; the views are created first because the
	 * response callback adds and fills them.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Inflated with a null parent so each view can later be handed to addHeaderView; the lint
		// warning about a null root is suppressed above for this reason.
		Userheader = mLayoutInflater.inflate(R.layout.item_search_user, null);
		photoHeader = mLayoutInflater.inflate(R.layout.item_search_photo, null);
		ProductHeader = mLayoutInflater.inflate(R.layout.item_search_product,
				null);
		ProjectHeader = mLayoutInflater.inflate(R.layout.item_search_project,
				null);
		IdeaHeader = mLayoutInflater.inflate(R.layout.item_search_idea, null);

		// Uri.encode percent-escapes the keyword so spaces, non-ASCII text and reserved characters
		// keep the query string intact, for example "oak table" becomes "oak%20table". Passing
		// this makes onGetHttp the receiver of the parsed result.
		NetWorkTask.getSearchAll(mActivity,
				"http://api.homeapp.example/v2/search/all?keyword="
						+ Uri.encode(mSearchTag), this);
		// The progress dialog stays up until onGetHttp dismisses it.
		mDialog.show();
	}

	/**
	 * Callback from NetWorkTask with the combined search result. Sections are added in a fixed
	 * order, users, photos, products, projects, idea books, and a section is skipped entirely when
	 * its count is zero.
	 */
	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		// Dismissed first so the dialog closes even before any section is built.
		mDialog.dismiss();
		// The generic result is cast without a check; the request started in onViewCreated is
		// expected to deliver a SearchAll.
		SearchAll mSearchAll = ((SearchAll) t);
		// Each count decides both whether its header is added here and whether its load method
		// runs below, so a zero count leaves that header out of the list and unfilled.
		if (mSearchAll.getUserNum() != 0)
			mListView.addHeaderView(Userheader);
		if (mSearchAll.getPhotoNum() != 0)
			mListView.addHeaderView(photoHeader);
		if (mSearchAll.getProductsNum() != 0)
			mListView.addHeaderView(ProductHeader);
		if (mSearchAll.getProjectNum() != 0)
			mListView.addHeaderView(ProjectHeader);
		if (mSearchAll.getIdeabookNum() != 0)
			mListView.addHeaderView(IdeaHeader);
		// Headers are added before setAdapter so the list wraps them in its header adapter; with a
		// null data adapter the list shows only these section headers.
		mListView.setAdapter(null);
		// Only fill sections that have results; empty sections have no items to read
		if (mSearchAll.getUserNum() != 0)
			loadUserUi(mSearchAll);
		if (mSearchAll.getPhotoNum() != 0)
			loadPhotoUi(mSearchAll);
		if (mSearchAll.getProductsNum() != 0)
			loadProductUi(mSearchAll);
		if (mSearchAll.getProjectNum() != 0)
			loadProjectUi(mSearchAll);
		if (mSearchAll.getIdeabookNum() != 0)
			loadIdeaUi(mSearchAll);
	}

	/**
	 * Fills the user section for a result with at least one user. The count picks one of three
	 * branches: 1 hides slots two and three, 2 hides slot three, and anything else fills all three
	 * slots from the first three list entries. Each slot shows an avatar, a location line, the
	 * name and a count line whose meaning depends on the user's status.
	 */
	private void loadUserUi(SearchAll mSearchAll) {
		RelativeLayout item1 = (RelativeLayout) Userheader
				.findViewById(R.id.item_layout1);
		RelativeLayout item2 = (RelativeLayout) Userheader
				.findViewById(R.id.item_layout2);
		RelativeLayout item3 = (RelativeLayout) Userheader
				.findViewById(R.id.item_layout3);
		// The "load more" view sits at the bottom of the section and opens the full user list
		// through onClick.
		TextView loadmoreView = (TextView) Userheader
				.findViewById(R.id.search_load_more);
		// Example: a count of 2 goes to the second branch, a count of 7 to the last branch, which
		// shows only users 0, 1 and 2.
		if (mSearchAll.getUserNum() == 1) {
			SearchUser mSearchUser1 = mSearchAll.getUsers().get(0);
			// GONE, not INVISIBLE, so the hidden slots take no space and the section shrinks to
			// one row.
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			RoundedImageView icon1 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view1);
			// The avatar has its own listener, and its id matches no case in onClick, so onClick
			// returns at its default branch for it.
			icon1.setOnClickListener(this);
			// The profile photo path from the result is appended to the media host and loaded
			// asynchronously into the avatar.
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser1.getProfilePhoto(),
					icon1);
			TextView addressView1 = (TextView) Userheader
					.findViewById(R.id.address1);
			// The location line is hidden only when both province and city are empty; otherwise
			// the two are joined by a full-width space.
			if (TextUtils.isEmpty(mSearchUser1.getProvince())
					&& TextUtils.isEmpty(mSearchUser1.getCity())) {
				addressView1.setVisibility(View.GONE);
			} else {
				addressView1.setText(mSearchUser1.getProvince() + "　"
						+ mSearchUser1.getCity());
			}
			TextView nameView1 = (TextView) Userheader
					.findViewById(R.id.name1);
			nameView1.setText(mSearchUser1.getUserName());
			TextView projectView1 = (TextView) Userheader
					.findViewById(R.id.project_num1);
			// Status 1 shows the project count with one label; any other status shows the
			// idea-book count with another label and also clears the name's compound drawables.
			if (mSearchUser1.getStatus() == 1) {
				projectView1.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser1.getNumberOfProject());
			} else {
				// Removes any icon the layout places around the name, so only status 1 users keep
				// it.
				nameView1.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				projectView1.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser1.getNumberOfIdeabook());
			}
		} else if (mSearchAll.getUserNum() == 2) {
			// With two users the third slot is hidden and the load-more view gets a different
			// background, the only branch that changes it.
			item3.setVisibility(View.GONE);
			loadmoreView
					.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchUser mSearchUser1 = mSearchAll.getUsers().get(0);
			RoundedImageView icon1 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view1);
			icon1.setOnClickListener(this);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser1.getProfilePhoto(),
					icon1);
			TextView addressView1 = (TextView) Userheader
					.findViewById(R.id.address1);
			if (TextUtils.isEmpty(mSearchUser1.getProvince())
					&& TextUtils.isEmpty(mSearchUser1.getCity())) {
				addressView1.setVisibility(View.GONE);
			} else {
				addressView1.setText(mSearchUser1.getProvince() + "　"
						+ mSearchUser1.getCity());
			}
			TextView nameView1 = (TextView) Userheader
					.findViewById(R.id.name1);
			nameView1.setText(mSearchUser1.getUserName());
			TextView projectView1 = (TextView) Userheader
					.findViewById(R.id.project_num1);
			if (mSearchUser1.getStatus() == 1) {
				projectView1.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser1.getNumberOfProject());
			} else {
				projectView1.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser1.getNumberOfIdeabook());
				nameView1.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}

			// Second slot repeats the first slot's steps against the views with suffix 2 and list
			// index 1.
			SearchUser mSearchUser2 = mSearchAll.getUsers().get(1);
			RoundedImageView icon2 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view2);
			icon2.setOnClickListener(this);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser2.getProfilePhoto(),
					icon2);
			TextView addressView2 = (TextView) Userheader
					.findViewById(R.id.address2);
			if (TextUtils.isEmpty(mSearchUser2.getProvince())
					&& TextUtils.isEmpty(mSearchUser2.getCity())) {
				addressView2.setVisibility(View.GONE);
			} else {
				addressView2.setText(mSearchUser2.getProvince() + "　"
						+ mSearchUser2.getCity());
			}
			TextView nameView2 = (TextView) Userheader
					.findViewById(R.id.name2);
			nameView2.setText(mSearchUser2.getUserName());
			TextView projectView2 = (TextView) Userheader
					.findViewById(R.id.project_num2);
			if (mSearchUser2.getStatus() == 1) {
				projectView2.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser2.getNumberOfProject());
			} else {
				projectView2.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser2.getNumberOfIdeabook());
				nameView2.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}
		} else {
			// Reached for three or more users; the list must hold at least three entries because
			// indexes 0 to 2 are read directly.
			SearchUser mSearchUser1 = mSearchAll.getUsers().get(0);
			RoundedImageView icon1 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view1);
			icon1.setOnClickListener(this);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser1.getProfilePhoto(),
					icon1);
			TextView addressView1 = (TextView) Userheader
					.findViewById(R.id.address1);
			if (TextUtils.isEmpty(mSearchUser1.getProvince())
					&& TextUtils.isEmpty(mSearchUser1.getCity())) {
				addressView1.setVisibility(View.GONE);
			} else {
				addressView1.setText(mSearchUser1.getProvince() + "　"
						+ mSearchUser1.getCity());
			}
			TextView nameView1 = (TextView) Userheader
					.findViewById(R.id.name1);
			nameView1.setText(mSearchUser1.getUserName());
			TextView projectView1 = (TextView) Userheader
					.findViewById(R.id.project_num1);
			if (mSearchUser1.getStatus() == 1) {
				projectView1.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser1.getNumberOfProject());
			} else {
				projectView1.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser1.getNumberOfIdeabook());
				nameView1.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}
			SearchUser mSearchUser2 = mSearchAll.getUsers().get(1);
			RoundedImageView icon2 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view2);
			icon2.setOnClickListener(this);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser2.getProfilePhoto(),
					icon2);
			TextView addressView2 = (TextView) Userheader
					.findViewById(R.id.address2);
			if (TextUtils.isEmpty(mSearchUser2.getProvince())
					&& TextUtils.isEmpty(mSearchUser2.getCity())) {
				addressView2.setVisibility(View.GONE);
			} else {
				addressView2.setText(mSearchUser2.getProvince() + "　"
						+ mSearchUser2.getCity());
			}
			TextView nameView2 = (TextView) Userheader
					.findViewById(R.id.name2);
			nameView2.setText(mSearchUser2.getUserName());
			TextView projectView2 = (TextView) Userheader
					.findViewById(R.id.project_num2);
			if (mSearchUser2.getStatus() == 1) {
				projectView2.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser2.getNumberOfProject());
			} else {
				projectView2.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser2.getNumberOfIdeabook());
				nameView2.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}
			// Third slot uses the views with suffix 3; no slot is hidden in this branch.
			SearchUser mSearchUser3 = mSearchAll.getUsers().get(2);
			RoundedImageView icon3 = (RoundedImageView) Userheader
					.findViewById(R.id.round_view3);
			icon3.setOnClickListener(this);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchUser3.getProfilePhoto(),
					icon3);
			TextView addressView3 = (TextView) Userheader
					.findViewById(R.id.address3);
			if (TextUtils.isEmpty(mSearchUser3.getProvince())
					&& TextUtils.isEmpty(mSearchUser3.getCity())) {
				addressView3.setVisibility(View.GONE);
			} else {
				addressView3.setText(mSearchUser3.getProvince() + "　"
						+ mSearchUser3.getCity());
			}
			TextView nameView3 = (TextView) Userheader
					.findViewById(R.id.name3);
			nameView3.setText(mSearchUser3.getUserName());
			TextView projectView3 = (TextView) Userheader
					.findViewById(R.id.project_num3);
			if (mSearchUser3.getStatus() == 1) {
				projectView3.setText("\u6848\u4f8b\u6570 :\u3000"
						+ mSearchUser3.getNumberOfProject());
			} else {
				projectView3.setText("\u7075\u611f\u96c6\u6570 :\u3000"
						+ mSearchUser3.getNumberOfIdeabook());
				nameView3.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}
		}
		// Listeners are set on all three slots whatever the count; hidden slots cannot be tapped,
		// so only visible ones reach onClick.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		loadmoreView.setOnClickListener(this);
	}

	/**
	 * Fills the photo section with the same 1, 2, or three-or-more branching as the user section.
	 * Each slot shows a thumbnail built from the photo id, an HTML title when present, and a line
	 * of tag names.
	 */
	private void loadPhotoUi(SearchAll mSearchAll) {
		RelativeLayout item1 = (RelativeLayout) photoHeader
				.findViewById(R.id.item_photo_layout1);
		RelativeLayout item2 = (RelativeLayout) photoHeader
				.findViewById(R.id.item_photo_layout2);
		RelativeLayout item3 = (RelativeLayout) photoHeader
				.findViewById(R.id.item_photo_layout3);
		TextView loadmoreView = (TextView) photoHeader
				.findViewById(R.id.search_photo_load_more);
		// Count 1 hides slots two and three; only index 0 of the photo list is read.
		if (mSearchAll.getPhotoNum() == 1) {
			SearchPhoto mSearchPhoto1 = mSearchAll.getPhotos().get(0);
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			ImageView imageView1 = (ImageView) photoHeader
					.findViewById(R.id.image_photo1);
			// The thumbnail path is built from the id with a fixed 100 by 100 size, for example id
			// 42 gives "dimages/42_0_w100_h100_m0.jpg" under the media host.
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) photoHeader
					.findViewById(R.id.title_photo1);
			// Empty or null titles leave the layout's own text; otherwise the title is parsed as
			// HTML so markup in it is rendered rather than shown raw.
			if (!TextUtils.isEmpty(mSearchPhoto1.getTitle())) {
				titleView.setText(Html.fromHtml(mSearchPhoto1.getTitle()));
			}
			TextView styleView = (TextView) photoHeader
					.findViewById(R.id.style_photo1);
			// Each tag name becomes "#name" followed by two spaces, for example tags "modern" and
			// "oak" give "#modern  #oak  "; an empty tag list leaves the line blank.
			String styleString1 = "";
			for (int i = 0; i < mSearchPhoto1.getPhotoTagLists().size(); i++) {
				styleString1 += "#"
						+ mSearchPhoto1.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView.setText(styleString1);

		} else if (mSearchAll.getPhotoNum() == 2) {
			// Two photos: slot three hidden and the load-more background changed, as in the user
			// section.
			item3.setVisibility(View.GONE);
			loadmoreView
					.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchPhoto mSearchPhoto1 = mSearchAll.getPhotos().get(0);
			ImageView imageView1 = (ImageView) photoHeader
					.findViewById(R.id.image_photo1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) photoHeader
					.findViewById(R.id.title_photo1);
			if (!TextUtils.isEmpty(mSearchPhoto1.getTitle())) {
				titleView.setText(Html.fromHtml(mSearchPhoto1.getTitle()));
			}
			TextView styleView = (TextView) photoHeader
					.findViewById(R.id.style_photo1);
			String styleString1 = "";
			for (int i = 0; i < mSearchPhoto1.getPhotoTagLists().size(); i++) {
				styleString1 += "#"
						+ mSearchPhoto1.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView.setText(styleString1);

			SearchPhoto mSearchPhoto2 = mSearchAll.getPhotos().get(1);
			ImageView imageView2 = (ImageView) photoHeader
					.findViewById(R.id.image_photo2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) photoHeader
					.findViewById(R.id.title_photo2);
			if (!TextUtils.isEmpty(mSearchPhoto2.getTitle())) {
				titleView2.setText(Html.fromHtml(mSearchPhoto2.getTitle()));
			}
			TextView styleView2 = (TextView) photoHeader
					.findViewById(R.id.style_photo2);
			String styleString2 = "";
			for (int i = 0; i < mSearchPhoto2.getPhotoTagLists().size(); i++) {
				styleString2 += "#"
						+ mSearchPhoto2.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView2.setText(styleString2);

		} else {
			// Three or more photos: the first three are shown, and the list must hold at least
			// three entries.
			SearchPhoto mSearchPhoto1 = mSearchAll.getPhotos().get(0);
			ImageView imageView1 = (ImageView) photoHeader
					.findViewById(R.id.image_photo1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) photoHeader
					.findViewById(R.id.title_photo1);
			if (!TextUtils.isEmpty(mSearchPhoto1.getTitle())) {
				titleView.setText(Html.fromHtml(mSearchPhoto1.getTitle()));
			}
			TextView styleView = (TextView) photoHeader
					.findViewById(R.id.style_photo1);
			String styleString1 = "";
			for (int i = 0; i < mSearchPhoto1.getPhotoTagLists().size(); i++) {
				styleString1 += "#"
						+ mSearchPhoto1.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView.setText(styleString1);

			SearchPhoto mSearchPhoto2 = mSearchAll.getPhotos().get(1);
			ImageView imageView2 = (ImageView) photoHeader
					.findViewById(R.id.image_photo2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) photoHeader
					.findViewById(R.id.title_photo2);
			if (!TextUtils.isEmpty(mSearchPhoto2.getTitle())) {
				titleView2.setText(Html.fromHtml(mSearchPhoto2.getTitle()));
			}
			TextView styleView2 = (TextView) photoHeader
					.findViewById(R.id.style_photo2);
			String styleString2 = "";
			for (int i = 0; i < mSearchPhoto2.getPhotoTagLists().size(); i++) {
				styleString2 += "#"
						+ mSearchPhoto2.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView2.setText(styleString2);

			// Third photo fills the suffix 3 views using the same URL, title and tag rules.
			SearchPhoto mSearchPhoto3 = mSearchAll.getPhotos().get(2);
			ImageView imageView3 = (ImageView) photoHeader
					.findViewById(R.id.image_photo3);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchPhoto3.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView3);
			TextView titleView3 = (TextView) photoHeader
					.findViewById(R.id.title_photo3);
			if (!TextUtils.isEmpty(mSearchPhoto3.getTitle())) {
				titleView3.setText(Html.fromHtml(mSearchPhoto3.getTitle()));
			}
			TextView styleView3 = (TextView) photoHeader
					.findViewById(R.id.style_photo3);
			String styleString3 = "";
			for (int i = 0; i < mSearchPhoto3.getPhotoTagLists().size(); i++) {
				styleString3 += "#"
						+ mSearchPhoto3.getPhotoTagLists().get(i).getName()
						+ "  ";
			}
			styleView3.setText(styleString3);
		}
		// Slot and load-more listeners all route to onClick, which opens the photo list screen.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		loadmoreView.setOnClickListener(this);
	}

	/**
	 * Fills the product section with the same count branching. Each slot shows a thumbnail, a
	 * price, a store-type tag and an HTML title; the store type also picks the price color.
	 */
	private void loadProductUi(SearchAll mSearchAll) {
		RelativeLayout item1 = (RelativeLayout) ProductHeader
				.findViewById(R.id.item_product_layout1);
		RelativeLayout item2 = (RelativeLayout) ProductHeader
				.findViewById(R.id.item_product_layout2);
		RelativeLayout item3 = (RelativeLayout) ProductHeader
				.findViewById(R.id.item_product_layout3);
		TextView loadMoreView = (TextView) ProductHeader
				.findViewById(R.id.search_product_load_more);
		if (mSearchAll.getProductsNum() == 1) {
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			SearchProduct mSearchProduct1 = mSearchAll.getProducts().get(0);
			ImageView imageView1 = (ImageView) ProductHeader
					.findViewById(R.id.image_product1);
			// The thumbnail path from the result gets "_100x100.jpg" appended, for example thumb
			// "p/7" becomes "p/7_100x100.jpg" under the media host.
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct1.getThumb()
					+ "_100x100.jpg", imageView1);
			TextView tagView = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag1);
			TextView costView = (TextView) ProductHeader
					.findViewById(R.id.cost_product1);
			// The price text is the display price from the result, shown after a yen sign without
			// further formatting.
			costView.setText("￥" + mSearchProduct1.getPriceShow());
			// Type 1 sets one fixed tag label, the guju_online_store_bg background and the online
			// cost color; every other type gets the other label, the physical-store background and
			// the physical cost color.
			if (mSearchProduct1.getmType() == 1) {
				tagView.setText("\u7f51");
				tagView.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView.setText("\u5e97");
				tagView.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView = (TextView) ProductHeader
					.findViewById(R.id.title_product1);
			// The title is set only when non-empty and is parsed as HTML.
			if (!TextUtils.isEmpty(mSearchProduct1.getTitle())) {
				titleView.setText((Html.fromHtml(mSearchProduct1.getTitle())));
			}

		} else if (mSearchAll.getProductsNum() == 2) {
			// Two products: slot three hidden and the load-more background changed.
			item3.setVisibility(View.GONE);
			loadMoreView
					.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchProduct mSearchProduct1 = mSearchAll.getProducts().get(0);
			ImageView imageView1 = (ImageView) ProductHeader
					.findViewById(R.id.image_product1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct1.getThumb()
					+ "_100x100.jpg", imageView1);
			TextView tagView = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag1);
			TextView costView = (TextView) ProductHeader
					.findViewById(R.id.cost_product1);
			costView.setText("￥" + mSearchProduct1.getPriceShow());
			if (mSearchProduct1.getmType() == 1) {
				tagView.setText("\u7f51");
				tagView.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView.setText("\u5e97");
				tagView.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView = (TextView) ProductHeader
					.findViewById(R.id.title_product1);
			if (!TextUtils.isEmpty(mSearchProduct1.getTitle())) {
				titleView.setText((Html.fromHtml(mSearchProduct1.getTitle())));
			}

			SearchProduct mSearchProduct2 = mSearchAll.getProducts().get(1);
			ImageView imageView2 = (ImageView) ProductHeader
					.findViewById(R.id.image_product2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct2.getThumb()
					+ "_100x100.jpg", imageView2);
			TextView tagView2 = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag2);
			TextView costView2 = (TextView) ProductHeader
					.findViewById(R.id.cost_product2);
			costView2.setText("￥" + mSearchProduct2.getPriceShow());
			if (mSearchProduct2.getmType() == 1) {
				tagView2.setText("\u7f51");
				tagView2.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView2.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView2.setText("\u5e97");
				tagView2.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView2.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView2 = (TextView) ProductHeader
					.findViewById(R.id.title_product2);
			if (!TextUtils.isEmpty(mSearchProduct2.getTitle())) {
				titleView2.setText((Html.fromHtml(mSearchProduct2.getTitle())));
			}

		} else {
			// Three or more products: indexes 0 to 2 are read, so the list must hold at least
			// three.
			SearchProduct mSearchProduct1 = mSearchAll.getProducts().get(0);
			ImageView imageView1 = (ImageView) ProductHeader
					.findViewById(R.id.image_product1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct1.getThumb()
					+ "_100x100.jpg", imageView1);
			TextView tagView = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag1);
			TextView costView = (TextView) ProductHeader
					.findViewById(R.id.cost_product1);
			costView.setText("￥" + mSearchProduct1.getPriceShow());
			if (mSearchProduct1.getmType() == 1) {
				tagView.setText("\u7f51");
				tagView.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView.setText("\u5e97");
				tagView.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView = (TextView) ProductHeader
					.findViewById(R.id.title_product1);
			if (!TextUtils.isEmpty(mSearchProduct1.getTitle())) {
				titleView.setText((Html.fromHtml(mSearchProduct1.getTitle())));
			}

			SearchProduct mSearchProduct2 = mSearchAll.getProducts().get(1);
			ImageView imageView2 = (ImageView) ProductHeader
					.findViewById(R.id.image_product2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct2.getThumb()
					+ "_100x100.jpg", imageView2);
			TextView tagView2 = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag2);
			TextView costView2 = (TextView) ProductHeader
					.findViewById(R.id.cost_product2);
			costView2.setText("￥" + mSearchProduct2.getPriceShow());
			if (mSearchProduct2.getmType() == 1) {
				tagView2.setText("\u7f51");
				tagView2.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView2.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView2.setText("\u5e97");
				tagView2.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView2.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView2 = (TextView) ProductHeader
					.findViewById(R.id.title_product2);
			if (!TextUtils.isEmpty(mSearchProduct2.getTitle())) {
				titleView2.setText((Html.fromHtml(mSearchProduct2.getTitle())));
			}

			// Third product uses the suffix 3 views with the same type-based styling.
			SearchProduct mSearchProduct3 = mSearchAll.getProducts().get(2);
			ImageView imageView3 = (ImageView) ProductHeader
					.findViewById(R.id.image_product3);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/" + mSearchProduct3.getThumb()
					+ "_100x100.jpg", imageView3);
			TextView tagView3 = (TextView) ProductHeader
					.findViewById(R.id.product_shop_tag3);
			TextView costView3 = (TextView) ProductHeader
					.findViewById(R.id.cost_product3);
			costView3.setText("￥" + mSearchProduct3.getPriceShow());
			if (mSearchProduct3.getmType() == 1) {
				tagView3.setText("\u7f51");
				tagView3.setBackgroundResource(R.drawable.guju_online_store_bg);
				costView3.setTextColor(mResources
						.getColor(R.color.guju_search_cost_online_color));
			} else {
				tagView3.setText("\u5e97");
				tagView3.setBackgroundResource(R.drawable.guju_physical_store_bg);
				costView3.setTextColor(mResources
						.getColor(R.color.guju_search_cost_physical_color));
			}
			TextView titleView3 = (TextView) ProductHeader
					.findViewById(R.id.title_product3);
			if (!TextUtils.isEmpty(mSearchProduct3.getTitle())) {
				titleView3.setText((Html.fromHtml(mSearchProduct3.getTitle())));
			}
		}

		// All product slots and the load-more view open the product list screen through onClick.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		loadMoreView.setOnClickListener(this);
	}

	/**
	 * Fills the project section with the same count branching. Each slot shows a thumbnail from
	 * the project id, an HTML name, a publisher line with the user's name and a like count.
	 */
	private void loadProjectUi(SearchAll mSearchAll) {
		RelativeLayout item1 = (RelativeLayout) ProjectHeader
				.findViewById(R.id.item_project_layout1);
		RelativeLayout item2 = (RelativeLayout) ProjectHeader
				.findViewById(R.id.item_project_layout2);
		RelativeLayout item3 = (RelativeLayout) ProjectHeader
				.findViewById(R.id.item_project_layout3);
		TextView loadMoreView = (TextView) ProjectHeader
				.findViewById(R.id.search_project_load_more);
		if (mSearchAll.getProjectNum() == 1) {
			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			SearchProject mSearchProject1 = mSearchAll.getProjects().get(0);
			ImageView imageView1 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project1);
			// Same id-based thumbnail path as photos, so project ids and photo ids share the
			// "dimages" naming.
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) ProjectHeader
					.findViewById(R.id.title_project1);
			// Only a null name is skipped here; an empty string is still passed to Html.fromHtml,
			// which yields empty text.
			if (mSearchProject1.getName() != null) {
				titleView.setText(Html.fromHtml(mSearchProject1.getName()));
			}
			TextView nameView = (TextView) ProjectHeader
					.findViewById(R.id.style_project1);
			// The publisher's name, a full-width space and a fixed suffix; the project's user must
			// be non-null or this line throws.
			nameView.setText(mSearchProject1.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num1);
			// String.valueOf turns the numeric like count into text, for example 12 becomes "12".
			likeNumView.setText(String.valueOf(mSearchProject1.getLikeNum()));

		} else if (mSearchAll.getProjectNum() == 2) {
			// Two projects: slot three hidden and the load-more background changed.
			item3.setVisibility(View.GONE);
			loadMoreView
					.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchProject mSearchProject1 = mSearchAll.getProjects().get(0);
			ImageView imageView1 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) ProjectHeader
					.findViewById(R.id.title_project1);
			if (mSearchProject1.getName() != null) {
				titleView.setText(Html.fromHtml(mSearchProject1.getName()));
			}
			TextView nameView = (TextView) ProjectHeader
					.findViewById(R.id.style_project1);
			nameView.setText(mSearchProject1.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num1);
			likeNumView.setText(String.valueOf(mSearchProject1.getLikeNum()));

			SearchProject mSearchProject2 = mSearchAll.getProjects().get(1);
			ImageView imageView2 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) ProjectHeader
					.findViewById(R.id.title_project2);
			if (mSearchProject2.getName() != null) {
				titleView2.setText(Html.fromHtml(mSearchProject2.getName()));
			}
			TextView nameView2 = (TextView) ProjectHeader
					.findViewById(R.id.style_project2);
			nameView2.setText(mSearchProject2.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView2 = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num2);
			likeNumView2.setText(String.valueOf(mSearchProject2.getLikeNum()));

		} else {
			// Three or more projects: indexes 0 to 2 are read directly.
			SearchProject mSearchProject1 = mSearchAll.getProjects().get(0);
			ImageView imageView1 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView = (TextView) ProjectHeader
					.findViewById(R.id.title_project1);
			if (mSearchProject1.getName() != null) {
				titleView.setText(Html.fromHtml(mSearchProject1.getName()));
			}
			TextView nameView = (TextView) ProjectHeader
					.findViewById(R.id.style_project1);
			nameView.setText(mSearchProject1.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num1);
			likeNumView.setText(String.valueOf(mSearchProject1.getLikeNum()));

			SearchProject mSearchProject2 = mSearchAll.getProjects().get(1);
			ImageView imageView2 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) ProjectHeader
					.findViewById(R.id.title_project2);
			if (mSearchProject2.getName() != null) {
				titleView2.setText(Html.fromHtml(mSearchProject2.getName()));
			}
			TextView nameView2 = (TextView) ProjectHeader
					.findViewById(R.id.style_project2);
			nameView2.setText(mSearchProject2.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView2 = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num2);
			likeNumView2.setText(String.valueOf(mSearchProject2.getLikeNum()));

			// Third project fills the suffix 3 views with the same rules.
			SearchProject mSearchProject3 = mSearchAll.getProjects().get(2);
			ImageView imageView3 = (ImageView) ProjectHeader
					.findViewById(R.id.image_project3);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchProject3.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView3);
			TextView titleView3 = (TextView) ProjectHeader
					.findViewById(R.id.title_project3);
			if (mSearchProject3.getName() != null) {
				titleView3.setText(Html.fromHtml(mSearchProject3.getName()));
			}
			TextView nameView3 = (TextView) ProjectHeader
					.findViewById(R.id.style_project3);
			nameView3.setText(mSearchProject3.getUser().getmUserName() + "　"
					+ "\u53d1\u5e03");
			TextView likeNumView3 = (TextView) ProjectHeader
					.findViewById(R.id.search_project_num3);
			likeNumView3.setText(String.valueOf(mSearchProject3.getLikeNum()));
		}

		// Project slots and the load-more view open the project list screen.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		loadMoreView.setOnClickListener(this);
	}

	/**
	 * Fills the idea-book section with the same count branching. Each slot shows a thumbnail from
	 * the idea-book id, an HTML title, a creator line and the comment count.
	 */
	private void loadIdeaUi(SearchAll mSearchAll) {
		RelativeLayout item1 = (RelativeLayout) IdeaHeader
				.findViewById(R.id.item_idea_layout1);
		RelativeLayout item2 = (RelativeLayout) IdeaHeader
				.findViewById(R.id.item_idea_layout2);
		RelativeLayout item3 = (RelativeLayout) IdeaHeader
				.findViewById(R.id.item_idea_layout3);
		TextView loadMoreView = (TextView) IdeaHeader
				.findViewById(R.id.search_idea_load_more);
		if (mSearchAll.getIdeabookNum() == 1) {

			item2.setVisibility(View.GONE);
			item3.setVisibility(View.GONE);
			SearchIdeabook mSearchIdeabook1 = mSearchAll.getIdeabooks().get(0);
			ImageView imageView1 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea1);
			// Same id-based 100 by 100 thumbnail path as photos and projects.
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView1 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea1);
			// Only a null title is skipped; the title is parsed as HTML when present.
			if (mSearchIdeabook1.getTitle() != null) {
				titleView1
						.setText(Html.fromHtml(mSearchIdeabook1.getTitle()));

			}
			TextView styleView1 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea1);
			// The creator's name, a full-width space and a fixed suffix; the idea book's user must
			// be non-null.
			styleView1.setText(mSearchIdeabook1.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView1 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num1);
			// The comment count is shown as plain digits.
			numView1.setText(String.valueOf(mSearchIdeabook1.getmCommentNum()));

		} else if (mSearchAll.getIdeabookNum() == 2) {

			// Two idea books: slot three hidden and the load-more background changed.
			item3.setVisibility(View.GONE);
			loadMoreView
					.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchIdeabook mSearchIdeabook1 = mSearchAll.getIdeabooks().get(0);
			ImageView imageView1 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView1 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea1);
			if (mSearchIdeabook1.getTitle() != null) {
				titleView1
						.setText(Html.fromHtml(mSearchIdeabook1.getTitle()));
			}
			TextView styleView1 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea1);
			styleView1.setText(mSearchIdeabook1.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView1 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num1);
			numView1.setText(String.valueOf(mSearchIdeabook1.getmCommentNum()));

			SearchIdeabook mSearchIdeabook2 = mSearchAll.getIdeabooks().get(1);
			ImageView imageView2 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea2);
			if (mSearchIdeabook2.getTitle() != null) {
				titleView2
						.setText(Html.fromHtml(mSearchIdeabook2.getTitle()));
			}
			TextView styleView2 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea2);
			styleView2.setText(mSearchIdeabook2.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView2 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num2);
			numView2.setText(String.valueOf(mSearchIdeabook2.getmCommentNum()));

		} else {
			// Three or more idea books: the first three are shown, and the list must hold at least
			// three.
			SearchIdeabook mSearchIdeabook1 = mSearchAll.getIdeabooks().get(0);
			ImageView imageView1 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea1);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook1.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView1);
			TextView titleView1 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea1);
			if (mSearchIdeabook1.getTitle() != null) {
				titleView1
						.setText(Html.fromHtml(mSearchIdeabook1.getTitle()));
			}
			TextView styleView1 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea1);
			styleView1.setText(mSearchIdeabook1.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView1 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num1);
			numView1.setText(String.valueOf(mSearchIdeabook1.getmCommentNum()));

			SearchIdeabook mSearchIdeabook2 = mSearchAll.getIdeabooks().get(1);
			ImageView imageView2 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea2);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook2.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView2);
			TextView titleView2 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea2);
			if (mSearchIdeabook2.getTitle() != null) {
				titleView2
						.setText(Html.fromHtml(mSearchIdeabook2.getTitle()));
			}
			TextView styleView2 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea2);
			styleView2.setText(mSearchIdeabook2.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView2 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num2);
			numView2.setText(String.valueOf(mSearchIdeabook2.getmCommentNum()));

			// Third idea book fills the suffix 3 views.
			SearchIdeabook mSearchIdeabook3 = mSearchAll.getIdeabooks().get(2);
			ImageView imageView3 = (ImageView) IdeaHeader
					.findViewById(R.id.image_idea3);
			ImageLoadUtil.disPlayImage("http://media.homeapp.example/dimages/"
					+ mSearchIdeabook3.getId() + "_0_w" + 100 + "_h" + 100
					+ "_m0.jpg", imageView3);
			TextView titleView3 = (TextView) IdeaHeader
					.findViewById(R.id.title_idea3);
			if (mSearchIdeabook3.getTitle() != null) {
				titleView3
						.setText(Html.fromHtml(mSearchIdeabook3.getTitle()));
			}
			TextView styleView3 = (TextView) IdeaHeader
					.findViewById(R.id.style_idea3);
			styleView3.setText(mSearchIdeabook3.getUser().getUserName()
					+ "\u3000"
					+ "\u521b\u5efa");
			TextView numView3 = (TextView) IdeaHeader
					.findViewById(R.id.search_idea_num3);
			numView3.setText(String.valueOf(mSearchIdeabook3.getmCommentNum()));
		}

		// Idea-book slots and the load-more view open the idea-book list screen through onClick.
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		loadMoreView.setOnClickListener(this);
	}

	/**
	 * Maps the tapped view's id to the full list screen for its section: the three slots and the
	 * load-more view of a section all open the same screen, so a tap shows the whole result list
	 * for that kind rather than one item.
	 */
	@Override
	public void onClick(View v) {
		// The keyword is attached before the switch so every target screen receives the same
		// search.
		Intent intent = new Intent();
		// The key here is "search_title", not the "search_tag" key read from the arguments.
		intent.putExtra("search_title", mSearchTag);
		// Switching on view ids relies on each id being distinct across the five inflated layouts.
		switch (v.getId()) {
		case R.id.item_layout1:
			intent.setClass(mActivity, ZrcSearchUserActivity.class);
			break;
		case R.id.item_layout2:
			intent.setClass(mActivity, ZrcSearchUserActivity.class);
			break;
		case R.id.item_layout3:
			intent.setClass(mActivity, ZrcSearchUserActivity.class);
			break;
		case R.id.search_load_more:
			intent.setClass(mActivity, ZrcSearchUserActivity.class);
			break;
		case R.id.item_photo_layout1:
			intent.setClass(mActivity, ZrcSearchPhotoActivity.class);
			break;
		case R.id.item_photo_layout2:
			intent.setClass(mActivity, ZrcSearchPhotoActivity.class);
			break;
		case R.id.item_photo_layout3:
			intent.setClass(mActivity, ZrcSearchPhotoActivity.class);
			break;
		case R.id.search_photo_load_more:
			intent.setClass(mActivity, ZrcSearchPhotoActivity.class);
			break;
		case R.id.item_product_layout1:
			intent.setClass(mActivity, ZrcSearchProductActivity.class);
			break;
		case R.id.item_product_layout2:
			intent.setClass(mActivity, ZrcSearchProductActivity.class);
			break;
		case R.id.item_product_layout3:
			intent.setClass(mActivity, ZrcSearchProductActivity.class);
			break;
		case R.id.search_product_load_more:
			intent.setClass(mActivity, ZrcSearchProductActivity.class);
			break;
		case R.id.item_project_layout1:
			intent.setClass(mActivity, ZrcSearchProjectActivity.class);
			break;
		case R.id.item_project_layout2:
			intent.setClass(mActivity, ZrcSearchProjectActivity.class);
			break;
		case R.id.item_project_layout3:
			intent.setClass(mActivity, ZrcSearchProjectActivity.class);
			break;
		case R.id.search_project_load_more:
			intent.setClass(mActivity, ZrcSearchProjectActivity.class);
			break;
		case R.id.item_idea_layout1:
			intent.setClass(mActivity, ZrcSearchIdeaActivity.class);
			break;
		case R.id.item_idea_layout2:
			intent.setClass(mActivity, ZrcSearchIdeaActivity.class);
			break;
		case R.id.item_idea_layout3:
			intent.setClass(mActivity, ZrcSearchIdeaActivity.class);
			break;
		case R.id.search_idea_load_more:
			intent.setClass(mActivity, ZrcSearchIdeaActivity.class);
			break;
		default:
			// No target screen for this view
			return;
		}
		// Reached only after a case has set the target class; the default branch returns before
		// this line.
		startActivity(intent);
	}
}
