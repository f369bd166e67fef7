/*
 * Edits an ideabook's description. The id, title and current description arrive in the fragment
 * arguments, and the text box starts with that description. Tapping the activity's action-bar
 * right button posts the whole record, with the title unchanged and the edited text as the new
 * description. When the post returns, onPostHttp sends the new text on the event bus under two
 * event names and closes the host activity, so other screens can update without reloading.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.utils.StringUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 编辑摘要页面
 */
public class UpdateIdeaDesFragment extends BaseFragment implements View.OnClickListener {
    private long id;
    /**
     * des starts empty, but onCreate replaces it with the argument value, which is null when that
     * key is absent. onCreateView therefore checks for both null and empty.
     */
    private String title, des = "";
    private EditText mEditText;
    /**
     * Event bus used only after a successful update, to pass the new description to other screens.
     */
    @Inject
    EventBus bus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        id = mBundle.getLong("update_idea_des_id");
        title = mBundle.getString("update_tit");
        des = mBundle.getString("update_description");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guju_fragment_update_idea_des, container, false);
        mEditText = (EditText) view.findViewById(R.id.guju_edit_des);
        if(des!=null&&!des.equals("")){
            mEditText.setText(des);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdateIdeaDesFragment");
       
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdateIdeaDesFragment");
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener goes on a view owned by the activity, not on this fragment's layout.
        // setOnClickListener replaces any earlier listener on that view.
        mActivity.findViewById(R.id.guju_actionbar_right).setOnClickListener(this);
    }

    /**
     * 请求返回值
     */
    @Override
    public <T> void onPostHttp(T t) {
        super.onPostHttp(t);
        // Both events carry the same string. It is read from the box when the response arrives,
        // not when the request was sent.
        bus.fireEvent("event_update_des", mEditText.getText().toString());
        bus.fireEvent("event_update_edit_des", mEditText.getText().toString());
        mActivity.finish();
    }

    /**
     * 更新完成点击事件
     */
    @Override
    public void onClick(View v) {
        // Empty text sends nothing and shows no message. The dialog is shown only when a request
        // actually goes out.
        if (!StringUtils.isEmpty(mEditText.getText().toString())) {
            mDialog.show();
            Map<String, Object> value = new HashMap<String, Object>();
            value.put("id", id);
            value.put("key", mSharedUtil.getSpfKey(spf));
            value.put("secret", mSharedUtil.getSecret(spf));
            value.put("datestamp", UnixUtil.CreateSessionID());
            // The title is sent back as received, so this update changes only the description.
            value.put("title", title);
            value.put("description", mEditText.getText().toString());
            NetWorkTask.postUpdateIdeaTask(mActivity, "https://api.homestyle.example/v2/ideabook/" + id + "/update", value, this);
        }

    }

}
