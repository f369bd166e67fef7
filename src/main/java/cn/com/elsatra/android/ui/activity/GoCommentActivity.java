/*
 * Posts a comment or reply to a product, ideabook or photo. init sizes the title bar and reads the
 * target id, the reply id and name, and the tag that selects the target type. The send button
 * checks login, self-reply and empty text, then posts through IdeabookApi. onPostHttp fires an
 * event chosen by the same tag, carrying the returned Comment, and closes, so listeners elsewhere
 * can show the new comment.
 */
package cn.com.elsatra.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.network.request.HttpCallback;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseActivity;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.util.AndroidVersion;
import cn.com.elsatra.android.util.DisplayUtils;
import cn.com.elsatra.android.util.TimeUtils;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 评论
 * 
 *
 */
public class GoCommentActivity extends BaseActivity implements View.OnClickListener ,HttpCallback{

	private EditText mEditText;
	private long id;
	private Map<String, Object> values = new HashMap<String, Object>();
	/**
	 * replyId stays 0 and is sent as-is when the comment is not a reply.
	 */
	private long replyId = 0;
	private String replyName = null;
	/**
	 * 标记评论的是产品还是灵感集
	 */
	private int tag =1;
	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guju_activity_go_comment);
		InjectUtil.inject(this);
		init();
	}

	private void init() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.guju_title_layout);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		// From Honeycomb on, the title bar matches the action bar height; older systems get a
		// fixed 45, which as a LayoutParams height is in pixels.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			lp.height = DisplayUtils.getActionBarSize(this);
		} else {
			lp.height = 45;
		}
		rl.setLayoutParams(lp);
		Intent it = getIntent();
		replyId = it.getLongExtra("reply_id", 0);
		replyName = it.getStringExtra("reply_name");
		// A missing id extra gives a fixed default id, and a missing tag gives 1, the product
		// case.
		id = it.getLongExtra("comment_id", 611130);
		tag = it.getIntExtra("comment_tag", 1);
		TextView title = (TextView) findViewById(R.id.guju_title);
		// A non-empty reply name switches the title to a reply header; otherwise the logged-in
		// name lgName is shown.
		if (replyName.length() != 0) {
			title.setText("回复" + replyName);
		} else {
			title.setText(lgName);
		}
		TextView sif = (TextView) findViewById(R.id.guju_sif);
		sif.setText("发送");
		sif.setOnClickListener(this);
		TextView close = (TextView) findViewById(R.id.guju_close);
		close.setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.guju_comment_ed);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_close:// 关闭页面
			this.finish();
			break;
		case R.id.guju_sif:// 发送
			if (is_Login) {
				// Compares the logged-in name with the reply target to block a reply to oneself.
				if (lgName.equals(replyName)) {
					ToastUtil.showWarning(GoCommentActivity.this, "不能回复自己哦");
				} else {
					if (!mEditText.getText().toString().trim().equals("")) {
					mDialog.show();
					// values is a field reused across sends, so each send overwrites the same
					// keys.
					values.put("key", spf.getUserKey());
					values.put("secret", spf.getUserSecret());
					values.put("datestamp", TimeUtils.getCurrentTimestamp());
					values.put("replyId", replyId);
					values.put("comment", mEditText.getText().toString().trim());
					String url = "";
					if (tag ==1) {//评论的是产品
						url = "http://api.sampleapp.example/v2/product/" + id + "/comments";
					} else if (tag == 2) {// 评论的是灵感集
						url = "http://api.sampleapp.example/v2/ideabook/" + id + "/comments";
					}else if (tag ==3) {//评论的是灵感流
						url = "http://api.sampleapp.example/v2/photo/" + id + "/comments";
					}
					IdeabookApi.postUrl(this, url, values, this);
					} else {
						ToastUtil.showWarning(GoCommentActivity.this, "请输入评论内容");
					}
				}

			} else {
				// When the user is not logged in, this opens login with an empty bundle and this
				// screen stays open.
				ActivityLauncher.startLoginActivity(this, new Bundle());
			}

			break;

		default:
			break;
		}

	}

	@Override
	public <T> void onGetHttp(T bean) {
		mDialog.dismiss();

	}

	@Override
	public <T> void onPostHttp(T bean) {
		mDialog.dismiss();
		Comment comment = (Comment) bean;
		// The event name follows the tag that chose the endpoint, so listeners for products,
		// ideabooks and photos each receive only their own comments.
		if (tag == 1) {
			bus.fireEvent("event_comment_succeed", comment);
		} else if (tag ==2) {
			bus.fireEvent("event_comment_idea_succeed", comment);
		}else if (tag ==3) {
			bus.fireEvent("event_comment_flow_succeed", comment);
		}
		finish();
	}

	@Override
	public <T> void onDeleteHttp(T bean) {
		mDialog.dismiss();

	}

	@Override
	public void onErrorHttp(String errorMsg) {
		mDialog.dismiss();
		ToastUtil.showToast(this, errorMsg);
	}

}
