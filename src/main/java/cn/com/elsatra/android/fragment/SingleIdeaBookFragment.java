/*
 * Shows one idea book as a list of its photos under a header holding the title, description, owner
 * name, avatar and a follow button, with a like bar and a comment count below. newInstance puts
 * the book id in the arguments, and onCreate reads it back. onViewCreated adds the header and
 * starts the fetch. The result comes back through onGetHttp, which calls loadUi to fill the header
 * and build the photo adapter. While the fragment is resumed, bus listeners keep the title,
 * description, photo list, like state and comment count in step with other screens, and onPause
 * removes them. Follow and like taps change local state at once, send the request, then redraw.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.IdeaCommListActivity;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.activity.SingleFlowActivity;
import cn.com.elsatra.android.adapter.SingleIdeaBooksAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.IdeaPhoto;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.StringUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class SingleIdeaBookFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Idea book id, read from the arguments in initFragment and used in the fetch, bookmark and
	 * comment requests.
	 */
	private long id;
	private String mIdeaTitle = "";
	/**
	 * Owner's user name from the loaded book. It is compared with lgName to decide whether the
	 * follow button shows, and it is URL-encoded into the follow request.
	 */
	private String userName = "";

	private ZrcListView mListView;
	private SingleIdeaBooksAdapter mAdapter;

	private View headerView;
	private TextView titleView, desView, guanView, commNumView;
	private TextView loveView;
	private ImageView loveTagView;

	/**
	 * Bus shared with the title, description, edit, comment and article screens. Every listener is
	 * registered in onResume and removed in onPause under the same event name and tag pair.
	 */
	@Inject
	EventBus bus;
	private Toast mToast;
	/**
	 * Whether the logged-in user follows the owner. It is seeded in loadUi and flipped locally on
	 * each follow tap before the request goes out.
	 */
	private boolean isFollowed;
	private boolean isLike;
	/**
	 * Like count shown beside the heart. It is set from the loaded book or from the article
	 * screen's event, and each like tap moves it by one.
	 */
	private int loveNum = 0; 

	/**
	 * Stores the id under the key that initFragment reads back, so the id is still there when the
	 * system recreates the fragment from its arguments.
	 */
	public static SingleIdeaBookFragment newInstance(long id) {
		SingleIdeaBookFragment mSingleIdeaBookFragment = new SingleIdeaBookFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("single_ideabook_id", id);
		mSingleIdeaBookFragment.setArguments(mBundle);

		return mSingleIdeaBookFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		Bundle mBundle = getArguments();
		// getArguments must be non-null here, so the fragment has to be created through
		// newInstance; a fixed fallback id is used only when the key is absent.
		id = mBundle.getLong("single_ideabook_id", 319034l);
		mIdeaTitle = mBundle.getString("single_ideabook_titles");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.guju_fragment_single_ideabook,
				container, false);
		mListView = (ZrcListView) view.findViewById(R.id.guju_zrcListView);
		mListView.setDivider(null);

		LinearLayout loveLayout = (LinearLayout) view
				.findViewById(R.id.guju_love_layout);
		loveLayout.setOnClickListener(this);

		FrameLayout commentLayout = (FrameLayout) view
				.findViewById(R.id.guju_comment_layout);
		commentLayout.setOnClickListener(this);

		loveView = (TextView) view.findViewById(R.id.guju_love);
		commNumView = (TextView) view.findViewById(R.id.guju_comment_num);
		loveTagView = (ImageView) view.findViewById(R.id.guju_love_tag);
		return view;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mToast = new Toast(mActivity);
		// Inflated with no parent because addHeaderView attaches it to the list.
		headerView = mLayoutInflater.inflate(R.layout.header_guju_single_ideabook, null);
		// 获取头部
		titleView = (TextView) headerView.findViewById(R.id.guju_ideabook_title);
		desView = (TextView) headerView.findViewById(R.id.guju_ideabook_des);
		guanView = (TextView) headerView.findViewById(R.id.guju_tv_guanzu);

		// The header is added here, before loadUi later sets the adapter on the same list.
		mListView.addHeaderView(headerView);
		// The loading dialog is skipped when the host is already finishing, since showing a dialog
		// on a finishing activity can fail. The fetch that follows is sent either way, with the
		// logged-in name appended.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		// 网络链接
		NetWorkTask.getSingleIdeaBookTask(mActivity,
				"http://api.app.example/v2/ideabook/" + id + "?user="
						+ lgName, this);
	}

	@Override
	public void onResume() {

		super.onResume();
		// Each listener below is keyed by an event name plus the simple class name of the sender.
		// onPause must unregister that exact pair, or the handler keeps writing into this
		// fragment's views.
		MobclickAgent.onPageStart("SingleIdeaBookFragment");
		// 更新title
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

		// 接收编辑页面返回修改简介事件
		bus.registerListener("event_update_des",
				UpdateIdeaDesFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						String title = (String) event.getParams()[0];
						desView.setVisibility(View.VISIBLE);
						desView.setText(title);
						return false;
					}
				});
		// 从列表中删除选中的图片
		bus.registerListener("event_idea_photos",
				EditIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						// The sender passes the set of photos removed from the book, and the
						// adapter drops them from its list.
						HashSet<IdeaPhoto> mIdeaPhotos = (HashSet<IdeaPhoto>) event
								.getParams()[0];
						mAdapter.deleteListItemFromList(mIdeaPhotos);
						return false;
					}
				});
		// 接受移动过来的照片 处理
		bus.registerListener("event_move_photos",
				EditIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						HashSet<IdeaPhoto> mIdeaPhotos = (HashSet<IdeaPhoto>) event
								.getParams()[0];
						// Photos moved to another book no longer belong here, so the same removal
						// is applied.
						mAdapter.deleteListItemFromList(mIdeaPhotos);

						return false;
					}
				});

		// 注册评论列表数量改变
		bus.registerListener("comment_idea_num",
				IdeaCommListFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {

						int num = (Integer) event.getParams()[0];
						commNumView.setText(num + "");
						return false;
					}

				});

		// Item taps inside the adapter come back on this fragment's own tag. The tapped position
		// and the adapter's id list open the flow viewer at that photo.
		bus.registerListener("event_single_item_click",
				SingleIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						int pos = (Integer) event.getParams()[0];
						Intent intent = new Intent(mActivity,
								SingleFlowActivity.class);
						intent.putIntegerArrayListExtra("flow_ids",
								mAdapter.ids);
						intent.putExtra("flow_pos", pos);
						mActivity.startActivity(intent);

						return false;
					}
				});

		// A like change made on the article screen. Parameter 0 is the count and parameter 1 is
		// the liked flag; both are stored before the heart is redrawn.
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
						int num = (Integer) event.getParams()[0];
						commNumView.setText(num + "");
						return false;
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SingleIdeaBookFragment");
		// Removes every listener added in onResume, matched by the same name and tag.
		bus.unregisterListener("event_update_title",
				UpdateIdeaTitleFragment.class.getSimpleName());
		bus.unregisterListener("event_update_des",
				UpdateIdeaDesFragment.class.getSimpleName());

		bus.unregisterListener("event_idea_photos",
				EditIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_move_photos",
				EditIdeaBookFragment.class.getSimpleName());

		bus.unregisterListener("comment_idea_num",
				IdeaCommListFragment .class.getSimpleName());
		
		bus.unregisterListener("event_single_item_click",
				SingleIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_ideabook_love",
				IdeaBookArticleFragment.class.getSimpleName());
		
		bus.unregisterListener("event_article_com_num",
				IdeaBookArticleFragment.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		Ideabook mIdeaBook = (Ideabook) t;
		loadUi(mIdeaBook);
	}
	
	private void loadUi(Ideabook mIdeaBook) {

		// 判断当前id编辑可否
		if (lgName != null && mIdeaBook.getUser().getUserName().equals(lgName)) {
			bus.fireEvent("event_is_edit", true);
		}

		// 标题传递
		if (!StringUtils.isBlank(mIdeaBook.getTitle())) {
			// The title is also fired on the bus for listeners outside this header. A blank title
			// hides the header line instead.
			bus.fireEvent("event_title", mIdeaBook.getTitle());
			titleView.setText(mIdeaBook.getTitle());
		} else {
			titleView.setVisibility(View.GONE);
		}

		// 判断是否有简介
		if (!StringUtils.isBlank(mIdeaBook.getDescription())) {
			desView.setText(mIdeaBook.getDescription());
		} else {
			desView.setVisibility(View.GONE);
		}

		// 获取用户名字
		TextView nameView = (TextView) headerView
				.findViewById(R.id.name);

		userName = mIdeaBook.getUser().getUserName();
		nameView.setText(userName);

		// The follow button is shown only to a logged-in user viewing someone else's book. The
		// owner and logged-out users keep the layout's own visibility.
		if (lgName != null && !lgName.equals(userName)) {
			guanView.setVisibility(View.VISIBLE);
			guanView.setOnClickListener(this);
			isFollowed = mIdeaBook.getUser().isHasFollowed();
			setFollowedBg(guanView);
		}
		// 获取用户喜欢数目
		loveNum = mIdeaBook.getBookmarkNum();
		isLike = mIdeaBook.isBookmarked();
		// loveNum and isLike must both be set before this redraw, because setLoveBg reads only
		// those fields.
		setLoveBg();
		// 评论数
		commNumView.setText(mIdeaBook.getCommentNum() + "");

		// 获取用户图片
		ImageView icon = (ImageView) headerView.findViewById(R.id.icon);
		mImageLoader.displayImage(mIdeaBook.getUser().getUserImage()
				.getLarge(), icon, options);
		// A new adapter is built on each load and filled with the book's photos before it is
		// attached. The photo and item-click listeners reach the list through this field.
		mAdapter = new SingleIdeaBooksAdapter(mActivity, 3);

		mAdapter.addItemsInGrid(mIdeaBook.getPhotos());
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Chooses the followed or not-followed background for the follow button from isFollowed.
	 */
	private void setFollowedBg(TextView followView) {
		if (isFollowed) {
			guanView.setBackgroundDrawable(mResources.getDrawable(
					R.drawable.btn_is_guanz));
			
		} else {

			guanView.setBackgroundDrawable(mResources.getDrawable(
					R.drawable.btn_guanz));
			
		}
	}

	/**
	 * Redraws the heart and count from isLike and loveNum: filled heart and red text when liked,
	 * outline heart and tab colour otherwise. Both branches print the same count, so callers
	 * update loveNum first.
	 */
	private void setLoveBg() {
		if (isLike) {
			loveTagView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.guju_love_pressed));
			loveView.setText(loveNum + "");
			loveView.setTextColor(0xffff0000);
		} else {
			loveTagView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.guju_love));
			loveView.setText(loveNum + "");
			loveView.setTextColor(mResources
					.getColor(R.color.guju_tab_color));

		}
	}

	/**
	 * Flips the view about its vertical axis in two 300 ms halves, first 0 to 90 degrees and then
	 * 90 to 180. The heart image is swapped at 90 degrees, where the view is edge-on, so the
	 * change itself is not seen.
	 */
	void MyAnimator(View v) {
		// 前半段先变窄。再后半段变宽。
		final ObjectAnimator roteAnimator = ObjectAnimator.ofFloat(v, "rotationY",
				new float[] { 0f, 90f });
		final ObjectAnimator roteAnimator1 = ObjectAnimator.ofFloat(v, "rotationY",
				new float[] { 90f, 180f });
		roteAnimator.setDuration(300);
		// The listener is added after start. It still fires, because the first half cannot end
		// before this method returns on the UI thread.
		roteAnimator.start();
		roteAnimator1.setDuration(300);

		// 下面是监听器，目的为了在第一段变窄动画结束后，更换背景为另一张图片，然后开始后半段扩展动画
		roteAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			// At the edge-on point the new heart and count are drawn, and then the second half
			// starts.
			@Override
			public void onAnimationEnd(Animator arg0) {
				// 更换背景为另一张图片
				setLoveBg();
				// 第一段动画结束后，开始后面扩展动画
				roteAnimator1.start();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_tv_guanzu:
			// Without a login, a follow tap opens the login screen and changes no state.
			if (is_Login) {
				String url = "http://api.app.example/v2/user/" + Uri.encode(userName)
						+ "/attention";

				// The flag flips and the toast shows before the request is sent, so the button
				// redraw at the end reflects the new state at once.
				if (isFollowed) {
					isFollowed = false;
					mToast = Toast.makeText(mActivity, "取消关注", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();

					HashMap<String, String> value = new HashMap<String, String>();
					// Each request carries the stored key and secret plus a fresh datestamp.
					value.put("key", mSharedUtil.getSpfKey(spf));
					value.put("secret", mSharedUtil.getSecret(spf));
					value.put("datestamp", UnixUtil.CreateSessionID());

					NetWorkTask.deleUnFollowUserTask(url, value);

				} else if (!isFollowed) {
					isFollowed = true;

					mToast = Toast.makeText(mActivity, "关注成功", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();

					// The follow post takes an Object-valued map, while the unfollow delete takes
					// a String-valued one, matching the two task methods.
					HashMap<String, Object> value = new HashMap<String, Object>();
					value.put("key", mSharedUtil.getSpfKey(spf));
					value.put("secret", mSharedUtil.getSecret(spf));
					value.put("datestamp", UnixUtil.CreateSessionID());

					NetWorkTask.postFollowUserTask(mActivity, url, value);

				}
				setFollowedBg(guanView);
			} else {
				Intent intent2 = new Intent(mActivity, LoginActivity.class);
				startActivity(intent2);
			}
			break;

		// 喜欢
		case R.id.guju_love_layout:
			// Liking also needs a login. The return skips the request and the animation.
			if (!is_Login) {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				startActivity(intent);
				return;
			}
			MobclickAgent.onEvent(mActivity, "IdeaLikeClick");
			String url = "http://api.app.example/v2/ideabook/" + id
					+ "/bookmark";
			// Example: when the book is liked with a count of 12, a tap sets isLike false and the
			// count to 11, then sends the delete. A second tap sets the count back to 12 and posts
			// the bookmark.
			if (isLike) {
				isLike = false;
				loveNum--;
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("key", mSharedUtil.getSpfKey(spf));
				values.put("secret", mSharedUtil.getSecret(spf));
				values.put("datestamp", UnixUtil.CreateSessionID());

				NetWorkTask.deleteBookMarkIdea(url, values);
			} else {
				loveNum++;
				isLike = true;

				HashMap<String, Object> value = new HashMap<String, Object>();
				value.put("key", mSharedUtil.getSpfKey(spf));
				value.put("secret", mSharedUtil.getSecret(spf));
				value.put("datestamp", UnixUtil.CreateSessionID());

				// 网络请求,喜欢
				NetWorkTask.postBookMarkIdea(mActivity, url, value);
			}
			// The animation redraws the heart and count at its midpoint through setLoveBg, so no
			// direct redraw is done here.
			MyAnimator(loveTagView);
			break;

		// 评论
		case R.id.guju_comment_layout:
			// The comment screen gets the book id. Count changes made there return through the
			// comment_idea_num event.
			Intent intent = new Intent(mActivity, IdeaCommListActivity.class);
			intent.putExtra("single_idea_id", id);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
