/*
 * Loads photo waterfall pages, single photos, comment lists and liking users, and posts comments,
 * all through one shared instance from getInstanceFlowTask. The paged loaders showDiaHttpTask and
 * hidDiaHttpTask reuse one DhNet held in a field, so each call replaces its URL and its handlers
 * clean() it. startTask chooses between them by offset. Every other method creates its own DhNet
 * with the network-error cache policy. Each handler parses the body into a typed bean, cleans the
 * DhNet and reports to the matching callback, with errors arriving as the msg of a NetErrorBean.
 */
package cn.com.elsatra.android.task;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.Comment;
import cn.com.elsatra.android.common.domain.expand.CommentBean;
import cn.com.elsatra.android.common.domain.expand.LikePhotoBean;
import cn.com.elsatra.android.common.domain.expand.ListPhotos;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.port.CommentCallBack;
import cn.com.elsatra.android.port.FlowCallBack;
import cn.com.elsatra.android.port.FlowCommentCallBack;
import cn.com.elsatra.android.port.FlowGoComCallBack;
import cn.com.elsatra.android.port.FlowLikeCallBack;
import cn.com.elsatra.android.port.SingleFlowCallBack;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * 瀑布流被请求时
 * 
 * @ClassName: FlowListTask
 */
public class FlowListTask {

    /**
     * Used only by showDiaHttpTask and hidDiaHttpTask. Its cache policy is set once in the
     * constructor, and its URL is replaced on every paged request.
     */
    private DhNet mDhNet = new DhNet();
    /**
     * Singleton reference, set on the first getInstanceFlowTask call.
     */
    private static FlowListTask mTask;

    private FlowListTask() {
        // Set once here because the field is reused; the per-call DhNets below set the policy
        // themselves.
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
    }

    public static FlowListTask getInstanceFlowTask() {
        // The first call creates the instance, and with it the shared DhNet; later calls return
        // the same object.
        if (mTask == null) {
            mTask = new FlowListTask();
        }
        return mTask;
    }

    /**
     * @Title: startTask
     * @Description: start 为 0 时显示dialog，否则不显示
     * @param mContext
     * @param url
     * @param start
     * @param callBack
     * @return void
     */
    public void startTask(Context mContext, String url, int start, final FlowCallBack callBack) {
        // start is the paging offset. With 0 this is a first load and uses the dialog GET; any
        // other value, for example 20 for a later page, loads silently through hidDiaHttpTask.
        if (start != 0) {
            hidDiaHttpTask(mContext, url, callBack);
        } else {
            showDiaHttpTask(mContext, url, callBack);
        }
    }

    /**
     * @Title: showDiaHttpTask
     * @Description: 显示dialog
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void showDiaHttpTask(Context mContext, String url, final FlowCallBack callBack) {
        // The URL goes into the shared field instance, replacing the one set by the previous paged
        // call.
        mDhNet.setUrl(url);
        // doGetInDialog shows a dialog while loading; it is used for the first page.
        mDhNet.doGetInDialog(new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                ListPhotos photoBean = response.model(ListPhotos.class);
                // Both the success and the error path call clean() on the shared instance before
                // notifying the caller.
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedCallBack(photoBean);
                } else {
                    callBack.onSucceedCallBack(photoBean);
                }
            }

            @Override
            public void onErray(Response response) {
                // Here the callback runs before super.onErray, the reverse of several per-call
                // loaders below, which call super first.
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
                super.onErray(response);
            }
        });
    }

    /**
     * 
     * @Title: hidDiaHttpTask
     * @Description: 加载更多，无dialog
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void hidDiaHttpTask(Context mContext, String url, final FlowCallBack callBack) {
        mDhNet.setUrl(url);
        // Silent GET for later pages, with the same parsing and reporting as the dialog variant.
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                ListPhotos photoBean = response.model(ListPhotos.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedCallBack(photoBean);
                } else {
                    callBack.onSucceedCallBack(photoBean);
                }
            }

            @Override
            public void onErray(Response response) {

                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
                super.onErray(response);
            }
        });

    }

    /**
     * @Title: hidLikeDiaHttpTask
     * @Description: 获取互相c
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void hidLikeDiaHttpTask(Context mContext, String url, final FlowCallBack callBack) {
        // This local DhNet shadows the shared field, so this loader never touches the state of the
        // paged requests.
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // Parsed as the same ListPhotos as the paged feed, so one FlowCallBack serves
                // both.
                ListPhotos photoBean = response.model(ListPhotos.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedCallBack(photoBean);
                } else {
                    callBack.onSucceedCallBack(photoBean);
                }
            }

            @Override
            public void onErray(Response response) {

                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
            }
        });
    }

    /**
     * @Title: getSingleFlowTask
     * @Description: 单个瀑布流
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getSingleFlowTask(Context mContext, String url, final SingleFlowCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // A single photo is parsed as Photo and passed to the photo-specific callbacks.
                Photo photo = response.model(Photo.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedPhotoCallBack(photo);
                } else {
                    callBack.onSucceedPhotoCallBack(photo);
                }
            }

            @Override
            public void onErray(Response response) {

                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorPhotoCallBack(bean.getMsg());
                // Callback first, then the library's default error handling.
                super.onErray(response);
            }
        });
    }

    /**
     * @Title: getCommentAllTask
     * @Description: 查看全部评论
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getCommentAllTask(Context mContext, String url, final FlowCommentCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // All comments arrive as one CommentBean delivered through
                // onSucceedListComCallBack, while errors use the generic onErrorCallBack.
                CommentBean comment = response.model(CommentBean.class);
                mDhNet.clean();

                if (!response.isCache) {
                    callBack.onSucceedListComCallBack(comment);
                } else {
                    callBack.onSucceedListComCallBack(comment);
                }
            }

            @Override
            public void onErray(Response response) {

                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
                super.onErray(response);
            }
        });
    }

    /**
     * @Title: postCommentTask
     * @Description:评论
     * @param mContext
     * @param url
     * @param params
     * @param callBack
     * @return void
     */
    public void postCommentTask(Context mContext, String url, HashMap<String, Object> params, final CommentCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // Params are attached before the POST starts; the reply is parsed as the single created
        // Comment.
        mDhNet.addParams(params);
        mDhNet.setUrl(url);
        // Posting a comment runs inside a dialog rather than silently.
        mDhNet.doPostInDialog(new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                Comment comment = response.model(Comment.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedCommentComCallBack(comment);
                } else {
                    callBack.onSucceedCommentComCallBack(comment);
                }
            }

            @Override
            public void onErray(Response response) {

                super.onErray(response);
                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCommentCallBack(bean.getMsg());
            }
        });
    }

    /**
     * @Title: getLikeUserFlowTask
     * @Description: 获取c的用户
     * @param mContext
     * @param url
     * @param callBack
     * @return void
     */
    public void getLikeUserFlowTask(Context mContext, String url, final FlowLikeCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        mDhNet.setUrl(url);
        mDhNet.doGet(false, new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // Only the user list inside LikePhotoBean is passed on, not the bean itself.
                LikePhotoBean bean = response.model(LikePhotoBean.class);
                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedFlowLikeCallBack(bean.getUsers());
                } else {
                    callBack.onSucceedFlowLikeCallBack(bean.getUsers());
                }
            }

            @Override
            public void onErray(Response response) {

                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
                super.onErray(response);
            }
        });
    }

    /**
     * @Title: goCommentFlowTask
     * @Description: 从瀑布流评论“｜”
     * @param mContext
     * @param id
     * @param params
     * @param callBack
     * @return void
     */
    public void goCommentFlowTask(Context mContext, long id, Map<String, Object> params, final FlowGoComCallBack callBack) {
        final DhNet mDhNet = new DhNet();
        mDhNet.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        // The photo id is spliced into a fixed comments path, so for example id 42 becomes the
        // segment between the photo and comments parts; the params map is posted as the request
        // fields.
        mDhNet.setUrl("http://api.elsatra.com.cn/v2/photo/" + id + "/comments");
        mDhNet.addParams(params);
        mDhNet.doPostInDialog(new NetTask(mContext) {

            @Override
            public void doInUI(Response response, Integer transfer) {
                // The reply is parsed as a Comment, as in postCommentTask, but reported to
                // FlowGoComCallBack.
                Comment comment = response.model(Comment.class);

                mDhNet.clean();
                if (!response.isCache) {
                    callBack.onSucceedFlowGoComCallBack(comment);
                } else {
                    callBack.onSucceedFlowGoComCallBack(comment);
                }
            }

            @Override
            public void onErray(Response response) {

                NetErrorBean bean = response.model(NetErrorBean.class);
                mDhNet.clean();
                callBack.onErrorCallBack(bean.getMsg());
                super.onErray(response);
            }
        });

    }

}
