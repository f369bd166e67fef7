/*
 * Shows one user's profile summary. init reads the user name and new-fan count from the launching
 * Intent and requests the summary over the network. When the callback arrives, loadUi fills the
 * header (avatar, blurred background, name, follow and fan counts), builds the pager pages and
 * wires the sub-tab radio groups. Certified users get seven pages including a project page; other
 * users get six pages with the project tab hidden, so each of their page indexes is one lower. The
 * tab bar exists twice, inline and pinned at the top, and every colour or visibility change is
 * applied to both copies, while onScrollChanged chooses which copy shows.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.GaussianBlur;
import com.torravex.uiframework.toast.ToastUtil;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Summary;
import cn.com.elsatra.android.common.network.callback.SummaryCallBack;
import cn.com.elsatra.android.common.network.request.NotificationReadManager;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.TabViewPagerAdapter;
import cn.com.elsatra.android.ui.fragment.UserIdeaFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeIdeaFragment;
import cn.com.elsatra.android.ui.fragment.UserLikeProjectFragment;
import cn.com.elsatra.android.ui.fragment.UserProjectFragment;
import cn.com.elsatra.android.ui.fragment.UserShareFlowFragment;
import cn.com.elsatra.android.ui.fragment.UserShareProductFragment;
import cn.com.elsatra.android.ui.MyScrollView;
import cn.com.elsatra.android.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * The class implements SummaryCallBack so the request started in init can hand back the summary,
 * and MyScrollListener so the custom scroll view can report offsets used to swap the tab bars.
 * spf, mLoader, options, mResources, mFragmentManager, lgName, is_Login and screenHight are used
 * without being declared here, so they are inherited from BaseActivity.
 */
public class SummaryActivity extends BaseActivity implements SummaryCallBack, MyScrollView.MyScrollListener {
    /**
     * Each click attribute names a handler method of this class as a string, so renaming
     * onMyClick, onClick or myClick requires the matching annotations to change with it.
     */
    @InjectView(click = "onMyClick", id = R.id.guju_close)
    TextView closeView;

    /**
     * Receives the blurred copy of the spf icon once loadUi's image load completes, or the default
     * photo when blurring throws.
     */
    @InjectView(id = R.id.user_image_bg)
    ImageView user_image_bg;
    /**
     * Clicking the round avatar goes to onClick, which opens the large image URL kept in
     * userImageUrl.
     */
    @InjectView(click = "onClick", id = R.id.icon)
    RoundedImageView icon;
    /**
     * Made visible only when the summary says the user is certified; otherwise it keeps its layout
     * visibility.
     */
    @InjectView(id = R.id.guju_profes_tag)
    ImageView iconTagView;
    @InjectView(id = R.id.name)
    TextView nameView;
    /**
     * The follow and fan counters double as buttons; onClick sends a logged-out user to
     * LoginActivity instead of the list.
     */
    @InjectView(click = "onClick", id = R.id.num_follow)
    TextView numFollowView;
    /**
     * Turned visible in init when the Intent carries a non-zero user_new_num, and hidden again in
     * onClick once the fan list is opened.
     */
    @InjectView(id = R.id.guju_new_fan_tag)
    ImageView fanNewView;
    @InjectView(click = "onClick", id = R.id.num_fan)
    TextView numFanView;

    /**
     * Shows the raw profes_name extra right away, before the summary request has returned.
     */
    @InjectView(id = R.id.guju_title)
    TextView titleView;
    /**
     * The pager gets its adapter only in loadUi, so it has no pages until the summary arrives. Its
     * height is set in onWindowFocusChanged.
     */
    @InjectView(id = R.id.pager)
    ViewPager mViewPager;
    private TabViewPagerAdapter mAdapter;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Every page fragment is created fresh in loadUi with the same argument Bundle. The project
     * fragment is always constructed, but it is added to fragmentsList only for certified users.
     */
    private UserProjectFragment mProjectFragment;
    private UserLikeFlowFragment mUserLikeFlowFragment;
    private UserLikeProjectFragment mUserLikeProjectFragment;
    private UserLikeIdeaFragment mUserLikeIdeaFragment;
    private UserIdeaFragment mUserIdeaFragment;
    private UserShareFlowFragment mUserShareFlowFragment;
    private UserShareProductFragment mUserShareProductFragment;
    /**
     * Its measured height is subtracted from the screen height when the pager is sized.
     */
    @InjectView(id = R.id.guju_title_layout)
    RelativeLayout mTitleLayout;
    @InjectView(id = R.id.guju_content)
    RelativeLayout mContentLayout;
    /**
     * Given this activity as scroll listener and the pager in init; its isScrollViewScroll flag is
     * toggled whenever the tab bars swap.
     */
    @InjectView(id = R.id.guju_scrollview)
    MyScrollView mScrollView;
    /**
     * The inline tab bar inside the scrolling content; its top edge is the threshold that
     * onScrollChanged compares the scroll offset against.
     */
    @InjectView(id = R.id.guju_tab_bottom)
    RelativeLayout tabBottomLayout;
    /**
     * The pinned copy of the tab bar. Its children use the same ids as the inline bar's, and its
     * top is recorded as the scroll view's scroll height on the first scroll event.
     */
    @InjectView(id = R.id.guju_tab_top)
    RelativeLayout tabTopLayout;
    // bottom
    @InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabBottomLayout")
    RelativeLayout projectBottomLayout;
    /**
     * inView names the container field in which to look up the id. Both bars hold views with
     * identical ids, so this binds each field of a Bottom/Top pair to the child inside its own
     * bar.
     */
    @InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabBottomLayout")
    RelativeLayout likeBottomLayout;
    @InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabBottomLayout")
    RelativeLayout ideaBottomLayout;
    @InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabBottomLayout")
    RelativeLayout shareBottomLayout;
    /**
     * The four number views are filled from the summary in loadUi; the tag views below are the
     * labels recoloured together with them.
     */
    @InjectView(id = R.id.num_project, inView = "tabBottomLayout")
    TextView numProjectBottomView;
    @InjectView(id = R.id.num_like, inView = "tabBottomLayout")
    TextView numLikeBottomView;
    @InjectView(id = R.id.num_ideabook, inView = "tabBottomLayout")
    TextView numIdeaBottomView;
    @InjectView(id = R.id.num_share, inView = "tabBottomLayout")
    TextView numShareBottomView;
    @InjectView(id = R.id.project_tag, inView = "tabBottomLayout")
    TextView tagProjectBottomView;
    @InjectView(id = R.id.like_tag, inView = "tabBottomLayout")
    TextView tagLikeBottomView;
    @InjectView(id = R.id.ideabook_tag, inView = "tabBottomLayout")
    TextView tagIdeaBottomView;
    @InjectView(id = R.id.share_tag, inView = "tabBottomLayout")
    TextView tagShareBottomView;
    /**
     * Sub-choices of the like tab; their backgrounds switch between click and no_click drawables
     * in onPageSelected and switchBg.
     */
    @InjectView(id = R.id.guju_like_flow, inView = "tabBottomLayout")
    RadioButton likeBottomFlowRadio;
    @InjectView(id = R.id.guju_like_project, inView = "tabBottomLayout")
    RadioButton likeBottomProjectRadio;
    @InjectView(id = R.id.guju_like_idea, inView = "tabBottomLayout")
    RadioButton likeBottomIdeaRadio;
    /**
     * Sub-choices of the share tab, handled the same way as the like radios.
     */
    @InjectView(id = R.id.guju_share_flow, inView = "tabBottomLayout")
    RadioButton shareBottomFlowRadio;
    @InjectView(id = R.id.guju_share_product, inView = "tabBottomLayout")
    RadioButton shareBottomProductRadio;
    /**
     * Visible only while a like page is selected; onPageSelected hides it on share pages.
     */
    @InjectView(id = R.id.guju_like, inView = "tabBottomLayout")
    RadioGroup mLikeBottomGroup;
    /**
     * Visible only while a share page is selected; hidden again whenever a like page is chosen.
     */
    @InjectView(id = R.id.guju_share, inView = "tabBottomLayout")
    RadioGroup mShareBottomGroup;
    /**
     * Holds both radio groups. It is hidden for the project and ideabook pages, which have no
     * sub-choice.
     */
    @InjectView(id = R.id.guju_click_layout, inView = "tabBottomLayout")
    FrameLayout clickBottomLayout;
    // top
    @InjectView(click = "myClick", id = R.id.guju_tab_project_layout, inView = "tabTopLayout")
    RelativeLayout projectTopLayout;
    /**
     * The Top fields mirror the inline bar's views. Each change made to a Bottom field is repeated
     * on its Top twin, so both bars look the same whichever one is showing.
     */
    @InjectView(click = "myClick", id = R.id.guju_tab_like_layout, inView = "tabTopLayout")
    RelativeLayout likeTopLayout;
    @InjectView(click = "myClick", id = R.id.guju_tab_ideabook_layout, inView = "tabTopLayout")
    RelativeLayout ideaTopLayout;
    @InjectView(click = "myClick", id = R.id.guju_tab_share_layout, inView = "tabTopLayout")
    RelativeLayout shareTopLayout;
    @InjectView(id = R.id.num_project, inView = "tabTopLayout")
    TextView numProjectTopView;
    @InjectView(id = R.id.num_like, inView = "tabTopLayout")
    TextView numLikeTopView;
    @InjectView(id = R.id.num_ideabook, inView = "tabTopLayout")
    TextView numIdeaTopView;
    @InjectView(id = R.id.num_share, inView = "tabTopLayout")
    TextView numShareTopView;
    @InjectView(id = R.id.project_tag, inView = "tabTopLayout")
    TextView tagProjectTopView;
    @InjectView(id = R.id.like_tag, inView = "tabTopLayout")
    TextView tagLikeTopView;
    @InjectView(id = R.id.ideabook_tag, inView = "tabTopLayout")
    TextView tagIdeaTopView;
    @InjectView(id = R.id.share_tag, inView = "tabTopLayout")
    TextView tagShareTopView;
    @InjectView(id = R.id.guju_like_flow, inView = "tabTopLayout")
    RadioButton likeTopFlowRadio;
    @InjectView(id = R.id.guju_like_project, inView = "tabTopLayout")
    RadioButton likeTopProjectRadio;
    @InjectView(id = R.id.guju_like_idea, inView = "tabTopLayout")
    RadioButton likeTopIdeaRadio;
    @InjectView(id = R.id.guju_share_flow, inView = "tabTopLayout")
    RadioButton shareTopFlowRadio;
    @InjectView(id = R.id.guju_share_product, inView = "tabTopLayout")
    RadioButton shareTopProductRadio;
    @InjectView(id = R.id.guju_like, inView = "tabTopLayout")
    RadioGroup mLikeTopGroup;
    @InjectView(id = R.id.guju_share, inView = "tabTopLayout")
    RadioGroup mShareTopGroup;
    @InjectView(id = R.id.guju_click_layout, inView = "tabTopLayout")
    FrameLayout clickTopLayout;
    /**
     * The UTF-8 URL-encoded form of profesName; it is used in the request URL and passed unchanged
     * to ProfesDetailActivity.
     */
    private String encodedName = null;
    /**
     * The profiled user's name from the Intent, given to every fragment as user_name and to the
     * letter and fans screens.
     */
    private String profesName = null;
    /**
     * The large avatar URL from the summary, kept so the icon click can open it at full size.
     */
    private String userImageUrl = null;

    /**
     * The new-fan count from the Intent, defaulting to 0; non-zero shows the marker and makes the
     * fan click mark follower notifications read.
     */
    private int numNewFan = 0;
    /**
     * Set from the summary in loadUi and false until then, so tab taps made before the callback
     * use the non-certified page mapping.
     */
    boolean isCertified = false;

    private long numPhone;
    private RequestManager mTask;

    // 参数
    private HashMap<String, Object> values = new HashMap<String, Object>();
    /**
     * Both maps are refilled with the user key, secret and a fresh timestamp on every onResume, so
     * the datestamp reflects the latest resume.
     */
    private HashMap<String, String> mPrames = new HashMap<String, String>();
    // 事件点击第几个状态变化
    private int pos = 0;

    /**
     * Order matters here. The layout must be set before InjectUtil.inject looks up the annotated
     * view ids, and init reads those injected fields, so it runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guju_activity_summary);
        InjectUtil.inject(this);
        init();
    }

    private void init() {
        // Only the header title, new-fan marker and scroll view are prepared here; tabs, counts
        // and pages wait for the summary callback.
        Intent mIntent = getIntent();
        profesName = mIntent.getStringExtra("profes_name");
        // A missing extra yields 0, which leaves the new-fan marker at its layout visibility.
        numNewFan = mIntent.getIntExtra("user_new_num", 0);
        if (numNewFan != 0) {
            fanNewView.setVisibility(View.VISIBLE);
        }
        titleView.setText(profesName);

        // The scroll view reports offsets to onScrollChanged and is handed the pager it contains.
        mScrollView.setOnMyOnScrollListener(this);
        mScrollView.setPager(mViewPager);

        try {
            // Form encoding turns spaces into plus signs and non-ASCII characters into UTF-8
            // percent escapes; for example the character 张 becomes %E5%BC%A0.
            encodedName = URLEncoder.encode(profesName, "UTF-8");
            mTask = RequestManager.getInstance();
            // The encoded name fills both the path segment and the username query parameter, and
            // lgName is appended as user. This activity is passed both as the first argument and
            // as the callback that later receives onSucceedSummaryCallBack or
            // onErrorSummaryCallBack.
            mTask.loadSummary(this, "http://api.app.example/v2/user/" + encodedName + "/summary?username=" + encodedName + "&user=" + lgName, this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library sees when this screen
        // becomes active and inactive.
        MobclickAgent.onResume(this);
        // 参数
        values.put("key", spf.getUserKey());
        // The key and secret come from spf, and the timestamp is taken at resume time rather than
        // at creation.
        values.put("secret", spf.getUserSecret());
        values.put("datestamp", TimeUtils.getCurrentTimestamp());
        mPrames.put("key", spf.getUserKey());
        mPrames.put("secret", spf.getUserSecret());
        mPrames.put("datestamp", TimeUtils.getCurrentTimestamp());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session opened in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs whenever the window gains focus, by which time the title layout has been measured,
        // so getHeight returns a real value. The pager is sized to the screen height minus the
        // title bar minus a fixed 30 pixels; for example 1920 - 150 - 30 = 1740.
        if (hasFocus == true) {
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            params.height = screenHight - mTitleLayout.getHeight() - 30;
            mViewPager.setLayoutParams(params);
        }
    }

    @Override
    public void onSucceedSummaryCallBack(Summary mSummary) {
        // All UI that depends on the profiled user is built in loadUi, which runs only after a
        // successful response.
        loadUi(mSummary);
    }

    private void loadUi(Summary mSummary) {
        // Keeps the large avatar URL for the icon click and shows the same image in the round
        // icon.
        userImageUrl = mSummary.getUserImage().getLarge();
        mLoader.displayImage(userImageUrl, icon, options);
        // The background source is spf.getUserIcon(), not the summary's image. It is shown as
        // loaded and then replaced by a blurred copy once loading completes.
        mLoader.displayImage(spf.getUserIcon(), user_image_bg, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap leaves the background exactly as the loader set it.
                if (loadedImage != null)
                    try {
                        // A collection is requested before the blur allocates its new bitmap.
                        System.gc();
                        // The blur radius is the guju_profes_bg dimension converted to pixels and
                        // truncated to int; for example 12.6 becomes 12.
                        Bitmap blurredBitmap = GaussianBlur.zooFastMouhu(loadedImage,
                                (int) getResources().getDimension(R.dimen.guju_profes_bg));
                        user_image_bg.setImageBitmap(blurredBitmap);
                    } catch (Exception e) {
                        // Any Exception thrown while blurring swaps in the default photo instead
                        // of leaving the unblurred image.
                        e.printStackTrace();
                        user_image_bg.setImageResource(R.drawable.guju_photo_default);
                    }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        nameView.setText(mSummary.getUserName());
        // The labels mean follow and fans; each count is appended after two spaces.
        numFollowView.setText("关注  " + mSummary.getFollowingNum());
        numFanView.setText("粉丝  " + mSummary.getFollowerNum());

        // A new list and new fragments are built on each successful callback, replacing any
        // earlier ones.
        fragmentsList = new ArrayList<Fragment>();
        // One Bundle instance is shared by all seven fragments, so each one reads the same
        // user_name argument.
        Bundle bundle = new Bundle();
        bundle.putString("user_name", profesName);
        mProjectFragment = new UserProjectFragment();
        mProjectFragment.setArguments(bundle);
        mUserLikeFlowFragment = new UserLikeFlowFragment();
        mUserLikeFlowFragment.setArguments(bundle);
        mUserLikeProjectFragment = new UserLikeProjectFragment();
        mUserLikeProjectFragment.setArguments(bundle);
        mUserLikeIdeaFragment = new UserLikeIdeaFragment();
        mUserLikeIdeaFragment.setArguments(bundle);
        mUserIdeaFragment = new UserIdeaFragment();
        mUserIdeaFragment.setArguments(bundle);
        mUserShareFlowFragment = new UserShareFlowFragment();
        mUserShareFlowFragment.setArguments(bundle);
        mUserShareProductFragment = new UserShareProductFragment();
        mUserShareProductFragment.setArguments(bundle);

        // 是否认证后的商家
        isCertified = mSummary.isCertified();
        // Certified pages, in order, are project, like flow, like project, like idea, ideabook,
        // share flow and share product. Each page index therefore equals the state code that pos
        // and switchBg use.
        if (isCertified) {
            // 认证后的商家
            iconTagView.setVisibility(View.VISIBLE);
            // A limit of 7 covers the six other pages, so the pager keeps every page alive instead
            // of destroying off-screen fragments.
            mViewPager.setOffscreenPageLimit(7);
            fragmentsList.add(mProjectFragment);
            fragmentsList.add(mUserLikeFlowFragment);
            fragmentsList.add(mUserLikeProjectFragment);
            fragmentsList.add(mUserLikeIdeaFragment);
            fragmentsList.add(mUserIdeaFragment);
            fragmentsList.add(mUserShareFlowFragment);
            fragmentsList.add(mUserShareProductFragment);
            // 喜欢栏背景未选中
            likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            // The first page is the project page, so the like flow radio starts with the no_click
            // background and grey text.
            likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            // 喜欢栏文字灰色
            likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
            likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
        } else {
            // 非商家
            pos = 1;
            // Non-certified users start on the like flow page, index 0, whose state code is 1. pos
            // is set to 1 above so the first page change undoes that like highlight. The project
            // tab is hidden in both bars.
            projectBottomLayout.setVisibility(View.GONE);
            projectTopLayout.setVisibility(View.GONE);

            numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
            numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
            tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));
            tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color));

            // 设置喜欢为选中
            clickBottomLayout.setVisibility(View.VISIBLE);
            // onPageSelected does not fire for the initial page, so the like highlight and like
            // sub-group are set up here by hand.
            clickTopLayout.setVisibility(View.VISIBLE);
            mLikeBottomGroup.setVisibility(View.VISIBLE);
            mLikeTopGroup.setVisibility(View.VISIBLE);
            // Six pages, so a limit of 6 keeps all of them in memory.
            mViewPager.setOffscreenPageLimit(6);
            fragmentsList.add(mUserLikeFlowFragment);
            fragmentsList.add(mUserLikeProjectFragment);
            fragmentsList.add(mUserLikeIdeaFragment);
            fragmentsList.add(mUserIdeaFragment);
            fragmentsList.add(mUserShareFlowFragment);
            fragmentsList.add(mUserShareProductFragment);
            // 喜欢文字蓝色
            numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
            // The final like colour is the blue main colour; the actionbar colour set above is
            // overwritten by these lines.
            numLikeTopView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
            tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
            tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_textview_blue_main_color));
            // 喜欢栏文字白色
            likeBottomFlowRadio.setTextColor(Color.WHITE);
            // White text on the like flow radio marks it as the chosen like sub-tab on the opening
            // page.
            likeTopFlowRadio.setTextColor(Color.WHITE);
        }

        // The adapter serves fragmentsList through the inherited fragment manager.
        mAdapter = new TabViewPagerAdapter(mFragmentManager, fragmentsList);
        mViewPager.setAdapter(mAdapter);
        // The listener is attached after setAdapter, so the initial page does not reach
        // onPageSelected; that is why the initial highlight is set by hand in the branches above.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // 赋值
        numProjectBottomView.setText(mSummary.getProjectNum() + "");
        // The numbers are turned into text by concatenating an empty string.
        numProjectTopView.setText(mSummary.getProjectNum() + "");
        // The like total adds photo likes, project likes and the product count, all inside
        // parentheses so they sum before becoming text; for example 4 + 2 + 3 shows 9.
        numLikeBottomView.setText((mSummary.getPhotoLikeNum() + mSummary.getProjectLikeNum() + mSummary.getProductNum()) + "");
        numLikeTopView.setText((mSummary.getPhotoLikeNum() + mSummary.getProjectLikeNum() + mSummary.getProductNum()) + "");
        numIdeaBottomView.setText(mSummary.getIdeabookNum() + "");
        numIdeaTopView.setText(mSummary.getIdeabookNum() + "");
        // The share total adds photo and product counts; for example 5 + 3 shows 8.
        numShareBottomView.setText((mSummary.getPhotoNum() + mSummary.getProductNum()) + "");
        numShareTopView.setText((mSummary.getPhotoNum() + mSummary.getProductNum()) + "");

        // The bottom and top like groups get identical listeners. Each chooses the pager page for
        // the checked sub-tab, using the certified index or the one-lower non-certified index, and
        // then calls setCurrentItem, which leads onPageSelected to apply the highlight.
        mLikeBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int sid) {
                switch (sid) {
                // 流程选中
                case R.id.guju_like_flow:
                    // Certified: switchBg(6) restores the share colours and share product
                    // background, then page 1 opens. Non-certified: switchBg(5) restores the share
                    // colours and share flow background, then page 0 opens.
                    if (isCertified == true) {
                        switchBg(6);
                        mViewPager.setCurrentItem(1);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(0);
                    }
                    break;
                case R.id.guju_like_project:
                    // Certified: switchBg(1) resets the like colours and like flow background
                    // before moving to page 2; non-certified users go to page 1.
                    if (isCertified == true) {
                        switchBg(1);
                        mViewPager.setCurrentItem(2);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(1);
                    }
                    break;
                case R.id.guju_like_idea:
                    // Certified: switchBg(2) resets the like colours and like project background
                    // before page 3; non-certified users go to page 2.
                    if (isCertified == true) {
                        switchBg(2);
                        mViewPager.setCurrentItem(3);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(2);
                    }
                    break;
                }
            }
        });
        mLikeTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int sid) {
                switch (sid) {
                // 流程选中
                case R.id.guju_like_flow:
                    // Same mapping as the bottom like group, so either bar's radios move the pager
                    // identically.
                    if (isCertified == true) {
                        switchBg(6);
                        mViewPager.setCurrentItem(1);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(0);
                    }
                    break;
                case R.id.guju_like_project:
                    if (isCertified == true) {
                        switchBg(1);
                        mViewPager.setCurrentItem(2);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(1);
                    }
                    break;
                case R.id.guju_like_idea:
                    if (isCertified == true) {
                        switchBg(2);
                        mViewPager.setCurrentItem(3);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(2);
                    }
                    break;
                }
            }
        });

        // Share sub-tabs map to pages 5 and 6 for certified users and to pages 4 and 5 otherwise,
        // one lower because the project page is absent.
        mShareBottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int sid) {
                switch (sid) {
                // 流程选中
                case R.id.guju_share_flow:
                    // Flow sub-tab: certified users go to page 5 after switchBg(6); others go to
                    // page 4 after switchBg(5).
                    if (isCertified == true) {
                        switchBg(6);
                        mViewPager.setCurrentItem(5);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(4);
                    }
                    break;
                case R.id.guju_share_product:
                    // Product sub-tab: certified users go to page 6 after switchBg(3), which
                    // resets the like colours and like idea background; others go to page 5.
                    if (isCertified == true) {
                        switchBg(3);
                        mViewPager.setCurrentItem(6);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(5);
                    }
                    break;
                }
            }
        });

        mShareTopGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int sid) {
                switch (sid) {
                // 流程选中
                case R.id.guju_share_flow:
                    // Same mapping as the bottom share group.
                    if (isCertified == true) {
                        switchBg(6);
                        mViewPager.setCurrentItem(5);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(4);
                    }
                    break;
                case R.id.guju_share_product:
                    if (isCertified == true) {
                        switchBg(3);
                        mViewPager.setCurrentItem(6);
                    } else {
                        switchBg(5);
                        mViewPager.setCurrentItem(5);
                    }
                    break;
                }
            }
        });

    }

    @Override
    public void onErrorSummaryCallBack(String msg) {
        // The error text from the request is shown as given in a toast; the screen keeps its empty
        // pager.
        ToastUtil.showToast(this, msg);
    }

    /**
     * 头像、关注、粉丝等点击跳转
     * 
     * @param view
     */
    public void onClick(View view) {
        // One Intent is built, its target picked by the clicked view's id, and it is started after
        // the switch. The letter, follow and fan actions send a logged-out user to LoginActivity
        // instead.
        Intent mIntent = new Intent();

        switch (view.getId()) {
        case R.id.send_letter:
            // 发私信
            if (is_Login == true) {
                mIntent.setClass(this, LetterActivity.class);
                // The letter screen receives the profiled user's plain name.
                mIntent.putExtra("letter_name", profesName);
            } else {
                // 跳转到登录界面
                mIntent.setClass(this, LoginActivity.class);
            }
            break;
        case R.id.icon:
            // 查看头像
            mIntent.setClass(this, TouchIconActivity.class);
            // Opens the profiled user's large image from the summary, the same image shown in the avatar.
            mIntent.putExtra("touch_icon", userImageUrl);
            break;
        case R.id.profes_info:
            // 用户简介
            mIntent.setClass(this, ProfesDetailActivity.class);
            // u8_name carries the already URL-encoded name, not profesName.
            mIntent.putExtra("u8_name", encodedName);
            mIntent.putExtra("phone", numPhone);
            break;
        case R.id.num_follow:
            // 信息
            if (is_Login == true) {
                mIntent.setClass(this, FansActivity.class);
                mIntent.putExtra("info-name", profesName);
                // info-pos is 1 for the follow list here and 2 in the fan case below; both pass
                // the same info-name.
                mIntent.putExtra("info-pos", 1);
            } else {
                // 跳转到登录界面
                mIntent.setClass(this, LoginActivity.class);
            }
            break;
        case R.id.num_fan:
            // 信息-粉丝
            if (is_Login == true) {
                mIntent.setClass(this, FansActivity.class);
                mIntent.putExtra("info-name", profesName);
                mIntent.putExtra("info-pos", 2);
                // 查看粉丝后隐藏新粉丝提示
                if (numNewFan != 0) {
                    fanNewView.setVisibility(View.GONE);
                    // 去掉提示
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("key", spf.getUserKey());
                    params.put("secret", spf.getUserSecret());
                    params.put("datestamp", TimeUtils.getCurrentTimestamp());
                    params.put("type", "follower");
                    params.put("id", 0);
                    NotificationReadManager.getInstance().markNotificationRead(this, params);
                }
            } else {
                // 跳转到登录界面
                mIntent.setClass(this, LoginActivity.class);
            }
            break;
        default:
            break;
        }
        startActivity(mIntent);
    }

    /**
     * 标签栏点击切换页面
     *
     * @param view
     */
    public void myClick(View view) {
        // Tab taps jump to the first page of each group. Certified users go to project 0, like 1,
        // ideabook 4 and share 5. Non-certified indexes are one lower, and the hidden project tab
        // has no case.
        if (isCertified == true) {
            // 如果是商家
            switch (view.getId()) {
            case R.id.guju_tab_project_layout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.guju_tab_like_layout:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.guju_tab_ideabook_layout:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.guju_tab_share_layout:
                mViewPager.setCurrentItem(5);
                break;
            }
        } else {
            // 如果不是商家
            switch (view.getId()) {
            case R.id.guju_tab_like_layout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.guju_tab_ideabook_layout:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.guju_tab_share_layout:
                mViewPager.setCurrentItem(4);
                break;
            }
        }

    }

    /**
     * 用户点击后改变的颜色
     * 
     * @param num
     */
    private void switchBg(int num) {
        // Undoes the highlight of one state code: 0 project, 1 like flow, 2 like project, 3 like
        // idea, 4 ideabook, 5 share flow, 6 share product. It resets that tab's counter and tag
        // colours in both bars and, for sub-tab codes, returns the radio background to its
        // no_click drawable. It never sets the selected look, and codes outside 0 to 6 change
        // nothing.
        switch (num) {
        case 0:
            numProjectBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numProjectTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagProjectBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagProjectTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            break;
        case 1:
            // Codes 1 to 3 share the like tab's counter and tag, so each of them resets those
            // colours and differs only in which radio background it clears.
            numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            // 喜欢背景切换瞬间
            likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            break;
        case 2:
            numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
            likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_no_click_bg));
            break;
        case 3:
            numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
            likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
            break;
        case 4:
            numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            break;
        case 5:
            // Codes 5 and 6 share the share tab's counter and tag colours, and clear the flow and
            // product radio backgrounds respectively.
            numShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numShareTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagShareTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_no_click_bg));
            break;
        case 6:
            numShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            numShareTopView.setTextColor(mResources.getColor(R.color.guju_home_num_normal_color));
            tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            tagShareTopView.setTextColor(mResources.getColor(R.color.guju_home_tag_normal_color));
            shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
            shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_no_click_bg));
            break;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll height is recorded lazily from the pinned bar's top on the first scroll
        // event, because layout positions are not known in init; a value of 0 means it is not yet
        // recorded.
        if (mScrollView.getmScrollHeight() == 0) {
            mScrollView.setScrollHeight(tabTopLayout.getTop());
        }
        // 滚过标签栏时显示顶部悬浮标签栏
        if (t > tabBottomLayout.getTop() && tabTopLayout.getVisibility() == View.GONE) {
            // Once the scroll offset t passes the inline bar's top (for example t = 601 with a top
            // of 600), the inline bar turns INVISIBLE, which keeps its space so the content below
            // does not jump, and the pinned bar shows. The visibility check lets this run once per
            // crossing.
            tabBottomLayout.setVisibility(View.INVISIBLE);
            tabTopLayout.setVisibility(View.VISIBLE);
            mScrollView.isScrollViewScroll = false;
        } else if (t < tabBottomLayout.getTop() && tabTopLayout.getVisibility() == View.VISIBLE) {
            // Scrolling back above the inline bar's top reverses the swap. When t exactly equals
            // the top, neither branch runs and the current bar stays.
            tabBottomLayout.setVisibility(View.VISIBLE);
            tabTopLayout.setVisibility(View.GONE);
            mScrollView.isScrollViewScroll = true;
        }
    }

    /**
     * onMyClick
     * 
     * @param view
     */
    public void onMyClick(View view) {
        // Only the close view is routed here, and tapping it ends the activity.
        switch (view.getId()) {
        case R.id.guju_close:
            finish();
        }
    }

    /**
     * This is an inner, non-static class because it reads and writes the activity's isCertified,
     * pos and tab views. It is registered in loadUi.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int num) {
            // Each case follows the same steps. switchBg(pos) undoes the previous page's
            // highlight, pos takes the new state code, the tab's counter and tag get the selected
            // colour, and then the sub-tab group visibility and radio looks are set.
            if (isCertified == true) {
                switch (num) {
                // 项目
                case 0:
                    // Project page: there is no sub-choice, so the radio container is hidden in
                    // both bars.
                    switchBg(pos);
                    pos = 0;
                    numProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagProjectBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagProjectTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    clickBottomLayout.setVisibility(View.GONE);
                    clickTopLayout.setVisibility(View.GONE);
                    break;
                // 喜欢流程
                case 1:
                    // Example, moving from page 2 to page 1: switchBg(2) turns the like project
                    // background back to the middle no_click drawable, then the flow radio here
                    // gets the left click background and white text, and the other two like radios
                    // turn grey.
                    switchBg(pos);
                    pos = 1;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢流程
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    // Like pages show the like group and hide the share group, since both groups
                    // sit in the same container.
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.WHITE);
                    likeTopFlowRadio.setTextColor(Color.WHITE);
                    likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    break;
                // 喜欢项目
                case 2:
                    // Like project page. Coming from page 1, switchBg(1) first clears the flow
                    // radio's clicked background.
                    switchBg(pos);
                    pos = 2;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢项目
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
                    likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomProjectRadio.setTextColor(Color.WHITE);
                    likeTopProjectRadio.setTextColor(Color.WHITE);
                    likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    break;
                // 喜欢灵感本
                case 3:
                    // Like idea page: the right-hand radio gets the clicked background and white
                    // text.
                    switchBg(pos);
                    pos = 3;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢灵感本
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomIdeaRadio.setTextColor(Color.WHITE);
                    likeTopIdeaRadio.setTextColor(Color.WHITE);
                    break;
                // 灵感本
                case 4:
                    // Ideabook page: no sub-choice, so the container is hidden as on the project
                    // page.
                    switchBg(pos);
                    pos = 4;
                    numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    clickBottomLayout.setVisibility(View.GONE);
                    clickTopLayout.setVisibility(View.GONE);
                    break;
                // 分享流程
                case 5:
                    // Share flow page: switches the container from the like group to the share
                    // group and selects the left share radio.
                    switchBg(pos);
                    pos = 5;
                    numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 分享
                    shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    shareBottomFlowRadio.setTextColor(Color.WHITE);
                    shareTopFlowRadio.setTextColor(Color.WHITE);
                    shareBottomProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareTopProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    // 分享流程
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.GONE);
                    mLikeTopGroup.setVisibility(View.GONE);
                    mShareBottomGroup.setVisibility(View.VISIBLE);
                    mShareTopGroup.setVisibility(View.VISIBLE);
                    break;
                // 分享产品
                case 6:
                    // Share product page: the right share radio gets the clicked background, and
                    // switchBg(pos) clears the flow background when coming from page 5.
                    switchBg(pos);
                    pos = 6;
                    numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 分享背景
                    shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    shareBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareTopProductRadio.setTextColor(Color.WHITE);
                    shareBottomProductRadio.setTextColor(Color.WHITE);
                    // 分享产品
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.GONE);
                    mLikeTopGroup.setVisibility(View.GONE);
                    mShareBottomGroup.setVisibility(View.VISIBLE);
                    mShareTopGroup.setVisibility(View.VISIBLE);
                    break;
                }
            } else {
                // 如果非商家
                switch (num) {
                // 喜欢
                case 0:
                    // Non-certified page numbers are one lower than the state codes, so page 0
                    // stores pos 1 and so on up to page 5 storing 6. This keeps the switchBg codes
                    // identical in both modes.
                    switchBg(pos);
                    pos = 1;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    likeTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.WHITE);
                    likeTopFlowRadio.setTextColor(Color.WHITE);
                    likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    break;
                // 喜欢第二页
                case 1:
                    // Page 1 is the like project page, state code 2.
                    switchBg(pos);
                    pos = 2;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
                    likeTopProjectRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_middle_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomProjectRadio.setTextColor(Color.WHITE);
                    likeTopProjectRadio.setTextColor(Color.WHITE);
                    likeBottomIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopIdeaRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    break;
                // 喜欢第三页
                case 2:
                    // Page 2 is the like idea page, state code 3.
                    switchBg(pos);
                    pos = 3;
                    numLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagLikeTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 喜欢
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.VISIBLE);
                    mLikeTopGroup.setVisibility(View.VISIBLE);
                    mShareBottomGroup.setVisibility(View.GONE);
                    mShareTopGroup.setVisibility(View.GONE);
                    // 喜欢背景瞬间
                    likeBottomIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    likeTopIdeaRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    likeBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeTopProjectRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    likeBottomIdeaRadio.setTextColor(Color.WHITE);
                    likeTopIdeaRadio.setTextColor(Color.WHITE);
                    break;
                // 灵感本
                case 3:
                    // Page 3 is the ideabook page, state code 4; there is no sub-choice, so the
                    // container is hidden.
                    switchBg(pos);
                    pos = 4;
                    numIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagIdeaBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagIdeaTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 灵感本
                    clickBottomLayout.setVisibility(View.GONE);
                    clickTopLayout.setVisibility(View.GONE);

                    break;
                // 分享流程
                case 4:
                    // Page 4 is the share flow page, state code 5.
                    switchBg(pos);
                    pos = 5;
                    numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 分享
                    shareBottomFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    shareTopFlowRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_left_click_bg));
                    shareBottomFlowRadio.setTextColor(Color.WHITE);
                    shareTopFlowRadio.setTextColor(Color.WHITE);
                    shareTopProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareBottomProductRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    // 分享流程
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.GONE);
                    mLikeTopGroup.setVisibility(View.GONE);
                    mShareBottomGroup.setVisibility(View.VISIBLE);
                    mShareTopGroup.setVisibility(View.VISIBLE);
                    break;
                // 分享产品
                case 5:
                    // Page 5 is the share product page, state code 6, the last page for
                    // non-certified users.
                    switchBg(pos);
                    pos = 6;
                    numShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    numShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareBottomView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    tagShareTopView.setTextColor(mResources.getColor(R.color.guju_actionbar_color_bg));
                    // 分享背景
                    shareBottomProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    shareTopProductRadio.setBackgroundDrawable(mResources.getDrawable(R.drawable.guju_home_right_click_bg));
                    shareBottomFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareTopFlowRadio.setTextColor(Color.parseColor("#5f5f5f"));
                    shareBottomProductRadio.setTextColor(Color.WHITE);
                    shareTopProductRadio.setTextColor(Color.WHITE);
                    // 分享产品
                    clickBottomLayout.setVisibility(View.VISIBLE);
                    clickTopLayout.setVisibility(View.VISIBLE);
                    mLikeBottomGroup.setVisibility(View.GONE);
                    mLikeTopGroup.setVisibility(View.GONE);
                    mShareBottomGroup.setVisibility(View.VISIBLE);
                    mShareTopGroup.setVisibility(View.VISIBLE);
                    break;
                }

            }

        }

        /**
         * Scroll progress and scroll-state changes need no handling; the highlights depend only on
         * the selected page.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
