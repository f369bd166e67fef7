/*
 * Shows one idea book for editing. The fragment reads the book id from its arguments, fetches the
 * book once its view exists, and fills a header with the title and description above a photo grid.
 * Selection changes arrive as bus events; these store the chosen photo ids and photos and enable
 * or disable the remove and move buttons. Removing posts the selected ids and drops those photos
 * from the grid in onPostHttp. Moving hands them to another screen and drops them when that screen
 * reports back. Deleting the whole book runs a DELETE request on a worker thread and closes the
 * activity on success.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MoreIdeaPhotosActivity;
import cn.com.elsatra.android.activity.UpdateIdeaDesActivity;
import cn.com.elsatra.android.activity.UpdateIdeaTitleActivity;
import cn.com.elsatra.android.adapter.EditIdeaBookAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.dialog.DeleIdeabookDialog;
import cn.com.elsatra.android.domain.IdeaPhoto;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.domain.NetErrorBean;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.NetworkUtil;
import cn.com.elsatra.android.utils.UnixUtil;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class EditIdeaBookFragment extends BaseFragment implements
		View.OnClickListener {

	private EditIdeaBookAdapter mAdapter;
	private ZrcListView mListView;
	private TextView desView;
	private TextView titleView;
	private View footView;
	private View headerView;
	private TextView removeView;
	private TextView moveView;
	/**
	 * Set only by onGetHttp; loadUi reads the title, description and photos from it, and the
	 * delete success path sends it with its event.
	 */
	private Ideabook mIdeabook;
	private long id;
	private String mTitle;
	/**
	 * Starts as an empty string so the description editor still gets a value if a header row is
	 * tapped before the book has loaded; loadUi replaces it with the server's value.
	 */
	private String mDescription = "";
	@Inject
	EventBus bus;
	private DeleIdeabookDialog mDeleIdeDialog;
	private DeleIdeabookDialog mRemoveDialog;
	/**
	 * Latest selection reported by the event_edit_ideabook event; the remove and move handlers
	 * read this set and mIdeaPhotos, so they act on whatever the grid last reported.
	 */
	private HashSet<Long> mPhotoIds;
	private HashSet<IdeaPhoto> mIdeaPhotos;

	/**
	 * Stores the id under idea_id, the key that initFragment reads back in onCreate.
	 */
	public static EditIdeaBookFragment getInstance(long id) {
		EditIdeaBookFragment mEditIdeaBookFragment = new EditIdeaBookFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("idea_id", id);
		mEditIdeaBookFragment.setArguments(mBundle);
		return mEditIdeaBookFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		// getArguments must be non-null, so the fragment is expected to come from getInstance; the
		// fallback value is used only when the key is absent.
		id = getArguments().getLong("idea_id", 319034);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guju_fragment_edit_ideabook,
				container, false);
		mListView = (ZrcListView) view.findViewById(R.id.guju_zrc_listview);
		mListView.setDivider(null);
		removeView = (TextView) view.findViewById(R.id.guju_remove);
		moveView = (TextView) view.findViewById(R.id.guju_move);
		// Header and footer are inflated here but attached in onViewCreated. The local titleView
		// and desView are the clickable layout rows, not the text fields of the same names, which
		// loadUi fills in later.
		headerView = mLayoutInflater.inflate(
				R.layout.header_guju_edit_ideabook_fragment, null);
		View titleView = headerView
				.findViewById(R.id.guju_header_idea_title_layout);
		View desView = headerView
				.findViewById(R.id.guju_header_idea_des_layout);
		titleView.setOnClickListener(this);
		desView.setOnClickListener(this);
		footView = mLayoutInflater.inflate(
				R.layout.foot_guju_edit_ideabook_fragment, null);
		TextView deleView = (TextView) footView
				.findViewById(R.id.guju_edit_ideabook_foot);
		deleView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.addHeaderView(headerView);
		mListView.addFooterView(footView);
		// The progress dialog is shown only while the activity is alive; the request then calls
		// back into onGetHttp with the parsed book.
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		NetWorkTask.getSingleIdeaBookTask(mActivity,
				"http://api.homedesign.example/v2/ideabook/" + id + "?user=" + lgName, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EditIdeaBookFragment");
		// Each listener is registered under an event name and a tag, and onPause unregisters with
		// the same pairs, so both lists must change together.
		bus.registerListener("event_edit_ideabook",
				EditIdeaBookFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						HashSet<Long> ids = (HashSet<Long>) event.getParams()[0];
						HashSet<IdeaPhoto> mHashSet = (HashSet<IdeaPhoto>) event
								.getParams()[1];
						mPhotoIds = ids;
						mIdeaPhotos = mHashSet;
						// This fragment is the click listener for the two buttons only while at
						// least one photo is selected. That is what lets onClick cut the trailing
						// comma from the joined id list without ever working on an empty string.
						if (ids.size() > 0) {
							removeView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_pressed));
							moveView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_pressed));
							removeView.setOnClickListener(EditIdeaBookFragment.this);
							moveView.setOnClickListener(EditIdeaBookFragment.this);
						} else {
							removeView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_normal));
							moveView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_normal));
							removeView.setOnClickListener(null);
							moveView.setOnClickListener(null);
						}
						return false;
					}
				});
		bus.registerListener("event_update_edit_title",
				UpdateIdeaTitleFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						String title = (String) event.getParams()[0];
						titleView.setText(title);
						return false;
					}
				});
		bus.registerListener("event_update_edit_des",
				UpdateIdeaDesFragment.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						String title = (String) event.getParams()[0];
						desView.setVisibility(View.VISIBLE);
						desView.setText(title);
						return false;
					}
				});
		bus.registerListener("event_move_edit_photos",
				MoreIdeaPhotosActivity.class.getSimpleName(),
				new OnEventListener() {

					@Override
					public Boolean doInUI(Event event) {
						// Another screen reports that the selected photos were moved. They are
						// removed from the grid, both buttons are reset, and the same set is
						// rebroadcast as event_move_photos.
						mAdapter.deleteListItemFromList(mIdeaPhotos);
						removeView.setTextColor(mResources
								.getColor(R.color.guju_idea_move_color_normal));
						moveView.setTextColor(mResources
								.getColor(R.color.guju_idea_move_color_normal));
						removeView.setOnClickListener(null);
						moveView.setOnClickListener(null);
						bus.fireEvent("event_move_photos", mIdeaPhotos);
						return false;
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditIdeaBookFragment");
		bus.unregisterListener("event_edit_ideabook",
				EditIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_update_edit_title",
				UpdateIdeaTitleFragment.class.getSimpleName());
		bus.unregisterListener("event_update_edit_des",
				UpdateIdeaDesFragment.class.getSimpleName());
		bus.unregisterListener("event_move_edit_photos",
				MoreIdeaPhotosActivity.class.getSimpleName());
	}

	@Override
	public <T> void onGetHttp(T t) {
		super.onGetHttp(t);
		mIdeabook = (Ideabook) t;
		loadUi();
	}

	/**
	 * The title and description text views are looked up here; the update-title and
	 * update-description listeners write to these fields, so those listeners only work after this
	 * has run.
	 */
	private void loadUi() {
		titleView = (TextView) headerView
				.findViewById(R.id.guju_header_idea_title);
		desView = (TextView) headerView.findViewById(R.id.guju_header_idea_des);
		mTitle = mIdeabook.getTitle();
		titleView.setText(mTitle);
		mDescription = mIdeabook.getDescription();
		desView.setText(mDescription);
		mAdapter = new EditIdeaBookAdapter(mActivity, 3);
		mAdapter.addItemsInGrid(mIdeabook.getPhotos());
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The footer button opens the confirmation dialog and points its confirm view back at this
		// same onClick, where the guju_remove_ideabook case handles the press.
		case R.id.guju_edit_ideabook_foot:
			if (!mActivity.isFinishing()) {
				mDeleIdeDialog = DeleIdeabookDialog.getInstance(mActivity);
				mDeleIdeDialog.show();
				TextView okView = (TextView) mDeleIdeDialog
						.findViewById(R.id.guju_remove_ideabook);
				okView.setOnClickListener(this);
			}
			break;
		case R.id.guju_remove_ideabook:
			mDialog.show();
			HashMap<String, String> value = new HashMap<String, String>();
			// The stored key, the secret and a fresh datestamp from UnixUtil are sent as the
			// request parameters.
			value.put("key", mSharedUtil.getSpfKey(spf));
			value.put("secret", mSharedUtil.getSecret(spf));
			value.put("datestamp", UnixUtil.CreateSessionID());
			deleIdeaTask(mActivity, "http://api.homedesign.example/v2/ideabook/" + id, value);
			break;
		case R.id.guju_remove:
			// Reuses the delete dialog with relabelled confirm text. Its confirm button gets its
			// own listener rather than this onClick, so pressing it posts a photo removal instead
			// of deleting the book.
			mRemoveDialog = DeleIdeabookDialog.getInstance(mActivity);
			TextView okView = (TextView) mRemoveDialog
					.findViewById(R.id.guju_remove_ideabook);
			okView.setText("确定移除");
			mRemoveDialog.show();
			okView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.show();
					String ids = "";
					Iterator<Long> it = mPhotoIds.iterator();
					while (it.hasNext()) {
						// Joins the ids as "a,b,c," and then cuts at the last comma; for example
						// ids 5 and 9 give "5,9". HashSet order is unspecified, so the order of
						// the ids is too.
						ids += it.next() + ",";
					}
					Map<String, Object> value = new HashMap<String, Object>();
					value.put("photoIds",
							ids.substring(0, ids.lastIndexOf(",")));
					value.put("key", mSharedUtil.getSpfKey(spf));
					value.put("secret", mSharedUtil.getSecret(spf));
					value.put("datestamp", UnixUtil.CreateSessionID());
					NetWorkTask.postMoveIdeaPhotoTask(mActivity, "http://api.homedesign.example/v2/ideabook/" + id
							+ "/remove_photos", value,EditIdeaBookFragment.this);
				}
			});
			break;
		case R.id.guju_move:
			Intent moveIntent = new Intent(mActivity,
					MoreIdeaPhotosActivity.class);
			// The source book id and the comma-joined photo ids go to the move screen, which
			// signals completion through event_move_edit_photos.
			moveIntent.putExtra("idea_srcId", id);
			String ids = "";
			Iterator<Long> it = mPhotoIds.iterator();
			while (it.hasNext()) {
				ids += it.next() + ",";
			}
			moveIntent.putExtra("idea_photoId",
					ids.substring(0, ids.lastIndexOf(",")));
			startActivity(moveIntent);
			break;
		case R.id.guju_header_idea_title_layout:
			// Both edit screens receive the current title and description; their results come back
			// through the event_update_edit_title and event_update_edit_des listeners.
			Intent intent = new Intent(mActivity, UpdateIdeaTitleActivity.class);
			intent.putExtra("update_title_id", id);
			intent.putExtra("update_des", mDescription);
			intent.putExtra("update_tit", mTitle);
			startActivity(intent);
			break;

		case R.id.guju_header_idea_des_layout:
			Intent desIntent = new Intent(mActivity,
					UpdateIdeaDesActivity.class);
			desIntent.putExtra("update_des_id", id);
			desIntent.putExtra("update_title", mTitle);
			desIntent.putExtra("update_descr", mDescription);
			startActivity(desIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void onPostHttp(T t) {
		// Called after the remove_photos post, so mRemoveDialog was created by the guju_remove
		// case. It clears the removed photos and disables the buttons the same way the move event
		// does, then fires event_idea_photos with the same set.
		super.onPostHttp(t);
		mRemoveDialog.dismiss();
		mAdapter.deleteListItemFromList(mIdeaPhotos);
		removeView.setTextColor(mResources
				.getColor(R.color.guju_idea_move_color_normal));
		moveView.setTextColor(mResources
				.getColor(R.color.guju_idea_move_color_normal));
		removeView.setOnClickListener(null);
		moveView.setOnClickListener(null);
		bus.fireEvent("event_idea_photos", mIdeaPhotos);
	}

	// Sends the delete request on a worker thread and reports the result on the main thread
	public void deleIdeaTask(final Context mContext, final String url,
			final HashMap<String, String> value) {
		// The request runs on a plain thread, so every UI change is posted to the main looper
		// through a Handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String json = NetworkUtil.DeleteRequest(url, value);
					Gson gson = new Gson();
					// Success is decided by the raw response containing "true" anywhere; any other
					// body is parsed as a NetErrorBean and its message is shown.
					if (json.contains("true")) {
						new Handler(mActivity.getMainLooper())
								.post(new Runnable() {

									@Override
									public void run() {
										mDeleIdeDialog.dismiss();
										Toast.makeText(mActivity, "删除成功",
												Toast.LENGTH_SHORT).show();
										bus.fireEvent("event_dele_idea",
												mIdeabook);
										// After a successful delete the book is broadcast as
										// event_dele_idea and the hosting activity closes.
										mActivity.finish();
									}
								});
					} else {
						NetErrorBean errorBean = gson.fromJson(json,
								NetErrorBean.class);
						final String msg = errorBean.getMsg();
						new Handler(mActivity.getMainLooper())
								.post(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(mActivity, msg,
												Toast.LENGTH_SHORT).show();
									}
								});
					}
				} catch (Exception e) {
					// Any exception ends here, including a failure to parse the error body, and
					// the progress dialog is dismissed.
					e.printStackTrace();
					new Handler(mActivity.getMainLooper())
							.post(new Runnable() {

								@Override
								public void run() {
									mDialog.dismiss();
									Toast.makeText(mActivity, "删除失败",
											Toast.LENGTH_SHORT).show();
								}
							});
				}
			}
		}).start();
	}

	@Override
	public <T> void onDeleteHttp(T t) {
		super.onDeleteHttp(t);
	}
}
