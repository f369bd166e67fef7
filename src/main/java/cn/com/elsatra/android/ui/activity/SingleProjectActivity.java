/*
 * Shows one renovation case. It requests the case, then fills a list with a title row and one row
 * per photo, and pages the comments five at a time into a nested list in the footer. One click
 * handler covers liking, commenting and replying: it posts to the server and updates local state
 * before any reply arrives, and the like icon swaps midway through a two-stage flip animation.
 * Comment counts go back out through the event bus together with the list position passed in.
 * Another screen can scroll this list through a bus listener held between resume and stop.
 */
package cn.com.elsatra.android.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.util.KeyboardUtils;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.network.callback.CommentPageCallBack;
import cn.com.elsatra.android.common.network.callback.CommentDetailCallBack;
import cn.com.elsatra.android.common.network.callback.ProjectCallBack;
import cn.com.elsatra.android.common.network.request.PhotoRequestManager;
import cn.com.elsatra.android.common.network.request.RequestManager;
import cn.com.elsatra.android.common.network.request.InfoRequestManager;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.adapter.CommentAdapter;
import cn.com.elsatra.android.ui.adapter.ProjectFitmentAdapter;
import cn.com.elsatra.android.ui.adapter.ProjectFitmentFlowItem;
import cn.com.elsatra.android.ui.adapter.ProjectFitmentTitleItem;
import cn.com.elsatra.android.widget.MyListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * @category 单个案例详情页面
 * 
 */
public class SingleProjectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ProjectCallBack, CommentPageCallBack,
		CommentDetailCallBack {

	@InjectView(id = R.id.guju_listview)
	ListView mListView;
	/**
	 * Read from the launching intent; every request URL on this screen is built from it.
	 */
	private long projectId;
	private ProjectFitmentAdapter mAdapter;
	@InjectView(layout = R.layout.guju_project_foot)
	View footView;
	@InjectView(click = "OnClick", id = R.id.btn_call, inView = "footView")
	TextView btnCallView;
	@InjectView(click = "OnClick", id = R.id.btn_comment)
	TextView goComView;
	@InjectView(click = "OnClick", layout = R.layout.guju_load_more)
	TextView loadMoreView;
	@InjectView(click = "OnClick", id = R.id.animator_like, inView = "footView")
	LinearLayout likeLayout;

	@InjectView(id = R.id.editText_comment)
	EditText mEditText;
	@InjectView(id = R.id.iv_tag, inView = "footView")
	ImageView ivLikeView;
	@InjectView(id = R.id.tv_tag, inView = "footView")
	TextView tvLikeView;

	/**
	 * Set from the server in loadUI, then flipped by the click handler before each like request is
	 * sent, and read by the flip animation to pick the icon.
	 */
	boolean isLike;
	@Inject
	EventBus bus;
	@InjectView(id = R.id.show_comment, inView = "footView")
	MyListView myListView;
	@InjectView(id = R.id.tv_com_num, inView = "footView")
	TextView comNumView;
	@InjectView(id = R.id.tv_no_com, inView = "footView")
	TextView noComView;
	private RequestManager mInfoTask;

	private PhotoRequestManager mCommentTask;
	private CommentAdapter commentAdapter;

	/**
	 * Offset of the next comment page, advanced by five after each page arrives; with 12 comments
	 * the requests use 0, 5 and 10.
	 */
	private int start = 0;
	/**
	 * Total reported by the case, incremented locally when a new comment is posted.
	 */
	private int comNum;
	/**
	 * 0 means a top-level comment; onItemClick sets a comment id here, and it is reset to 0 after
	 * each send.
	 */
	private int replyId = 0;
	/**
	 * Position given by the caller, sent back with the comment-count event so the caller can
	 * update that row.
	 */
	private int pos;
	/**
	 * The same credentials are kept in two maps, a string map for the unlike call and an object
	 * map for the like call; entries are overwritten on each click.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();
	private HashMap<String, Object> mPares = new HashMap<String, Object>();

	/**
	 * Photo ids in display order, handed to the flow screen so it can page through them.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_single_project);
		init();
	}

	private void init() {
		// Injection must run first, because the footer, comment list and load-more views used
		// below stay null until the annotated fields are filled.
		InjectUtil.inject(this);
		mInfoTask = RequestManager.getInstance();

		((TextView) findViewById(R.id.guju_title_tag)).setText("装修案例详情");
		((TextView) findViewById(R.id.guju_close))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SingleProjectActivity.this.finish();
					}
				});
		// Falls back to a fixed id when the extra is missing.
		projectId = getIntent().getLongExtra("project_id", 7461);
		//位置，在eventbus中使用
		pos = getIntent().getIntExtra("pos", 0);
		// 得到实例
		mCommentTask = PhotoRequestManager.getInstance();
		commentAdapter = new CommentAdapter();
		// The footer is added before setAdapter, which older ListView versions require before they
		// show a footer.
		myListView.addFooterView(loadMoreView);
		// 设置數據源
		myListView.setAdapter(commentAdapter);
		// 监听
		myListView.setOnItemClickListener(this);
		// Stays visible until one of the project callbacks dismisses it.
		mDialog.show();
		// 获取页面內容
		String singleUrl = "http://api.decor.example/v2/project/" + projectId
				+ "?user=" + lgName;
		InfoRequestManager singleTask = InfoRequestManager.getInstance();
		// This activity is its own callback; the success handler builds and attaches mAdapter, so
		// the list stays empty until then.
		singleTask.request(this, singleUrl, this);
		mAdapter = new ProjectFitmentAdapter();
		mListView.addFooterView(footView);
		mListView.setOnScrollListener(this);
		
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is the title row and the footer comes after the photos, so only 1 to
				// ids.size() are photo rows. Tapping position 3 opens the flow at index 2.
				if(arg2!=0 && arg2<=ids.size()){
					Intent intent = new Intent(SingleProjectActivity.this,
							SingleFlowActivity.class);
					intent.putIntegerArrayListExtra("flow_ids", ids);
				intent.putExtra("flow_pos", arg2-1);
				intent.putExtra(
						"flow_tag",
						4);
				startActivity(intent);
				}
			}
		});
	}

	/**
	 * 滑动的视觉距离
	 * 
	 * @return
	 */
	public int getScrollY() {
		// Assumes every row has the first visible child's height: first visible position 2, height
		// 300 and top -40 give 40 + 600 = 640. Returns 0 before any row is laid out.
		int scrollY = 0;
		View c = mListView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = mListView.getFirstVisiblePosition();
			int top = c.getTop();
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

	@Override
	public void onSucceedSingleProjectCallBack(Project project) {
		mDialog.dismiss();
		loadUI(project);
	}

	/**
	 * 加载UI界面
	 * 
	 * @param project
	 */
	private void loadUI(Project project) {
		// Each flow row gets the whole project, not its single photo; ids is filled in the same
		// loop, so ids[i] belongs to list row i + 1.
		mAdapter.addItem(new ProjectFitmentTitleItem(project));
		for (int i = 0; i < project.getPhotos().size(); i++) {
			ids.add((int) project.getPhotos().get(i).getId());
			mAdapter.addItem(new ProjectFitmentFlowItem(project));
		}
		mListView.setAdapter(mAdapter);
		// 評論的數量
		comNum = project.getCommentNum();
		// With no comments, no comment request is made; the load-more row and the count are hidden
		// and the empty-state text is shown.
		if (comNum != 0) {
			comNumView.setText(comNum + "条评论");
			refreshUrl(start);

		} else {
			loadMoreView.setVisibility(View.GONE);
			comNumView.setVisibility(View.GONE);
			noComView.setVisibility(View.VISIBLE);
		}
		isLike = project.isLiked();
		setLikeLayout();
	}

	private void refreshUrl(int start) {
		// Always asks for five comments from the offset, matching the step of five in
		// onSucceedCommentAllComCallBack.
		String comUrl = "http://api.decor.example/v2/project/" + projectId
				+ "/comments?start=" + start + "&count=5";
		// 完成抓取
		mCommentTask.loadPhotoExtra(this, comUrl, this);
	}

	void setLikeLayout() {
		// Sets the icon and text colour with no animation, for the state loaded from the server.
		if (isLike) {
			ivLikeView.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.like_item));
			tvLikeView.setTextColor(Color.RED);
		} else {
			ivLikeView.setBackgroundDrawable(GujuApplication.resources
					.getDrawable(R.drawable.islike_item));
			tvLikeView.setTextColor(GujuApplication.resources
					.getColor(R.color.guju_tab_color));
		}
	}

	@Override
	public void onErrorSingleProjectCallBack(String msg) {
		mDialog.dismiss();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSucceedCommentAllComCallBack(CommentBean comBean) {
		commentAdapter.addItems(comBean.getComments());
		// The label is chosen from the total only on the first page; later pages rely on the check
		// below.
		if (start == 0) {
			if (comNum > 5) {
				loadMoreView.setText("加载更多");
			} else {
				loadMoreView.setText("没有更多评论了");
			}
		}
		// With 7 comments, start is 5 after the first page, so more remain. After the second page
		// it is 10, which is at least 7, so the label says there are no more.
		start = start + 5;
		// 没有更多了
		if (start >= comNum) {
			loadMoreView.setText("没有更多评论了");
		}
	}

	@Override
	public void onErrorCommentAllCallBack(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment:
			// 先判断用户是否登录
			if (is_Login) {
				// 没有评论
				if (mEditText.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				} else {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("key", spf.getUserKey());
					params.put("secret", spf.getUserSecret());
					params.put("datestamp", TimeUtils.getCurrentTimestamp());
					params.put("comment", mEditText.getText().toString().trim());
					params.put("replyId", replyId);
					// 发表评论
					mCommentTask.publishPhoto(this, "http://api.decor.example/v2/project/"
							+ projectId + "/comments", params, this);
					// The reply target is cleared as soon as the request is issued, whatever its
					// result.
					replyId = 0;
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			// 发表评论后隐藏输入法
			KeyboardUtils.hideKeyboardAndClear(this, mEditText);
			break;
		case R.id.guju_load:
			if (start <= comNum) {
				refreshUrl(start);
			}
			break;
		case R.id.btn_call:
			// 拨号
			showCallPhoneAlert("13000000000");
			break;
		case R.id.animator_like:
			if (is_Login) {
				// The like state is flipped before the request is sent, so the animation's end
				// handler shows the new state.
				values.put("key", spf.getUserKey());
				values.put("secret", spf.getUserSecret());
				values.put("datestamp", TimeUtils.getCurrentTimestamp());

				mPares.put("key", spf.getUserKey());
				mPares.put("secret", spf.getUserSecret());
				mPares.put("datestamp", TimeUtils.getCurrentTimestamp());
				if (isLike) {
					isLike = false;
					mInfoTask.deleteLikeAsync("http://api.decor.example/project/"
							+ projectId + "/like", values);
					// 先旋转
					playLikeFlipAnimation(ivLikeView);
				} else {
					isLike = true;
					// 喜歡
					mInfoTask.postWithParams(this, "http://api.decor.example/project/"
							+ projectId + "/like", mPares);
					// 先旋转
					playLikeFlipAnimation(ivLikeView);
				}
			} else {
				//去登录
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 動畫效果
	 * 
	 * @param view
	 */
	void playLikeFlipAnimation(View view) {
		// 两部分动画一前一后
		final ObjectAnimator rotateAnimator1 = ObjectAnimator.ofFloat(view, "rotationY",
				0.0f, 90f);
		// The flip is split at 90 degrees, where the icon is edge-on, so the drawable swap between
		// the halves is not seen; this half turns it from 90 to 180.
		final ObjectAnimator rotateAnimator2 = ObjectAnimator.ofFloat(view, "rotationY",
				90f, 180f);

		rotateAnimator1.setDuration(300);
		// The listener is attached right after start in the same main-thread pass, so the end
		// callback still arrives.
		rotateAnimator1.start();

		rotateAnimator2.setDuration(300);
		// 接起來
		rotateAnimator1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Reads isLike when the first half ends, so it reflects the value the click
				// handler has already flipped.
				if (isLike) {
					tvLikeView.setTextColor(Color.RED);
					ivLikeView.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.like_item));
				} else {
					tvLikeView
							.setTextColor(GujuApplication.resources
									.getColor(R.color.guju_flow_comment_color));
					ivLikeView.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.islike_item));
				}
				// The second half starts only after the icon is swapped, so the whole flip takes
				// 600 ms.
				rotateAnimator2.start();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

	private void showCallPhoneAlert(final String phoneString) {
		// Shown before its window content is replaced by the custom layout; an empty number leaves
		// the default dialog with no buttons wired.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		if (!phoneString.equals("")) {
			Window alertWindow = dialog.getWindow();
			alertWindow.setContentView(R.layout.guju_phone_dig);
			((TextView) alertWindow.findViewById(R.id.message))
					.setText(phoneString);
			((TextView) alertWindow.findViewById(R.id.btn_cancel))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
			((TextView) alertWindow.findViewById(R.id.btn_account))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_CALL dials right away with no dialer confirmation, and it
							// needs the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + phoneString));
							startActivity(intent);
							dialog.cancel();
						}
					});
		}
	}

	@Override
	public void onSucceedCommentComCallBack(Comment com) {
		// A posted comment is appended locally instead of reloading pages, so start is left
		// unchanged.
		commentAdapter.addItem(com);
		// 一般的在0是要去掉提示综合，再是就直接添加
		if (comNum == 0) {
			loadMoreView.setVisibility(View.VISIBLE);
			loadMoreView.setText("没有更多评论了");
			loadMoreView.setClickable(false);
			noComView.setVisibility(View.GONE);
			comNumView.setVisibility(View.VISIBLE);
		}
		comNum++;
		comNumView.setText(comNum + "条评论");
		// Sends the new total with pos, so the list that opened this screen can update that row's
		// count.
		bus.fireEvent("pr_com_num", Integer.valueOf(pos), Integer.valueOf(comNum));
	}

	@Override
	public void onErrorCommentCallBack(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// 回复某条评论
		mEditText.setHint("回复:"
				+ ((Comment) commentAdapter.getItem(position)).getUser().getUserName());
		// Focus is enabled and requested before showSoftInput so that the keyboard has a target.
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(mEditText,
						InputMethodManager.SHOW_FORCED);
		// Used by the next send as the reply target, then reset to 0.
		replyId = (int) ((Comment) commentAdapter.getItem(position)).getId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//统计
		MobclickAgent.onPageStart("SingleProjectActivity");
		MobclickAgent.onResume(this);
		// Registered on every resume and removed in onStop under the same name and tag. The
		// handler selects position + 1 because row 0 is the title.
		bus.registerListener("single_project_pos",
				SingleProjectActivity.class.getSimpleName(),
				new OnEventListener() {
					public Boolean doInUI(Event event) {
						int position = (Integer) event.getParams()[0];
						final int _position = position;
						// Posting defers setSelection until after pending layout, so it still
						// works if the list is being rebuilt.
						mListView.postDelayed(new Runnable() {
							public void run() {
								mListView.setSelection(_position + 1);
							}
						}, 0);
						return false;
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SingleProjectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		bus.unregisterListener("single_project_pos",
				SingleProjectActivity.class.getSimpleName());
	}
}
