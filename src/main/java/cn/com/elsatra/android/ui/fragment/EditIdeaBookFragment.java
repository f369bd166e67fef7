/*
 * Loads one idea book by id, shows its title, description and photo grid, and drives the edits
 * made on it. Other screens report back through the event bus: photo selections, new title and
 * description text, and moved photos. These listeners are registered in onResume and removed in
 * onPause, so they act only while this fragment is active. onClick routes the header, footer,
 * remove and move buttons. Removing photos is a POST answered in onPostHttp; deleting the whole
 * book runs on its own thread in deleIdeaTask. The selection fields mPhotoIds and mIdeaPhotos are
 * shared by the event handler, onClick and onPostHttp.
 */
package cn.com.elsatra.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.IdeaPhoto;
import cn.com.elsatra.android.common.domain.expand.Ideabook;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.request.IdeabookApi;
import cn.com.elsatra.android.ui.activity.MoreIdeaPhotosActivity;
import cn.com.elsatra.android.ui.activity.UpdateIdeaDesActivity;
import cn.com.elsatra.android.ui.activity.UpdateIdeaTitleActivity;
import cn.com.elsatra.android.ui.activity.base.BaseFragment;
import cn.com.elsatra.android.ui.adapter.EditIdeaBookAdapter;
import cn.com.elsatra.android.ui.dialog.DeleteIdeaBookDialog;
import cn.com.elsatra.android.util.HttpUtils;
import cn.com.elsatra.android.util.TimeUtils;
import cn.com.elsatra.android.widget.zrcListView.ZrcListView;

import com.google.gson.Gson;
import com.torravex.uiframework.toast.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.annotation.Inject;

/**
 * 编辑灵感集主界面的fragment
 */
public class EditIdeaBookFragment extends BaseFragment implements OnClickListener {
	// 灵感集的Id
	long id;
	// 灵感集选中照片的Id集合
	HashSet<Long> mPhotoIds;
	/**
	 * Photo objects for the current selection, delivered together with mPhotoIds; they are removed
	 * from the adapter and forwarded in events once photos are removed or moved.
	 */
	HashSet<IdeaPhoto> mIdeaPhotos;
	// 当前编辑的灵感集bean
	Ideabook mIdeabook;
	// 灵感集照片列表的Adapter
	EditIdeaBookAdapter mAdapter;
	@Inject
	// 事件处理
	EventBus bus;
	// 移除选中照片的确认对话框
	private DeleteIdeaBookDialog mRemoveDialog;
	// 照片列表
	private ZrcListView mListView;

	private View headerView;

	private View footView;

	// 删除灵感集的对话框
	DeleteIdeaBookDialog mDeleIdeDialog;

	// 编辑灵感集页头上的title,description,删除和移动按钮及编辑后的Title和description
	TextView titleView, desView, removeView, moveView;
	/**
	 * Latest edited title and description from the update events; they stay null until such an
	 * event arrives, so onClick falls back to mTitle and mDescription.
	 */
	String editName, editContent;
	private String mTitle;
	private String mDescription = "";

	/**
	 * The id is stored under "idea_id" in the arguments, which initFragment reads back in
	 * onCreate.
	 */
	public static EditIdeaBookFragment getInstance(long lgName) {
		EditIdeaBookFragment fragment = new EditIdeaBookFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("idea_id", lgName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}

	private void initFragment() {
		Bundle bundle = getArguments();
		// If the arguments have no "idea_id" entry, the literal default is used as the book id.
		id = bundle.getLong("idea_id", 319034);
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
		// Header and footer are inflated without a parent because they are attached to the list in
		// onViewCreated rather than to a container.
		headerView = mLayoutInflater.inflate(
				R.layout.header_guju_edit_ideabook_fragment, null);
		View idea_title_layout = headerView
				.findViewById(R.id.guju_header_idea_title_layout);
		View idea_des_layout = headerView
				.findViewById(R.id.guju_header_idea_des_layout);
		idea_title_layout.setOnClickListener(this);
		idea_des_layout.setOnClickListener(this);
		footView = mLayoutInflater.inflate(
				R.layout.foot_guju_edit_ideabook_fragment, null);
		TextView footIdeabookView = (TextView) footView
				.findViewById(R.id.guju_edit_ideabook_foot);
		footIdeabookView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Header and footer are attached before loadUi sets the adapter, which happens only after
		// the GET below returns.
		mListView.addHeaderView(headerView);
		mListView.addFooterView(footView);
		if (!mActivity.isFinishing()) {
			mDialog.show();
		}
		// The response comes back in onGetHttp, which fills the header and the photo grid.
		IdeabookApi.loadItems(mActivity, "http://api.ideabook.example/v2/ideabook/" + id + "?user="
				+ lgName, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each listener's event name and tag must match the unregisterListener call in onPause
		// exactly, or it would stay registered after the fragment pauses.
		bus.registerListener("event_edit_ideabook",
				EditIdeaBookFragment.class.getSimpleName(), new OnEventListener(
						) {
					@Override
					public Boolean doInUI(Event event) {
						// params[0] holds the selected ids and params[1] the matching photos. A
						// non-empty selection turns the remove and move buttons to the pressed
						// color and gives them listeners. An empty selection clears the listeners,
						// so the guju_remove and guju_move branches of onClick are reached only
						// with at least one id.
						HashSet<Long> photoIds = (HashSet<Long>) event
								.getParams()[0];
						HashSet<IdeaPhoto> ideaPhotos = (HashSet<IdeaPhoto>) event
								.getParams()[1];
						mPhotoIds = photoIds;
						mIdeaPhotos = ideaPhotos;
						if (photoIds.size() > 0) {
							removeView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_pressed));
							moveView.setTextColor(mResources
									.getColor(R.color.guju_idea_move_color_pressed));
							removeView
									.setOnClickListener(EditIdeaBookFragment.this);
							moveView.setOnClickListener(EditIdeaBookFragment.this);
						} else {
							removeView
									.setTextColor(mResources
											.getColor(R.color.guju_idea_move_color_normal));
							moveView.setTextColor(mResources.getColor(R.color.guju_idea_move_color_normal));
							removeView.setOnClickListener(null);
							moveView.setOnClickListener(null);
						}
						return false;
					};
				});

		bus.registerListener("event_update_edit_title",
				UpdateIdeaTitleFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						editName = (String) event.getParams()[0];
						// titleView is assigned in loadUi, so this handler relies on the book
						// having loaded first.
						titleView.setText(editName);
						return false;
					}
				});

		bus.registerListener("event_update_edit_des",
				UpdateIdeaDesFragment.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						editContent = (String) event.getParams()[0];
						// The description view is made visible before the new text is set.
						desView.setVisibility(View.VISIBLE);
						desView.setText(editContent);
						return false;
					}
				});

		bus.registerListener("event_move_edit_photos",
				MoreIdeaPhotosActivity.class.getSimpleName(), new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						// Fires after photos were moved to another book: the moved photos leave
						// this grid, both buttons go back to the idle state, and the same set is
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
		bus.unregisterListener("event_edit_ideabook",
				EditIdeaBookFragment.class.getSimpleName());
		bus.unregisterListener("event_update_edit_title",
				UpdateIdeaTitleFragment.class.getSimpleName());

		bus.unregisterListener("event_update_edit_des",
				UpdateIdeaDesFragment.class.getSimpleName());

		bus.unregisterListener("event_move_edit_photos",
				MoreIdeaPhotosActivity.class.getSimpleName());
	}

	// 获取到数据后更新到界面
	@SuppressWarnings("unchecked")
	@Override
	public <T> void onGetHttp(T response) {
		super.onGetHttp(response);
		// The cast relies on the GET started in onViewCreated returning an Ideabook.
		mIdeabook = (Ideabook) response;
		loadUi();
	}

	private void loadUi() {
		titleView = (TextView) headerView
				.findViewById(R.id.guju_header_idea_title);
		desView = (TextView) headerView.findViewById(R.id.guju_header_idea_des);
		mTitle = mIdeabook.getTitle();
		titleView.setText(mTitle);
		// mTitle and mDescription keep the loaded values, so the edit screens launched from
		// onClick can fall back to them.
		mDescription = mIdeabook.getDescription();
		desView.setText(mDescription);
		mAdapter = new EditIdeaBookAdapter(mActivity, 3);
		mAdapter.addItemsInGrid(mIdeabook.getPhotos());
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The footer opens a confirmation dialog whose button is routed back into this same
		// onClick under guju_remove_ideabook.
		case R.id.guju_edit_ideabook_foot:
			if (!mActivity.isFinishing()) {
				mDeleIdeDialog = DeleteIdeaBookDialog.getInstance(mActivity);
				mDeleIdeDialog.show();
				// 删除灵感集
				TextView removeIdeabookView = (TextView) mDeleIdeDialog
						.findViewById(R.id.guju_remove_ideabook);
				removeIdeabookView.setOnClickListener(this);
			}
			break;
		case R.id.guju_remove_ideabook:
			mDialog.show();
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("key", mSharedUtil.getUserKey(spf));
			param.put("secret", mSharedUtil.getUserSecret(spf));
			param.put("datestamp", TimeUtils.getCurrentTimestamp());

			// Deleting the whole book does not go through IdeabookApi; deleIdeaTask performs it
			// and handles both the result and any failure.
			deleIdeaTask(mActivity, "http://api.ideabook.example/v2/ideabook/" + id, param);
			break;
		// The same dialog layout is reused here, with the button relabeled and given its own
		// listener instead of this onClick.
		case R.id.guju_remove:
			// 显示dialog
			mRemoveDialog = DeleteIdeaBookDialog.getInstance(mActivity);
			TextView removeIdeabookView = (TextView) mRemoveDialog
					.findViewById(R.id.guju_remove_ideabook);
			removeIdeabookView.setText("确定移除");
			mRemoveDialog.show();
			removeIdeabookView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.show();
					// Ids are joined with a trailing comma, which substring then cuts off: for ids
					// 3 and 7 the loop builds "3,7," (in set order) and sends "3,7".
					String ids = "";
					Iterator<Long> iterator = mPhotoIds.iterator();
					while (iterator.hasNext()) {
						ids += iterator.next() + ",";
					}
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("photoIds",
							ids.substring(0, ids.lastIndexOf(",")));
					params.put("key", mSharedUtil.getUserKey(spf));
					params.put("secret", mSharedUtil.getUserSecret(spf));
					params.put("datestamp", TimeUtils.getCurrentTimestamp());
					// The POST result arrives in onPostHttp, which updates the grid and resets the
					// buttons.
					IdeabookApi.postWithCache(mActivity, "http://api.ideabook.example/v2/ideabook/"
							+ id + "/remove_photos", params,
							EditIdeaBookFragment.this);
				}
			});
			break;
		case R.id.guju_move:
			// The move screen gets the source book id and the same comma-joined ids; when the move
			// is done it fires event_move_edit_photos, which this fragment handles.
			Intent intent = new Intent(mActivity, MoreIdeaPhotosActivity.class);
			intent.putExtra("idea_srcId", id);
			String ids = "";
			Iterator<Long> iterator = mPhotoIds.iterator();
			while (iterator.hasNext()) {
				ids += iterator.next() + ",";
			}
			intent.putExtra("idea_photoId",
					ids.substring(0, ids.lastIndexOf(",")));
			startActivity(intent);
			break;
		case R.id.guju_header_idea_title_layout:
			Intent editTitleIntent = new Intent(mActivity,
					UpdateIdeaTitleActivity.class);
			editTitleIntent.putExtra("update_title_id", id);
			// 标题和描述一起提交，各带上另一项最新的修改
			editTitleIntent.putExtra("update_des", TextUtils.isEmpty(editContent) ? mDescription : editContent);
			if (!TextUtils.isEmpty(editName)) {
				editTitleIntent.putExtra("update_tit", editName);
			} else {
				editTitleIntent.putExtra("update_tit", mTitle);
			}
			startActivity(editTitleIntent);
			break;
		case R.id.guju_header_idea_des_layout:
			Intent editDesIntent = new Intent(mActivity,
					UpdateIdeaDesActivity.class);
			editDesIntent.putExtra("update_des_id", id);
			// Same rule as the title screen: the newest edited title is sent, falling back to the
			// loaded one.
			editDesIntent.putExtra("update_title", TextUtils.isEmpty(editName) ? mTitle : editName);
			if (!TextUtils.isEmpty(editContent)) {
				editDesIntent.putExtra("update_descr", editContent);
			} else {
				editDesIntent.putExtra("update_descr", mDescription);
			}
			startActivity(editDesIntent);
			break;
		}

	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public <T> void onPostHttp(T response) {
		// The only POST this fragment issues is remove_photos, so every success here means the
		// selected photos were removed; mRemoveDialog was set in that click path.
		super.onPostHttp(response);
		mRemoveDialog.dismiss();
		mAdapter.deleteListItemFromList(mIdeaPhotos);
		removeView.setTextColor(mResources
				.getColor(R.color.guju_idea_move_color_normal));
		moveView.setTextColor(mResources
				.getColor(R.color.guju_idea_move_color_normal));
		removeView.setOnClickListener(null);
		moveView.setOnClickListener(null);
		// Other screens learn of the removal through event_idea_photos, which carries the removed
		// photos.
		bus.fireEvent("event_idea_photos", mIdeaPhotos);
	}

	/**
	 * The form DELETE runs on a new thread so the network call stays off the main thread. Any
	 * response containing "true" counts as success; on success, dialog, toast, event and finish
	 * are posted to the main looper. Any other text is parsed as a NetErrorBean and its message
	 * shown. An exception dismisses the progress dialog and shows a failure toast.
	 */
	public void deleIdeaTask(final Context context, final String url,
			final HashMap<String, String> param) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String html = HttpUtils.deleteForm(url, param);
					Gson gson = new Gson();
					if (html.contains("true")) {
						new Handler(mActivity.getMainLooper())
								.post(new Runnable() {
									@Override
									public void run() {
										mDeleIdeDialog.dismiss();
										ToastUtil.show(mActivity,
												"删除成功");
										// event_dele_idea carries the deleted Ideabook so
										// listening screens can drop it before this activity
										// closes.
										bus.fireEvent("event_dele_idea",
												mIdeabook);
										mActivity.finish();
									}
								});
					} else {
						NetErrorBean error = gson.fromJson(html,
								NetErrorBean.class);
						ToastUtil.show(mActivity, error.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					new Handler(mActivity.getMainLooper())
							.post(new Runnable() {
								@Override
								public void run() {
									mDialog.dismiss();
									ToastUtil.show(mActivity, "删除失败");
								}
							});
				}
			}
		}).start();
	}

	/**
	 * Book deletion goes through deleIdeaTask instead of this callback, so nothing is added beyond
	 * the base behavior.
	 */
	@Override
	public <T> void onDeleteHttp(T response) {
		super.onDeleteHttp(response);

	}
}
