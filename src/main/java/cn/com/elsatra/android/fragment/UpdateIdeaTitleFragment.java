/*
 * Edits an ideabook's name. The id, current name and description come from the fragment arguments,
 * and the text box is filled with the current name. Tapping the activity's action-bar right button
 * posts the record with the typed name and the unchanged description. When the post returns,
 * onPostHttp sends the new name on the event bus under two event names and finishes the host
 * activity.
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
 * 编辑ideaBook名称fragment
 */
public class UpdateIdeaTitleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * title starts empty, but onCreate overwrites it with the argument value, which may be null.
     * onCreateView therefore checks for both.
     */
    private String title = "", des;
    private long id;
    private EditText mEditText;
    @Inject
    EventBus bus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        des = mBundle.getString("up_title_des");
        id = mBundle.getLong("up_title_id");
        title = mBundle.getString("up_title_tit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.guju_fragment_update_title, container, false);
        mEditText = (EditText) view.findViewById(R.id.guju_edit_title);
        if(title!=null&&!title.equals("")){
            mEditText.setText(title);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click target is a view in the activity's action bar. setOnClickListener replaces
        // whatever listener another fragment set there before.
        mActivity.findViewById(R.id.guju_actionbar_right).setOnClickListener(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdateIdeaTitleFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdateIdeaTitleFragment");
    }

    /**
     * 请求返回值
     */
    @Override
    public <T> void onPostHttp(T t) {
        super.onPostHttp(t);
        // Both events carry the text read from the box when the response arrives.
        bus.fireEvent("event_update_title", mEditText.getText().toString());
        bus.fireEvent("event_update_edit_title", mEditText.getText().toString());
        mActivity.finish();

    }

    @Override
    public void onClick(View v) {
        // The request goes out only when StringUtils.isNewIdeabook accepts the typed text.
        // Otherwise the click does nothing and no dialog appears.
        if (StringUtils.isNewIdeabook(mEditText.getText().toString())) {
            mDialog.show();
            Map<String, Object> value = new HashMap<String, Object>();
            value.put("id", id);
            value.put("key", mSharedUtil.getSpfKey(spf));
            value.put("secret", mSharedUtil.getSecret(spf));
            value.put("datestamp", UnixUtil.CreateSessionID());
            value.put("title", mEditText.getText().toString());
            // The description is sent back as received, so only the name changes.
            value.put("description", des);
            NetWorkTask.postUpdateIdeaTask(mActivity, "https://api.homestyle.example/v2/ideabook/" + id + "/update", value, this);
        }

    }

}
