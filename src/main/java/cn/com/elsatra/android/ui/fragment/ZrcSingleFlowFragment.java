/*
 * Shows one photo and its comment thread in a ZrcListView: a header holds the sized photo, author,
 * title, product tags and follow button, and a footer holds the empty-state text and a load-more
 * button. onCreate reads the photo id from the arguments, onViewCreated requests the photo detail,
 * onGetHttp hands the result to loadUi, and loadUi then pages comments in steps of ten through
 * flushUrl and onPostHttp. Tapping a comment stores it in shared fields (mComment, comUserName,
 * replyId) that onClick later reads to delete it or open a reply dialog. Accelerometer events
 * start a chain of damped swing animations on the tag views, built in onActivityCreated.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.LoginActivity;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.ProfesActivity;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.Card;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.CardDataHolder;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ChildViewsClickHandler;
import cn.com.elsatra.android.ui.adapter.gridListViewAdapter.ListGridAdapter;
import cn.com.elsatra.android.ui.adapter.viewholder.CommentListViewHolder;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.dialog.DeleteIdeaBookDialog;
import cn.com.elsatra.android.ui.dialog.GoCommentDialog;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.domain.expand.SuccessIdBean;
import cn.com.elsatra.android.common.domain.expand.Tag;
import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;
import cn.com.elsatra.android.util.DateUtils;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.util.KeyboardUtils;
import cn.com.elsatra.android.util.NetworkUtil;
import cn.com.elsatra.android.util.PhotoTagHelper;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class ZrcSingleFlowFragment extends BaseFragment implements
		OnClickListener, CommentDetailCallBack, SensorEventListener {

	/**
	 * Comment list; the photo header and the load-more footer are added around the adapter rows in
	 * onViewCreated.
	 */
	private ZrcListView mListView;
	private TextView followView;
	private View handerView, footView;
	private ZrcFlowAdapter mAdapter;
	private boolean isFollowed = false;
	/**
	 * Total comment count, first taken from the server in loadUi and then kept in step locally:
	 * plus one per posted comment, minus one per delete.
	 */
	private int mComNum = 0;
	/**
	 * Offset of the next comment page; grows by 10 after each page arrives, and onClick compares
	 * it with mComNum before loading more.
	 */
	private int start = 0;
	private long mPhotoId = 611270;
	private long replyId = 0;// Comment评论id,如果是评论为0，如果是回复为原评论或回复的id
	private EditText mEditText;// 底部输入框
	private TextView goComButton;// 底部评论按钮
	/**
	 * Index into tagsImageViews for the next tag to wire up in loadUi; it is never reset.
	 */
	private int tagStrat = 0;// 展示标签
	private TextView comNumView;
	private TextView noComNumView;// 显示没有评论时
	private Button loadButton;
	/**
	 * Author of the photo, reused for the profile intent and for the follow request path.
	 */
	private String userName = "";// 标题用户名

	private GoCommentDialog mGoFlowCommentDialog;// 评论评论
	private TextView mGoTextView;// 评论评论时名字
	private EditText mGoEditText;// 评论评论输入框
	private DeleteIdeaBookDialog mDeleIdeabookDialog;// 删除评论弹出框
	/**
	 * Set by onCardClicked; compared with lgName to choose between deleting and replying.
	 */
	private String comUserName = "";// 删除依据，改评论的用户名
	@Inject
	EventBus bus;

	private SensorManager manager;
	private Sensor sensor;
	/**
	 * Tag marker views over the big photo; every swing animation is applied to each view in this
	 * list.
	 */
	private List<ImageView> tagsImageViews;

	private RotateAnimation startAnim;
	private RotateAnimation endAnim;

	/**
	 * Six damped half-swings each way, filled in onActivityCreated; index i in leftRs is chained
	 * to index i in rightRs and then to i+1 in leftRs.
	 */
	private ArrayList<RotateAnimation> leftRs;
	private ArrayList<RotateAnimation> rightRs;
	/**
	 * Thresholds on the absolute x-axis acceleration (m/s²) from the accelerometer that start a
	 * swing.
	 */
	private static final int ACCELE_FLY_VALUE_LEFT = 3;
	private static final int ACCELE_FLY_VALUE_RIGTH = 5;

	/**
	 * Comment last tapped in the list; the delete branch removes this object from the adapter.
	 */
	private Comment mComment;
	private Toast toast;

	/**
	 * False from the moment startAnim starts until endAnim finishes, so sensor events cannot
	 * restart a swing that is still running.
	 */
	private boolean isAnimEnd = true;
	/**
	 * Chooses the swing direction: true starts with a right rotation to +70 degrees, false with a
	 * rotation to -70.
	 */
	private boolean is_about = true;

	/**
	 * Builds the tag swing chain once; leftRs and rightRs must already exist, which initFragment
	 * in onCreate ensures. With the pivot at the top centre of each tag, the angles drop 10
	 * degrees per half-swing: left i=0 runs 70 to -70, right i=0 runs -70 to 60, left i=1 runs 60
	 * to -60, and so on until right i=5 runs -20 to 10. endAnim then settles from 10 to 0.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		for (int i = 0; i < 6; i++) {
			// Captured by the listeners below so each animation knows which step follows it.
			final int index = i;
			RotateAnimation leftAnim = new RotateAnimation(70 - i * 10, i * 10
					- 70, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			RotateAnimation rightAnim = new RotateAnimation(i * 10 - 70, 
					70 - (i + 1) * 10, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			leftAnim.setDuration(1000);
			rightAnim.setDuration(1000);
			leftRs.add(leftAnim);
			rightRs.add(rightAnim);
			leftAnim.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					for (ImageView imageView : tagsImageViews) {
						imageView.startAnimation(rightRs.get(index));
					}

				}
			});
			rightAnim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				// After the last right swing (index 5, ending at 10 degrees) the chain hands over
				// to endAnim, whose start angle is that same 10 degrees.
				@Override
				public void onAnimationEnd(Animation animation) {
					if (index < 5) {
						for (ImageView imageView : tagsImageViews) {
							imageView.startAnimation(leftRs.get(index + 1));
						}
					} else {
						for (ImageView imageView : tagsImageViews) {
							imageView.startAnimation(endAnim);
						}
					}
				}
			});

		}

		// is_about is read only here, so the start direction is fixed when the fragment is
		// created; later changes in onSensorChanged do not rebuild startAnim.
		if (is_about) {
			startAnim = new RotateAnimation(0.0f, 70.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			startAnim.setDuration(500);

			endAnim = new RotateAnimation(10.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			endAnim.setDuration(500);

		} else {

			startAnim = new RotateAnimation(0.0f, -70.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			startAnim.setDuration(500);

			endAnim = new RotateAnimation(10.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			endAnim.setDuration(500);

		}

		// Reopens the sensor gate once the tags have come to rest.
		endAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimEnd = true;
			}
		});

		startAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimEnd = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// startAnim ends at +70 or -70, which matches the start angle of leftRs[0] or
			// rightRs[0], so the hand-over has no visible jump.
			@Override
			public void onAnimationEnd(Animation animation) {

				for (ImageView imageView : tagsImageViews) {
					if (is_about) {
						imageView.startAnimation(leftRs.get(0));
					} else {
						imageView.startAnimation(rightRs.get(0));
					}
				}

			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();

	}

	/**
	 * Runs from onCreate, before onActivityCreated needs the animation lists. getDefaultSensor
	 * returns null on a device with no accelerometer, and onResume and onPause check for that.
	 */
	private void initFragment() {
		InjectUtil.inject(this);
		leftRs = new ArrayList<RotateAnimation>();
		rightRs = new ArrayList<RotateAnimation>();
		manager = (SensorManager) mActivity
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// The id is stored with putInt by getIntance, so it is read as an int and widened to long.
		mPhotoId = getArguments().getInt("flow_id");

		if (null == tagsImageViews) {
			tagsImageViews = new ArrayList<ImageView>();
		}
	}

	/**
	 * Factory that puts the photo id and list position into the arguments; only flow_id is read by
	 * this class.
	 */
	public static ZrcSingleFlowFragment getIntance(int integer, int position) {
		ZrcSingleFlowFragment mFlowsFragment = new ZrcSingleFlowFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("flow_id", integer);
		mBundle.putInt("flow_pos", position);
		mFlowsFragment.setArguments(mBundle);
		return mFlowsFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.guju_fragment_single_flows,
				container, false);
		
		mListView = (ZrcListView) rootView.findViewById(R.id.zrc_lsitview);
		mEditText = (EditText) rootView.findViewById(R.id.editText_comment);
		goComButton = (TextView) rootView.findViewById(R.id.btn_comment);
		goComButton.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Inflates header and footer without a parent because ZrcListView adds them itself, then
	 * starts the photo detail request, whose result arrives in onGetHttp.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		mAdapter = new ZrcFlowAdapter(mActivity, 1);
		toast = new Toast(mActivity);

		handerView = mLayoutInflater.inflate(R.layout.guju_single_flow_header,
				null);
		footView = mLayoutInflater.inflate(R.layout.foot_fragment_single_flow,
				null);
		noComNumView = (TextView) footView.findViewById(R.id.no_comment);
		loadButton = (Button) footView.findViewById(R.id.load_more);
		loadButton.setOnClickListener(this);
		comNumView = (TextView) handerView.findViewById(R.id.guju_comment_num);
		mListView.addHeaderView(handerView);
		mListView.addFooterView(footView);
		mListView.setAdapter(mAdapter);
		IdeabookApi.loadRecommend(mActivity, "http://api.photo-site.example/v2/photo/" + mPhotoId + "?user=" + lgName
				,ZrcSingleFlowFragment.this);

	}

	/**
	 * Listens to the accelerometer only while the fragment is visible; onPause removes the
	 * listener and clears the bottom input box.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SingleFlowFragment");
		if (null != sensor) {
			manager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SingleFlowFragment");
		KeyboardUtils.hideKeyboardAndClear(mActivity, mEditText);
		if (null != sensor) {
			manager.unregisterListener(this, sensor);
		}
	}

	/**
	 * Receives the photo detail requested in onViewCreated; loadUi fills the header from it.
	 */
	@Override
	public <T> void onGetHttp(T t) {

		super.onGetHttp(t);
		Photo mPhoto = (Photo) t;
		loadUi(mPhoto);
	}

	/**
	 * Receives one page of comments from flushUrl. With mComNum 25, pages at 0, 10 and 20 arrive;
	 * after the third, start is 30, which is over 25, so the button says there are no more.
	 */
	@Override
	public <T> void onPostHttp(T t) {

		super.onPostHttp(t);
		CommentBean commentBean = (CommentBean) t;
		mAdapter.addItemsInGrid(commentBean.getComments());
		start = start + 10;
		if (start > mComNum) {
			loadButton.setText("没有更多评论了哦");
		}
	}

	/**
	 * Builds the header from the photo and starts the first comment page only when the photo has
	 * comments; otherwise it shows the empty-state text instead of the count.
	 */
	private void loadUi(Photo mPhoto) {

		// 大图
		ImageView bigView = (ImageView) handerView
				.findViewById(R.id.guju_big_view);
		LayoutParams mParams = bigView.getLayoutParams();
		// Scales the photo to the screen width with its aspect ratio kept; the float cast stops
		// integer division. For example, width 1080 and an 800x600 photo gives 1080 / 800 * 600 =
		// 810.
		int hight = (int) ((float) GujuApplication.screenWidth / mPhoto.getWidth() * mPhoto
				.getHeight());
		mParams.height = hight;
		bigView.setLayoutParams(mParams);
		// 评论数
		mComNum = mPhoto.getCommentNum();
		if (mComNum != 0) {
			comNumView.setText(mComNum + "条评论");
			loadButton.setVisibility(View.VISIBLE);
			flushUrl(start);
		} else {
			comNumView.setVisibility(View.GONE);
			noComNumView.setVisibility(View.VISIBLE);
		}

		// 头像
		ImageView icon = (ImageView) handerView.findViewById(R.id.icon);
		icon.setOnClickListener(this);
		mImageLoader.displayImage(mPhoto.getUser().getUserImage().getLarge(),
				icon, options, mLoadListener);

		// 用户名
		TextView nameView = (TextView) handerView.findViewById(R.id.name);
		userName = mPhoto.getUser().getUserName();
		nameView.setText(userName);
		// 是否认证
		if (mPhoto.getUser().isCertified() == false) {
			// 依次是左、上、右、下
			nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
		// 标题
		TextView titleView = (TextView) handerView.findViewById(R.id.title);
		if (!StringUtils.isEmpty(mPhoto.getTitle())) {
			titleView.setText(Html.fromHtml(mPhoto.getTitle()));
		} else {
			titleView.setVisibility(View.GONE);
		}
		// The image request carries the computed width and height so the image fetched matches the
		// view size worked out above.
		mImageLoader.displayImage(
				"http://img.photo-site.example/dimages/" + mPhoto.getId() + "_0_w"
						+ GujuApplication.screenWidth + "_h" + hight + "_m0.jpg",
				bigView, options);

		// 标签

		final RelativeLayout mRelativeLayout = (RelativeLayout) handerView
				.findViewById(R.id.guju_big_image_layout);

		// The loop pairs the n-th tag with the entry of tagsImageViews at tagStrat, which advances
		// once per tag; the views must therefore be in the same order as getTags().
		if (null != mPhoto.getTags()) {
			PhotoTagHelper.addTagViews(mRelativeLayout, mPhoto, bigView, mActivity,
					tagsImageViews);
			for (final Tag tag : mPhoto.getTags()) {
				 final ImageView ivTag = tagsImageViews.get(tagStrat);
				 ivTag.setOnClickListener(new OnClickListener() {
	
				 @Override
				 public void onClick(View v) {
					 MobclickAgent.onEvent(mActivity, "flowTag");
					 Intent i = new Intent(mActivity,
					 SingleProductActivity.class);
					 i.putExtra("product_id", (long) tag.getProductId());
					 startActivity(i);
				 }
				 });
				 tagStrat++;
			}
		}

		// 关注
		isFollowed = mPhoto.getUser().isHasFollowed();
		followView = (TextView) handerView.findViewById(R.id.guju_tv_guanzu);
		followView.setOnClickListener(this);
		setFollowedBg(followView);
	}



	/**
	 * Picks the followed or not-followed background from the current isFollowed value.
	 */
	private void setFollowedBg(TextView followView) {
		if (isFollowed) {
				followView.setBackgroundDrawable(mResources
						.getDrawable(R.drawable.btn_is_guanz));
			
		} else {
				followView.setBackgroundDrawable(mResources
						.getDrawable(R.drawable.btn_guanz));
		}
	}

	/**
	 * Requests ten comments from the given offset; the page arrives in onPostHttp.
	 */
	private void flushUrl(int start) {
		IdeabookApi.loadComments(mActivity, "http://api.photo-site.example/v2/photo/"
			+ mPhotoId +"/comments?start="+start+"&count=10"
				, this);
	}

	/**
	 * Handles the author icon, load-more, the reply dialog's send button, the bottom comment
	 * button, the delete-or-reply dialog button and the follow button. Actions that need an
	 * account open the login screen when is_Login is false.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon:
			Intent intent = new Intent(mActivity, ProfesActivity.class);
			intent.putExtra("profes_name", userName);
			startActivity(intent);
			break;
		case R.id.load_more:

			// With mComNum 20, start can be 20 after two pages, so one more request is made; it
			// brings start to 30 and the button text changes.
			if (start <= mComNum) {
				flushUrl(start);
			}
			break;

		// Sends a reply from the dialog; replyId is the id of the comment last tapped, so the
		// server links the new comment to it.
		case R.id.guju_sif:// 评论
			if (is_Login) {
				if (mGoEditText.getText().toString().trim().equals("")) {
					Toast.makeText(mActivity, "请输入评论内容", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				mDialog.show();
				HashMap<String, Object> values = new HashMap<String, Object>();
				values.put("key", mSharedUtil.getUserKey(spf));
				values.put("secret", mSharedUtil.getUserSecret(spf));
				values.put("datestamp", TimeUtils.getCurrentTimestamp());
				values.put("replyId", replyId);
				values.put("comment", mGoEditText.getText().toString().trim());
				String url = "http://api.photo-site.example/v2/photo/" + mPhotoId + "/comments";
				// The result is handled inside postCommTask, which dismisses the dialogs and adds
				// the comment.
				postCommTask(mActivity, url, values);
			} else {

				Intent loginIntent = new Intent(mActivity, LoginActivity.class);
				startActivity(loginIntent);

			}

			break;

		// Posts a top-level comment, so replyId is 0 whatever comment was tapped last; this
		// fragment is passed as the CommentDetailCallBack.
		case R.id.btn_comment:// 底部评论
			
			if (is_Login) {
				String userComment = mEditText.getText().toString().trim();
				if (userComment.length() != 0) {
					
					mDialog.show();
					HashMap<String, Object> values = new HashMap<String, Object>();
					values.put("key", mSharedUtil.getUserKey(spf));
					values.put("secret", mSharedUtil.getUserSecret(spf));
					values.put("datestamp", TimeUtils.getCurrentTimestamp());
					values.put("comment", userComment);
					values.put("replyId", 0);
					IdeabookApi.postWithListener(mActivity, "http://api.photo-site.example/v2/photo/" + mPhotoId + "/comments"
							,values, this);
				}
			} else {
				Intent loginIntent = new Intent(mActivity, LoginActivity.class);
				startActivity(loginIntent);
			}
			// Runs in every case, so the bottom box is hidden and cleared even when nothing was
			// sent.
			KeyboardUtils.hideKeyboardAndClear(mActivity, mEditText);
			break;
		// One dialog button serves two actions: the user's own comment is deleted, anyone else's
		// opens the reply dialog. onCardClicked sets the matching label.
		case R.id.guju_remove_ideabook:
			if (lgName.equals(comUserName)) {
				final HashMap<String, String> values = new HashMap<String, String>();
				values.put("key", mSharedUtil.getUserKey(spf));
				values.put("secret", mSharedUtil.getUserSecret(spf));
				values.put("datestamp", TimeUtils.getCurrentTimestamp());
				// The delete request runs on a new thread; list and counter changes are posted to
				// the main looper because views may only be changed on the UI thread. If the
				// request throws, the trace is printed and the list stays as it was.
				new Thread(new Runnable() {

					@Override
					public void run() {
						String json;
						try {
							json = HttpUtils.deleteForm(
											"http://api.photo-site.example/v2/photo/comment/" + replyId
									, values);
							SuccessIdBean mSuccessIdBean = SuccessIdBean
									.getSuccessIdBean(json);
							System.out.println("json="
									+ mSuccessIdBean.toString());
							mDeleIdeabookDialog.dismiss();
							new Handler(mActivity.getMainLooper())
									.post(new Runnable() {

										@Override
										public void run() {
											mAdapter.deleteItemFromList(mComment);
											mComNum = mComNum - 1;
											comNumView.setText(mComNum + "条评论");

											// Deleting the last comment switches the footer back
											// to the empty-state text.
											if (mComNum == 0) {
												noComNumView
														.setVisibility(View.VISIBLE);
												comNumView
														.setVisibility(View.GONE);
												loadButton
														.setVisibility(View.GONE);
											}

										}
									});

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}).start();
			} else {
				// The reply dialog is created once and reused; its send button is wired to this
				// fragment as guju_sif.
				if (null == mGoFlowCommentDialog) {
					mGoFlowCommentDialog = GoCommentDialog
							.getInstance(mActivity);
					mGoEditText = (EditText) mGoFlowCommentDialog
							.findViewById(R.id.guju_comment_ed);
					TextView fitView = (TextView) mGoFlowCommentDialog
							.findViewById(R.id.guju_sif);
					fitView.setOnClickListener(this);
					mGoTextView = (TextView) mGoFlowCommentDialog
							.findViewById(R.id.guju_title);
				}
				mDeleIdeabookDialog.dismiss();
				mGoFlowCommentDialog.show();
				mGoTextView.setText("回复" + comUserName);
			}
			break;

		case R.id.guju_tv_guanzu: // 点击关注
			if (is_Login) {

				boolean isConnected = NetworkUtil
						.isNetworkAvailable(mActivity);

				if (isConnected) {
					String url = "http://api.photo-site.example/v2/user/" + Uri.encode(userName)
							+ "/attention";
					// Follow state is flipped and announced at once, before any reply from the
					// server. Unfollowing goes through sendFormAsync and following through
					// submitForm.
					if (isFollowed) {

						isFollowed = false;
						toast = Toast.makeText(mActivity, "取消关注",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

						HashMap<String, String> value = new HashMap<String, String>();
						value.put("key", mSharedUtil.getUserKey(spf));
						value.put("secret", mSharedUtil.getUserSecret(spf));
						value.put("datestamp", TimeUtils.getCurrentTimestamp());
						IdeabookApi.sendFormAsync(url, value);
					} else {
						if (!isFollowed) {
							isFollowed = true;
							toast = Toast.makeText(mActivity, "关注成功",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							HashMap<String, Object> value = new HashMap<String, Object>();
							value.put("key", mSharedUtil.getUserKey(spf));
							value.put("secret", mSharedUtil.getUserSecret(spf));
							value.put("datestamp", TimeUtils.getCurrentTimestamp());
							IdeabookApi.submitForm(mActivity, url,
									value);
						}
					}
					setFollowedBg(followView);
				} else {
					toast = Toast.makeText(mActivity, "没有可用的网络",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			} else {

				Intent loginIntent = new Intent(mActivity, LoginActivity.class);
				startActivity(loginIntent);

			}
			break;
		}
	}

	/**
	 * Comment rows for the list, one card per row, as set by the 1 passed from onViewCreated.
	 */
	public class ZrcFlowAdapter extends
			ListGridAdapter<Comment, CommentListViewHolder> {
		private final int TEXT_VIEW_CLICK_ID = 0;
		private TextView okView;

		public ZrcFlowAdapter(Context context, int totalCardsInRow) {
			super(context, totalCardsInRow);
		}

		@SuppressLint("InflateParams")
		@Override
		protected Card<CommentListViewHolder> getNewCard(int cardwidth) {
			View cardView = getLayoutInflater().inflate(
					R.layout.guju_comment_item, null);
			CommentListViewHolder holder = new CommentListViewHolder();
			holder.icon = (ImageView) cardView.findViewById(R.id.icon);
			holder.tvName = (TextView) cardView.findViewById(R.id.tv_userName);
			holder.tvTime = (TextView) cardView.findViewById(R.id.tv_time);
			holder.tvComment = (TextView) cardView
					.findViewById(R.id.tv_comment);

			return new Card<CommentListViewHolder>(cardView, holder);
		}

		/**
		 * Fills a row from its Comment. A row's icon opens that commenter's profile, so it uses
		 * FLAG_ACTIVITY_NEW_TASK as it is started from the adapter's context.
		 */
		@Override
		protected void setCardView(final CardDataHolder<Comment> cardDataHolder,
				CommentListViewHolder cardViewHolder) {
			final Comment comment = cardDataHolder.getData();
			mImageLoader.displayImage(
					comment.getUser().getUserImage().getLarge(),
					cardViewHolder.icon, options);
			cardViewHolder.icon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), ProfesActivity.class);
					intent.putExtra("profes_name", comment.getUser().getUserName());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
					
				}
			});
			cardViewHolder.tvName.setText(comment.getUser().getUserName());
			try {
				cardViewHolder.tvTime.setText(DateUtils.normalizeDate(comment
						.getDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A reply shows the name it answers in black. The prefix "回复" is two characters, so
			// the span runs from 2 to 3 + name length, taking in the name and the colon. For name
			// "Ann", "回复Ann:hi" is styled over [2, 6), which is "Ann:".
			if (comment.isReply()) {
				String replyString = "回复"
						+ comment.getReplyUserName()
						+ ":"
						+ comment.getContent();
				SpannableStringBuilder roomStyle = new SpannableStringBuilder(
						replyString);
				roomStyle
						.setSpan(
								new ForegroundColorSpan(Color.BLACK),
								2,
								3 + comment.getReplyUserName().length(),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				cardViewHolder.tvComment.setText(roomStyle);
			} else {
				cardViewHolder.tvComment.setText(comment.getContent());
			}

		}

		/**
		 * Records the tapped comment in the fragment's shared fields before showing the dialog,
		 * because onClick reads them when the dialog button is pressed. The dialog is built once,
		 * with its confirm button wired to the fragment.
		 */
		@Override
		protected void onCardClicked(Comment cardData) {

			if (null == mDeleIdeabookDialog) {

				mDeleIdeabookDialog = DeleteIdeaBookDialog
						.getInstance(getContext());
				TextView cancel = (TextView) mDeleIdeabookDialog
						.findViewById(R.id.guju_cancel);
				cancel.setText("返回");
				okView = (TextView) mDeleIdeabookDialog
						.findViewById(R.id.guju_remove_ideabook);
				okView.setOnClickListener(ZrcSingleFlowFragment.this);

			}

			mComment = cardData;
			comUserName = cardData.getUser().getUserName();
			replyId = cardData.getId();

			if (is_Login) {

				if (lgName.equals(comUserName)) {
					okView.setText("删除评论");
				} else {
					okView.setText("回复");
				}
				mDeleIdeabookDialog.show();

			} else {

				Intent intent = new Intent(getContext(), LoginActivity.class);
				getContext().startActivity(intent);

			}

		}

		/**
		 * Registers the row icon for child clicks under event id 0.
		 */
		@Override
		protected void registerChildrenViewClickEvents(
				CommentListViewHolder cardViewHolder,
				ChildViewsClickHandler childViewsClickHandler) {
			childViewsClickHandler.registerChildViewForClickEvent(
					cardViewHolder.icon, TEXT_VIEW_CLICK_ID);
		}

		@Override
		protected void onChildViewClicked(View clickedChildView,
				Comment cardData, int eventId) {
		}

		@Override
		public int getCardSpacing() {
			return 0;
		}
	}

	/**
	 * Success hook for the bottom-box comment. When this is the first comment, the footer switches
	 * from empty state to the count, and the button already says there are no more, since the only
	 * comment is now shown.
	 */
	@Override
	public void onSucceedCommentComCallBack(Comment comment) {
		mDialog.dismiss();
		mAdapter.addItemComInGrid(comment);
		if (mComNum == 0) {
			noComNumView.setVisibility(View.GONE);
			comNumView.setVisibility(View.VISIBLE);
			loadButton.setVisibility(View.VISIBLE);
			loadButton.setText("没有更多评论了哦");
		}
		mComNum = mComNum + 1;
		comNumView.setText(mComNum + "条评论");
	}

	@Override
	public void onErrorCommentCallBack(String result) {

		Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Takes the absolute x-axis acceleration, so a tilt either way counts. Any value over 3 starts
	 * the swing on every tag while isAnimEnd allows it; is_about is set to true in that case.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float value = Math.abs(event.values[0]);
		if (value > ACCELE_FLY_VALUE_LEFT && isAnimEnd) {
			is_about = true;
			for (ImageView imageView : tagsImageViews) {
				imageView.startAnimation(startAnim);
			}
		} else if (value > ACCELE_FLY_VALUE_RIGTH && isAnimEnd) {
			is_about = false;
			for (ImageView imageView : tagsImageViews) {
				imageView.startAnimation(startAnim);
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
	
	/**
	 * Posts a reply from the dialog with DhNet, which falls back to its cache on a network error.
	 * On success the reply is parsed as a Comment, both dialogs are closed, the input is cleared
	 * and the count goes up by one; on error the server's message is shown. mDhNet is cleaned in
	 * both paths.
	 */
	public void postCommTask(final Context mContext, String url,
			Map<String, Object> values) {

		final DhNet mDhNet = new DhNet();
		mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		mDhNet.setUrl(url);
		mDhNet.addParams(values);
		mDhNet.doPost(new NetTask(mContext) {

			@Override
			public void doInUI(Response arg0, Integer arg1) {
				Comment comment = arg0.model(Comment.class);
				mDhNet.clean();
				mDialog.dismiss();
				mGoFlowCommentDialog.dismiss();
				mGoEditText.setText("");
				mAdapter.addItemComInGrid(comment);
				mComNum = mComNum + 1;
				comNumView.setText(mComNum + "条评论");

			}

			@Override
			public void onErray(Response response) {
				super.onErray(response);
				NetErrorBean mNetErrorBean = response
						.model(NetErrorBean.class);
				mDhNet.clean();
				mDialog.dismiss();
				Toast.makeText(mContext, mNetErrorBean.getMsg(),
						Toast.LENGTH_SHORT).show();

			}
		});

	}

}
