/*
 * Shows a private-message conversation with one recipient, named by the "toUser" argument, and
 * sends new messages to them. onAsyncLoadData shows a dialog and calls initLoadData, which fetches
 * from offset 0, appends the page reversed to the end of the adapter and scrolls to the bottom.
 * Pulling down calls getPullDownData, which fetches from the current offset and prepends older
 * messages. Both loads end in refreshComplete, which sets start to the adapter count so the next
 * pull-down asks for messages past those already shown. A successful send clears the input and
 * reloads through initLoadData.
 */
package cn.com.elsatra.android.ui.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Message;
import cn.com.elsatra.android.common.domain.expand.SendMessageBean;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.PersonalApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.usercenter.adapter.PrivateLetterChatAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;

import net.duohuo.dhroid.ioc.annotation.InjectView;

import java.util.LinkedList;

/**
 * 私信聊天主页面
 */
public class PrivateLetterChatFragment extends GujuBaseFragment
        implements
            AdapterView.OnItemClickListener {

    /**
     * 根布局
     */
    @InjectView(layout = R.layout.guju_v2_fragment_private_letter_chat_layout)
    View rootView = null;

    /**
     * 声明ListView
     */
    @InjectView(id = R.id.pull_refresh_list, inView = "rootView")
    private PullToRefreshListView mPullRefreshListView;
    /**
     * 主体ListView
     */
    ListView actualListView;

    /**
     * 评论框
     */
    @InjectView(id = R.id.guju_comment_reply_edit, inView = "rootView")
    EditText guju_comment_reply_edit;

    /**
     * 发送
     */
    @InjectView(id = R.id.guju_comment_btn, click = "toClick", inView = "rootView")
    private Button guju_comment_btn;

    /**
     * 回复的接收者
     */
    public String toUser;

    /**
     * Set only by initLoadData (back to 0) and refreshComplete (to the adapter count), and read as
     * the request offset by both loads.
     */
    private int start = 0;// 分页起始位置

    PrivateLetterChatAdapter mAdapter;// 数据源适配器

    public String text;

    /**
     * 输入的评论内容
     */
    public String content;

    /**
     * 实例化获得私信回复的接受者
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set through getInstance; the recipient read here is used for the title
        // and for every send and fetch request.
        toUser = getArguments().getString("toUser");
    }

    /**
     * 实例化
     * 
     * @param bundle
     */
    public static PrivateLetterChatFragment getInstance(Bundle bundle) {
        PrivateLetterChatFragment privateLetterChatFragment = new PrivateLetterChatFragment();
        privateLetterChatFragment.setArguments(bundle);
        return privateLetterChatFragment;
    }

    /**
     * 布局监听
     * 
     * @param v
     */
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.guju_comment_btn :
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        actualListView.setSelection(mAdapter.getCount());
                    }
                };
                // The scroll to the last row runs 300 ms later, after this click handler has
                // returned.
                handler.postDelayed(r, 300);
                toggleSoftInput(v);
                content = guju_comment_reply_edit.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only text still goes to
                // sendCommentContent.
                if (content.equals("")) {
                    ToastUtil.show(mActivity, "内容不能为空");
                } else {
                    sendCommentContent();
                }
                break;
        }
    }

    /**
     * 发送私信内容
     */
    private void sendCommentContent() {
        // is_Login comes from the base fragment; without a login, no request is made and the login
        // screen opens with an empty bundle.
        if (is_Login) {
            PersonalApi.sendMessage(mActivity, toUser, spf.getUserKey(), spf.getUserSecret(),
                    content, new NetCallback() {
                        @Override
                        public <T> void onNetWorkSuccess(T model) {
                            ToastUtil.show(mActivity, "发送成功");
                            // After a successful send the input is cleared and the conversation
                            // reloads from offset 0 so the sent message is fetched.
                            guju_comment_reply_edit.setText("");
                            initLoadData();
                        }

                        @Override
                        public void onNetWorkError() {
                            ToastUtil.show(mActivity, "发送失败");
                        }
                    });
        } else {
            Bundle mBundle = new Bundle();
            ActivityLauncher.startLoginActivity(mActivity, mBundle);
        }
    }

    /**
     * 初始化页面并初始化组件
     */
    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageCenter.setTitle(toUser);
        initComponent();
        return rootView;
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        // The adapter is given the logged-in user's name from spf.
        mAdapter = new PrivateLetterChatAdapter(mActivity, spf.getUserName());
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 下拉刷新
                        getPullDownData();
                    }

                    // Pull-up does nothing, so older messages load only by pulling down.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }
                });
        actualListView = mPullRefreshListView.getRefreshableView();
        actualListView.setOnItemClickListener(this);
        actualListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Moving a finger over the list hides the keyboard; returning false leaves
                    // scrolling and item clicks to the list itself.
                    case MotionEvent.ACTION_MOVE :
                        hideSoftInput();
                        break;
                }
                return false;
            }
        });
        actualListView.setAdapter(mAdapter);
        // Each touch event on the input box, not only the first, posts a scroll to the end 300 ms
        // later; returning false lets the EditText still take focus and place the cursor.
        guju_comment_reply_edit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        actualListView.setSelection(mAdapter.getCount());
                    }
                };
                handler.postDelayed(r, 300);
                return false;
            }
        });
    }

    /**
     * 异步加载
     */
    @Override
    protected void onAsyncLoadData() {
        mDialog.show();
        initLoadData();
    }

    /**
     * 加载数据
     */
    final void initLoadData() {
        // Resetting the offset makes every full load, including the one after a send, request the
        // newest page.
        start = 0;
        PersonalApi.getMessageDetail(mActivity, toUser, spf.getUserKey(), spf.getUserSecret(),
                start, new NetCallback() {
                    @Override
                    public <T> void onNetWorkSuccess(T model) {
                        SendMessageBean messages = (SendMessageBean) model;
                        LinkedList<Message> message = messages.getMessages();
                        // Messages are added reversed at the end of the adapter, and the list then
                        // jumps to the last row.
                        mAdapter.addReverseItemsToLast(message);
                        actualListView.setSelection(mAdapter.getCount());
                        refreshComplete();
                    }

                    @Override
                    public void onNetWorkError() {
                        refreshComplete();
                    }
                });
    }

    /**
     * 请求网络获得下拉的数据
     */
    @SuppressLint("NewApi")
    final void getPullDownData() {
        // Uses the offset left by refreshComplete; for example after a first page of 10 messages
        // start is 10, and a further 10 received here moves it to 20.
        PersonalApi.getMessageDetail(mActivity, toUser, spf.getUserKey(), spf.getUserSecret(),
                start, // 分页的位置
                new NetCallback() {
                    @Override
                    public <T> void onNetWorkSuccess(T model) {
                        // 成功
                        SendMessageBean messages = (SendMessageBean) model;
                        final LinkedList<Message> message = messages.getMessages();
                        // Older messages go to the front; selecting message.size() keeps the row
                        // that was first before the load at the top, e.g. 5 prepended rows means
                        // selecting row 5.
                        mAdapter.addReverseItemsToFrist(message);
                        // An empty page skips the reposition but still completes the refresh.
                        if (message.size() > 0) {
                            // Posted to run after this callback returns, so the selection applies
                            // to the list after notifyDataSetChanged.
                            actualListView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                    actualListView.setSelection(message.size());
                                }
                            }, 0);
                        }
                        refreshComplete();
                    }

                    // 失败
                    @Override
                    public void onNetWorkError() {
                        refreshComplete();
                    }
                });
    }

    /**
     * 完成刷新，关闭Dialog
     */
    final void refreshComplete() {
        // Runs on success and on error alike, so the offset always matches what the adapter holds.
        start = mAdapter.getCount();
        dismissDialog();
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
