package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.IdeaCommListActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.SingleIdeaBooksAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torravex.uiframework.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class SingleIdeaBookFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private String mIdeaTitle = "";
	private long id;
	private ZrcListView mListView;
	private View headerView;
	private TextView guanView;
	private boolean isFollowed;
	private String userName = "";
	TextView titleView;
	TextView desView;
	TextView commNumView;
	int loveNum = 0;
	Ideabook mIdeaBook;
	SingleIdeaBooksAdapter mAdapter;
	private TextView loveView;
	private ImageView loveTagView;
	boolean isLike;
	@Inject
	EventBus bus;

	public static SingleIdeaBookFragment newInstance(long ideabookId) {
		SingleIdeaBookFragment singleFragment = new SingleIdeaBookFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("single_ideabook_id", ideabookId);
		singleFragment.setArguments(bundle);
		return singleFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		Bundle extra = getArguments();
		id = extra.getLong("single_ideabook_id", 319034);
		mIdeaTitle = extra.getString("single_ideabook_titles");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_single_ideabook,
				container, false);
		mListView = (ZrcListView) view.findViewById(R.id.guju_zrcListView);
		mListView.setDivider(null);
		LinearLayout love = (LinearLayout) view
				.findViewById(R.id.guju_love_layout);
		love.setOnClickListener(this);
		FrameLayout commLay = (FrameLayout) view
				.findViewById(R.id.guju_comment_layout);
		commLay.setOnClickListener(this);
		loveView = (TextView) view.findViewById(R.id.guju_love);
		commNumView = (TextView) view.findViewById(R.id.guju_comment_num);
		loveTagView = (ImageView) view.findViewById(R.id.guju_love_tag);
		return view;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerView = mLayoutInflater.inflate(R.layout.header_guju_single_ideabook,
				null);
		titleView = (TextView) headerView.findViewById(R.id.guju_ideabook_title);
		desView = (TextView) headerView.findViewById(R.id.guju_ideabook_des);
		guanView = (TextView) headerView.findViewById(R.id.guju_tv_guanzu);
		mListView.addHeaderView(headerView);
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		IdeabookApi.loadItems(mActivity, "http://api.ideabooks.example/v2/ideabook/"+ id + "?user=" + lgName, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.registerListener("event_update_title",
				UpdateIdeaTitleFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						String title = (String) event.getParams()[0];
						titleView.setText(title);
						return false;
					}
				});
		bus.registerListener("event_update_des",
				UpdateIdeaDesFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						String des = (String) event.getParams()[0];
						desView.setVisibility(View.VISIBLE);
						desView.setText(des);
						return false;
					}
				});
		bus.registerListener("event_idea_photos",
				EditIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@SuppressWarnings("unchecked")
					@Override
					public Boolean doInUI(Event event) {
						HashSet<IdeaPhoto> mHashSetUrl = (HashSet<IdeaPhoto>) event
								.getParams()[0];
						mAdapter.deleteListItemFromList(mHashSetUrl);
						return false;
					}
				});

		bus.registerListener("event_move_photos",
				EditIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@SuppressWarnings("unchecked")
					@Override
					public Boolean doInUI(Event event) {
						HashSet<IdeaPhoto> mHashSetUrl = (HashSet<IdeaPhoto>) event
								.getParams()[0];
						mAdapter.deleteListItemFromList(mHashSetUrl);
						return false;
					}
				});
		bus.registerListener("comment_idea_num",
				IdeaCommListFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						int mCommentNum = (Integer) event.getParams()[0];
						commNumView.setText(mCommentNum + "");
						return false;
					}
				});
		bus.registerListener("event_single_item_click",
				SingleIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						int position = (Integer) event.getParams()[0];
						Bundle b = new Bundle();
						b.putSerializable("ideaPhotos",
								(Serializable) mIdeaBook.getPhotos());
						b.putString("type", "idea");
						b.putInt("position", position);
						ActivityLauncher.startContainerActivityNoTitle(
								getContext(),
								UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, b);
						return false;
					}
				});
		bus.registerListener("event_ideabook_love",
				IdeaBookArticleFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						loveNum = (Integer) event.getParams()[0];
						isLike = (Boolean) event.getParams()[1];
						setLoveBg();
						return false;
					}
				});
		bus.registerListener("event_article_com_num",
				IdeaBookArticleFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						int mCommentNum = (Integer) event.getParams()[0];
						commNumView.setText(mCommentNum + "");
						return false;
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregisterListener("event_update_title",
				UpdateIdeaTitleFragment.class.getSimpleName());
		bus.unregisterListener("event_update_des",
				UpdateIdeaDesFragment.class.getSimpleName());
		bus.unregisterListener("event_idea_photos",
				EditIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_move_photos",
				EditIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("comment_idea_num",
				IdeaCommListFragment.class.getSimpleName());
		bus.unregisterListener("event_single_item_click",
				SingleIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_ideabook_love",
				IdeaBookArticleFragment.class.getSimpleName());
		bus.unregisterListener("event_article_com_num",
				IdeaBookArticleFragment.class.getSimpleName());
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onGetHttp(T data) {
		super.onGetHttp(data);
		mIdeaBook = (Ideabook) data;
		loadUi(mIdeaBook);
	}

	private void loadUi(Ideabook mBook) {
		if (lgName != null && mBook.getUser().getUserName().equals(lgName)) {
			bus.fireEvent("event_is_edit", true);
		}

		// 标题
		if (!StringUtils.isEmpty(mBook.getTitle())) {
			bus.fireEvent("event_title", mBook.getTitle());
			titleView.setText(mBook.getTitle());
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		// 描述
		if (!StringUtils.isEmpty(mBook.getDescription())) {
			desView.setText(mBook.getDescription());
		} else {
			desView.setVisibility(View.GONE);
		}
		TextView usnameView = (TextView) headerView.findViewById(R.id.name);
		userName = mBook.getUser().getUserName();
		usnameView.setText(userName);
		if(lgName != null){
			if(!lgName.equals(userName)){
				guanView.setVisibility(View.VISIBLE);
				guanView.setOnClickListener(this);
				isFollowed = mBook.getUser().isHasFollowed();
				setFollowedBg(guanView);
			}
		}
		loveNum = mBook.getBookmarkNum();
		isLike = mBook.isBookmarked();
		setLoveBg();
		commNumView.setText(mBook.getCommentNum() + "");
		ImageView iconView = (ImageView) headerView.findViewById(R.id.icon);
		
		Glide.with(mActivity)
				.load(mBook.getUser().getUserImage().getLarge()).asBitmap().centerCrop()
				.into(iconView);
		mAdapter = new SingleIdeaBooksAdapter(mActivity,3);
		mAdapter.addItemsInGrid(mBook.getPhotos());
		mListView.setAdapter(mAdapter);
	}

	private void setFollowedBg(TextView tv) {
		if (isFollowed) {
			guanView.setBackgroundDrawable(mResources
					.getDrawable(R.drawable.btn_is_guanz));
		} else {
			guanView.setBackgroundDrawable(mResources
					.getDrawable(R.drawable.btn_guanz));
		}
	}

	final void setLoveBg() {
		if (isLike) {
			loveTagView.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.guju_love_pressed));
			loveView.setText(loveNum + "");
			loveView.setTextColor(Color.RED);
		} else {
			loveTagView.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.guju_love));
			loveView.setText(loveNum + "");
			loveView.setTextColor(mResources.getColor(R.color.guju_tab_color));
		}

	}

	void playLikeFlipAnimation(final View view) {
		final ObjectAnimator rotateAnimator1 = ObjectAnimator.ofFloat(view,"rotationY", 0.0F, 90F);
		final ObjectAnimator rotateAnimator2 = ObjectAnimator.ofFloat(view,"rotationY", 90F, 180F);
		rotateAnimator1.setDuration(300);
		rotateAnimator1.start();
		rotateAnimator2.setDuration(300);
		// the second half of the flip starts once the first half has ended
		rotateAnimator1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setLoveBg();
				rotateAnimator2.start();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_love_layout:
			 if (is_Login) {
				 String url = "http://api.ideabooks.example/v2/ideabook/" + id + "/bookmark";
			 if(isLike){
				 isLike = false;
				 loveNum--;
				 HashMap<String, String> datas = new HashMap<String, String>();
				 datas.put("key", mSharedUtil.getUserKey(spf));
				 datas.put("secret", mSharedUtil.getUserSecret(spf));
				 datas.put("datestamp", TimeUtils.getCurrentTimestamp());
				 IdeabookApi.sendFormAsyncNoCallback(url, datas);
				 }else {
				 isLike = true;
				 loveNum++;
				 HashMap<String, Object> params = new HashMap<String, Object>();
				 params.put("key", mSharedUtil.getUserKey(spf));
				 params.put("secret", mSharedUtil.getUserSecret(spf));
				 params.put("datestamp", TimeUtils.getCurrentTimestamp());
				 IdeabookApi.submitFormNoCache( mActivity,  url,  params);
				 }
				 playLikeFlipAnimation(loveTagView);
				 } else {
				 ActivityLauncher.startLoginActivity(mActivity, new Bundle());
				 }
			break;
		case R.id.guju_comment_layout:
			Intent commentIntent = new Intent(mActivity, IdeaCommListActivity.class);
			commentIntent.putExtra("single_idea_id", id);
			startActivity(commentIntent);
			break;
		case R.id.guju_tv_guanzu:
			if (is_Login) {
				String url = "http://api.ideabooks.example/v2/user/" + Uri.encode(userName)+ "/attention";
				if (isFollowed == true) {
					isFollowed = false;
					ToastUtil.showToast(mActivity, "取消关注");
					HashMap<String, String> datas = new HashMap<String, String>();
					datas.put("key", mSharedUtil.getUserKey(spf));
					datas.put("secret", mSharedUtil.getUserSecret(spf));
					datas.put("datestamp", TimeUtils.getCurrentTimestamp());
					IdeabookApi.sendFormAsync(url, datas);
				} else if (isFollowed == false) {
					isFollowed = true;
					ToastUtil.showToast(mActivity, "关注成功");
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("key", mSharedUtil.getUserKey(spf));
					params.put("secret", mSharedUtil.getUserSecret(spf));
					params.put("datestamp", TimeUtils.getCurrentTimestamp());
					IdeabookApi.submitForm(mActivity, url, params);
				}
				setFollowedBg(guanView);
			} else {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
			}
			break;
		default:
			break;
		}
	}

}
