/*
 * Issues GET requests for idea books to URLs the caller supplies, each with a DhNet that reads
 * cache only when the network fails. getIdeaBookInDialog shows a progress dialog and reports
 * through IdeaBookDialogTask. getIdeaBook loads silently through IdeaBookLoadTask. getIdeabook
 * parses a single Ideabook via SingleIdeabookTask. getNetData picks between the first two by tag.
 */
package cn.com.elsatra.android.common.network.request;

import android.content.Context;

import cn.com.elsatra.android.common.network.callback.IdeaBookCallBack;
import cn.com.elsatra.android.common.network.callback.IdeabookCallBack;

import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.cache.CachePolicy;

/**
 * Lazily created singleton. Each request builds its own DhNet, so no URL or parameters carry over
 * from one call to the next.
 */
public class IdeaBookRequestManager {

	private static IdeaBookRequestManager instance;
	

	private IdeaBookRequestManager() {
	}

	


	public static  IdeaBookRequestManager getInstance() {

		// The instance is created on the first call.
		if (instance == null) {
			instance = new IdeaBookRequestManager();
		}
		return instance;
	}



	// tag 0 loads behind a progress dialog, any other tag loads silently
	public void getNetData(Context context,String url,int tag,
			 IdeaBookCallBack listener) {
		
		// Example: tag 0 routes to getIdeaBookInDialog, while tag 1 or -1 routes to getIdeaBook
		// with the same url and listener.
		if (tag==0) {
			getIdeaBookInDialog(context, url, listener);
		} else {
			getIdeaBook(context, url, listener);
		}
		
	}
	
	
	
	
	public  void getIdeaBookInDialog(Context context,String url,
			IdeaBookCallBack listener) {

		DhNet net = new DhNet();
		// The cache is consulted only when the network request fails.
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		// A progress dialog is shown while this loads, unlike the getIdeaBook path.
		net.doGetInDialog(new IdeaBookDialogTask(IdeaBookRequestManager.this,
                context, net, listener));

	}
	
	public  void getIdeaBook(Context context,String url,
			IdeaBookCallBack listener) {

		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);
		net.setUrl(url);
		// The same fallback and url handling as the dialog path; only the call style and the task
		// type differ.
		net.doGet(false, new IdeaBookLoadTask(IdeaBookRequestManager.this,
                context, net, listener));

	}
	
	
	/**
	 * Lower-case variant. It parses a single Ideabook rather than an IdeaBookBean.
	 */
	public  void getIdeabook(Context context,String url,
			IdeabookCallBack ideabookListener) {

		DhNet net = new DhNet();
		net.useCache(CachePolicy.POLICY_ON_NET_ERROR);

		net.setUrl(url);
		// Unlike the other two paths, this one passes true as doGet's first argument, and its
		// listener type is IdeabookCallBack rather than IdeaBookCallBack.
		net.doGet(true,new SingleIdeabookTask(IdeaBookRequestManager.this,
                context,net,ideabookListener));

	}

}
