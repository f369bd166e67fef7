/*
 * Edits an ideabook's description. The fragment reads the ideabook id, title and current
 * description from its arguments and pre-fills an edit box. A tap on the host activity's
 * action-bar right button posts the whole record to the ideabook update endpoint. When the POST
 * callback arrives, it broadcasts the new text on two event-bus channels and finishes the
 * activity, so other screens see the change only after the server call returns.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UpdateIdeaDesFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Injected by the framework and used only in onPostHttp to broadcast the saved description.
	 */
	@Inject
	EventBus bus;

	private long id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, and the caller has to supply these three keys; a
		// missing string key leaves title or des null.
		Bundle bundle = getArguments();
		id = bundle.getLong("update_idea_des_id");
		title = bundle.getString("update_tit");
		des = bundle.getString("update_description");
	}

	private EditText mEditText;

	private String des = "";

	private String title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_update_idea_des,
				container, false);
		mEditText = (EditText) view.findViewById(R.id.guju_edit_des);
		// Checks for null as well as empty, because a missing argument overwrites the empty-string
		// default with null.
		if (des != null && !des.equals("")) {
			mEditText.setText(des);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The button belongs to the host activity rather than this fragment's layout, so the
		// lookup goes through mActivity and needs the activity's views already inflated.
		mActivity.findViewById(R.id.guju_actionbar_right).setOnClickListener(
				this);
	}

	@Override
	public <T> void onPostHttp(T result) {
		super.onPostHttp(result);
		bus.fireEvent("event_update_des", mEditText.getText().toString());
		bus.fireEvent("event_update_edit_des", mEditText.getText().toString());
		mActivity.finish();

	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(mEditText.getText().toString())) {
			mDialog.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", id);
			params.put("key", mSharedUtil.getUserKey(spf));
			params.put("secret", mSharedUtil.getUserSecret(spf));
			params.put("datestamp", TimeUtils.getCurrentTimestamp());
			// The update request carries both fields, so the unchanged title from the arguments is
			// resent alongside the edited description.
			params.put("title", title);
			params.put("description", mEditText.getText().toString());
			IdeabookApi
					.postCached(mActivity, "http://api.homedesign.example/v2/ideabook/" + id
							+ "/update", params, this);

		}
	}
}
