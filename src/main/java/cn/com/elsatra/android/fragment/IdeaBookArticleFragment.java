/*
 * Shows one idea book as a list: a header with title, description, owner and a follow button, then
 * the book's photos, plus a bottom bar with bookmark and comment counts. The book id arrives
 * through the arguments bundle, a network request is started once the view exists, and onGetHttp
 * fills the header, counters and adapter from the returned Ideabook. Taps on follow and bookmark
 * change local state first, send the request, then refresh the views. The counts loaded from the
 * server are kept as a baseline, and onPause broadcasts the counts on the event bus only if they
 * changed.
 */
package cn.com.elsatra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.IdeaCommListActivity;
import cn.com.elsatra.android.activity.LoginActivity;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.adapter.IdeaBookArticleAdapter;
import cn.com.elsatra.android.base.BaseFragment;
import cn.com.elsatra.android.domain.Ideabook;
import cn.com.elsatra.android.task.NetWorkTask;
import cn.com.elsatra.android.ui.zrcListView.ZrcListView;
import cn.com.elsatra.android.utils.StringUtils;
import cn.com.elsatra.android.utils.UnixUtil;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashMap;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class IdeaBookArticleFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Filled by InjectUtil.inject in init, so it is null until onCreate has run; onResume and
	 * onPause depend on that order.
	 */
	@Inject
	EventBus bus;
	private View headerView;
	private long id;
	private ZrcListView mListView;
	private boolean isLike;
	private boolean isFollowed;
	private ImageView loveTagView;
	private TextView loveView;
	private TextView commNumView;
	private int loveNum=0;
	/**
	 * Baseline copies of the loaded counts, set only in loadUi; onPause compares against them to
	 * decide whether to fire change events.
	 */
	private int tagLoveNum=0;
	private int  comNum=0;
	private int  tagComNum=0;
    private Toast toast;
    /**
     * Owner name from the loaded book; the follow URL is built from it, so tapping follow before
     * the data arrives uses an empty name.
     */
    private String userName = "";
    private TextView titleView;
    private TextView desView;
    private TextView guanzView;

	/**
	 * The id must travel in the arguments bundle because init reads it back with getArguments; a
	 * fragment made with the plain constructor has no arguments and fails in onCreate.
	 */
	public static IdeaBookArticleFragment getIntance(long id) {
		IdeaBookArticleFragment mBookFlowFragment = new IdeaBookArticleFragment();
		Bundle mBundle = new Bundle();
		mBundle.putLong("idea_book_id", id);
		mBookFlowFragment.setArguments(mBundle);
		return mBookFlowFragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        InjectUtil.inject(this);
        // Reads the key written by getIntance; both places must use the same string.
        id = getArguments().getLong("idea_book_id");
        toast = new Toast(mActivity);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.guju_fragment_ideabook_article, container, false);

		mListView = (ZrcListView) view.findViewById(R.id.guju_zrcListView);
		mListView.setDivider(null);
		LinearLayout loveLayout = (LinearLayout) view.findViewById(R.id.guju_love_layout);
		loveLayout.setOnClickListener(this);
		FrameLayout commentLayout = (FrameLayout) view.findViewById(R.id.guju_comment_layout);
		commentLayout.setOnClickListener(this);
		loveView = (TextView) view.findViewById(R.id.guju_love);
		commNumView = (TextView) view.findViewById(R.id.guju_comment_num);
		loveTagView =(ImageView)view.findViewById(R.id.guju_love_tag);
		return view;
	}
    @SuppressLint("InflateParams")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated with no parent and then attached to the list as a header, so it
		// scrolls with the photos.
		headerView = mLayoutInflater.inflate(R.layout.header_guju_single_ideabook,null);
		titleView= (TextView)headerView.findViewById(R.id.guju_ideabook_title);
		desView= (TextView)headerView.findViewById(R.id.guju_ideabook_des);
		guanzView= (TextView)headerView.findViewById(R.id.guju_tv_guanzu);
		guanzView.setOnClickListener(this);
		mListView.addHeaderView(headerView);
		// The progress dialog is shown only while the host activity is still alive.
		if(!mActivity.isFinishing()){
			mDialog.show();;
		}
		// This fragment is passed as the callback, so the parsed result comes back through
		// onGetHttp and then loadUi.
		NetWorkTask.getSingleIdeaBookTask(mActivity, "http://api.sample-host.example/v2/ideabook/" + id + "?user=" + lgName, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		 // Registered in onResume and removed in onPause under the same tag, so only one listener
		 // is live while the fragment is visible; the first event parameter must be an Integer, or
		 // the cast throws.
		 bus.registerListener("comment_idea_num",IdeaCommListFragment.class.getSimpleName(), new OnEventListener() {
				@Override
				public Boolean doInUI(Event event) {
					comNum = (Integer) event.getParams()[0];
					commNumView.setText(comNum+"");
					return false;
				}
			});	
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregisterListener("comment_idea_num",IdeaCommListFragment.class.getSimpleName());
		// For example, a book loaded with 5 bookmarks that the user likes ends at 6, which differs
		// from the baseline, so "event_ideabook_love" carries 6 and true. Liking and then unliking
		// returns to 5 and sends nothing.
		if(tagLoveNum!=loveNum){
			bus.fireEvent("event_ideabook_love",loveNum,isLike);
		}
		if(tagComNum!=comNum){
			bus.fireEvent("event_article_com_num",comNum);	
		}
	}

    @Override
    public <T> void onGetHttp(T t) {
        super.onGetHttp(t);
        // Assumes the only result delivered here is an Ideabook; any other type throws
        // ClassCastException.
        Ideabook mIdeaBook = (Ideabook) t;
        loadUi(mIdeaBook);
    }

	private void loadUi(Ideabook mIdeaBook) {
        if(!StringUtils.isBlank(mIdeaBook.getTitle())){
            titleView.setText(mIdeaBook.getTitle());
        }else{
            titleView.setVisibility(View.GONE);
        }
        if(!StringUtils.isBlank(mIdeaBook.getDescription())){
            desView.setText(mIdeaBook.getDescription());
        }else{
            desView.setVisibility(View.GONE);
        }
        TextView nameView = (TextView) headerView.findViewById(R.id.name);
        userName = mIdeaBook.getUser().getUserName();
        nameView.setText(userName);
		// The follow button is shown only when the viewer is not the book's owner; otherwise it
		// keeps its layout visibility.
		if(!lgName.equals(userName)){
            guanzView.setVisibility(View.VISIBLE);
            isFollowed = mIdeaBook.getUser().isHasFollowed();
            setFollowedBg(guanzView);
        }
		// Each count is copied into its baseline at the same moment, so later taps and bus events
		// show up as differences in onPause.
		loveNum = mIdeaBook.getBookmarkNum();
		tagLoveNum =loveNum;
		isLike =mIdeaBook.isBookmarked();
        setLoveBg();
		comNum = mIdeaBook.getCommentNum();
		tagComNum =comNum;
        commNumView.setText(comNum+"");
        ImageView icon=(ImageView)headerView.findViewById(R.id.icon);
        mImageLoader.displayImage(mIdeaBook.getUser().getUserImage().getLarge(), icon, options);

		// The photos are added to the adapter before it is set on the list.
		IdeaBookArticleAdapter mAdapter = new IdeaBookArticleAdapter(mActivity, 1);
		mAdapter.addItemsInGrid(mIdeaBook.getPhotos());
		mListView.setAdapter(mAdapter);
	}

    private void setFollowedBg(TextView followView) {
        if(isFollowed){
            followView.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_is_guanz));
        }else {
            followView.setBackgroundDrawable(mResources.getDrawable(R.drawable.btn_guanz));
        }
    }

    private void setLoveBg() {
		// Both branches write the same count text; only the icon and the text colour depend on
		// isLike.
		if (isLike) {
			loveTagView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.guju_love_pressed));
            loveView.setText(loveNum + "");
			loveView.setTextColor(Color.RED);
		} else {
			loveTagView.setBackgroundDrawable(MyApp.resources
					.getDrawable(R.drawable.guju_love));
            loveView.setText(loveNum + "");
            loveView.setTextColor(mResources.getColor(R.color.guju_tab_color));
		}
	}
    // Flips the view half-way, swaps the love icon, then finishes the flip
    void MyAnimator(View v){
        // Each half lasts 300 ms. The second animator is final so the listener can start it when
        // the first half ends.
        ObjectAnimator roteAnimator = ObjectAnimator.ofFloat(v, "rotationY", 0f, 90f);
        final ObjectAnimator roteAnimator1 = ObjectAnimator.ofFloat(v, "rotationY", 90f, 180f);
        roteAnimator.setDuration(300);
        roteAnimator.start();
        roteAnimator1.setDuration(300);
        roteAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                // The icon and count are swapped at 90 degrees, while the view is edge-on, so the
                // change is hidden until the second half turns it back into view.
                setLoveBg();
                roteAnimator1.start();
            }
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guju_tv_guanzu:
			// Follow is optimistic: the flag flips, the toast shows and the background is redrawn
			// without waiting for the request. Unfollow sends a String map through
			// deleUnFollowUserTask, and follow sends an Object map plus the activity through
			// postFollowUserTask. Both carry the stored key, secret and a fresh datestamp.
			if (is_Login) {
				String url = "http://api.sample-host.example/v2/user/"+Uri.encode(userName)+"/attention";
				if(isFollowed){
					isFollowed=false;
					toast = Toast.makeText(mActivity, "取消关注", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
                    HashMap<String, String> value = new HashMap<String, String>();
                    value.put("key",mSharedUtil.getSpfKey(spf));
                    value.put("secret",mSharedUtil.getSecret(spf));
                    value.put("datestamp",UnixUtil.CreateSessionID());
                    NetWorkTask.deleUnFollowUserTask(url,value);
				}else if(!isFollowed){
					isFollowed=true;
					toast = Toast.makeText(mActivity, "关注成功", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
                    HashMap<String, Object> value = new HashMap<String, Object>();
                    value.put("key", mSharedUtil.getSpfKey(spf));
                    value.put("secret",mSharedUtil.getSecret(spf));
                    value.put("datestamp", UnixUtil.CreateSessionID());
                    NetWorkTask.postFollowUserTask(mActivity, url, value);
				}
                // Runs after either branch, so the button always matches the new isFollowed value.
                setFollowedBg(guanzView);

			} else {
				// When the user is not logged in, the tap only opens the login screen, and no
				// state changes.
				Intent intent2= new Intent(mActivity, LoginActivity.class);
				startActivity(intent2);
			}
			break;
			case R.id.guju_love_layout:
				if (is_Login) {
                    String url ="http://api.sample-host.example/v2/ideabook/" + id+"/bookmark";
					// The bookmark toggle changes isLike and loveNum by one before the request is
					// sent. For example, 5 liked becomes 4 unliked and is sent as a DELETE-style
					// call; 5 unliked becomes 6 liked and is sent as a post.
					if(isLike){
						isLike=false;
						loveNum-=1;
                        HashMap<String, String> values = new HashMap<String, String>();
                        values.put("key", mSharedUtil.getSpfKey(spf));
                        values.put("secret", mSharedUtil.getSecret(spf));
                        values.put("datestamp", UnixUtil.CreateSessionID());
                        NetWorkTask.deleteBookMarkIdea(url,values);
					}else {
						isLike=true;
						loveNum+=1;
                        HashMap<String, Object> value = new HashMap<String, Object>();
                        value.put("key", mSharedUtil.getSpfKey(spf));
                        value.put("secret",mSharedUtil.getSecret(spf));
                        value.put("datestamp",UnixUtil.CreateSessionID());
                        NetWorkTask.postBookMarkIdea(mActivity, url, value);

					}
					// The icon and count are not redrawn here; MyAnimator calls setLoveBg halfway
					// through, so the new count appears after about 300 ms.
					MyAnimator(loveTagView);

				} else {
					Intent intent = new Intent(mActivity,LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.guju_comment_layout:
				// Opens the comment list for this book; its count updates come back through the
				// "comment_idea_num" listener registered in onResume.
				Intent intent = new Intent(mActivity,IdeaCommListActivity.class);
				intent.putExtra("single_idea_id", id);
				startActivity(intent);
			break;
		default:
			break;
		}	
	}
	
	
	
}
