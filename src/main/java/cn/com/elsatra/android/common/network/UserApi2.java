package cn.com.elsatra.android.common.network;

import android.content.Context;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

public class UserApi2 {
    private static final int DEFAULT_COUNT = 5;

    public static void getVerifyStatus(Context context, int uid, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/personal/verify?userId=" + uid);
        net.doGet(false, new VerifyAuthTask(context, net, callback));
    }

    public static void getStrategyList(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/strategy?start=" + start + "&count=" + DEFAULT_COUNT
                + "&checked=1&loginId=" + loginId);
        net.doGet(false, new StrategyTask(context, net, callback));
    }

    public static void getUserProjects(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/projects?start=" + start + "&count=" + DEFAULT_COUNT
                + "&user=" + loginId);
        net.doGet(false, new UserProjectsTask(context, net, callback));
    }

    public static void getIdeaBooks(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/ideabooks?start=" + start + "&count=6&user=" + loginId);
        net.doGet(false, new IdeaBooksTask(context, net, callback));
    }

    public static void getUserPhotos(Context context, String uid, int start, String loginId, NetCallback callback) {
        DhNet net = new DhNet();
        net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
        net.setUrl("http://api.homedecor.example/v2/user/" + uid + "/photos?start=" + start + "&count=" + DEFAULT_COUNT
                + "&user=" + loginId);
        net.doGet(false, new PhotosTask(context, net, callback));
    }
}
