/*
 * Composes a comment or reply and posts it on a product, idea book or photo, chosen by the
 * "comment_tag" extra 1, 2 or 3. init sizes the title bar and reads the target id and the optional
 * reply target. It titles the screen with "回复" plus the reply name, or with the login name when
 * there is no reply target. The send click checks login, self-reply and empty text, fills the
 * values map and posts to the matching comments path. onPostHttp then fires that tag's success
 * event on the bus with the returned Comment and closes the screen.
 */
package cn.com.elsatra.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseActivity;
import cn.com.elsatra.android.domain.Comment;
import cn.com.elsatra.android.task.HttpListener;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.utils.APIUtil;
import cn.com.elsatra.android.utils.QuickReturnUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class GoCommentActivity extends BaseActivity implements
		View.OnClickListener, HttpListener {

	private EditText mEditText;
	private long id;
	private Map<String, Object> values = new HashMap<String, Object>();
	@Inject
	EventBus bus;
	/**
	 * Defaults to 0 when no reply target is passed, and is sent as replyId with every post.
	 */
	private long replyId = 0;
	private String replyName = null;
	private int tag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_go_comment);
		InjectUtil.inject(this);
		init();
	}

	private void init() {

		// 设置顶部高度
		RelativeLayout mTitleLayout = (RelativeLayout) findViewById(R.id.guju_title_layout);
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
		// On Honeycomb and later the bar matches the action bar height; older versions get a fixed
		// 45, which in layout params means raw pixels.
		if (APIUtil.isSupport(Build.VERSION_CODES.HONEYCOMB)) {
			mParams.height = QuickReturnUtils.getActionBarHeight(this);
		} else {
			mParams.height = 45;
		}
		mTitleLayout.setLayoutParams(mParams);

		Intent intent = getIntent();
		replyId = intent.getLongExtra("reply_id", 0);
		replyName = intent.getStringExtra("reply_name");
		id = intent.getLongExtra("comment_id", 611130);
		tag = intent.getIntExtra("comment_tag", 1);
		TextView nameView = (TextView) findViewById(R.id.guju_title);
		// A non-empty reply name switches the title into reply mode.
		if (replyName.length() != 0) {
			nameView.setText("回复" + replyName);
		} else {
			nameView.setText(lgName);
		}
		TextView goView = (TextView) findViewById(R.id.guju_sif);
		goView.setText("发送");
		goView.setOnClickListener(this);
		TextView closeView = (TextView) findViewById(R.id.guju_close);
		closeView.setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.guju_comment_ed);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:
			finish();
			break;
		case R.id.guju_sif:
			if (is_Login) {
				// Comparing the login name with the reply target blocks replying to oneself; this
				// check runs before the empty-text check.
				if (lgName.equals(replyName)) {
					Toast.makeText(GoCommentActivity.this, "不能回复自己哦", Toast.LENGTH_SHORT).show();
				} else if (!mEditText.getText().toString().trim().equals("")) {
					mDialog.show();
					values.put("key", mSharedUtil.getSpfKey(spf));
					values.put("secret", mSharedUtil.getSecret(spf));
					values.put("datestamp", UnixUtil.CreateSessionID());
					values.put("replyId", replyId);
					values.put("comment", mEditText.getText().toString()
							.trim());
					String url = "";
					// The tag picks the resource path: 1 is product, 2 is idea book, 3 is photo;
					// for example, tag 2 with id 42 posts to the ideabook/42/comments path.
					if (tag == 1) {
						url = "http://api.backend.example/v2/product/" + id + "/comments";
					} else if (tag == 2) {
						url = "http://api.backend.example/v2/ideabook/" + id + "/comments";
					} else if (tag == 3) {
						url = "http://api.backend.example/v2/photo/" + id + "/comments";
					}
					NetWorkTask.postCommTask(GoCommentActivity.this, url,
							values, this);
				} else {
					Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
				}
			} else {
				// When the user is not logged in, the login screen opens and this screen stays
				// open with its typed text.
				Intent intent = new Intent(GoCommentActivity.this,
						cn.com.elsatra.android.activity.LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GoCommentActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GoCommentActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public <T> void onGetHttp(T t) {
		mDialog.dismiss();
	}

	@Override
	public <T> void onPostHttp(T t) {
		mDialog.dismiss();
		Comment json = (Comment) t;
		// Each tag fires its own event name, so listeners for product, idea book and photo
		// comments are kept apart.
		if (tag == 1) {
			bus.fireEvent("event_comment_succeed", json);
		} else if (tag == 2) {
			bus.fireEvent("event_comment_idea_succeed", json);
		} else if (tag == 3) {
			bus.fireEvent("event_comment_flow_succeed", json);
		}
		finish();
	}

	@Override
	public <T> void onDeleteHttp(T t) {
		mDialog.dismiss();
	}

	@Override
	public void onErrorHttp(String s) {
		mDialog.dismiss();
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
}
