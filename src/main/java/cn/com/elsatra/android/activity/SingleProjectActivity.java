/*
 * Shows the details of one project and its comments. A single project request fills the main list
 * with a title item and one item per photo. If the project has comments, they are then paged into
 * a second list inside the footer, five at a time. Taps either post a comment or reply, toggle a
 * like with a flip animation, or open a call dialog. The event bus reports the new comment count
 * under "pr_com_num" and accepts scroll requests under "single_project_pos".
 */
package cn.com.elsatra.android.activity;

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
import cn.com.elsatra.android.adapter.CommentAdapter;
import cn.com.elsatra.android.adapter.ProjectFitmentFlowItem;
import cn.com.elsatra.android.adapter.ProjectFitmentTitleItem;
import cn.com.elsatra.android.adapter.SingleProjectAdapter;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.domain.CommentBean;
import cn.com.elsatra.android.domain.Project;
import cn.com.elsatra.android.port.CommentAllCallBack;
import cn.com.elsatra.android.port.CommentCallBack;
import cn.com.elsatra.android.port.SingleProjectCallBack;
import cn.com.elsatra.android.task.CommentTask;
import cn.com.elsatra.android.task.ProjectListTask;
import cn.com.elsatra.android.task.UserInfoTask;
import cn.com.elsatra.android.ui.MyListView;
import cn.com.elsatra.android.utils.CloseKeyboard;
import cn.com.elsatra.android.utils.UnixUtil;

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
 * The three callback interfaces let the project and comment tasks report results back here; the
 * item-click interface serves the comment list only.
 */
public class SingleProjectActivity extends BaseActivity implements
		SingleProjectCallBack, CommentAllCallBack, CommentCallBack,
		AdapterView.OnItemClickListener {

	@InjectView(id = R.id.guju_listview)
	ListView mListView;

	@InjectView(id = R.id.editText_comment)
	EditText mEditText;

	/**
	 * Inflated from its own layout; every field marked inView "footView" is looked up inside it.
	 * It is attached below the photo items of the main list.
	 */
	@InjectView(layout = R.layout.guju_project_foot)
	View footView;

	@InjectView(id = R.id.show_comment, inView = "footView")
	MyListView myListView;

	@InjectView(id = R.id.tv_no_com, inView = "footView")
	TextView noComView;

	@InjectView(id = R.id.tv_com_num, inView = "footView")
	TextView comNumView;

	@InjectView(id = R.id.iv_tag, inView = "footView")
	ImageView ivLikeView;

	@InjectView(id = R.id.tv_tag, inView = "footView")
	TextView tvLikeView;

	@InjectView(click = "OnClick", id = R.id.btn_call, inView = "footView")
	TextView btnCallView;

	@InjectView(click = "OnClick", id = R.id.btn_comment)
	TextView goComView;

	@InjectView(click = "OnClick", id = R.id.animator_like, inView = "footView")
	LinearLayout likeLayout;

	/**
	 * Inflated on its own and attached as the footer of the comment list, so taps on it reach
	 * OnClick through the injected click binding.
	 */
	@InjectView(click = "OnClick", layout = R.layout.guju_load_more)
	TextView loadMoreView;

	/**
	 * Read from the intent once and used in every project, comment and like URL.
	 */
	private long projectId;
	private SingleProjectAdapter mAdapter;
	private CommentAdapter commentAdapter;
	private CommentTask mCommentTask;
	/**
	 * comNum starts as the project's comment count and grows by one per successful post; pos is
	 * the caller's index, echoed back in the "pr_com_num" event.
	 */
	private int comNum, pos;
	/**
	 * Offset of the next comment page; it advances by 5 after each page arrives.
	 */
	private int start = 0;
	private int replyId = 0;// 0代表直接回复详情贴，其他为该评论的id
	private boolean isLike;
	/**
	 * Reused on every like tap, so each tap overwrites the same three entries rather than adding
	 * new ones; values goes with the unlike request and mPares with the like request.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();
	private HashMap<String, Object> mPares = new HashMap<String, Object>();
	/**
	 * Photo ids in display order, so index i matches main-list position i + 1.
	 */
	private ArrayList<Integer> ids = new ArrayList<Integer>();
	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_single_project);
		init();
	}

	private UserInfoTask mInfoTask;

	private void init() {
		// Must run before anything else here, because every @InjectView and @Inject field is null
		// until it does.
		InjectUtil.inject(this);
		mInfoTask = UserInfoTask.getInstanceTask();
		TextView bar_tag = (TextView) findViewById(R.id.guju_title_tag);
		bar_tag.setText("装修案例详情");
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Intent intent = getIntent();
		projectId = intent.getLongExtra("project_id", 7461);
		pos = getIntent().getIntExtra("pos", 0);
		mCommentTask = CommentTask.getInstanceComTask();
		commentAdapter = new CommentAdapter();
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		myListView.addFooterView(loadMoreView);
		myListView.setAdapter(commentAdapter);
		myListView.setOnItemClickListener(this);
		// Stays up until either onSucceedSingleProjectCallBack or onErrorSingleProjectCallBack
		// dismisses it.
		mDialog.show();

		ProjectListTask.getInstanceFlowTask().getSingleProjectTask(this,
				"http://api.homedecor.example/v2/project/" + projectId
						+ "?user=" + lgName, this);

		mAdapter = new SingleProjectAdapter();
		mListView.addFooterView(footView);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the title item and the last position is the footer. With 3 photos,
				// positions 1 to 3 open photos 0 to 2, while positions 0 and 4 do nothing.
				if (position != 0 && position - 1 < ids.size()) {
					Intent intent = new Intent(SingleProjectActivity.this,
							SingleFlowActivity.class);
					intent.putIntegerArrayListExtra("flow_ids", ids);
					intent.putExtra("flow_pos", position - 1);
					intent.putExtra("flow_tag", 4);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onSucceedSingleProjectCallBack(Project comment) {
		mDialog.dismiss();
		loadUI(comment);
	}

	/**
	 * Adds one flow item per photo, each built from the whole project, and records that photo's id
	 * in the same order. The adapter is set only after all items exist.
	 */
	private void loadUI(Project json) {
		mAdapter.addItem(new ProjectFitmentTitleItem(json));
		for (int i = 0; i < json.getPhotos().size(); i++) {
			ids.add((int) json.getPhotos().get(i).getId());
			mAdapter.addItem(new ProjectFitmentFlowItem(json));
		}
		mListView.setAdapter(mAdapter);
		comNum = json.getCommentNum();
		// With no comments, no page is requested, and the empty-state text replaces the count and
		// the load-more footer.
		if (comNum != 0) {
			comNumView.setText(comNum + "条评论");
			refreshUrl(start);
		} else {
			loadMoreView.setVisibility(View.GONE);
			comNumView.setVisibility(View.GONE);
			noComView.setVisibility(View.VISIBLE);
		}
		isLike = json.isLiked();
		setLikeLayout();
	}

	/**
	 * The count of 5 must match the step of 5 that onSucceedCommentAllComCallBack adds to start.
	 */
	private void refreshUrl(int mStart) {
		mCommentTask.getAllCommentTask(
				this,
				"http://api.homedecor.example/v2/project/" + projectId
						+ "/comments?start=" + mStart + "&count=5", this);
	}

	void setLikeLayout() {
		if (isLike) {
			ivLikeView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.like_item));
			tvLikeView.setTextColor(Color.RED);
		} else {
			ivLikeView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.islike_item));
			tvLikeView.setTextColor(MyApp.resources
					.getColor(R.color.guju_tab_color));
		}
	}

	@Override
	public void onErrorSingleProjectCallBack(String json) {
		mDialog.dismiss();
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Example with comNum 12: the first page sets "load more" and start becomes 5, the second
	 * makes it 10, and the third makes it 15. Since 15 >= 12, the text changes to the no-more
	 * message.
	 */
	@Override
	public void onSucceedCommentAllComCallBack(CommentBean json) {
		commentAdapter.addItems(json.getComments());
		if (start == 0) {
			if (comNum > 5) {
				loadMoreView.setText("加载更多");
			} else {
				loadMoreView.setText("没有更多评论了");
			}
		}
		start += 5;
		if (start >= comNum) {
			loadMoreView.setText("没有更多评论了");
		}
	}

	@Override
	public void onErrorCommentAllCallBack(String json) {
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A single handler for every injected click, dispatched by view id.
	 */
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment:
			if (is_Login) {
				if (mEditText.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				} else {
					// This local map hides the values field, so a comment post never touches the
					// like parameters.
					HashMap<String, Object> values = new HashMap<String, Object>();
					values.put("key", mSharedUtil.getSpfKey(spf));
					values.put("secret", mSharedUtil.getSecret(spf));
					values.put("datestamp", UnixUtil.CreateSessionID());
					values.put("comment", mEditText.getText().toString().trim());
					values.put("replyId", replyId);
					mCommentTask.goCommentTask(this,
							"http://api.homedecor.example/v2/project/"
									+ projectId + "/comments", values, this);
				}
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			// Runs whether or not the user is logged in or the text is empty.
			CloseKeyboard.closeKeyBoard(this, mEditText);
			break;
		case R.id.guju_load:
			// Another page is requested only while start has not passed comNum.
			if (start <= comNum) {
				refreshUrl(start);
			}
			break;
		case R.id.btn_call:
			showCallPhoneAlert("13000000000");
			break;
		case R.id.animator_like:
			// 点赞
			if (is_Login) {
				values.put("key", mSharedUtil.getSpfKey(spf));
				values.put("secret", mSharedUtil.getSecret(spf));
				values.put("datestamp", UnixUtil.CreateSessionID());
				mPares.put("key", mSharedUtil.getSpfKey(spf));
				mPares.put("secret", mSharedUtil.getSecret(spf));
				mPares.put("datestamp", UnixUtil.CreateSessionID());
				// isLike is flipped before the request returns, with no rollback on failure.
				// MyAnimator reads the new value when its first half ends.
				if (isLike) {
					isLike = false;
					mInfoTask.delLikeTask("http://api.homedecor.example/project/"
							+ projectId + "/like", values);
					MyAnimator(ivLikeView);
				} else {
					isLike = true;
					mInfoTask.postLikeTask(this,
							"http://api.homedecor.example/project/"
									+ projectId + "/like", mPares);
					MyAnimator(ivLikeView);
				}
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Turns the view edge-on (0 to 90 degrees), swaps the icon and text colour to match the
	 * current isLike, then turns it the rest of the way (90 to 180 degrees). The swap therefore
	 * happens while the icon is edge-on.
	 */
	void MyAnimator(View v) {
		final ObjectAnimator roteAnimator = ObjectAnimator.ofFloat(v,
				"rotationY", 0.0F, 90F);
		final ObjectAnimator roteAnimator1 = ObjectAnimator.ofFloat(v,
				"rotationY", 90F, 180F);
		roteAnimator.setDuration(300);
		roteAnimator.start();
		roteAnimator1.setDuration(300);
		roteAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (isLike) {
					tvLikeView.setTextColor(Color.RED);
					ivLikeView.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.like_item));
				} else {
					tvLikeView.setTextColor(MyApp.resources.getColor(R.color.guju_flow_comment_color));
					ivLikeView.setBackgroundDrawable(mResources
							.getDrawable(R.drawable.islike_item));
				}
				roteAnimator1.start();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	private void showCallPhoneAlert(final String phoneNum) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		final String phone = phoneNum;
		// The dialog is shown before its window content is replaced, because showing an
		// AlertDialog installs its own layout, which would cover content set earlier.
		dlg.show();
		// With an empty number, the dialog is still shown, but without the custom layout or any
		// buttons wired up.
		if (!phone.equals("")) {
			Window window = dlg.getWindow();
			window.setContentView(R.layout.guju_phone_dig);
			TextView phoneNumTextView = (TextView) window
					.findViewById(R.id.message);
			phoneNumTextView.setText(phone);
			TextView ok = (TextView) window.findViewById(R.id.btn_cancel);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
			TextView cancel = (TextView) window.findViewById(R.id.btn_account);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + phone));
					startActivity(intent);
					dlg.cancel();
				}
			});
		}
	}

	/**
	 * Puts the new comment at the top of the comment list and updates the count.
	 */
	@Override
	public void onSucceedCommentComCallBack(Comment json) {
		commentAdapter.addFristItem(json);
		// Resets replyId so the next post answers the project again rather than the same comment.
		replyId = 0;
		// On the first comment the empty state is swapped for the count, and the footer is shown
		// but made unclickable.
		if (comNum == 0) {
			loadMoreView.setVisibility(View.VISIBLE);
			loadMoreView.setText("没有更多评论了");
			loadMoreView.setClickable(false);
			noComView.setVisibility(View.GONE);
			comNumView.setVisibility(View.VISIBLE);
		}
		comNum++;
		comNumView.setText(comNum + "条评论");
		// Sends the list index received at start-up and the new total to any listener of
		// "pr_com_num".
		bus.fireEvent("pr_com_num", pos, comNum);
	}

	@Override
	public void onErrorCommentCallBack(String json) {
		Toast.makeText(this, json, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Prepares a reply to the tapped comment: the hint names its author, the keyboard is raised,
	 * and the comment's id is kept for the next post.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String userName = "回复:" + commentAdapter.getItem(position).getUser().getUserName();
		mEditText.setHint(userName);
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(mEditText, 2);
		replyId = (int) commentAdapter.getItem(position).getId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SingleProjectActivity");
		MobclickAgent.onResume(this);
		// Registered in onResume and removed in onStop under the class's simple name, so scroll
		// requests are handled only while the activity is visible.
		bus.registerListener("single_project_pos", SingleProjectActivity.class
				.getSimpleName(), new OnEventListener() {

			@Override
			public Boolean doInUI(Event event) {
				final int pos = (Integer) event.getParams()[0];
				mListView.postDelayed(new Runnable() {

					@Override
					public void run() {
						// One is added because position 0 of the main list holds the title item.
						// Posting through the view defers the scroll until after the current UI
						// pass.
						mListView.setSelection(pos + 1);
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
