/*
 * Shows the details of one renovation case: it fetches the case by the id in its arguments, fills
 * the header views from the result, and hosts a single child fragment for the chosen project phase
 * (finished images, in-progress drawings or before-work drawings). Picking a phase tab calls init,
 * which rebuilds both the child fragment and the drawer's list of spaces for that phase. The child
 * fragment reports its list scrolls through TabBaseListener. onScroll then moves the shared header
 * and fades the top bar, while the global-layout listener and restScrollState keep the child list
 * aligned with the header height. The like, comment and share handlers work on the loaded
 * CaseDetailsBean, so they assume the details request has already succeeded.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.details;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.renovationcase.CaseDetailsBean;
import cn.com.elsatra.android.common.domain.renovationcase.Space;
import cn.com.elsatra.android.common.domain.renovationcase.Taskago;
import cn.com.elsatra.android.common.domain.renovationcase.Taskend;
import cn.com.elsatra.android.common.domain.renovationcase.Taskrun;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.ProjectApi;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.base.TabBaseFragment;
import cn.com.elsatra.android.ui.fragment.base.TabBaseListener;
import cn.com.elsatra.android.ui.fragment.decorationcase.details.adapter.CaseDetailsSelecterAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.torravex.uiframework.toast.Logger;
import com.torravex.uiframework.view.RippleView;
import com.torravex.uiframework.view.process.LoadingProcessLayout;

import java.util.List;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

@SuppressLint("NewApi")
public class DecorationCaseDetailsMainFragment extends GujuBaseFragment
		implements View.OnClickListener, TabBaseListener {
	@InjectView(layout = R.layout.guju_v2_fragment_case_details_main_container_layout)
	View rootView = null;
	/**
	 * Drawer list adapter; initSelecterListViewData replaces it each time a phase is shown, and
	 * selecteDrawerMenuItem assumes it has been created.
	 */
	private CaseDetailsSelecterAdapter adapter;

	/**
	 * Case id read from the "Id" argument; it is used for the detail request, the comment screen
	 * and the share and quote links.
	 */
	String Id;

	/**
	 * 工地名
	 */
	@InjectView(id = R.id.title, inView = "rootView", click = "toClick")
	private TextView title;
	/**
	 * 0)分享
	 */
	@InjectView(id = R.id.share, inView = "rootView", click = "toClick")
	private ImageButton share;
	/**
	 * 3)头部的选择菜单
	 */
	@InjectView(id = R.id.selecte_but, inView = "rootView", click = "toClick")
	private View selecte_but;

	/**
	 * 3)头部的组名
	 */
	@InjectView(id = R.id.group_title, inView = "rootView", click = "toClick")
	private TextView group_title;

	/**
	 * 2)顶部的返回按钮
	 */
	@InjectView(id = R.id.back_but, inView = "rootView", click = "toClick")
	private ImageButton back_but;

	/**
	 * 5)作者所用头像
	 */
	@InjectView(id = R.id.user_photo, inView = "rootView", click = "toClick")
	private ImageView user_photo;
	/**
	 * 6)作者所用名
	 */
	@InjectView(id = R.id.usernume, inView = "rootView")
	private TextView user_nume;
	/**
	 * 7)底层大设计师标签
	 * 
	 */
	@InjectView(id = R.id.guju_designer_tag, inView = "rootView")
	ImageView guju_designer_tag;
	/**
	 * 8)底层设计师标签
	 * 
	 */
	@InjectView(id = R.id.ordinary_designer_tag, inView = "rootView")
	ImageView ordinary_designer_tag;
	/**
	 * 9)免费报价按钮
	 */
	@InjectView(id = R.id.free_design, inView = "rootView", click = "toClick", longClick = "toLongClick")
	Button free_design;
	/**
	 * 10)免费报价按钮响应效果view
	 */
	@InjectView(id = R.id.rect, inView = "rootView")
	private RippleView rect;
	/**
	 * 11)标题
	 */
	@InjectView(id = R.id.des_content, inView = "rootView")
	private TextView content;

	/**
	 * 标题左下角布局
	 */
	@InjectView(id = R.id.content_line, inView = "rootView")
	private View content_line;
	/**
	 * 12)标签：风格
	 */
	@InjectView(id = R.id.stylename, inView = "rootView")
	private TextView styleView;
	/**
	 * 13)标签：户型
	 */
	@InjectView(id = R.id.typename, inView = "rootView")
	private TextView typeView;
	/**
	 * 14)标签：面积
	 */
	@InjectView(id = R.id.areanum, inView = "rootView")
	private TextView areaView;
	/**
	 * 15)标签：预算
	 */
	@InjectView(id = R.id.budgetnum, inView = "rootView")
	private TextView budgetView;
	/**
	 * Switches between the loading, content, error and empty states; its retry button reruns
	 * onAsyncLoadData.
	 */
	@InjectView(id = R.id.loadingProcessLayout, inView = "rootView")
	private LoadingProcessLayout rootProcessLayout;
	/**
	 * 23)选择阶段选择框
	 */
	private RelativeLayout headbar;
	/**
	 * Drawer that holds the space list; initAllViews locks it closed so swipes do not open it, and
	 * only selecte_but opens it from code.
	 */
	@InjectView(id = R.id.drawer, inView = "rootView")
	private DrawerLayout drawerLayout;
	@InjectView(click = "toClick", id = R.id.mListView, inView = "rootView")
	private ListView mListView;
	/**
	 * Comment count label; tapping it opens the comment screen, and the onResume listener
	 * increments it.
	 */
	@InjectView(click = "toClick", id = R.id.guju_case_btn_heart_massage, inView = "rootView")
	TextView nummassage;
	@InjectView(id = R.id.btn0_layout, inView = "rootView")
	private LinearLayout btn0_layout;

	@InjectView(id = R.id.btn0_line, inView = "rootView")
	private View btn0_line;
	/**
	 * 设置tab左边图标布局
	 */
	@InjectView(click = "toClick", id = R.id.type_icon, inView = "rootView")
	private ImageView typeiconView;
	/**
	 * 设置tab左边按钮样式布局
	 */
	@InjectView(id = R.id.btn0, inView = "rootView")
	private TextView type_btn;
	@InjectView(click = "toClick", id = R.id.guju_case_btn_heart_layout, inView = "rootView")
	private LinearLayout guju_case_btn_heart_layout;
	@InjectView(id = R.id.guju_case_btn_heart, inView = "rootView")
	private TextView guju_case_btn_heart;
	@InjectView(id = R.id.guju_case_btn_heart_num, inView = "rootView")
	private TextView guju_case_btn_heart_num;
	@InjectView(click="toClick",id = R.id.building, inView = "rootView")
	private TextView building;

	@InjectView(id = R.id.building_layout, inView = "rootView")
	private LinearLayout building_layout;

	@InjectView(id = R.id.iv_back, inView = "rootView", click = "toClick")
	private ImageButton iv_back;

	private RelativeLayout ll_top1;
	private RelativeLayout ll_top;

	private Button btn1;
	private Button btn2;
	private Button btn3;
	private TextView btn0;
	/**
	 * True when the screen was opened with "isBanner"; setLikeNum then skips firing the like
	 * event.
	 */
	private boolean isBanner;
	/**
	 * Loaded case details; it stays null until the first successful request, and showError relies
	 * on that to tell a first failure from a failed reload.
	 */
	CaseDetailsBean caseDetailsBean;
	/**
	 * Cover image URL built in initDetailsData and reused as the share image.
	 */
	String url_coverphoto;
	/**
	 * 设置设计阶段布局
	 */
	@InjectView(id = R.id.tabs, inView = "rootView")
	private LinearLayout tabs;
	/**
	 * 设置place地址布局
	 */
	@InjectView(id = R.id.place, inView = "rootView")
	private TextView place;
	/**
	 * 18)封面图
	 */
	@InjectView(id = R.id.guju_case_coverphoto, inView = "rootView")
	private ImageView coverphoto;

	/**
	 * Set by onPageSelect and consumed once by restScrollState, so the new child list is realigned
	 * only after a tab switch.
	 */
	private boolean isReset = false;
	/**
	 * Latest measured header height from the global-layout listener; it is passed to each new
	 * child fragment.
	 */
	int headH = 0;
	/**
	 * Last tab chosen through onPageSelect, used by onClick to ignore taps on that tab;
	 * initDetailsData does not update it, so it stays 0 until the first tab tap.
	 */
	private int type = 0;
	/**
	 * Child fragment currently in contentLayout; init creates a CompleteImageFragment for types 0
	 * and 1 and a ConstructionDrawingFragment for types 2 and 3, and gotoSelecterItem casts it
	 * accordingly.
	 */
	TabBaseFragment frament = null;
	/**
	 * Room-style image URL; it stays null when the case has no room-style photo, in which case
	 * btn0_layout is hidden.
	 */
	private String url_typeicon = null;
	View headerView;
	private View headerContent;
	/**
	 * Project progress code from the details; it starts at 2, so before data loads the quote flow
	 * (anything other than 1) applies.
	 */
	int proceed = 2;

	/**
	 * 获得DecorationCaseDetailsMainFragment的实例
	 * 
	 * @return DecorationCaseDetailsMainFragment
	 */
	public static DecorationCaseDetailsMainFragment getInstance(Bundle bundle) {
		// Arguments must carry "Id"; "isBanner" and "appMessageId" are optional.
		DecorationCaseDetailsMainFragment fragment = new DecorationCaseDetailsMainFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, so the fragment has to be built through getInstance
		// or given arguments.
		Bundle bundle = getArguments();
		Id = bundle.getString("Id");
		isBanner = bundle.getBoolean("isBanner", false);
		appMessageId = bundle.getString("appMessageId");
		// Drops any queued comment-count event for this key before onResume registers the
		// listener.
		eventBus.clearEvents("event_case_comment_comment");
	}

	public void toClick(View v) {
		switch (v.getId()) {
		case R.id.share:

			// Picks the share text from the latest phase present: finished first, then in
			// progress, then before work. The phase fields are only set by initDetailsData, so
			// this needs loaded details.
			if (taskend == null) {
				if (taskrun == null) {
					setShareContent = caseDetailsBean.getTaskago()
							.getProjectstate().getDescription();
				} else {
					setShareContent = caseDetailsBean.getTaskrun()
							.getProjectstate().getDescription();
				}
			} else {
				setShareContent = caseDetailsBean.getTaskend().getProjectstate()
						.getDescription();
			}

			// Shares the case title, the phase description and the cover image, with a mobile
			// project link built from Id.
			GujuShareDialog.getInstance(mActivity).showDialog(
					caseDetailsBean.getTitle(),
					setShareContent,url_coverphoto,
					"http://m.casehub.example/projects/" + Id);
			break;
		case R.id.free_design:
			if (caseDetailsBean != null) {
				// Navigation waits for the ripple animation: the click only installs the
				// completion listener, and a long press (toLongClick) swaps it for a no-op.
				rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
					@Override
					public void onComplete(RippleView rippleView) {
						// Does nothing only in visit mode (proceed 1) when visits are closed
						// (isvisit 0), the same state in which initDetailsData disables the
						// button.
						if((proceed != 1)||(caseDetailsBean.getIsvisit()!= 0)){
						Bundle bundle = new Bundle();
						if (proceed == 1) {

							// Each value is concatenated with "", so a null field reaches the next
							// screen as the text "null" and not as null.
							bundle.putString("id", caseDetailsBean.getId()
									+ "");
							bundle.putString("city", caseDetailsBean
									.getCityname()
									+ "");
							bundle.putString("title", caseDetailsBean.getTitle()
									+ "");
							bundle.putString("address", caseDetailsBean
									.getDetailaddress()
									+ "");
							ActivityLauncher.startSupervisorFreedesignActivity(mActivity, bundle);
						} else {
							com.torravex.polythirdlibrary.stats.StatsAgent.onEvent(
									mActivity, "case_free");
							// The quote page URL gets the appMessageId parameter only when the
							// screen was opened with a non-empty message id.
							if (TextUtils.isEmpty(appMessageId)) {
								ActivityLauncher
										.startWebViewActivity(mActivity,
												"http://casehub.example/wap_quote?src=app_project_freeDes&objectType=1&objectId="
														+ Id
														+ "&deviceType=0",
												"免费报价");
							} else {
								ActivityLauncher
										.startWebViewActivity(mActivity,
												"http://casehub.example/wap_quote?src=app_project_freeDes&objectType=1&objectId="
														+ Id
														+ "&deviceType=0&appMessageId="
														+ appMessageId,
												"免费报价");
							}
						}
					}
					}
				});
			}

			break;
		case R.id.iv_back:
		case R.id.back_but:

			if (mActivity != null) {
				mActivity.finish();
			}
			break;
		case R.id.user_photo:
			// Opens the author's home screen by user name; this needs loaded details.
			ActivityLauncher.startDesignerHomeActivity(mActivity, caseDetailsBean
					.getUser().getUserName());
			break;

		case R.id.guju_case_btn_heart_layout:
			if (caseDetailsBean != null) {
				// Not logged in sends the user to login without changing the like state.
				if (is_Login) {
					// The toggle is optimistic: count, flag and icon change at once, and the
					// request's result is not used. For example, liked with 10 likes shows 9,
					// unsets liked, flips to the hollow heart, sends 0 and stores 9.
					if (caseDetailsBean.getLiked()) {
						guju_case_btn_heart_num.setText((caseDetailsBean
								.getLikenum() - 1)
								+ "");
						caseDetailsBean.setLiked(false);
						playLikeFlipAnimation(guju_case_btn_heart, 1);

						// The fourth argument is the new state: 0 removes the like and 1 adds it.
						ProjectApi.likeProject(caseDetailsBean.getId(),
								spf.getUserKey(), spf.getUserSecret(), 0, mActivity,
								new NetCallback() {
									@Override
									public <T> void onNetWorkSuccess(T result) {
									}

									@Override
									public void onNetWorkError() {
									}
								});
						setLikeNum(caseDetailsBean.getLikenum() - 1);
					} else {
						guju_case_btn_heart_num.setText((caseDetailsBean
								.getLikenum() + 1)
								+ "");
						caseDetailsBean.setLiked(true);
						playLikeFlipAnimation(guju_case_btn_heart, 0);

						ProjectApi.likeProject(caseDetailsBean.getId(),
								spf.getUserKey(), spf.getUserSecret(), 1, mActivity,
								new NetCallback() {
									@Override
									public <T> void onNetWorkSuccess(T result) {
									}

									@Override
									public void onNetWorkError() {
									}
								});
						setLikeNum(caseDetailsBean.getLikenum() + 1);
					}
				} else {

					ActivityLauncher.startLoginActivity(mActivity, new Bundle());
				}
			}
			break;
		case R.id.guju_case_btn_heart_massage:
			Bundle bundle = new Bundle();
			// The comment screen gets the case id under the same "Id" key this fragment reads.
			bundle.putString("Id", Id);
			ActivityLauncher.startContainerActivityWithTitle(mActivity, UITagConstant.UITAG_CASE_COMMENT, bundle);

			break;
		case R.id.selecte_but:
			// 打开抽屉

			drawerLayout.openDrawer(Gravity.LEFT);
			break;

		case R.id.building:

			Bundle bundle_dynasmicbuildings = new Bundle();
			// Opens the building's community screen; the building label is only visible when
			// getBuildingId is non-zero.
			bundle_dynasmicbuildings.putInt("id", caseDetailsBean.getBuildingId());
			bundle_dynasmicbuildings.putString("title",
					caseDetailsBean.getBuildingname());

			ActivityLauncher.startContainerActivityNoTitle(mActivity, UITagConstant.UITAG_NEIGHBOR_COMMUNITY_HOME, bundle_dynasmicbuildings);
			break;
		case R.id.type_icon:
			Bundle typeiconbundle = new Bundle();
			// Passes the room-style image URL set in initDetailsData to the full-screen image
			// viewer.
			typeiconbundle.putString("type_icon", url_typeicon);
			ActivityLauncher.startTouchIconActivity(mActivity, typeiconbundle);
			break;
		}
	}

	public void toLongClick(View v) {
		switch (v.getId()) {
		case R.id.free_design:
			// Replaces the ripple listener installed by a click, so a long press ends without
			// navigating.
			rect.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
				}
			});

			break;
		}
	}

	/**
	 * Stores the new like count on the bean; unless the screen came from a banner, it also fires
	 * "event_case_details_like" with the current liked flag so other screens can update.
	 */
	public void setLikeNum(int likeNum) {
		if (isBanner) {
			caseDetailsBean.setLikenum(likeNum);
		} else {
			caseDetailsBean.setLikenum(likeNum);
			eventBus.fireEvent("event_case_details_like",
					caseDetailsBean.getLiked());
		}
	}

	/**
	 * Maps a drawer row to the child list by adding 2, the inverse of
	 * scrollListSelecterDrawerMenuItem; the cast must match the fragment type init made for the
	 * selected tab.
	 */
	public void gotoSelecterItem(int positon) {
		// 关闭抽屉
		drawerLayout.closeDrawers();
		if (btn1.isSelected()) {

			((CompleteImageFragment) frament).selecterItem(positon + 2);
		} else if (btn2.isSelected()) {
			((ConstructionDrawingFragment) frament).selecterItem(positon + 2);
		} else {
			((ConstructionDrawingFragment) frament).selecterItem(positon + 2);
		}
	}

	/**
	 * Maps a child list position back to a drawer row by subtracting 2, with positions 0 to 2 all
	 * mapping to row 0; for example, 5 maps to 3 and 1 maps to 0.
	 */
	public void scrollListSelecterDrawerMenuItem(int pos) {
		Logger.info("oooooooo position:", pos + "");
		if (pos == 0 || pos == 1 || pos == 2) {
			selecteDrawerMenuItem(0);
		} else {
			selecteDrawerMenuItem(pos - 2);
		}
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initAllViews must run before onAsyncLoadData, which uses btn1 to btn3.
		initAllViews(rootView);
		return rootView;
	}

	@Override
	protected void onAsyncLoadData() {
		// Preselects the finished tab; initDetailsData then reselects according to which phases
		// have spaces.
		rootProcessLayout.showLoading();
		btn1.setSelected(true);
		btn2.setSelected(false);
		btn3.setSelected(false);
		getProjectDetails(Id);
	}

	public void getProjectDetails(String Id) {
		ProjectApi.getProjectDetail(mActivity, Id,
				TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), new NetCallback() {
					@Override
					public <T> void onNetWorkSuccess(T data) {
						// Shadows the field on purpose; initDetailsData stores the result into the
						// field.
						CaseDetailsBean caseDetailsBean = (CaseDetailsBean) data;
						initDetailsData(caseDetailsBean);
					}

					@Override
					public void onNetWorkError() {
						showError();
					}
				});
	}

	/**
	 * An error only replaces the page when nothing has loaded; a failed retry over existing
	 * content keeps it. back_but is shown so the user can still leave the error page.
	 */
	final void showError() {
		if (caseDetailsBean == null) {
			rootProcessLayout.showError();
			back_but.setVisibility(View.VISIBLE);
		}
	}

	final void initDetailsData(CaseDetailsBean data) {
		rootProcessLayout.showContent();
		// The floating back button is only needed on the error and empty pages; loaded content has
		// iv_back in the top bar.
		back_but.setVisibility(View.GONE);
		caseDetailsBean = data;
		// The phase objects are read without null checks below, so each of them must be present in
		// the response.
		proceed = caseDetailsBean.getProceed();
		taskago = caseDetailsBean.getTaskago();
		taskrun = caseDetailsBean.getTaskrun();
		taskend = caseDetailsBean.getTaskend();
		title.setText(caseDetailsBean.getTitle());

		// Image URL pattern: a fixed image host plus the photo id and a fixed size suffix, the
		// same pattern used for the room-style image.
		url_coverphoto = "http://img.casehub.example/simages/"
				+ caseDetailsBean.getCoverphoto() + "_0_9-.jpg";
		Glide.with(mActivity).load(url_coverphoto)
		.centerCrop().placeholder(R.drawable.default_image_bg)
				.into(coverphoto);

		Glide.with(mActivity)
				.load(caseDetailsBean.getUser().getUserImage().getLarge())
				.asBitmap().centerCrop()
				.placeholder(R.drawable.default_image_bg).into(user_photo);
		user_nume.setText(caseDetailsBean.getUser().getUserName());
		// User type 1 shows the ordinary designer tag, and service flag 1 shows the other tag;
		// both can show at once.
		if (caseDetailsBean.getUser().getUserType() == 1) {
			ordinary_designer_tag.setVisibility(View.VISIBLE);
		} else {
			ordinary_designer_tag.setVisibility(View.GONE);

		}
		if (caseDetailsBean.getUser().getGujuService() == 1) {
			guju_designer_tag.setVisibility(View.VISIBLE);
		} else {
			guju_designer_tag.setVisibility(View.GONE);
		}

		content.setText(caseDetailsBean.getTitle());
		styleView.setText(caseDetailsBean.getStyleshow());
		areaView.setText(caseDetailsBean.getAreashow());
		typeView.setText(caseDetailsBean.getTypeshow());
		budgetView.setText(caseDetailsBean.getCostshow());
		building.setText("所在楼盘：" + caseDetailsBean.getBuildingname());
		// A building id of 0 means no building, so the whole building row is hidden.
		if (caseDetailsBean.getBuildingId() == 0) {
			building_layout.setVisibility(View.GONE);
		}

		if (caseDetailsBean.getRoomstylephotoid() <= 0) {

			btn0_layout.setVisibility(View.GONE);

		} else {
			url_typeicon = "http://img.casehub.example/simages/"
					+ caseDetailsBean.getRoomstylephotoid() + "_0_9-.jpg";
			Glide.with(mActivity)
					.load(url_typeicon)
					.placeholder(R.drawable.default_image_bg)
					.into(typeiconView);

		}

		nummassage.setText(caseDetailsBean.getCommentnum() + "");

		guju_case_btn_heart_num.setText(Integer.toString(caseDetailsBean
				.getLikenum()));

		// Only the liked state sets an icon here; the unliked heart comes from the layout.
		if (caseDetailsBean.getLiked()) {
			guju_case_btn_heart.setCompoundDrawablesWithIntrinsicBounds(
					guju_case_btn_heart
							.getContext()
							.getResources()
							.getDrawable(
									cn.com.elsatra.android.R.drawable.guju_love_red),
					null, null, null);
		}

		// Proceed 1 switches the bottom button from a quote button into a visit booking with the
		// address shown; isvisit 0 then greys it out and makes it unclickable.
		if (proceed == 1) {
			free_design.setBackgroundColor(Color.parseColor("#b24dc79d"));
			free_design.setText("预约参观");
			place.setVisibility(View.VISIBLE);
			place.setText(caseDetailsBean.getDetailaddress());

			if (caseDetailsBean.getIsvisit() == 0) {
				free_design.setBackgroundColor(Color.parseColor("#b2ababab"));
				free_design.setText("敬请期待");
				free_design.setClickable(false);
			}
		} else {
			free_design.setText("免费报价");
		}

		// The phases are checked before work, then in progress, then finished, and every non-empty
		// one calls init, so the last non-empty one wins. For example, with finished empty, in
		// progress 4 spaces and before work 2, init(3) then init(2) run and the in-progress tab
		// stays selected.
		if (taskago.getSpace().size() == 0) {

			btn3.setVisibility(View.GONE);

		} else {
			btn1.setSelected(false);
			btn2.setSelected(false);
			btn3.setSelected(true);

			init(3);
		}
		if (taskrun.getSpace().size() == 0) {
			btn2.setVisibility(View.GONE);

		} else {
			btn1.setSelected(false);
			btn2.setSelected(true);
			btn3.setSelected(false);
			init(2);
		}
		if (taskend.getSpace().size() == 0) {
			btn1.setVisibility(View.GONE);

		} else {
			btn1.setSelected(true);
			btn2.setSelected(false);
			btn3.setSelected(false);
			init(0);
		}

		// Exactly one non-empty phase leaves nothing to switch between, so the tab strip and its
		// divider are hidden.
		if (((taskend.getSpace().size() != 0)
				&& (taskrun.getSpace().size() == 0) && (taskago.getSpace()
				.size() == 0))
				|| ((taskend.getSpace().size() == 0)
						&& (taskrun.getSpace().size() != 0) && (taskago
						.getSpace().size() == 0))
				|| ((taskend.getSpace().size() == 0)
						&& (taskrun.getSpace().size() == 0) && (taskago
						.getSpace().size() != 0))) {

			// The content divider is also hidden when neither the building row nor the room-style
			// row is shown.
			if ((caseDetailsBean.getBuildingId() == 0)
					&& (caseDetailsBean.getRoomstylephotoid() <= 0)) {

				content_line.setVisibility(View.GONE);
			}
			btn0_line.setVisibility(View.GONE);
			tabs.setVisibility(View.GONE);
		}

		// No spaces in any phase means there is nothing to show, so the empty state appears with
		// its own back button.
		if ((taskend.getSpace().size() == 0)
				&& (taskrun.getSpace().size() == 0)
				&& (taskago.getSpace().size() == 0)) {
			rootProcessLayout.showEmpty();
			back_but.setVisibility(View.VISIBLE);
		}

	}

	private void initSelecterListViewData(List<Space> spaces) {
		// A fresh adapter per phase, so old rows never mix with the new phase's spaces.
		adapter = new CaseDetailsSelecterAdapter();
		adapter.addItems(spaces);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row tap first highlights the row and then scrolls the child list through
				// gotoSelecterItem, which also closes the drawer.
				selecteDrawerMenuItem(position);
				gotoSelecterItem(position);
			}
		});
		// Each new list starts highlighted at its first row.
		selecteDrawerMenuItem(0);
	}

	final void selecteDrawerMenuItem(int position) {
		adapter.setSelectIndex(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * @Description 初始化所有子view
	 */
	@SuppressLint("NewApi")
	private void initAllViews(View rootView) {
		// tab
		btn1 = (Button) rootView.findViewById(R.id.finish_icon);
		// The three phase tabs and the room-style toggle all route to onClick below, not to
		// toClick.
		btn2 = (Button) rootView.findViewById(R.id.goning_icon);
		btn3 = (Button) rootView.findViewById(R.id.before_icon);
		btn0 = (TextView) rootView.findViewById(R.id.btn0);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn0.setOnClickListener(this);
		headerView = rootView.findViewById(R.id.headerView);
		// The listener stays registered and runs on every layout pass, so each header height
		// change is pushed to the current child fragment to size its list header.
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						System.out
								.println("*************h11:"
										+ headerView.getHeight());
						headH = headerView.getHeight();
						if (frament != null) {
							frament.resetHeaderView(headH);
						}
					}
				});

		headbar = (RelativeLayout) rootView
				.findViewById(R.id.guju_case_headbar_one);
		ll_top1 = (RelativeLayout) rootView.findViewById(R.id.ll_top1);
		ll_top = (RelativeLayout) rootView.findViewById(R.id.ll_top);
		iv_back = (ImageButton) rootView.findViewById(R.id.iv_back);
		share = (ImageButton) rootView.findViewById(R.id.share);
		headerContent = rootView.findViewById(R.id.headerContent);

		// The solid top bar starts fully transparent and only appears as onScroll reports the
		// header moving up.
		ll_top1.setAlpha(0);

		// Locked closed so edge swipes cannot open the drawer; selecte_but opens it from code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// Retry reloads from scratch, including resetting the tab selection.
		rootProcessLayout.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAsyncLoadData();
			}
		});

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The top bar alpha is chosen from the header position left by the previous scroll event,
		// before this event moves the header.
		float float_result = ViewHelper.getTranslationY(headerView);

		// At or past the lowest allowed header offset, the top bar is fully opaque.
		if (float_result <= -headerContent.getHeight() + ll_top.getHeight()) {
			ll_top1.setAlpha(1);

		} else {

			changeTopbarAlpha(float_result);
		}

		int scrollY = getScrollY(view);
		System.out.println("****************onScroll scrollY:" + scrollY
				+ ",mMinHeaderTranslation:" + headbar.getHeight() + ",end:"
				+ Math.max(-scrollY, headbar.getHeight()));

		// The header follows the list until only ll_top's height of it is left on screen. For
		// example, with headerContent 600 and ll_top 100, the limit is -500: scrollY 200 gives
		// -200, and scrollY 800 stays at -500.
		ViewHelper
				.setTranslationY(headerView,Math.max(-scrollY, -headerContent.getHeight() + ll_top.getHeight()));
		Logger.info("setTranslationY", "-scrollY:" + (-scrollY)
				+ ";-headerContent.getHeight():"
				+ (-headerContent.getHeight() + ll_top.getHeight() + 30)
				+ "--max:" + Math.max(-scrollY, -headerContent.getHeight()+ ll_top.getHeight() + 30));

		// Because the +30 limit is negative for a tall header, this holds only when scrollY is 0,
		// so reaching the top resets the bar to its start look.
		if (Math.max(-scrollY, -headerContent.getHeight() + ll_top.getHeight() + 30) == 0) {
			changeTopbarAlpha(0);
		}
	}

	/**
	 * The argument is the header's translation, so its negation is the distance scrolled. Up to 80
	 * the bar is hidden and the start icons fade by changerStartNumAlpha. Up to 300 the bar fades
	 * in as distance/300 and the plain icons as distance/220; for example, 150 gives 0.5 and about
	 * 0.68. Beyond 300 the bar is opaque and the icons are left as they are.
	 */
	private void changeTopbarAlpha(float alpha) {
		alpha = -alpha;
		if (alpha <= 80) {

			ll_top1.setAlpha(0);

			iv_back.setImageResource(R.drawable.start_btn_back);
			iv_back.setAlpha(changerStartNumAlpha(alpha));
			share.setImageResource(R.drawable.start_btn_share);
			share.setAlpha(changerStartNumAlpha(alpha));

		} else if (alpha <= 300) {
			ll_top1.setAlpha(alpha / 300f);
			iv_back.setImageResource(R.drawable.btn_back);
			iv_back.setAlpha(alpha / 220f);
			share.setImageResource(R.drawable.btn_share);
			share.setAlpha(alpha / 220f);

		} else {

			ll_top1.setAlpha(1);
		}

	}

	/**
	 * 初始背景透明响应
	 */
	private float changerStartNumAlpha(float i) {
		// Falls from 1 at distance 0 to 0.2 at 40 and about 0.11 at 80.
		return 1 / (1 + i / 10);
	}

	/**
	 * Estimates the list's scroll offset from its first visible child, assuming the header
	 * occupies row 0 and the rows share the first child's height. For example, row 0 with top -120
	 * gives 120; row 3 with child height 200, top -50 and header 700 gives 700 + 50 + 600 = 1350.
	 */
	private int getScrollY(AbsListView mListView) {
		View c = mListView.getChildAt(0);
		System.out.println("************start c:" + c);
		// An empty list counts as unscrolled.
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = mListView.getFirstVisiblePosition();
		int top = c.getTop();

		int h = 0;
		if (firstVisiblePosition >= 1) {
			h = headerView.getHeight();
		}
		System.out.println("************header Height:" + c.getHeight() + ",h:"
				+ h + ",top:" + top);
		return h + -top + firstVisiblePosition * c.getHeight();
	}

	@Override
	public void restScrollState() {
		// Tells the new child list how much of the header is still visible; for example, header
		// 700 with translation -300 gives 400.
		if (isReset) {
			isReset = false;
			System.out.println("*************restScrollState scroll:"
					+ (headerView.getHeight() + ViewHelper.getTranslationY(headerView))
					+ ",headH:" + headerView.getHeight() + ",ty:"
					+ ViewHelper.getTranslationY(headerView));
			frament.resetListViewState((int) (headerView.getHeight() + ViewHelper
					.getTranslationY(headerView)));
		}
	}

	@Override
	public void onClick(View vv) {

		// The type checks skip taps on the tab chosen last through onPageSelect, so that tab's
		// fragment is not rebuilt.
		if (type != 1 && vv.getId() == R.id.finish_icon) {

			btn1.setSelected(true);
			btn2.setSelected(false);
			btn3.setSelected(false);
			onPageSelect(1);
		} else if (type != 2 && vv.getId() == R.id.goning_icon) {
			btn1.setSelected(false);
			btn2.setSelected(true);
			btn3.setSelected(false);
			onPageSelect(2);
		} else if (type != 3 && vv.getId() == R.id.before_icon) {
			btn1.setSelected(false);
			btn2.setSelected(false);
			btn3.setSelected(true);
			onPageSelect(3);
			
		} else if (vv.getId() == R.id.btn0) {
			
			
			// btn0 toggles the room-style panel and swaps its arrow between down and up to match.
			View testLayout = rootView.findViewById(R.id.testLayout);
			if(testLayout.getVisibility() == View.VISIBLE){
				testLayout.setVisibility(View.GONE);
				btn0.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.icon_homepicture), null, getResources()
								.getDrawable(R.drawable.guju_v2_strategy_state_down),
						null);
			}else{
				testLayout.setVisibility(View.VISIBLE);
				btn0.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(R.drawable.icon_homepicture), null, getResources()
								.getDrawable(R.drawable.guju_v2_strategy_state_up),
						null);
			}

		}

	}

	/**
	 * Records the tab, rebuilds the child fragment and flags a one-time scroll realignment for
	 * restScrollState.
	 */
	private void onPageSelect(int type) {
		this.type = type;
		init(type);
		isReset = true;

	}

	/**
	 * Phase data from the loaded details; all three phases are set together in initDetailsData,
	 * and init returns early while they are null.
	 */
	private Taskago taskago;

	private Taskrun taskrun;

	private Taskend taskend;
	/**
	 * Share text chosen on each share tap.
	 */
	private String setShareContent = "";

	/**
	 * Types 1 and any value other than 2 or 3 (including the 0 passed from initDetailsData) show
	 * the finished images; 2 shows in progress and 3 shows before work. A missing phase returns
	 * before the current fragment changes.
	 */
	private void init(int type) {
		if (type == 1) {

			if (taskend == null) {
				return;
			}
			frament = new CompleteImageFragment(type, headH, taskend
					.getProjectstate().getDescription(), taskend.getSpace());
			initSelecterListViewData(taskend.getSpace());
			group_title.setText("成品图");
		} else if (type == 2) {
			if (taskrun == null) {
				return;
			}
			frament = new ConstructionDrawingFragment(type, headH, taskrun
					.getProjectstate().getDescription(), taskrun.getSpace());
			initSelecterListViewData(taskrun.getSpace());
			group_title.setText("施工图");
		} else if (type == 3) {
			if (taskago == null) {
				return;
			}
			frament = new ConstructionDrawingFragment(type, headH, taskago
					.getProjectstate().getDescription(), taskago.getSpace());
			initSelecterListViewData(taskago.getSpace());
			group_title.setText("施工前");
		} else {
			if (taskend == null) {
				return;
			}
			frament = new CompleteImageFragment(type, headH, taskend
					.getProjectstate().getDescription(), taskend.getSpace());
			initSelecterListViewData(taskend.getSpace());
			group_title.setText("成品图");
		}
		// The listener lets the child report scrolls back to onScroll and ask for restScrollState.
		frament.setTabBaseFramentListener(this);
		// The back stack is popped and the fragment is replaced in contentLayout, so only one
		// phase fragment is hosted at a time.
		getChildFragmentManager().popBackStack();

		FragmentTransaction t = getChildFragmentManager().beginTransaction();
		t.replace(R.id.contentLayout, frament);
		t.setTransition(FragmentTransaction.TRANSIT_NONE);

		t.commit();

	}

	/**
	 * Message id from the arguments; it is empty unless given, and only then added to the quote
	 * page URL.
	 */
	String appMessageId = "";

	/**
	 * Flips the heart in two 300 ms halves: 0 to 90 degrees, where the view is edge-on, then the
	 * icon is swapped, then 90 to 180 degrees. wasLiked 1 ends on the hollow heart and any other
	 * value ends on the red heart.
	 */
	void playLikeFlipAnimation(final View view, final int wasLiked) {
		ObjectAnimator rotateAnimator1 = ObjectAnimator
				.ofFloat(
						view,
						"rotationY",
						new float[] { 0, 90 });

		final ObjectAnimator rotateAnimator2 = ObjectAnimator
				.ofFloat(
						view,
						"rotationY",
						new float[] { 90,
								180 });

		rotateAnimator1.setDuration(300);
		rotateAnimator1.start();

		rotateAnimator2.setDuration(300);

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
					((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
							view.getContext()
									.getResources()
									.getDrawable(
											cn.com.elsatra.android.R.drawable.guju_love_hollow),
							null, null, null);
				} else {
					((TextView) view)
							.setCompoundDrawablesWithIntrinsicBounds(
									view.getContext()
											.getResources()
											.getDrawable(
													cn.com.elsatra.android.R.drawable.guju_love_red),
									null, null, null);

				}
				// The second half starts only after the icon swap, so the swap is hidden while the
				// view is edge-on.
				rotateAnimator2.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, under this class's simple name; each event adds one to
		// the comment count and relabels the counter, which needs loaded details.
		eventBus.registerListener("event_case_comment_comment",
				DecorationCaseDetailsMainFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						caseDetailsBean.setCommentnum(caseDetailsBean
								.getCommentnum() + 1);
						nummassage.setText(Integer
								.toString(caseDetailsBean.getCommentnum()));
						return true;
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregisters under the same key used in onResume; events fired while paused do not update
		// this screen.
		eventBus.unregisterListener("event_case_comment_comment",
				DecorationCaseDetailsMainFragment.class.getSimpleName());

	}

}
