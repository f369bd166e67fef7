/*
 * Shows one photo with its header, a paged comment list, comment and reply posting, and tag icons
 * that swing when the accelerometer reports a strong sideways reading. The static init stores the
 * photo id in the arguments. onCreate then injects the annotated views and reads that id.
 * onViewCreated wires the list and requests the photo detail; its callback fills the header
 * through loadUi and then asks for the first comment page. The fields start and comNum track
 * comment paging and are shared by the page callback, the load-more button and the post callback.
 * onActivityCreated builds the rotation chain, and onSensorChanged starts it while the sensor is
 * registered between onResume and onPause.
 */
package cn.com.elsatra.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.BookmarkIdeaActivity;
import cn.com.elsatra.android.ui.activity.LoginActivity;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.activity.SingleProductActivity;
import cn.com.elsatra.android.ui.adapter.CommentAdapter;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.domain.expand.Tag;
import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;
import cn.com.elsatra.android.common.network.callback.CommentPageCallBack;
import cn.com.elsatra.android.common.network.callback.PhotoCallBack;
import cn.com.elsatra.android.common.network.request.PhotoRequestManager;
import cn.com.elsatra.android.util.KeyboardUtils;
import cn.com.elsatra.android.util.PhotoTagHelper;
import cn.com.elsatra.android.util.TimeUtils;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SingleFlowFragment extends BaseFragment implements
		PhotoCallBack, CommentPageCallBack, View.OnClickListener,
		CommentDetailCallBack, AdapterView.OnItemClickListener, SensorEventListener {
	@Inject
	EventBus bus;

	/**
	 * These view fields are filled by InjectUtil.inject in onCreate. inView names the layout field
	 * to search for each id.
	 */
	@InjectView(layout = R.layout.guju_fragment_single_flow)
	private RelativeLayout rootView;
	@InjectView(id = R.id.btn_comment, inView = "rootView")
	private TextView goView;
	@InjectView(id = R.id.name, inView = "handerView")
	private TextView nameView;
	@InjectView(id = R.id.load_more, inView = "footView")
	private Button btnLoadMore;
	@InjectView(id = R.id.guju_comment_num, inView = "handerView")
	private TextView tvComNum;
	@InjectView(id = R.id.no_comment, inView = "footView")
	private TextView tvNoCom;
	@InjectView(id = R.id.editText_comment, inView = "rootView")
	private EditText mEditText;
	@InjectView(layout = R.layout.guju_single_flow_header)
	private RelativeLayout handerView;
	@InjectView(id = R.id.guju_list, inView = "rootView")
	private ListView mListView;
	@InjectView(layout = R.layout.guju_single_flow_foot)
	private View footView;
	private PhotoRequestManager mTask;
	private CommentAdapter mCommentAdapter;
	/**
	 * Overwritten in init() by the flow_id argument, then used in the photo, comment and bookmark
	 * URLs.
	 */
	private int id = 611270;
	private int comNum = 0;
	/**
	 * Comment id that the next post replies to. 0 sends a top-level comment.
	 */
	private int replyId = 0;
	@InjectView(id = R.id.guju_big_image_layout, inView = "handerView")
	private RelativeLayout bigRelativeLayout;

	/**
	 * 创建一个实例
	 */
	public static Fragment init(int Integer, int clickPosition) {
		// init() in onCreate reads flow_id from these arguments, so the fragment must be created
		// through this method.
		SingleFlowFragment mSingleFlowFragment = new SingleFlowFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("flow_id", Integer);
		mBundle.putInt("flow_pos", clickPosition);
		mSingleFlowFragment.setArguments(mBundle);
		return mSingleFlowFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 标签左右摆动的动画链：left(i) -> right(i) -> left(i+1) ... -> endAnim
		for (int i = 0; i < 6; i++) {
			// Copy of i, so each listener knows its own step in the chain.
			final int index = i;
			// The pivot is the horizontal centre of the top edge, so each icon swings like a
			// hanging tag. Step i swings from 70-10i to 10i-70 and then to 70-10(i+1): i=0 goes
			// 70, -70, 60 and i=5 goes 20, -20, 10. Each swing loses 10 degrees.
			RotateAnimation left = new RotateAnimation(0+70-i*10,
					0+i*10-70, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0);
			RotateAnimation right = new RotateAnimation(0+i*10-70,
					0+70-(i+1)*10, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0);
			// Twelve one-second swings, plus the half-second start and end rotations, make a full
			// chain last 13 seconds.
			left.setDuration(1000);
			right.setDuration(1000);
			leftRs.add(left);
			rightRs.add(right);
			left.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// All icons run the same Animation object, so they swing in step.
					for (ImageView imageView : tagsImageViews) {
						imageView.startAnimation(rightRs.get(index));
					}
					
				}
			});
			right.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// After the sixth right swing, endAnim takes the icons from 10 degrees to rest
					// at 0.
					if (index < 5) {
						for (ImageView imageView : tagsImageViews) {
							imageView.startAnimation(leftRs.get(index+1));
						}
					}else {
						for (ImageView imageView : tagsImageViews) {
							imageView.startAnimation(endAnim);
						}	
					}
					
				}
			});
		}
		
		
		// is_about starts true, so on first creation startAnim turns to +70, which meets leftRs(0)
		// starting at 70. The other branch turns to -70, the starting angle of rightRs(0).
		if (is_about) {
			startAnim = new RotateAnimation(0,  70,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0);
			startAnim.setDuration(500);
			endAnim = new RotateAnimation( 10, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0);
			endAnim.setDuration(500);
		} else {
			startAnim = new RotateAnimation(0,  -70,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0);
			startAnim.setDuration(500);
			endAnim = new RotateAnimation( 10, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0);
			endAnim.setDuration(500);
		}

		endAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the busy flag only here means onSensorChanged can start a new chain
				// only once the last step has finished.
				isAnimEnd = true;
			}
		});
		startAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimEnd = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				for (ImageView imageView : tagsImageViews) {
					// is_about, last set by onSensorChanged, picks which chain head follows the
					// start rotation.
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
		// Injection must come first, because init() uses the injected goView and onCreateView
		// returns the injected rootView.
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		
		leftRs = new ArrayList<RotateAnimation>();
		rightRs = new ArrayList<RotateAnimation>();
		manager = (SensorManager) mActivity
				.getSystemService(Context.SENSOR_SERVICE);
		// This is null on a device with no accelerometer, which onResume and onPause check for.
		sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// This reads the arguments set by the static init().
		id = getArguments().getInt("flow_id");
		goView.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mCommentAdapter = new CommentAdapter();
		// The comment adapter is wrapped so rows animate in. The wrapper is given the list and a
		// 500 ms initial delay.
		SwingBottomInAnimationAdapter mswingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
				mCommentAdapter);
		mswingBottomInAnimationAdapter.setInitialDelayMillis(500);
		mswingBottomInAnimationAdapter.setAbsListView(mListView);
		// Header and footer are added before setAdapter, because list views before Android 4.4
		// reject addHeaderView after an adapter is set.
		mListView.addHeaderView(handerView);
		mListView.addFooterView(footView);
		mListView.setAdapter(mswingBottomInAnimationAdapter);
		mListView.setOnItemClickListener(this);
		btnLoadMore.setOnClickListener(this);
		mTask = PhotoRequestManager.getInstance();
		mTask.loadPhotoDetail(mActivity,
				"http://api.photoapp.example/v2/photo/" + id + "?user=" + lgName, this);
		MobclickAgent.onEvent(mActivity, "singleFlow");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SingleFlowFragment");
		KeyboardUtils.hideKeyboardAndClear(mActivity, mEditText);
		// The sensor listener stays registered only while the fragment is resumed.
		if (sensor != null) {
			manager.unregisterListener(this, sensor);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SingleFlowFragment");
		if (sensor != null) {
			manager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onSucceedPhotoCallBack(Photo photo) {
		loadUi(photo);
	}

	@Override
	public void onErrorPhotoCallBack(String result) {
		Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
	}

	private int tagStrat = 0;

	private void loadUi(final Photo photo) {
		ImageView bigView = (ImageView) handerView
				.findViewById(R.id.guju_big_view);
		ViewGroup.LayoutParams params = bigView
				.getLayoutParams();
		// Height scales to the screen width and keeps the aspect ratio. For example, a
		// 1080-pixel-wide screen and an 800x600 photo give 1080/800*600 = 810.
		float floatHigth = (float) GujuApplication.screenWidth / photo.getWidth()
				* photo.getHeight();
		int hight = (int) floatHigth;
		params.height = hight;
		bigView.setLayoutParams(params);
		// The requested image size is built into the URL from the screen width and the computed
		// height.
		mImageLoader.displayImage("http://img.photoapp.example/dimages/" + photo.getId() + "_0_w"
				+ GujuApplication.screenWidth + "_h" + hight + "_m0.jpg", bigView,
				options);
		nameView.setText(photo.getUser().getUserName());

		if (photo.getTags() != null) {
			// The loop below reads icon tagStrat for each tag, so tagsImageViews must hold one
			// icon per tag in tag order.
			PhotoTagHelper.addTagViews(bigRelativeLayout, photo, bigView, mActivity,
					tagsImageViews);
			for (Tag tag : photo.getTags()) {
				ImageView ivTag = tagsImageViews.get(tagStrat);
				ivTag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(mActivity, "flowTag");
						Intent i = new Intent(mActivity,
								SingleProductActivity.class);
						// The product id goes to SingleProductActivity as a long extra.
						i.putExtra("product_id", (long) tag.getProductId());
						startActivity(i);
					}
				});
				tagStrat++;
			}
		}
		ImageView icon = (ImageView) handerView.findViewById(R.id.icon);
		mImageLoader.displayImage(photo.getUser().getUserImage().getLarge(),
				icon, options, mLoadListener);

		TextView titleView = (TextView) handerView.findViewById(R.id.title);
		titleView.setText(photo.getTitle());

		// 评论部分
		comNum = photo.getCommentNum();
		if (comNum != 0) {
			tvComNum.setText(comNum + "条评论");
			tvComNum.setVisibility(View.VISIBLE);
			btnLoadMore.setVisibility(View.VISIBLE);
			flushUrl(start, id);
		} else {
			// With no comments, no comment page is requested.
			tvNoCom.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onErrorCommentAllCallBack(String result) {
		// Hands the message to the base class's onErrorCallBack.
		onErrorCallBack(result);
	}

	@Override
	public void onSucceedCommentAllComCallBack(CommentBean commentBean) {
		mCommentAdapter.addItems(commentBean.getComments());
		// Only the first page sets comNum, so later pages leave the limit that load-more checks
		// unchanged.
		if (start == 0) {
			comNum = commentBean.getTotal();
		}
		// The step of 5 matches count=5 in flushUrl. Example: with 7 comments, pages are fetched
		// at start 0 and 5. After the second page start is 10 >= 7, and the button shows the
		// no-more text.
		start += 5;
		if (start >= comNum) {
			btnLoadMore.setText("没有更多评论了哦!!!");
		}
	}

	private int start = 0;
	private boolean isAnimEnd = true;
	private RotateAnimation startAnim;
	private RotateAnimation endAnim;
	/**
	 * Thresholds compared with the absolute x-axis acceleration in onSensorChanged.
	 */
	private static final int ACCELE_FLY_VALUE_LEFT = 3;
	private static final int ACCELE_FLY_VALUE_RIGTH = 5;
	private SensorManager manager;
	private Sensor sensor;
	private boolean is_about = true;
	private List<ImageView> tagsImageViews = new ArrayList<ImageView>();
	private ArrayList<RotateAnimation> leftRs;
	private ArrayList<RotateAnimation> rightRs;

	private void flushUrl(int start, int id) {
		mTask.loadPhotoExtra(mActivity, "http://api.photoapp.example/v2/photo/" + id + "/comments?start="
				+ start + "&count=" + "5", this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.load_more:
			// Further pages are requested only while start is below comNum; otherwise a tap sends
			// nothing.
			if (start < comNum) {
				flushUrl(start, id);
			}
			break;
		case R.id.btn_comment:
			// 检测是否登陆了
			if (!is_Login) {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				startActivity(intent);
			} else {
				String userComment = mEditText.getText().toString().trim();
				// Blank text, which is empty after trim, sends no request.
				if (userComment.length() != 0) {
					HashMap<String, Object> values = new HashMap<String, Object>();
					values.put("key", mSharedUtil.getUserKey(spf));
					values.put("secret", mSharedUtil.getUserSecret(spf));
					values.put("datestamp", TimeUtils.getCurrentTimestamp());
					values.put("comment", userComment);
					// This is 0 until a comment row is tapped, and then it holds that comment's
					// id until the comment is posted.
					values.put("replyId", replyId);
					mTask.publishPhoto(mActivity, "https://api.photoapp.example/v2/photo/" + id
							+ "/comments", values, this);
					replyId = 0;
				}
			}
			// The keyboard is hidden in both the login branch and the post branch.
			KeyboardUtils.hideKeyboardAndClear(mActivity, mEditText);
			break;
		default:
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mCommentAdapter.getCount() == 0) {
			return;
		}
		// position 0 是头部视图，评论从 1 开始
		if (position >= 1 && mCommentAdapter.getCount() >= position) {
			String userName = "回复:"
					+ ((Comment) mCommentAdapter.getItem(position - 1)).getUser()
							.getUserName();
			// The hint names the user being replied to. Focus is forced and the soft keyboard
			// shown so the reply can be typed at once.
			mEditText.setHint(userName);
			mEditText.setFocusable(true);
			mEditText.setFocusableInTouchMode(true);
			mEditText.requestFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(mEditText,
					InputMethodManager.SHOW_FORCED);
			// The stored id is sent as replyId with the next posted comment.
			replyId = (int) ((Comment) mCommentAdapter.getItem(position - 1)).getId();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// event.values[0] is the accelerometer's x-axis reading in m/s², and its absolute value
		// covers both directions. isAnimEnd keeps a running chain from being restarted.
		if ((Math.abs(event.values[0])) > ACCELE_FLY_VALUE_LEFT && isAnimEnd) {
			is_about = true;
			for (ImageView imageView : tagsImageViews) {
				imageView.startAnimation(startAnim);
			}
		} else if (Math.abs(event.values[0]) > ACCELE_FLY_VALUE_RIGTH
				&& isAnimEnd) {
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
	 * flow_collect opens the bookmark screen for this photo id when logged in, and the login
	 * screen otherwise.
	 */
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.flow_collect:
			Intent intent = new Intent();
			if (is_Login) {
				intent.setClass(mActivity, BookmarkIdeaActivity.class);
				intent.putExtra("flow_id", id);
			} else {
				intent.setClass(mActivity, LoginActivity.class);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSucceedCommentComCallBack(Comment comment) {
		// The new comment is appended to the adapter in every case.
		mCommentAdapter.addItem(comment);
		// Only the first comment on a photo updates the counters and views. comNum and start both
		// become 1, so load-more finds nothing left and shows the no-more text.
		if (comNum == 0) {
			comNum += 1;
			start += 1;
			tvComNum.setText(comNum + "条评论");
			tvComNum.setVisibility(View.VISIBLE);
			tvNoCom.setVisibility(View.GONE);
			btnLoadMore.setVisibility(View.VISIBLE);
			btnLoadMore.setText("没有更多评论了哦!!!");

		}
	}

	@Override
	public void onErrorCommentCallBack(String result) {
		Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
	}

}
