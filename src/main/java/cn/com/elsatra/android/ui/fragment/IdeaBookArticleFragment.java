/*
 * Shows one idea book as a list: a header with title, description, author and follow button above
 * a grid of its photos, plus a bottom bar with like and comment counts. The id passed to the
 * factory is read back in onCreate, the book is requested once the view exists, and the response
 * arrives in onGetHttp, which fills the header and adapter. Likes and follows are toggled on the
 * spot and sent to the server without waiting for a reply. On pause, changed like and comment
 * counts are broadcast on the event bus.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.IdeaCommListActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.IdeaBookArticleAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * Registered as click listener for the like bar, comment bar and follow button; onClick dispatches
 * on view id.
 */
public class IdeaBookArticleFragment extends BaseFragment implements
		OnClickListener {
	@Inject
	EventBus bus;
	TextView commNumView;
	private TextView guanzView, desView,
			titleView;
	private ZrcListView mListView;
	private long id;
	private View headerView;
	private ImageView loveTagView;
	private TextView loveView;

	private boolean isFollowed, isLike;
	/**
	 * The tag values are snapshots taken in loadUi, so onPause can tell whether the user changed
	 * the counts while on this screen.
	 */
	private int loveNum = 0, tagLoveNum = 0,tagComNum = 0;

	int comNum = 0; // 评论数量
	private String userName = "";

	/**
	 * The id travels in the arguments bundle under the same key that init reads back.
	 */
	public static IdeaBookArticleFragment getIntance(long id) {
		IdeaBookArticleFragment f = new IdeaBookArticleFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("idea_book_id", id);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// Fills the injected bus field; onResume and onPause use it.
		InjectUtil.inject(this);
		id = getArguments().getLong("idea_book_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.guju_fragment_ideabook_article,
				container, false);

		mListView = (ZrcListView) root.findViewById(R.id.guju_zrcListView);
		mListView.setDivider(null);
		((LinearLayout) root.findViewById(R.id.guju_love_layout))
				.setOnClickListener(this);
		((FrameLayout) root.findViewById(R.id.guju_comment_layout))
				.setOnClickListener(this);
		loveView = (TextView) root.findViewById(R.id.guju_love);
		commNumView = (TextView) root.findViewById(R.id.guju_comment_num);
		loveTagView = (ImageView) root.findViewById(R.id.guju_love_tag);
		return root;
	}

	@Override
	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated with no parent because the list view attaches it through
		// addHeaderView.
		headerView = mLayoutInflater.inflate(
				R.layout.header_guju_single_ideabook, null);
		titleView = (TextView) headerView.findViewById(R.id.guju_ideabook_title);
		
		desView = (TextView) headerView.findViewById(R.id.guju_ideabook_des);
		guanzView = (TextView) headerView.findViewById(R.id.guju_tv_guanzu);
		guanzView.setOnClickListener(this);

		mListView.addHeaderView(headerView);
		// The dialog is only shown while the activity is still alive.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		// Passing this as callback routes the parsed response to onGetHttp.
		IdeabookApi.loadItems(mActivity, "http://api.interior.example/v2/ideabook/" + id + "?user="
				+ lgName, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered under the same name and tag that onPause unregisters with. The comment list
		// screen reports its count through this event, which replaces comNum and the bar text.
		bus.registerListener("comment_idea_num", IdeaCommListFragment.class.getSimpleName(), new OnEventListener(){
			public Boolean doInUI(Event event) {
				comNum = (Integer) event.getParams()[0];
				commNumView.setText(comNum+"");
				return false;
			}});
	}

	@Override
	public void onPause() {
		super.onPause();

		bus.unregisterListener("comment_idea_num",
				IdeaCommListFragment.class.getSimpleName());
		// Fires only on a net change: loaded with 5 likes, one tap makes loveNum 6 and the event
		// carries 6 and true, while a second tap brings it back to 5 and nothing fires.
		if (tagLoveNum != loveNum) {
			bus.fireEvent("event_ideabook_love", loveNum, isLike);
		}
		if(tagComNum != comNum){
			bus.fireEvent("event_article_com_num", comNum);
		}
	}

	@Override
	public <T> void onGetHttp(T result) {
		super.onGetHttp(result);
		// The cast assumes the only request this fragment starts is the idea book load.
		Ideabook ideabook = (Ideabook) result;
		loadUi(ideabook);
	}

	private void loadUi(Ideabook ideabook) {
		// An empty title or description hides its view rather than showing a blank line.
		if (!StringUtils.isEmpty(ideabook.getTitle())) {
			titleView.setText(ideabook.getTitle());
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(ideabook.getDescription())) {
			desView.setText(ideabook.getDescription());
		} else {
			desView.setVisibility(View.GONE);
		}
		TextView name = (TextView) headerView.findViewById(R.id.name);
		userName = ideabook.getUser().getUserName();
		name.setText(userName);
		// The follow button is only shown, and isFollowed only set, when the viewer is not the
		// book's author.
		if (!lgName.equals(userName)) {
			guanzView.setVisibility(View.VISIBLE);
			isFollowed = ideabook.getUser().isHasFollowed();
			setFollowedBg(guanzView);
		}
		loveNum = ideabook.getBookmarkNum();
		// Counts and like state are snapshotted here so onPause can compare against them.
		tagLoveNum = loveNum;
		isLike = ideabook.isBookmarked();
		setLoveBg();
		comNum = ideabook.getCommentNum();
		tagComNum = comNum;
		commNumView.setText(comNum+"");
		ImageView icon = (ImageView) headerView.findViewById(R.id.icon);
		Glide.with(mActivity)
				.load(ideabook.getUser().getUserImage().getLarge()).asBitmap().centerCrop()
				.into(icon);

		// The adapter is set only after data arrives, so the list shows just the header until
		// then.
		IdeaBookArticleAdapter adapter = new IdeaBookArticleAdapter(mActivity, 1);
		adapter.addItemsInGrid(ideabook.getPhotos());
		mListView.setAdapter(adapter);
	}

	private void setFollowedBg(TextView v) {
		if (isFollowed) {
			v.setBackgroundDrawable(mResources
					.getDrawable(R.drawable.btn_is_guanz));
		} else {
			v.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_guanz));
		}
	}

	/**
	 * Both branches write the current loveNum; only the icon and text colour depend on isLike.
	 */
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

	// Flips the view around the Y axis in two halves; the icon is swapped at the midpoint
	void playLikeFlipAnimation(final View target) {

		ObjectAnimator ani1, ani2;

		// The first half turns the view edge-on at 90 degrees, where it is invisible.
		ani1 = ObjectAnimator.ofFloat(target, "rotationY", 0, 90);

		ani2 = ObjectAnimator.ofFloat(target, "rotationY", 90, 180);

		ani1.setDuration(300);// 旋转的时间

		ani1.start();

		ani2.setDuration(300);// 旋转的时间

		// The listener is added after start but before the animation can end, so it still sees the
		// end; setLoveBg runs while the view is edge-on, then the second half turns it to 180, 600
		// ms in all.
		ani1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				setLoveBg();
				ani2.start();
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
			// Not logged in sends the user to login and leaves all state untouched.
			if (!is_Login) {
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
				return;
			}
			String url = "http://api.interior.example/v2/ideabook/" + id
					+ "/bookmark";
			// State flips before the request is sent, with no rollback if it fails. Unliking and
			// liking go through different IdeabookApi calls with the same key, secret and
			// datestamp fields.
			if (isLike) {
				isLike = false;
				loveNum--;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", mSharedUtil.getUserKey(spf));
				map.put("secret", mSharedUtil.getUserSecret(spf));
				map.put("datestamp", TimeUtils.getCurrentTimestamp());
				IdeabookApi.sendFormAsyncNoCallback(url, map);
			} else {
				isLike = true;
				loveNum++;
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("key", mSharedUtil.getUserKey(spf));
				map.put("secret", mSharedUtil.getUserSecret(spf));
				map.put("datestamp", TimeUtils.getCurrentTimestamp());
				IdeabookApi.submitFormNoCache(mActivity, url, map);
			}
			// The new icon and count only show at the animation midpoint, 300 ms after the tap,
			// because setLoveBg runs there.
			playLikeFlipAnimation(loveTagView);
			break;

		case R.id.guju_comment_layout:
			Intent intent = new Intent(mActivity, IdeaCommListActivity.class);
			// The comment screen gets the book id; its new count comes back through the
			// comment_idea_num event.
			intent.putExtra("single_idea_id", id);
			startActivity(intent);
			break;

		case R.id.guju_tv_guanzu:
			if(!is_Login){
				ActivityLauncher.startLoginActivity(mActivity, new Bundle());
				return;
			}
			// The author name is encoded because it forms part of the request path.
			String fault = "http://api.interior.example/v2/user/"
					+ Uri.encode(userName) + "/attention";
			// Follow state flips and a toast confirms it at once, before any server response;
			// setFollowedBg below then redraws the button.
			if (isFollowed) {
				isFollowed = false;
				ToastUtil.show(mActivity, "取消关注");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", mSharedUtil.getUserKey(spf));
				map.put("secret", mSharedUtil.getUserSecret(spf));
				map.put("datestamp", TimeUtils.getCurrentTimestamp());
				IdeabookApi.sendFormAsync(fault, map);
			} else if (!isFollowed) {
				isFollowed = true;
				ToastUtil.show(mActivity, "关注成功");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("key", mSharedUtil.getUserKey(spf));
				map.put("secret", mSharedUtil.getUserSecret(spf));
				map.put("datestamp", TimeUtils.getCurrentTimestamp());
				IdeabookApi.submitForm(mActivity, fault, map);
			}
			setFollowedBg(guanzView);
			break;
		}

	}

}
