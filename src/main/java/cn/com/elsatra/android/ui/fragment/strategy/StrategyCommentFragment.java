/*
 * Shows the paged comment list for one strategy, identified by the "Id" argument read in onCreate.
 * It lets the user post comments, reply to a tapped comment and toggle likes on comments. The list
 * component drives loading: a pull-down calls getNetDatas(true), which restarts at offset zero and
 * clears the adapter on success, while load-more continues from start, which resetLoadData
 * advances by each page's size. Tapping a row sets replyId and the hint so the next send is a
 * reply; an empty box, together with a scroll or a successful send, resets both. Sending and
 * liking need a login; otherwise the login screen opens.
 */
package cn.com.elsatra.android.ui.fragment.strategy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.strategy.StrategyComment;
import cn.com.elsatra.android.common.domain.strategy.StrategyCommentItem;
import cn.com.elsatra.android.common.network.NetCallback;
import cn.com.elsatra.android.common.network.StrategyApi;
import cn.com.elsatra.android.ui.fragment.base.GujuBaseFragment;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyAdapter;
import cn.com.elsatra.android.ui.fragment.strategy.adapter.StrategyCommentAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;

import com.torravex.uiframework.MessageCenter;
import com.torravex.uiframework.toast.ToastUtil;
import com.torravex.uiframework.view.listview.ListViewComponent;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 攻略详情评论fragment
 */
public class StrategyCommentFragment extends GujuBaseFragment implements
        AdapterView.OnItemClickListener, StrategyAdapter.ChildViewListener {
    @InjectView(id = R.id.listview_component, inView = "rootView")
    ListViewComponent listViewComponent;
    @InjectView(layout = R.layout.guju_v2_fragment_strategy_comment_layout)
    View rootView = null;
    @InjectView(id = R.id.guju_comment_reply_edit, inView = "rootView", click = "toClick")
    EditText guju_comment_reply_edit;
    @InjectView(id = R.id.guju_comment_btn, inView = "rootView", click = "toClick")
    private Button guju_comment_btn;
    StrategyCommentAdapter mAdapter;
    private StrategyCommentItem item = null;
    /**
     * replyId holds the comment being replied to; it starts null, and clearReplyIfInputEmpty
     * resets it to an empty string. Id is the strategy id taken from the arguments.
     */
    private String replyId, Id;
    /**
     * Offset of the next page, equal to the number of comments loaded since the last pull-down.
     */
    private int start = 0;

    public void toClick(View v) {
        switch (v.getId()) {
        case R.id.guju_comment_btn:
            // The keyboard is toggled before validation, so it changes state even when the
            // empty-content toast is shown. Only an exactly empty string is rejected; whitespace
            // passes.
            toggleSoftInput(v);
            if (guju_comment_reply_edit.getText().toString().equals("")) {
                ToastUtil.show(mActivity, "内容不能为空");
            } else {
                sendCommentContent();
            }
            break;
        default:
            break;
        }
    }

    private void sendCommentContent() {
        // When logged out, nothing is posted and the typed text stays in the box.
        if (is_Login) {//判断登陆
            addComment(Id);
        } else {
            ActivityLauncher.startLoginActivity(mActivity, new Bundle());
        }
    }

    public void addComment(String id) {
        StrategyApi.postStrategyComment(id, spf.getUserKey(), spf.getUserSecret(),
                guju_comment_reply_edit.getText().toString(), replyId,
                mActivity, new NetCallback() {

                    @Override
                    public <T> void onNetWorkSuccess(T t) {
                        ToastUtil.showText(mActivity, "评论成功");
                        // The event carries the adapter's count as a string, read before the
                        // refresh below reloads the list.
                        eventBus.fireEvent("event_strategy_comment_comment",
                                Integer.toString(mAdapter.getCount()));
                        // Clearing must come before clearReplyIfInputEmpty, which resets the reply target only
                        // when the box is empty.
                        guju_comment_reply_edit.setText("");
                        clearReplyIfInputEmpty();
                        listViewComponent.refreshWithDelay(true);
                    }

                    @Override
                    public void onNetWorkError() {
                        ToastUtil.showText(mActivity, "评论失败");
                    }
                });

    }

    public static StrategyCommentFragment getInstance(Bundle bundle) {
        StrategyCommentFragment strategy_commentFragment = new StrategyCommentFragment();
        strategy_commentFragment.setArguments(bundle);
        return strategy_commentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so create the fragment through getInstance with a
        // bundle that holds "Id".
        Id = getArguments().getString("Id");
    }

    @Override
    protected View onInitView(final LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        MessageCenter.setTitle("评论列表");
        initComponent();
        return rootView;
    }

    private void initComponent() {
        mAdapter = new StrategyCommentAdapter(this);
        listViewComponent.setAdapter(mAdapter);
        listViewComponent.setOnItemClickListener(this);
        //在列表上滑动隐藏键盘
        listViewComponent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    hideSoftInput();
                    clearReplyIfInputEmpty();
                    break;
                default:
                    break;
                }
                return false;
            }
        });
        // Registered before refreshWithDelay below, so any load the component starts reaches
        // getNetDatas.
        listViewComponent.setDataLoadListener(new ListViewComponent.DataLoadListener() {

            @Override
            public void onLoadMore() {
                getNetDatas(false);
            }

            @Override
            public void onDownRefresh() {
                getNetDatas(true);
            }
        });
        listViewComponent.refreshWithDelay(false);

    }

    final void clearReplyIfInputEmpty() { //取消回复
        // Text typed for a reply keeps the reply target; only an empty box turns the next send
        // back into a top-level comment.
        if (TextUtils
                .isEmpty(guju_comment_reply_edit.getText().toString())) {
            replyId = "";
            guju_comment_reply_edit.setHint("我要评论...");
        }
    }

    @Override
    protected void onAsyncLoadData() {
    }

    /**
     * 获取网络数据
     * 
     * @param isPullDown
     */
    final void getNetDatas(final boolean isPullDown) {
        // start resets before the request, so even a failed pull-down leaves the next load-more at
        // offset zero. A blank user id is sent as an empty string.
        if (isPullDown) {
            start = 0;
        }
        StrategyApi.loadStrategyComments(mActivity,
                TextUtils.isEmpty(spf.getUserId()) ? "" : spf.getUserId(), start,
                Id, new NetCallback() {

                    @Override
                    public <T> void onNetWorkSuccess(T t) {
                        // Clearing waits for the response, so a failed refresh keeps the old rows
                        // visible.
                        if (isPullDown) {
                            mAdapter.clearItems();
                        }
                        resetLoadData((StrategyComment) t);
                        if (isPullDown) {
                            // Jumps back to the top so the reloaded first page is shown.
                            listViewComponent.getRefreshableView().setSelection(0);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        listViewComponent.completeWithError();
                    }

                });
    }

    /**
     * 加载重置数据
     * 
     * @param data
     */
    final void resetLoadData(StrategyComment data) {
        // Fewer than ten results mark the last page. For example, 10 comments move start from 0 to
        // 10 and leave more loading allowed, and a following page of 7 moves it to 17 and stops
        // loading.
        int count = data.getCommentList().size();
        start += count;
        if (count == 0 || count < 10) {//列表加载完成标志
            mAdapter.addItems(data.getCommentList());
            listViewComponent.completeWithNoMore();
        } else {
            mAdapter.addItems(data.getCommentList());
            listViewComponent.refreshDone();
        }
    }

    @Override
    public boolean onChildViewListener(Object param, int index) {
        // This local item shadows the field that onItemClick sets.
        final StrategyCommentItem item = (StrategyCommentItem) param;
        boolean issuccess = false;
        if (is_Login) {//判断登陆
            // A like state of 0 sends likeComment; any other value calls startBackgroundTask with
            // the same id and credentials. Both callbacks ignore the result.
            if (item.getLikeState()==0) {
                StrategyApi.likeComment(item.getId() + "", spf.getUserKey(),
                        spf.getUserSecret(), mActivity, new NetCallback() {

                            @Override
                            public <T> void onNetWorkSuccess(T t) {

                            }

                            @Override
                            public void onNetWorkError() {

                            }
                        });
            } else {
                StrategyApi.startBackgroundTask(item.getId() + "", spf.getUserKey(),
                        spf.getUserSecret(), mActivity, new NetCallback() {

                            @Override
                            public <T> void onNetWorkSuccess(T t) {

                            }

                            @Override
                            public void onNetWorkError() {

                            }
                        });

            }
            // true only means a request was sent while logged in, not that the server accepted it;
            // false means the login screen was opened instead.
            issuccess = true;
        } else {
            ActivityLauncher.startLoginActivity(mActivity, new Bundle());
        }
        return issuccess;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {// 列表的点监听
        // List positions run one ahead of adapter indexes: tapping position 1 selects adapter item
        // 0.
        this.item = mAdapter.getItem(position - 1);
        // Later sends go as replies to this comment until the box is emptied and clearReplyIfInputEmpty runs.
        replyId = item.getId() + "";
        guju_comment_reply_edit.setHint("回复:"
                + item.getUser().getUserName());// 设置hint内容
        guju_comment_reply_edit.requestFocus();// 获取焦点
        toggleSoftInput(view);
    }

}
