/*
 * Shows a form for naming and describing a new idea book, and sends it to the server when the
 * action-bar button is tapped. onCreate takes the right-hand action-bar view from the host
 * activity, labels it and attaches the submit handler. onCreateView binds the two edit fields,
 * which the handler reads only at click time. onPostHttp receives the created Ideabook, broadcasts
 * it on the event bus and closes the activity.
 */
package cn.com.elsatra.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.NewIdeabook;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.util.StringUtils;
import cn.com.elsatra.android.util.TimeUtils;

import com.torravex.uiframework.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class AddNewIdeabookFragment extends BaseFragment {

	public static AddNewIdeabookFragment getInstance() {
		return new AddNewIdeabookFragment();
	}

	@Inject
	EventBus bus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private TextView okView;

	private void init() {
		// The button belongs to the activity's layout, not this fragment's view, so it can be
		// wired in onCreate before the fragment's own view exists.
		okView = (TextView) mActivity.findViewById(R.id.guju_actionbar_right);
		okView.setText("保存");
		okView.setTextColor(getResources().getColor(
				R.color.guju_textview_blue_main_color));
		okView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = edTitleView.getText().toString().trim();
				// The title is trimmed first, so input made only of spaces counts as empty and
				// gets the toast; a title that fails isValidName sends nothing.
				if (title.equals("")) {
					ToastUtil.show(mActivity, "灵感集名字不能为空");
				} else {
					if (StringUtils.isValidName(title)) {
						if (!mActivity.isFinishing()) {
							mDialog.show();
						}
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("key", mSharedUtil.getUserKey(spf));
						params.put("secret", mSharedUtil.getUserSecret(spf));
						String time = TimeUtils.getCurrentTimestamp();
						params.put("datestamp", time);

						params.put("title", title);
						params.put("description", edDesView.getText().toString()
								.trim());
						// Passing this fragment as the callback makes a successful response arrive
						// in onPostHttp below.
						IdeabookApi
								.createIdeabook(mActivity, params,
										AddNewIdeabookFragment.this);
					}

				}
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_addnew_ideabook,
				container, false);
		edTitleView = (EditText) view.findViewById(R.id.guju_edit_title);
		edDesView = (EditText) view.findViewById(R.id.guju_edit_des);

		return view;
	}

	EditText edTitleView, edDesView;

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onPostHttp(T response) {
		super.onPostHttp(response);
		Ideabook ideabook = (Ideabook) response;
		NewIdeabook newIdeabook = new NewIdeabook();
		// Only the id and title are copied from the server's Ideabook; the in flag is forced true
		// and the photo list starts empty.
		newIdeabook.setId(ideabook.getId());
		newIdeabook.setIn(true);
		newIdeabook.setPhotos(new ArrayList<>());
		newIdeabook.setTitle(ideabook.getTitle());
		// Listeners of event_add_idea_bean get the NewIdeabook as the first parameter and the full
		// Ideabook as the second; finishing afterwards means the screen closes only after a
		// successful create.
		bus.fireEvent("event_add_idea_bean", newIdeabook, ideabook);
		mActivity.finish();
	}

}
