/*
 * Shows a company's details page: the CompanyListBean passed in the arguments fills the header, a
 * radio-button tab row swaps child fragments in one container, and scrolling fades the header out
 * while a top bar fades in. onCreate must read the bean before onInitView calls init, which binds
 * the header views, installs the scroll listener and checks the first tab so the home tab fragment
 * appears at once. Tab fragments are built lazily, kept in fields and hidden rather than removed,
 * and currentFragment tracks the visible one. A share URL arrives through an event bus listener
 * held only between onResume and onPause, and the share button hands it to the share dialog.
 */
package cn.com.elsatra.android.ui.fragment.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.company.CompanyListBean;
import cn.com.elsatra.android.ui.dialog.GujuShareDialog;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.bumptech.glide.Glide;
import com.torravex.uiframework.view.RippleView;
import com.torravex.uiframework.view.RippleView.OnRippleCompleteListener;
import com.torravex.uiframework.view.scrollable.ScrollableLayout;
import com.torravex.uiframework.view.scrollable.ScrollableLayout.OnScrollListener;

import java.io.Serializable;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class CompanyDetailsFragment extends GujuBaseFragment implements View.OnClickListener {


	/**
	 * Stores the given bundle as arguments; onCreate expects a CompanyListBean in it under the key
	 * "itemBean".
	 */
	public static CompanyDetailsFragment getInstance(Bundle bundle) {
		CompanyDetailsFragment companyDetailsFragment = new CompanyDetailsFragment();
		companyDetailsFragment.setArguments(bundle);
		return companyDetailsFragment;
	}

	/**
	 * Root layout inflated by injection; every other injected view below names it in inView, so
	 * their ids are looked up inside it.
	 */
	@InjectView(layout = R.layout.guju_v2_fragment_company_details_layout)
	private View intoView = null;

	@InjectView(id = R.id.guju_content, inView = "intoView")
	private RelativeLayout mContentLayout;
	
	@InjectView(click = "onClick", id = R.id.share, inView = "intoView")
	private ImageButton share;
	
	@InjectView(click = "onClick", id = R.id.guju_close, inView = "intoView")
	private ImageButton closeView;
	
	@InjectView(id = R.id.company_logo, inView = "intoView")
	private ImageView companyLogo;
	
	@InjectView(id = R.id.company_logo_name, inView = "intoView")
	private TextView companyLogoName;
	
	@InjectView(id = R.id.company_name, inView = "intoView")
	private TextView companyName;
	
	@InjectView(id = R.id.company_tab_home, inView = "intoView")
	private RadioButton homeLayout;
	@InjectView(id = R.id.company_tab_case, inView = "intoView")
	private RadioButton caseLayout;
	@InjectView(id = R.id.company_tab_activity, inView = "intoView")
	private RadioButton activityLayout;
	@InjectView(id = R.id.company_tab_team, inView = "intoView")
	private RadioButton teamLayout;
	@InjectView(id = R.id.company_tab_about, inView = "intoView")
	private RadioButton aboutLayout;
	
	/**
	 * Click is wired to onClick and long click to onLongClick; both only change freeRectView's
	 * ripple listener rather than acting directly.
	 */
	@InjectView(click = "onClick",longClick = "onLongClick", id = R.id.free_layout, inView = "intoView")
	private TextView freeView;
	
	@InjectView(id = R.id.free_rect, inView = "intoView")
	private RippleView freeRectView;
	
	@InjectView(click = "onClick",longClick = "onLongClick", id = R.id.offer_layout, inView = "intoView")
	private TextView offerView;
	
	@InjectView(id = R.id.offer_rect, inView = "intoView")
	private RippleView offerRectView;
	
	@InjectView(id = R.id.tab_layout, inView = "intoView")
	private RelativeLayout tab_layout;
	
	@InjectView(id = R.id.tab_layout1, inView = "intoView")
	private RelativeLayout tab_layout1;
	
	@InjectView(id = R.id.title, inView = "intoView")
	private TextView  titleView;


	@InjectView(id = R.id.bottom_layout, inView = "intoView")View bottom_layout;
	
	@InjectView(id = R.id.tab_layout_body, inView = "intoView")
	RelativeLayout tab_layout_body;

	@InjectView(id = R.id.sl_root, inView = "intoView")
	ScrollableLayout scrollableLayout;

	@InjectView(id = R.id.company_details_tab_layout, inView = "intoView")
	RadioGroup tabGroup;

	/**
	 * Each tab fragment is created on its tab's first selection and reused afterward, so it keeps
	 * its state while hidden.
	 */
	CompanyTabHomeFragment homeFragment;
	CompanyTabCaseFragment caseFragment;
	CompanyTabActivityFragment activityFragment;
	CompanyTabAboutFragment aboutFragment;
	CompanyTabTeamFragment teamFragment;

	/**
	 * Tracks whether bottom_layout is showing, so the slide-out animation plays only once when
	 * moving between non-home tabs.
	 */
	boolean isShowBottom=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		Serializable serializable = bundle.getSerializable("itemBean");
		// Only a CompanyListBean is taken; init reads itemBean without a null check, so callers
		// must supply one.
		if (serializable != null && serializable instanceof CompanyListBean) {
			itemBean = (CompanyListBean) bundle.getSerializable("itemBean");	
		}
		
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds the UI from the injected views and itemBean, then returns the injected root as
		// this fragment's view.
		init();
		return intoView;
	}

	@Override
	protected void onAsyncLoadData() {

	}
	
	CompanyListBean itemBean;
	
	private void init() {
		openTranslucentWindowStatusBar(true, tab_layout_body,mContentLayout);
		openRightSwipeFinish(false);
		// Top bar starts fully transparent; changeTopbarAlpha raises it as the page scrolls.
		tab_layout.setAlpha(0);
		titleView.setText(itemBean.getCompanyName());
		// Without a logo only the plain name view shows; with one, Glide loads it into companyLogo
		// and the name goes to the logo's name label instead.
		if(itemBean.getLogo()==null){
			companyLogo.setVisibility(View.GONE);
			companyLogoName.setVisibility(View.GONE);
			companyName.setVisibility(View.VISIBLE);
			companyName.setText(itemBean.getCompanyName());
		}else{
			companyLogo.setVisibility(View.VISIBLE);
			companyLogoName.setVisibility(View.VISIBLE);
			companyName.setVisibility(View.GONE);
			Glide.with(mActivity).load(itemBean.getLogo()).into(companyLogo);
			companyLogoName.setText(itemBean.getCompanyName());
		}
		initScrollableLayoutAndPage();
	}
	
	private void initScrollableLayoutAndPage() {
			scrollableLayout.setOnScrollListener(new OnScrollListener() {
			
			@Override
			public void onScroll(int currentY, int maxY) {
				// Measured height is read again on every scroll, so the value follows the header
				// body after layout instead of the zero it has before measuring.
				scrollableLayout.setTitlebarHeight(tab_layout_body.getMeasuredHeight());
				changeTopbarAlpha(currentY);
			}
		});
		initViews();
	}

	private void initViews() {
		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The home tab always slides bottom_layout in; any other tab slides it out only if
				// isShowBottom says it is still showing.
				if(checkedId==R.id.company_tab_home){
					bottom_layout.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.designer_bottom_in)) ;
					bottom_layout.setVisibility(View.VISIBLE);
					isShowBottom=true;
				}else if(isShowBottom){
					bottom_layout.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.designer_bottom_out)) ;
					bottom_layout.setVisibility(View.GONE);
					isShowBottom=false;
				}

				// A fresh bundle with the company id is built on every change but is used only
				// when that tab's fragment is still null.
				Bundle bundle = new Bundle();
				bundle.putInt("companyId", itemBean.getId());
				switch (checkedId) {
				case R.id.company_tab_home:
					if(homeFragment==null){
						homeFragment=CompanyTabHomeFragment.getInstance(bundle);
					}
					switchTabFragment(homeFragment);
					// Each case registers the fragment it just switched to with the scroll helper,
					// keeping the helper in step with the visible tab.
					scrollableLayout.getHelper().setCurrentScrollableContainer(homeFragment);
					break;
				case R.id.company_tab_case:
					if(caseFragment==null){
						caseFragment=CompanyTabCaseFragment.getInstance(bundle);
					}
					switchTabFragment(caseFragment);
					scrollableLayout.getHelper().setCurrentScrollableContainer(caseFragment);
					break;
						
				case R.id.company_tab_activity:
					if(activityFragment==null){
						activityFragment=CompanyTabActivityFragment.getInstance(bundle);
					}
					switchTabFragment(activityFragment);
					scrollableLayout.getHelper().setCurrentScrollableContainer(activityFragment);
					break;
				case R.id.company_tab_team:
					if(teamFragment==null){
						teamFragment=CompanyTabTeamFragment.getInstance(bundle);
					}
					switchTabFragment(teamFragment);
					scrollableLayout.getHelper().setCurrentScrollableContainer(teamFragment);
					break;
				case R.id.company_tab_about:
					if(aboutFragment==null){
						aboutFragment=CompanyTabAboutFragment.getInstance(bundle);
					}
					switchTabFragment(aboutFragment);
					scrollableLayout.getHelper().setCurrentScrollableContainer(aboutFragment);
					break;
				}
			}
		});
		
		((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
	
	}

	// Fades the top bar in and the header content out as the page scrolls
	@SuppressLint("NewApi")
	final void changeTopbarAlpha(int currentY) {
		// Example: content height 600 and tab bar 100 give offset 400; at currentY 50 the bar is
		// hidden and content opaque, at 200 both are 0.5, and past 400 the bar is opaque and
		// content hidden.
		int offset = mContentLayout.getHeight() - tab_layout.getHeight()*2;
		if (currentY <= tab_layout.getHeight()) {
			tab_layout.setAlpha(0);
			mContentLayout.setAlpha(1);
		} else if (currentY <= offset) {
			tab_layout.setAlpha(currentY / (float) offset);
			mContentLayout.setAlpha(changerStartNumAlpha(currentY));
		} else {
			tab_layout.setAlpha(1);
			mContentLayout.setAlpha(0);
		}
	}
	private float changerStartNumAlpha(float currentY) {
		int offset = mContentLayout.getHeight() - tab_layout.getHeight()*2;
		// Inverse of the top bar fade within the middle band: with offset 400, currentY 100 gives
		// 0.75 and 400 gives 0.
		return (offset - currentY) / offset;
	}
	private Fragment currentFragment = null;

	public void switchTabFragment(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		// Uses the child fragment manager, so tab fragments live inside this fragment; state-loss
		// commits let the switch run even after state has been saved.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (currentFragment == null) {
			// The first call only adds the fragment to company_content, since there is nothing to
			// hide yet.
			ft.add(R.id.company_content, fragment).commitAllowingStateLoss();
			currentFragment = fragment;
			return;
		}
		// Selecting the already shown fragment commits nothing.
		if (currentFragment != fragment) {

			// A fragment already added is only shown, otherwise it is added; in both cases the
			// current one is hidden rather than removed, so earlier tabs keep their views.
			if (fragment.isAdded() || fragment.isRemoving() || fragment.isVisible()) {
				ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
			} else {
				ft.hide(currentFragment).add(R.id.company_content, fragment).commitAllowingStateLoss();
			}
		}
		// Updated even when no transaction ran, so it always names the last fragment requested.
		currentFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			 // shareUrl stays null until the listener registered in onResume has received an
			 // event.
			 GujuShareDialog.getInstance(mActivity).showDialog(itemBean.getCompanyName(), itemBean.getIntro(), itemBean.getLogo(), shareUrl);
			break;

		case R.id.guju_close:
			mActivity.finish();
			break;
			
		case R.id.free_layout:
				// The click does not open the page itself; it sets the ripple's completion
				// listener, and the web page opens when the ripple animation completes.
				freeRectView.setOnRippleCompleteListener(new OnRippleCompleteListener() {
					@Override
					public void onComplete(RippleView rippleView) {
						ActivityLauncher.startWebViewActivity(mActivity, "http://company.example/wap_index?src=app_home_company_freeDes","免费设计");
					}
				});
			break;
		case R.id.offer_layout:
				offerRectView.setOnRippleCompleteListener(new OnRippleCompleteListener() {
					@Override
					public void onComplete(RippleView rippleView) {
						ActivityLauncher.startWebViewActivity(mActivity, "http://company.example/wap_quote?src=app_home_company_quote","免费报价");
					}
				});
			break;
		}
	
	}

	/**
	 * A long press swaps in listeners that do nothing, so a ripple completing after it opens no
	 * page; a later click sets the opening listener again.
	 */
	public void onLongClick(View v) {
			switch (v.getId()) {
			case R.id.free_layout:
					freeRectView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

						@Override
						public void onComplete(RippleView rippleView) {}
					});
				break;
			case R.id.offer_layout:
					offerRectView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

						@Override
						public void onComplete(RippleView rippleView) {}
					});;
				break;
			}
	}


	String shareUrl;


	@Override
	public void onResume() {
		super.onResume();
		// The listener is keyed by event name plus this class's simple name, the same pair onPause
		// uses to unregister it, so it is live only while the fragment is resumed.
		eventBus.registerListener("event_company_home_wapurl", CompanyDetailsFragment.class.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				// Takes the first event parameter as the share URL; it must be a String or the
				// cast throws.
				shareUrl = (String) event.getParams()[0];
				return true;
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregisterListener("event_company_home_wapurl", CompanyDetailsFragment.class.getSimpleName());
	}
}
