/*
 * Renames an ideabook, mirroring the description editor: it pre-fills the current title from the
 * arguments. On the action-bar right button it posts the id, user credentials, timestamp, new
 * title and unchanged description to the update endpoint. A blank entry shows a toast instead of
 * sending a request, and a name rejected by StringUtils.isValidName is dropped with no request and
 * no message. After the POST returns, it fires event_update_title and event_update_edit_title with
 * the text and finishes the activity; UserIdeaFragment reloads its list on the first of these.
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

import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class UpdateIdeaTitleFragment extends BaseFragment implements
		View.OnClickListener {

	private EditText mEditText;

	private String title = "";

	private long id;

	private String des;

	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		des = bundle.getString("up_title_des");
		id = bundle.getLong("up_title_id");
		// Overwrites the empty-string default; a missing key gives null, which onCreateView checks
		// before pre-filling.
		title = bundle.getString("up_title_tit");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_update_title,
				container, false);
		mEditText = (EditText) view.findViewById(R.id.guju_edit_title);
		if (title != null && !title.equals("")) {
			mEditText.setText(title);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mActivity.findViewById(R.id.guju_actionbar_right).setOnClickListener(
				this);
	}

	@Override
	public <T> void onPostHttp(T result) {
		super.onPostHttp(result);
		bus.fireEvent("event_update_title", mEditText.getText().toString());
		bus.fireEvent("event_update_edit_title", mEditText.getText().toString());
		mActivity.finish();
	}

	@Override
	public void onClick(View v) {
		// Trimming makes an all-space entry count as blank and is also what the name check sees,
		// while the posted title is re-read from the field untrimmed.
		String temp = mEditText.getText().toString().trim();
		if (temp.equals("")) {
			ToastUtil.show(mActivity, "灵感集名字不能为空");
		} else {
			if (StringUtils.isValidName(temp)) {
				mDialog.show();
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("id", id);
				params.put("key", mSharedUtil.getUserKey(spf));
				params.put("secret", mSharedUtil.getUserSecret(spf));
				params.put("datestamp", TimeUtils.getCurrentTimestamp());
				params.put("title", mEditText.getText().toString());
				// The description from the arguments is sent as is, so the request carries the
				// current description alongside the new title.
				params.put("description", des);
				IdeabookApi
						.postCached(mActivity, "http://api.homedesign.example/v2/ideabook/" + id
								+ "/update", params, this);
			}
		}
	}
}
