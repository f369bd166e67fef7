/*
 * Finishes an idea-book request made on a DhNet. A failed response becomes a NetErrorBean whose
 * message goes to onErrorIdeaBookCallBack. The DhNet is cleaned before either callback fires.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.domain.expand.IdeaBookBean;
import cn.com.elsatra.android.common.domain.expand.NetErrorBean;
import cn.com.elsatra.android.common.network.callback.IdeaBookCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;

/**
 * Task for the dialog path of IdeaBookRequestManager. It parses an IdeaBookBean and reports through
 * IdeaBookCallBack.
 */
class IdeaBookDialogTask extends NetTask {


     final IdeaBookRequestManager owner;

    private final IdeaBookCallBack ideaBookListener;
    /**
     * The DhNet that sent the request; it is cleaned on both the success and the error path.
     */
    private final DhNet net;

    IdeaBookDialogTask(IdeaBookRequestManager owner, Context context, DhNet net, IdeaBookCallBack callback) {
        super(context);


        this.owner=owner;
        this.net = net;
        this.ideaBookListener = callback;
    }

    @Override
    public void doInUI(Response response, Integer id) {
        IdeaBookBean ideaBookBean = response.model(IdeaBookBean.class);
        net.clean();
        // A cached response is passed on exactly like a fresh one.
        if (!response.isCache) {
            ideaBookListener.onSucceedIdeaBookComCallBack(ideaBookBean);
        } else {
            ideaBookListener.onSucceedIdeaBookComCallBack(ideaBookBean);
        }
    }

    @Override
    public void onErray(Response response) {
        // The framework's default error handling runs first, before the error body is parsed and
        // reported.
        super.onErray(response);
        NetErrorBean error = response.model(NetErrorBean.class);
        net.clean();
        ideaBookListener.onErrorIdeaBookCallBack(error.getMsg());

    }
}
