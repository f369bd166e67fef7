/*
 * Turns a response from the given DhNet into a Photo for PhotoCallBack, or into a NetErrorBean
 * whose message goes to onErrorPhotoCallBack. The DhNet is cleaned before either callback, and the
 * framework's default error handling runs last.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.network.callback.PhotoCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

class PhotoTask extends NetTask {


     final PhotoRequestManager owner;
    private final PhotoCallBack photoListener;
    private final DhNet net;

    PhotoTask(PhotoRequestManager owner, Context context, DhNet net,
              PhotoCallBack callback) {
        super(context);


        this.owner = owner;
        this.net = net;
        this.photoListener = callback;
    }

    @Override
    public void doInUI(Response response, Integer id) {
        Photo photo = response.model(Photo.class);
        net.clean();
        // Cached and fresh responses take the same path.
        if (!response.isCache) {
            photoListener.onSucceedPhotoCallBack(photo);

        } else {
            photoListener.onSucceedPhotoCallBack(photo);

        }


    }


    @Override
    public void onErray(Response response) {
        NetErrorBean netError = response.model(NetErrorBean.class);
        net.clean();
        photoListener.onErrorPhotoCallBack(netError.getMsg());

        // Called after the listener is told, so listener code runs before the framework's own
        // error handling.
        super.onErray(response);
    }
}
