/*
 * Shows a combined search result page for one keyword. When the view is created it sends a single
 * search request, and when the parsed SearchAll arrives in onGetHttp it adds up to five ready-made
 * header views to the inherited list: users, photos, products, projects and idea books, in that
 * order. Any category whose count is zero is skipped. Each load*Ui method fills one header with at
 * most three result slots and hides the unused slots when the count is one or two. onClick sends
 * every slot or "load more" tap in a category to that category's search activity, passing the
 * keyword along. The keyword read in onCreate must exist before onViewCreated builds the request.
 */
package cn.com.elsatra.android.ui.fragment;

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
import cn.com.elsatra.android.util.ImageLoader;
import cn.com.elsatra.android.common.domain.expand.SearchAll;
import cn.com.elsatra.android.common.domain.expand.SearchIdeabook;
import cn.com.elsatra.android.common.domain.expand.SearchPhoto;
import cn.com.elsatra.android.common.domain.expand.SearchProduct;
import cn.com.elsatra.android.common.domain.expand.SearchProject;
import cn.com.elsatra.android.common.domain.expand.SearchUser;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.ZrcSearchIdeaActivity;
import cn.com.elsatra.android.ui.activity.ZrcSearchPhotoActivity;
import cn.com.elsatra.android.ui.activity.ZrcSearchProductActivity;
import cn.com.elsatra.android.ui.activity.ZrcSearchProjectActivity;
import cn.com.elsatra.android.ui.activity.ZrcSearchUserActivity;
import cn.com.elsatra.android.ui.activity.base.BaseSearchFragment;
import cn.com.elsatra.android.widget.RoundedImageView;

/**
 * The fragment is its own OnClickListener. Every clickable avatar, row and load-more text in the
 * five headers funnels into one onClick switch keyed by view id.
 */
public class ZrcSearchAllFragment extends BaseSearchFragment implements View.OnClickListener {
	
	/**
	 * Keyword from the fragment arguments. It goes into the request URL and also into the
	 * "search_title" extra of every Intent built in onClick.
	 */
	private String mSearchTag;
	/**
	 * One header per category, inflated again each time the view is created. Each header holds
	 * three item slots and one load-more text, looked up by id when the header is filled.
	 */
	private View Userheader,photoHeader,ProductHeader,ProjectHeader,IdeaHeader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading the keyword here makes it available before onViewCreated sends the request that
		// uses it.
		init();
	}
	
	private void init() {
		// getArguments() must be non-null. If the fragment was created without arguments, this
		// call throws a NullPointerException before any view exists.
		mSearchTag = getArguments().getString("search_tag");
	}
	
	/**
	 * Delegates unchanged to the base class, which supplies the root view. The headers are built
	 * afterwards in onViewCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Builds the five category headers and starts the search. Lint's warning about inflating with
	 * a null root is suppressed because the headers have no parent until addHeaderView attaches
	 * them in onGetHttp.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With a null root, the layout_ attributes on each header's root element are not turned
		// into layout parameters. The list assigns its own parameters when the header is added.
		Userheader = mLayoutInflater.inflate(R.layout.item_search_user, null);
		photoHeader = mLayoutInflater.inflate(R.layout.item_search_photo, null);
		ProductHeader = mLayoutInflater.inflate(R.layout.item_search_product, null);
		ProjectHeader = mLayoutInflater.inflate(R.layout.item_search_project, null);
		IdeaHeader = mLayoutInflater.inflate(R.layout.item_search_idea, null);
		// Uri.encode percent-escapes the keyword so that spaces and non-ASCII text survive in the
		// query, for example "a b" becomes "a%20b". The fragment passes itself as the callback, so
		// the parsed result comes back through onGetHttp.
		IdeabookApi.loadSearch(mActivity,"http://api.homeapp.example/v2/search/all?keyword=" + Uri.encode(mSearchTag),this);
		// The progress dialog stays up until onGetHttp dismisses it when the result arrives.
		mDialog.show();
	}
	
	/**
	 * Callback for the search request. obj must be a SearchAll, otherwise the cast below throws
	 * ClassCastException. Headers are attached first, then their contents are filled.
	 */
	@Override
	public <T> void onGetHttp(T obj) {
		super.onGetHttp(obj);
		mDialog.dismiss();
		SearchAll searchAll = (SearchAll) obj;
		// Headers are added in the fixed order users, photos, products, projects, idea books, and
		// that is their top-to-bottom order in the list. For example, counts 0, 4, 0, 1, 0 put the
		// photo header directly above the project header.
		if (searchAll.getUserNum() != 0) {
			mListView.addHeaderView(Userheader);
		}
		if (searchAll.getPhotoNum() != 0) {
			mListView.addHeaderView(photoHeader);
		}
		if (searchAll.getProductsNum() != 0) {
			mListView.addHeaderView(ProductHeader);
		}
		if (searchAll.getProjectNum() != 0) {
			mListView.addHeaderView(ProjectHeader);
		}
		if (searchAll.getIdeabookNum() != 0) {
			mListView.addHeaderView(IdeaHeader);
		}
		// All headers go in before setAdapter, because on older Android releases ListView refuses
		// addHeaderView once an adapter has been set. A null adapter leaves the list with no rows
		// other than the headers.
		mListView.setAdapter(null);
		// A section with no results has no header and nothing to fill.
		if (searchAll.getUserNum() != 0) {
			// Each load method compares the count with exact values and reads list entries by
			// index. The count reported by SearchAll must therefore not exceed the length of the
			// matching list, or the index reads fail.
			loadUserUi(searchAll);
		}
		if (searchAll.getPhotoNum() != 0) {
			loadPhotoUi(searchAll);
		}
		if (searchAll.getProductsNum() != 0) {
			loadProductUi(searchAll);
		}
		if (searchAll.getProjectNum() != 0) {
			loadProjectUi(searchAll);
		}
		if (searchAll.getIdeabookNum() != 0) {
			loadIdeaUi(searchAll);
		}
	}
	
	/**
	 * 处理界面(设计师)
	 */
	private void loadUserUi(SearchAll searchAll) {
		// Fills the user header. A count of 1 shows slot 1 only, a count of 2 shows slots 1 and 2,
		// and any larger count shows slots 1 to 3, reading list indices 0 to 2. The users list
		// must hold at least as many entries as the slots shown.
		RelativeLayout item_layout1 = (RelativeLayout) Userheader.findViewById(R.id.item_layout1);
		RelativeLayout item_layout2 = (RelativeLayout) Userheader.findViewById(R.id.item_layout2);
		RelativeLayout item_layout3 = (RelativeLayout) Userheader.findViewById(R.id.item_layout3);
		// Load-more text. Its background is changed only when exactly two users are shown.
		TextView search_load_more = (TextView) Userheader.findViewById(R.id.search_load_more);
		if (searchAll.getUserNum() == 1) {
			SearchUser searchUser = searchAll.getUsers().get(0);
			// One user: slots 2 and 3 are set to GONE, so only the first row takes up space.
			item_layout2.setVisibility(View.GONE);
			item_layout3.setVisibility(View.GONE);
			RoundedImageView imageView = (RoundedImageView) Userheader.findViewById(R.id.round_view1);
			// A tap on the avatar goes through onClick to the user search screen, the same target
			// as a tap on the row.
			imageView.setOnClickListener(this);
			// The avatar address is a fixed host prefix followed directly by the profile photo
			// path from the result.
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser.getProfilePhoto(), imageView);
			//地址
			TextView address = (TextView) Userheader.findViewById(R.id.address1);
			if (TextUtils.isEmpty(searchUser.getProvince()) && TextUtils.isEmpty(searchUser.getCity())) {
				address.setVisibility(View.GONE);
			} else {
				address.setText(searchUser.getProvince() + "　" + searchUser.getCity());
			}
			TextView name = (TextView) Userheader.findViewById(R.id.name1);
			name.setText(searchUser.getUserName());
			TextView num = (TextView) Userheader.findViewById(R.id.project_num1);
			if (searchUser.getStatus() == 1) {
				num.setText("案例数 :" + "　" + searchUser.getNumberOfProject());
			} else {
				name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				num.setText("灵感集数 :" + "　" + searchUser.getNumberOfIdeabook());
			}
		} else if (searchAll.getUserNum() == 2) {
			// Two users: only slot 3 is hidden, and the load-more text gets a different background
			// drawable than in the one-slot and three-slot cases.
			item_layout3.setVisibility(View.GONE);
			search_load_more.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchUser searchUser1 = searchAll.getUsers().get(0);
			RoundedImageView imageView1 = (RoundedImageView) Userheader.findViewById(R.id.round_view1);
			imageView1.setOnClickListener(this);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser1.getProfilePhoto(), imageView1);
			//地址1
			TextView address1 = (TextView) Userheader.findViewById(R.id.address1);
			if (TextUtils.isEmpty(searchUser1.getProvince()) && TextUtils.isEmpty(searchUser1.getCity())) {
				address1.setVisibility(View.GONE);	
			} else {
				address1.setText(searchUser1.getProvince() + "　" + searchUser1.getCity());
			}
			//姓名 1
			TextView name1 = (TextView) Userheader.findViewById(R.id.name1);
			name1.setText(searchUser1.getUserName());
			//数量 1
			TextView num1 = (TextView) Userheader.findViewById(R.id.project_num1);
			// Same status rule as the single-user case. It is applied to each slot on its own, so
			// two users in one header can show different kinds of count.
			if (searchUser1.getStatus() == 1) {
				num1.setText("案例数 :" + "　" + searchUser1.getNumberOfProject());
			} else {
				num1.setText("灵感集数 :" + "　" + searchUser1.getNumberOfIdeabook());
				//user1 title
				name1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			
			
			//图2
			SearchUser searchUser2 = searchAll.getUsers().get(1);
			// Second user fills the round_view2, address2, name2 and project_num2 views, following
			// the same address and status rules as slot 1.
			RoundedImageView imageView2 = (RoundedImageView) Userheader.findViewById(R.id.round_view2);
			imageView2.setOnClickListener(this);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser2.getProfilePhoto(), imageView2);
			//地址2
			TextView address2 = (TextView) Userheader.findViewById(R.id.address2);
			if (TextUtils.isEmpty(searchUser2.getProvince()) && TextUtils.isEmpty(searchUser2.getCity())) {
				address2.setVisibility(View.GONE);
			} else {
				address2.setText(searchUser2.getProvince() + "　" + searchUser2.getCity());
			}
			//姓名2
			TextView name2 = (TextView) Userheader.findViewById(R.id.name2);
			name2.setText(searchUser2.getUserName());
			//项目数2
			TextView num2 = (TextView) Userheader.findViewById(R.id.project_num2);
			if (searchUser2.getStatus() == 1) {
				num2.setText("案例数 :" + "　" + searchUser2.getNumberOfProject());
			} else {
				num2.setText("灵感集数 :" + "　" + searchUser2.getNumberOfIdeabook());
				//user2 title
				name2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		} else {
			// Three or more users: all three slots are filled from indices 0, 1 and 2. Results
			// beyond the third are reachable only through load more, which opens the full user
			// search.
			SearchUser searchUser1 = searchAll.getUsers().get(0);
			RoundedImageView imageView1 = (RoundedImageView) Userheader.findViewById(R.id.round_view1);
			imageView1.setOnClickListener(this);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser1.getProfilePhoto(), imageView1);
			//地址1
			TextView address1 = (TextView) Userheader.findViewById(R.id.address1);
			if (TextUtils.isEmpty(searchUser1.getProvince()) && TextUtils.isEmpty(searchUser1.getCity())) {
				address1.setVisibility(View.GONE);	
			} else {
				address1.setText(searchUser1.getProvince() + "　" + searchUser1.getCity());
			}
			//姓名 1
			TextView name1 = (TextView) Userheader.findViewById(R.id.name1);
			name1.setText(searchUser1.getUserName());
			//数量 1
			TextView num1 = (TextView) Userheader.findViewById(R.id.project_num1);
			if (searchUser1.getStatus() == 1) {
				num1.setText("案例数 :" + "　" + searchUser1.getNumberOfProject());
			} else {
				num1.setText("灵感集数 :" + "　" + searchUser1.getNumberOfIdeabook());
				//user1 title
				name1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			
			//图2
			SearchUser searchUser2 = searchAll.getUsers().get(1);
			RoundedImageView imageView2 = (RoundedImageView) Userheader.findViewById(R.id.round_view2);
			imageView2.setOnClickListener(this);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser2.getProfilePhoto(), imageView2);
			//地址2
			TextView address2 = (TextView) Userheader.findViewById(R.id.address2);
			if (TextUtils.isEmpty(searchUser2.getProvince()) && TextUtils.isEmpty(searchUser2.getCity())) {
				address2.setVisibility(View.GONE);
			} else {
				address2.setText(searchUser2.getProvince() + "　" + searchUser2.getCity());
			}
			//姓名2
			TextView name2 = (TextView) Userheader.findViewById(R.id.name2);
			name2.setText(searchUser2.getUserName());
			//项目数2
			TextView num2 = (TextView) Userheader.findViewById(R.id.project_num2);
			if (searchUser2.getStatus() == 1) {
				num2.setText("案例数 :" + "　" + searchUser2.getNumberOfProject());
			} else {
				num2.setText("灵感集数 :" + "　" + searchUser2.getNumberOfIdeabook());
				//user2 title
				name2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			
			//图3
			SearchUser searchUser3 = searchAll.getUsers().get(2);
			// Third slot uses the round_view3, address3, name3 and project_num3 ids. The same
			// empty-address and status rules apply.
			RoundedImageView imageView3 = (RoundedImageView) Userheader.findViewById(R.id.round_view3);
			imageView3.setOnClickListener(this);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchUser3.getProfilePhoto(), imageView3);
			//地址3
			TextView address3 = (TextView) Userheader.findViewById(R.id.address3);
			if (TextUtils.isEmpty(searchUser3.getProvince()) && TextUtils.isEmpty(searchUser3.getCity())) {
				address3.setVisibility(View.GONE);
			} else {
				address3.setText(searchUser3.getProvince() + "　" + searchUser3.getCity());
			}
			//姓名3
			TextView name3 = (TextView) Userheader.findViewById(R.id.name3);
			name3.setText(searchUser3.getUserName());
			//项目数3
			TextView num3 = (TextView) Userheader.findViewById(R.id.project_num3);
			if (searchUser3.getStatus() == 1) {
				num3.setText("案例数 :" + "　" + searchUser3.getNumberOfProject());
			} else {
				num3.setText("灵感集数 :" + "　" + searchUser3.getNumberOfIdeabook());
				//user3 title
				name3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}

		//点击事件
		item_layout1.setOnClickListener(this);
		// Listeners are set on all three rows whatever the count. Rows set to GONE are not laid
		// out, so they cannot be tapped.
		item_layout2.setOnClickListener(this);
		item_layout3.setOnClickListener(this);
		// Load more opens the same user search screen as a row or avatar tap; see onClick.
		search_load_more.setOnClickListener(this);
	}
	
	/**
	 * 处理界面(照片)
	 */
	private void loadPhotoUi(SearchAll searchAll) {
		// Fills the photo header with the same one, two or three slot scheme as the user header.
		// Each thumbnail address is built from the photo id, and each style line is built from the
		// photo's tag list.
		RelativeLayout item_photo_layout1 = (RelativeLayout) photoHeader.findViewById(R.id.item_photo_layout1);
		RelativeLayout item_photo_layout2 = (RelativeLayout) photoHeader.findViewById(R.id.item_photo_layout2);
		RelativeLayout item_photo_layout3 = (RelativeLayout) photoHeader.findViewById(R.id.item_photo_layout3);
		TextView search_photo_load_more = (TextView) photoHeader.findViewById(R.id.search_photo_load_more);
		if (searchAll.getPhotoNum() == 1) {
			SearchPhoto searchPhoto1 = searchAll.getPhotos().get(0);
			item_photo_layout2.setVisibility(View.GONE);
			item_photo_layout3.setVisibility(View.GONE);
			
			//图片1
			ImageView imageView1 = (ImageView) photoHeader.findViewById(R.id.image_photo1);
			// The thumbnail address is the photo id placed between a fixed prefix and a fixed
			// suffix. Id 42, for example, gives the prefix, then "42", then the suffix.
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto1.getId()
					+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) photoHeader.findViewById(R.id.title_photo1);
			// The title is parsed as HTML, so markup in it is shown as styled text. An empty or
			// null title is skipped, which leaves the layout's own text in place.
			if (!TextUtils.isEmpty(searchPhoto1.getTitle())) {
				Title1.setText(Html.fromHtml(searchPhoto1.getTitle()));
			}
			//风格1
			TextView stylel = (TextView) photoHeader.findViewById(R.id.style_photo1);
			String tag = "";
			// Each tag becomes "#name" followed by two spaces, so tags "Modern" and "Nordic" give
			// "#Modern  #Nordic  ". An empty tag list gives an empty line. getPhotoTagLists() must
			// not return null.
			for (int i = 0; i < searchPhoto1.getPhotoTagLists().size(); i++) {
				tag += "#" + searchPhoto1.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel.setText(tag);
		} else if (searchAll.getPhotoNum() == 2) {
			// Two photos: slot 3 is hidden and the load-more background is swapped, as in the user
			// header.
			item_photo_layout3.setVisibility(View.GONE);
			search_photo_load_more.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchPhoto searchPhoto1 = searchAll.getPhotos().get(0);
			//图片1
			ImageView imageView1 = (ImageView) photoHeader.findViewById(R.id.image_photo1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto1.getId()
					+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) photoHeader.findViewById(R.id.title_photo1);
			if (!TextUtils.isEmpty(searchPhoto1.getTitle())) {
				Title1.setText(Html.fromHtml(searchPhoto1.getTitle()));	
			}
			//风格1
			TextView stylel1 = (TextView) photoHeader.findViewById(R.id.style_photo1);
			String tag1 = "";
			for (int i = 0; i < searchPhoto1.getPhotoTagLists().size(); i++) {
				tag1 += "#" + searchPhoto1.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel1.setText(tag1);
			
			//图片2
			SearchPhoto searchPhoto2 = searchAll.getPhotos().get(1);
			ImageView imageView2 = (ImageView) photoHeader.findViewById(R.id.image_photo2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto2.getId()
					+ "_0_w100_h100_m0.jpg", imageView2);
			//标题2
			TextView Title2 = (TextView) photoHeader.findViewById(R.id.title_photo2);
			if (!TextUtils.isEmpty(searchPhoto2.getTitle())) {
				Title2.setText(Html.fromHtml(searchPhoto2.getTitle()));
			}
			//风格2
			TextView stylel2 = (TextView) photoHeader.findViewById(R.id.style_photo2);
			String tag2 = "";
			for (int i = 0; i < searchPhoto2.getPhotoTagLists().size(); i++) {
				tag2 += "#" + searchPhoto2.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel2.setText(tag2);
		} else {
			// Three or more photos: slots 1 to 3 come from indices 0 to 2, and any further photos
			// are left to the photo search screen.
			SearchPhoto searchPhoto1 = searchAll.getPhotos().get(0);
			//图片1
			ImageView imageView1 = (ImageView) photoHeader.findViewById(R.id.image_photo1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto1.getId()
					+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) photoHeader.findViewById(R.id.title_photo1);
			if (!TextUtils.isEmpty(searchPhoto1.getTitle())) {
				Title1.setText(Html.fromHtml(searchPhoto1.getTitle()));	
			}
			//风格1
			TextView stylel1 = (TextView) photoHeader.findViewById(R.id.style_photo1);
			String tag1 = "";
			for (int i = 0; i < searchPhoto1.getPhotoTagLists().size(); i++) {
				tag1 += "#" + searchPhoto1.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel1.setText(tag1);
			
			//图片2
			SearchPhoto searchPhoto2 = searchAll.getPhotos().get(1);
			ImageView imageView2 = (ImageView) photoHeader.findViewById(R.id.image_photo2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto2.getId()
					+ "_0_w100_h100_m0.jpg", imageView2);
			//标题2
			TextView Title2 = (TextView) photoHeader.findViewById(R.id.title_photo2);
			if (!TextUtils.isEmpty(searchPhoto2.getTitle())) {
				Title2.setText(Html.fromHtml(searchPhoto2.getTitle()));
			}
			//风格2
			TextView stylel2 = (TextView) photoHeader.findViewById(R.id.style_photo2);
			String tag2 = "";
			for (int i = 0; i < searchPhoto2.getPhotoTagLists().size(); i++) {
				tag2 += "#" + searchPhoto2.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel2.setText(tag2);
			
			//图片3
			SearchPhoto searchPhoto3 = searchAll.getPhotos().get(2);
			ImageView imageView3 = (ImageView) photoHeader.findViewById(R.id.image_photo3);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchPhoto3.getId()
					+ "_0_w100_h100_m0.jpg", imageView3);
			//标题3
			TextView Title3 = (TextView) photoHeader.findViewById(R.id.title_photo3);
			if (!TextUtils.isEmpty(searchPhoto3.getTitle())) {
				Title3.setText(Html.fromHtml(searchPhoto3.getTitle()));
			}
			//风格3
			TextView stylel3 = (TextView) photoHeader.findViewById(R.id.style_photo3);
			String tag3 = "";
			for (int i = 0; i < searchPhoto3.getPhotoTagLists().size(); i++) {
				tag3 += "#" + searchPhoto3.getPhotoTagLists().get(i).getName() + "  ";
			}
			stylel3.setText(tag3);
		}
		//点击事件
		item_photo_layout1.setOnClickListener(this);
		item_photo_layout2.setOnClickListener(this);
		item_photo_layout3.setOnClickListener(this);
		// Any photo row or the load-more text opens the photo search screen. Only the keyword is
		// passed along, not the tapped photo.
		search_photo_load_more.setOnClickListener(this);
	}
	
	/**
	 * 处理界面(产品)
	 */
	private void loadProductUi(SearchAll searchAll) {
		// Fills the product header with the same slot scheme. Each slot shows a thumbnail, a
		// price, a store-kind tag and an HTML title.
		RelativeLayout item_product_layout1 = (RelativeLayout) ProductHeader.findViewById(R.id.item_product_layout1);
		RelativeLayout item_product_layout2 = (RelativeLayout) ProductHeader.findViewById(R.id.item_product_layout2);
		RelativeLayout item_product_layout3 = (RelativeLayout) ProductHeader.findViewById(R.id.item_product_layout3);
		TextView search_product_load_more = (TextView) ProductHeader.findViewById(R.id.search_product_load_more);
		if (searchAll.getProductsNum() == 1) {
			item_product_layout2.setVisibility(View.GONE);
			item_product_layout3.setVisibility(View.GONE);
			SearchProduct searchProduct1 = searchAll.getProducts().get(0);
			//图片 1
			ImageView imageView1 = (ImageView) ProductHeader.findViewById(R.id.image_product1);
			// Unlike photos, projects and idea books, product images are addressed by the thumb
			// path from the result rather than by the id.
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct1.getThumb() + "_100x100.jpg", imageView1);
			//　店
			TextView shop_tag1 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag1);
			TextView cost1 = (TextView) ProductHeader.findViewById(R.id.cost_product1);
			// The price text is "￥" followed by getPriceShow() exactly as returned, so "99.00"
			// shows "￥99.00".
			cost1.setText("￥" + searchProduct1.getPriceShow());
			// getmType() equal to 1 picks the "网" tag with the online background and online price
			// color. Any other value, including 0, picks "店" with the physical-store background
			// and color. The colors are read through mResources each time a slot is filled.
			if (searchProduct1.getmType() == 1) {
				shop_tag1.setText("网");
				shop_tag1.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag1.setText("店");
				shop_tag1.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题 1
			TextView title_product1 = (TextView) ProductHeader.findViewById(R.id.title_product1);
			// An empty or null title is skipped, which leaves whatever text the layout defines.
			if (!TextUtils.isEmpty(searchProduct1.getTitle())) {
				title_product1.setText(Html.fromHtml(searchProduct1.getTitle()));	
			}
		} else if (searchAll.getProductsNum() == 2) {
			// Two products: slot 3 is hidden and the load-more background is swapped, matching the
			// other headers.
			item_product_layout3.setVisibility(View.GONE);
			search_product_load_more.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchProduct searchProduct1 = searchAll.getProducts().get(0);
			//图片 1
			ImageView imageView1 = (ImageView) ProductHeader.findViewById(R.id.image_product1);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct1.getThumb() + "_100x100.jpg", imageView1);
			//　店
			TextView shop_tag1 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag1);
			TextView cost1 = (TextView) ProductHeader.findViewById(R.id.cost_product1);
			cost1.setText("￥" + searchProduct1.getPriceShow());
			if (searchProduct1.getmType() == 1) {
				shop_tag1.setText("网");
				shop_tag1.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag1.setText("店");
				shop_tag1.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题 1
			TextView title_product1 = (TextView) ProductHeader.findViewById(R.id.title_product1);
			if (!TextUtils.isEmpty(searchProduct1.getTitle())) {
				title_product1.setText(Html.fromHtml(searchProduct1.getTitle()));	
			}
			
			SearchProduct searchProduct2 = searchAll.getProducts().get(1);
			//图片 2
			ImageView imageView2 = (ImageView) ProductHeader.findViewById(R.id.image_product2);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct2.getThumb() + "_100x100.jpg", imageView2);
			//店 2
			TextView shop_tag2 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag2);
			TextView cost2 = (TextView) ProductHeader.findViewById(R.id.cost_product2);
			cost2.setText("￥" + searchProduct2.getPriceShow());
			if (searchProduct2.getmType() == 1) {
				shop_tag2.setText("网");
				shop_tag2.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost2.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag2.setText("店");
				shop_tag2.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost2.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题2
			TextView title_product2 = (TextView) ProductHeader.findViewById(R.id.title_product2);
			if (!TextUtils.isEmpty(searchProduct2.getTitle())) {
				title_product2.setText(Html.fromHtml(searchProduct2.getTitle()));	
			}
		} else {
			// Three or more products: indices 0 to 2 fill slots 1 to 3. Each slot repeats the same
			// price, tag and color rule.
			SearchProduct searchProduct1 = searchAll.getProducts().get(0);
			//图片 1
			ImageView imageView1 = (ImageView) ProductHeader.findViewById(R.id.image_product1);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct1.getThumb() + "_100x100.jpg", imageView1);
			//　店
			TextView shop_tag1 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag1);
			TextView cost1 = (TextView) ProductHeader.findViewById(R.id.cost_product1);
			cost1.setText("￥" + searchProduct1.getPriceShow());
			if (searchProduct1.getmType() == 1) {
				shop_tag1.setText("网");
				shop_tag1.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag1.setText("店");
				shop_tag1.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost1.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题 1
			TextView title_product1 = (TextView) ProductHeader.findViewById(R.id.title_product1);
			if (!TextUtils.isEmpty(searchProduct1.getTitle())) {
				title_product1.setText(Html.fromHtml(searchProduct1.getTitle()));	
			}
			
			SearchProduct searchProduct2 = searchAll.getProducts().get(1);
			//图片 2
			ImageView imageView2 = (ImageView) ProductHeader.findViewById(R.id.image_product2);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct2.getThumb() + "_100x100.jpg", imageView2);
			//店 2
			TextView shop_tag2 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag2);
			TextView cost2 = (TextView) ProductHeader.findViewById(R.id.cost_product2);
			cost2.setText("￥" + searchProduct2.getPriceShow());
			if (searchProduct2.getmType() == 1) {
				shop_tag2.setText("网");
				shop_tag2.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost2.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag2.setText("店");
				shop_tag2.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost2.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题2
			TextView title_product2 = (TextView) ProductHeader.findViewById(R.id.title_product2);
			if (!TextUtils.isEmpty(searchProduct2.getTitle())) {
				title_product2.setText(Html.fromHtml(searchProduct2.getTitle()));	
			}
			
			SearchProduct searchProduct3 = searchAll.getProducts().get(2);
			//图片 3
			ImageView imageView3 = (ImageView) ProductHeader.findViewById(R.id.image_product3);
			ImageLoader.displayImage("http://images.homeapp.example/"+searchProduct3.getThumb() + "_100x100.jpg", imageView3);
			//店 3
			TextView shop_tag3 = (TextView) ProductHeader.findViewById(R.id.product_shop_tag3);
			TextView cost3 = (TextView) ProductHeader.findViewById(R.id.cost_product3);
			cost3.setText("￥" + searchProduct3.getPriceShow());
			if (searchProduct3.getmType() == 1) {
				shop_tag3.setText("网");
				shop_tag3.setBackgroundResource(R.drawable.guju_online_store_bg);
				cost3.setTextColor(mResources.getColor(R.color.guju_search_cost_online_color));
			} else {
				shop_tag3.setText("店");
				shop_tag3.setBackgroundResource(R.drawable.guju_physical_store_bg);
				cost3.setTextColor(mResources.getColor(R.color.guju_search_cost_physical_color));
			}
			//标题3
			TextView title_product3 = (TextView) ProductHeader.findViewById(R.id.title_product3);
			if (!TextUtils.isEmpty(searchProduct3.getTitle())) {
				title_product3.setText(Html.fromHtml(searchProduct3.getTitle()));
			}
		}
		//点击事件
		item_product_layout1.setOnClickListener(this);
		item_product_layout2.setOnClickListener(this);
		item_product_layout3.setOnClickListener(this);
		// Any product row or the load-more text opens the product search screen with the keyword.
		search_product_load_more.setOnClickListener(this);
	}
	
	/**
	 * 处理界面(项目)
	 */
	private void loadProjectUi(SearchAll searchAll) {
		// Fills the project header. Each slot shows a thumbnail built from the project id, the
		// HTML name, an author line and a like count.
		RelativeLayout item_project_layout1 = (RelativeLayout) ProjectHeader.findViewById(R.id.item_project_layout1);
		RelativeLayout item_project_layout2 = (RelativeLayout) ProjectHeader.findViewById(R.id.item_project_layout2);
		RelativeLayout item_project_layout3 = (RelativeLayout) ProjectHeader.findViewById(R.id.item_project_layout3);
		TextView search_project_load_more = (TextView) ProjectHeader.findViewById(R.id.search_project_load_more);
		if (searchAll.getProjectNum() == 1) {
			item_project_layout2.setVisibility(View.GONE);
			item_project_layout3.setVisibility(View.GONE);
			SearchProject searchProject1 = searchAll.getProjects().get(0);
			//图片1
			ImageView imageView1 = (ImageView) ProjectHeader.findViewById(R.id.image_project1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) ProjectHeader.findViewById(R.id.title_project1);
			// Unlike the photo title, only null is skipped here. An empty name is still passed
			// through Html.fromHtml and ends up as empty text.
			if (searchProject1.getName() != null) {
				Title1.setText(Html.fromHtml(searchProject1.getName()));	
			}
			//作者等1
			TextView stylel1 = (TextView) ProjectHeader.findViewById(R.id.style_project1);
			String tag1 = "　";
			stylel1.setText(searchProject1.getUser().getmUserName()+ tag1 + "发布");
			
			//点赞数1
			TextView likeNum1 = (TextView) ProjectHeader.findViewById(R.id.search_project_num1);
			// The count is converted to a String because, if it is an int, TextView.setText(int)
			// would treat it as a string resource id. A like count of 7 shows "7".
			likeNum1.setText(String.valueOf(searchProject1.getLikeNum()));
		} else if (searchAll.getProjectNum() == 2) {
			// Two projects: slot 3 is hidden and the load-more background is swapped.
			item_project_layout3.setVisibility(View.GONE);
			search_project_load_more.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchProject searchProject1 = searchAll.getProjects().get(0);
			//图片1
			ImageView imageView1 = (ImageView) ProjectHeader.findViewById(R.id.image_project1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) ProjectHeader.findViewById(R.id.title_project1);
			if (searchProject1.getName() != null) {
				Title1.setText(Html.fromHtml(searchProject1.getName()));	
			}
			//作者等1
			TextView stylel1 = (TextView) ProjectHeader.findViewById(R.id.style_project1);
			String tag1 = "　";
			stylel1.setText(searchProject1.getUser().getmUserName()+ tag1 + "发布");
			
			//点赞数1
			TextView likeNum1 = (TextView) ProjectHeader.findViewById(R.id.search_project_num1);
			likeNum1.setText(String.valueOf(searchProject1.getLikeNum()));
			
			//图2
			SearchProject searchProject2 = searchAll.getProjects().get(1);
			ImageView imageView2 = (ImageView) ProjectHeader.findViewById(R.id.image_project2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject2.getId()
			+ "_0_w100_h100_m0.jpg", imageView2);
			//标题2
			TextView Title2 = (TextView) ProjectHeader.findViewById(R.id.title_project2);
			if (searchProject2.getName() != null) {
				Title2.setText(Html.fromHtml(searchProject2.getName()));	
			}
			//作者等 2
			TextView stylel2 = (TextView) ProjectHeader.findViewById(R.id.style_project2);
			String tag2 = "　";
			stylel2.setText(searchProject2.getUser().getmUserName()+ tag2 + "发布");
			
			//点赞数 2
			TextView likeNum2 = (TextView) ProjectHeader.findViewById(R.id.search_project_num2);
			likeNum2.setText(String.valueOf(searchProject2.getLikeNum()));
		} else {
			//图1
			SearchProject searchProject1 = searchAll.getProjects().get(0);
			// Three or more projects: indices 0 to 2 fill slots 1 to 3 with the same image, name,
			// author and like rules.
			ImageView imageView1 = (ImageView) ProjectHeader.findViewById(R.id.image_project1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题1
			TextView Title1 = (TextView) ProjectHeader.findViewById(R.id.title_project1);
			if (searchProject1.getName() != null) {
				Title1.setText(Html.fromHtml(searchProject1.getName()));	
			}
			//作者等1
			TextView stylel1 = (TextView) ProjectHeader.findViewById(R.id.style_project1);
			String tag1 = "　";
			stylel1.setText(searchProject1.getUser().getmUserName()+ tag1 + "发布");
			
			//点赞数1
			TextView likeNum1 = (TextView) ProjectHeader.findViewById(R.id.search_project_num1);
			likeNum1.setText(String.valueOf(searchProject1.getLikeNum()));
			
			//图2
			SearchProject searchProject2 = searchAll.getProjects().get(1);
			ImageView imageView2 = (ImageView) ProjectHeader.findViewById(R.id.image_project2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject2.getId()
			+ "_0_w100_h100_m0.jpg", imageView2);
			//标题2
			TextView Title2 = (TextView) ProjectHeader.findViewById(R.id.title_project2);
			if (searchProject2.getName() != null) {	
				Title2.setText(Html.fromHtml(searchProject2.getName()));
			}
			//作者等 2
			TextView stylel2 = (TextView) ProjectHeader.findViewById(R.id.style_project2);
			String tag2 = "　";
			stylel2.setText(searchProject2.getUser().getmUserName()+ tag2 + "发布");
			
			//点赞数 2
			TextView likeNum2 = (TextView) ProjectHeader.findViewById(R.id.search_project_num2);
			likeNum2.setText(String.valueOf(searchProject2.getLikeNum()));
			
			//图3
			SearchProject searchProject3 = searchAll.getProjects().get(2);
			ImageView imageView3 = (ImageView) ProjectHeader.findViewById(R.id.image_project3);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchProject3.getId()
			+ "_0_w100_h100_m0.jpg", imageView3);
			//标题3
			TextView Title3 = (TextView) ProjectHeader.findViewById(R.id.title_project3);
			if (searchProject3.getName() != null) {
				Title3.setText(Html.fromHtml(searchProject3.getName()));	
			}
			//作者等 3
			TextView stylel3 = (TextView) ProjectHeader.findViewById(R.id.style_project3);
			String tag3 = "　";
			stylel3.setText(searchProject3.getUser().getmUserName()+ tag3 + "发布");
			
			//点赞数 3
			TextView likeNum3 = (TextView) ProjectHeader.findViewById(R.id.search_project_num3);
			likeNum3.setText(String.valueOf(searchProject3.getLikeNum()));
		}
		//点击事件
		item_project_layout1.setOnClickListener(this);
		item_project_layout2.setOnClickListener(this);
		item_project_layout3.setOnClickListener(this);
		// Any project row or the load-more text opens the project search screen with the keyword.
		search_project_load_more.setOnClickListener(this);
	}
	
	/**
	 * 处理界面(灵感集)
	 */
	private void loadIdeaUi(SearchAll searchAll) {
		// Fills the idea book header. Each slot shows a thumbnail built from the id, the HTML
		// title, a creator line and a comment count.
		RelativeLayout item_idea_layout1 = (RelativeLayout) IdeaHeader.findViewById(R.id.item_idea_layout1);
		RelativeLayout item_idea_layout2 = (RelativeLayout) IdeaHeader.findViewById(R.id.item_idea_layout2);
		RelativeLayout item_idea_layout3 = (RelativeLayout) IdeaHeader.findViewById(R.id.item_idea_layout3);
		TextView search_idea_load_more = (TextView) IdeaHeader.findViewById(R.id.search_idea_load_more);
		if (searchAll.getIdeabookNum() == 1) {
			item_idea_layout2.setVisibility(View.GONE);
			item_idea_layout3.setVisibility(View.GONE);
			SearchIdeabook searchIdea1 = searchAll.getIdeabooks().get(0);
			//图1
			ImageView imageView1 = (ImageView) IdeaHeader.findViewById(R.id.image_idea1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题 1
			TextView Title1 = (TextView) IdeaHeader.findViewById(R.id.title_idea1);
			// Only a null title is skipped. An empty one is rendered as empty text.
			if (searchIdea1.getTitle() != null) {
				Title1.setText(Html.fromHtml(searchIdea1.getTitle()));
			}
			//作者1
			TextView stylel1 = (TextView) IdeaHeader.findViewById(R.id.style_idea1);
			// The creator line is the user name, a full-width space and "创建". getUser() must be
			// non-null for each idea book shown.
			stylel1.setText(searchIdea1.getUser().getUserName() +"　" + "创建");
			//评论数 1
			TextView likeNum1 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num1);
			// The view id names a count, and it is filled with getmCommentNum(), so 3 comments
			// show "3".
			likeNum1.setText(String.valueOf(searchIdea1.getmCommentNum()));
		} else if (searchAll.getIdeabookNum() == 2) {
			// Two idea books: slot 3 is hidden and the load-more background is swapped.
			item_idea_layout3.setVisibility(View.GONE);
			search_idea_load_more.setBackgroundResource(R.drawable.guju_item_line_login_bg);
			SearchIdeabook searchIdea1 = searchAll.getIdeabooks().get(0);
			//图1
			ImageView imageView1 = (ImageView) IdeaHeader.findViewById(R.id.image_idea1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题 1
			TextView Title1 = (TextView) IdeaHeader.findViewById(R.id.title_idea1);
			if (searchIdea1.getTitle() != null) {
				Title1.setText(Html.fromHtml(searchIdea1.getTitle()));
			}
			//作者1
			TextView stylel1 = (TextView) IdeaHeader.findViewById(R.id.style_idea1);
			stylel1.setText(searchIdea1.getUser().getUserName() +"　" + "创建");
			//评论数 1
			TextView likeNum1 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num1);
			likeNum1.setText(String.valueOf(searchIdea1.getmCommentNum()));
			
			//图2
			SearchIdeabook searchIdea2 = searchAll.getIdeabooks().get(1);
			ImageView imageView2 = (ImageView) IdeaHeader.findViewById(R.id.image_idea2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea2.getId()
			+ "_0_w100_h100_m0.jpg", imageView2);
			//标题 2
			TextView Title2 = (TextView) IdeaHeader.findViewById(R.id.title_idea2);
			if (searchIdea2.getTitle() != null) {
				Title2.setText(Html.fromHtml(searchIdea2.getTitle()));
			}
			//作者 2
			TextView stylel2 = (TextView) IdeaHeader.findViewById(R.id.style_idea2);
			stylel2.setText(searchIdea2.getUser().getUserName() +"　" + "创建");
			//评论数 2
			TextView likeNum2 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num2);
			likeNum2.setText(String.valueOf(searchIdea2.getmCommentNum()));
			
		} else {
			//图1
			SearchIdeabook searchIdea1 = searchAll.getIdeabooks().get(0);
			// Three or more idea books: indices 0 to 2 fill slots 1 to 3.
			ImageView imageView1 = (ImageView) IdeaHeader.findViewById(R.id.image_idea1);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea1.getId()
			+ "_0_w100_h100_m0.jpg", imageView1);
			//标题 1
			TextView Title1 = (TextView) IdeaHeader.findViewById(R.id.title_idea1);
			if (searchIdea1.getTitle() != null) {
				Title1.setText(Html.fromHtml(searchIdea1.getTitle()));
			}
			//作者1
			TextView stylel1 = (TextView) IdeaHeader.findViewById(R.id.style_idea1);
			stylel1.setText(searchIdea1.getUser().getUserName() +"　" + "创建");
			//评论数 1
			TextView likeNum1 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num1);
			likeNum1.setText(String.valueOf(searchIdea1.getmCommentNum()));
			
			//图2
			SearchIdeabook searchIdea2 = searchAll.getIdeabooks().get(1);
			ImageView imageView2 = (ImageView) IdeaHeader.findViewById(R.id.image_idea2);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea2.getId()
			+ "_0_w100_h100_m0.jpg", imageView2);
			//标题 2
			TextView Title2 = (TextView) IdeaHeader.findViewById(R.id.title_idea2);
			if (searchIdea2.getTitle() != null) {
				Title2.setText(Html.fromHtml(searchIdea2.getTitle()));
			}
			//作者 2
			TextView stylel2 = (TextView) IdeaHeader.findViewById(R.id.style_idea2);
			stylel2.setText(searchIdea2.getUser().getUserName() +"　" + "创建");
			//评论数 2
			TextView likeNum2 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num2);
			likeNum2.setText(String.valueOf(searchIdea2.getmCommentNum()));
			
			//图3
			SearchIdeabook searchIdea3 = searchAll.getIdeabooks().get(2);
			ImageView imageView3 = (ImageView) IdeaHeader.findViewById(R.id.image_idea3);
			ImageLoader.displayImage("http://images.homeapp.example/dimages/" +searchIdea3.getId()
			+ "_0_w100_h100_m0.jpg", imageView3);
			//标题 3
			TextView Title3 = (TextView) IdeaHeader.findViewById(R.id.title_idea3);
			if (searchIdea3.getTitle() != null) {
				Title3.setText(Html.fromHtml(searchIdea3.getTitle()));
			}
			//作者 3
			TextView stylel3 = (TextView) IdeaHeader.findViewById(R.id.style_idea3);
			stylel3.setText(searchIdea3.getUser().getUserName() +"　" + "创建");
			//评论数 3
			TextView likeNum3 = (TextView) IdeaHeader.findViewById(R.id.search_idea_num3);
			likeNum3.setText(String.valueOf(searchIdea3.getmCommentNum()));
		}	
		//点击事件
		item_idea_layout1.setOnClickListener(this);
		item_idea_layout2.setOnClickListener(this);
		item_idea_layout3.setOnClickListener(this);
		// Any idea book row or the load-more text opens the idea book search screen with the
		// keyword.
		search_idea_load_more.setOnClickListener(this);
	}
	
	/**
	 * Every click builds a fresh Intent that carries the keyword as "search_title". The switch
	 * only picks the target activity by category, so the row that was tapped does not change the
	 * destination, and none of that item's data is passed on.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("search_title", mSearchTag);
		// A switch on R.id values needs those ids to be compile-time constants, which holds for
		// resources in an application module.
		switch (view.getId()) {
		//用户
		case R.id.round_view1:
		case R.id.round_view2:
		case R.id.round_view3:
		case R.id.item_layout1:
		case R.id.item_layout2:
		case R.id.item_layout3:
		case R.id.search_load_more:
			// Avatars, rows and load more in the user header all share this target.
			intent.setClass(mActivity, ZrcSearchUserActivity.class);
			break;
			//照片
		case R.id.item_photo_layout1:
		case R.id.item_photo_layout2:
		case R.id.item_photo_layout3:
		case R.id.search_photo_load_more:
			intent.setClass(mActivity, ZrcSearchPhotoActivity.class);
			break;
			//产品
		case R.id.item_product_layout1:
		case R.id.item_product_layout2:
		case R.id.item_product_layout3:
		case R.id.search_product_load_more:
			intent.setClass(mActivity, ZrcSearchProductActivity.class);
			break;
			//项目
		case R.id.item_project_layout1:
		case R.id.item_project_layout2:
		case R.id.item_project_layout3:
		case R.id.search_project_load_more:
			intent.setClass(mActivity, ZrcSearchProjectActivity.class);
			break;
			//灵感集
		case R.id.item_idea_layout1:
		case R.id.item_idea_layout2:
		case R.id.item_idea_layout3:
		case R.id.search_idea_load_more:
			intent.setClass(mActivity, ZrcSearchIdeaActivity.class);
			break;
		default:
			break;
		}		
		// The five cases above cover every view this fragment registers as a click source, so each
		// registered tap reaches this call with a target class set.
		startActivity(intent);
	}
	
}
