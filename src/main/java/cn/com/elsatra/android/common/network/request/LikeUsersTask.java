/*
 * Completes a request whose body is parsed as a LikePhotoBean. Only the list from getUsers goes on
 * to the UserListCallBack. On failure the NetErrorBean message is reported instead. The DhNet is
 * cleaned on both paths before the listener is called.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.LikePhotoBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.UserListCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class LikeUsersTask extends NetTask {


     final PhotoRequestManager owner;
    private final UserListCallBack likeListener;
    private final DhNet net;

    LikeUsersTask(PhotoRequestManager owner, Context context, DhNet net, UserListCallBack likeListener) {
        super(context);


        this.owner = owner;
        this.net = net;
        this.likeListener = likeListener;

    }


    @Override
    public void doInUI(Response response, Integer di) {
        LikePhotoBean listPhotos = response.model(LikePhotoBean.class);
        net.clean();
        if (!response.isCache) {
            // The listener receives the user list alone, not the surrounding LikePhotoBean, and a
            // cached response takes the same path.
            likeListener.onSucceedUserList(listPhotos.getUsers());

        } else {
            likeListener.onSucceedUserList(listPhotos.getUsers());
        }


    }

    @Override
    public void onErray(Response response) {
        NetErrorBean netError = response.model(NetErrorBean.class);
        net.clean();
        likeListener.onErrorUserList(netError.getMsg());

        // Unlike IdeaBookDialogTask, the framework's default error handling runs only after the
        // listener has been told.
        super.onErray(response);
    }
}
