/*
 * Screen for creating an ideabook. onCreateView inflates the title and description fields. init,
 * called from onCreate, wires the activity's action-bar button, which builds the request and posts
 * it through NetWorkTask. The listener reads the EditTexts only when the button is tapped, so it
 * can be set up before onCreateView assigns them. The reply arrives in onPostHttp, which turns the
 * returned Ideabook into a NewIdeabook, fires both on the injected EventBus and closes the
 * activity.
 */
package cn.com.elsatra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.domain.NewIdeabook;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.utils.StringUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * path:cn.com.elsatra.android.fragment.AddNewIdeabookFragment<br>
 * 
 * 添加新的灵感集
 */
public class AddNewIdeabookFragment extends BaseFragment {

	private EditText edTitleView;

	private EditText edDesView;
	
	private TextView okView;
	
	@Inject
	EventBus bus;

	public static AddNewIdeabookFragment getInstance() {
		AddNewIdeabookFragment mAddNewIdeabookFragment = new AddNewIdeabookFragment();
		return mAddNewIdeabookFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// The confirm button is in the activity's action bar, not in this fragment's layout, so it
		// is looked up through mActivity.
		okView = (TextView)mActivity.findViewById(R.id.guju_actionbar_right);
		okView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "newIdeaClick");
				String title = edTitleView.getText().toString().trim();
				// When StringUtils.isNewIdeabook rejects the trimmed title, nothing is sent and no
				// dialog appears.
				if (StringUtils.isNewIdeabook(title)) {
					// The progress dialog is skipped while the activity is finishing; the request
					// is still sent.
					if (!mActivity.isFinishing()) {
						mDialog.show();
					}
					Map<String,Object> values = new HashMap<String,Object>();
					// Key and secret are read through mSharedUtil from spf, both inherited from
					// BaseFragment.
					values.put("key",mSharedUtil.getSpfKey(spf));
					values.put("secret",mSharedUtil.getSecret(spf));
					values.put("datestamp", UnixUtil.CreateSessionID());
					values.put("title", title);
					values.put("description", edDesView.getText().toString().trim());
					// The form values go to the task together with this fragment.
					NetWorkTask.postNewIdeabook(mActivity,values, AddNewIdeabookFragment.this);
				}

			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_addnew_ideabook, container, false);
		edTitleView = (EditText) view.findViewById(R.id.guju_edit_title);
		edDesView = (EditText) view.findViewById(R.id.guju_edit_des);
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and ends in onPause under the same name, so the two names must
		// stay equal.
		MobclickAgent.onPageStart("AddNewIdeaFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddNewIdeaFragment");
	}
	
	@Override
	public <T> void onPostHttp(T t) {
		super.onPostHttp(t);
		// The cast expects the reply to be an Ideabook; any other type throws ClassCastException.
		Ideabook ideabook = (Ideabook)t;
		NewIdeabook mNewIdeabook = new NewIdeabook();
		mNewIdeabook.setId(ideabook.getId());
		mNewIdeabook.setIn(true);
		// The new entry starts with an empty photo list and is flagged with setIn(true).
		mNewIdeabook.setPhotos(new ArrayList<>());
		mNewIdeabook.setTitle(ideabook.getTitle());
		// Listeners of event_add_idea_bean get both the compact NewIdeabook and the full Ideabook.
		bus.fireEvent("event_add_idea_bean", mNewIdeabook,ideabook);
		// The event is fired before the activity closes.
		mActivity.finish();
	}

}
