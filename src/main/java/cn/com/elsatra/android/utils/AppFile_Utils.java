/*
 * Chooses and creates the app's update and cache directories, preferring external storage and
 * falling back to the app's internal files directory. getSDCARD_PATH returns the external storage
 * root only when it is mounted and not read-only, and otherwise an empty string. Every other
 * method treats that empty string as the signal to use internal storage. Each get method calls its
 * matching create method first, so the returned directory has been created if mkdirs succeeded.
 * clearCache empties the context's cache directory through the recursive delete helper.
 */
package cn.com.elsatra.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppFile_Utils {
	private static boolean isMounted = false;
	private static boolean isReadOnly = false;
	/**
	 * Both subpaths are appended to either the external root or the internal files directory, for
	 * example root plus /guju/cache.
	 */
	private static final String APP_VERSION_CACHEDIR = "/guju/cache";
	private static final String APP_VERSION_UPDATEDIR = "/guju/update";
	
	public static boolean isMounted(){
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED.equals(state)){
			isMounted = true;
		}
		return isMounted;
	}
	
	public static boolean isReadOnly(){
		String state = Environment.getExternalStorageState();
		if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)){
			isReadOnly = true;
		}
		return isReadOnly;
	}
	
	public static String getSDCARD_PATH(){
		if(isMounted()){
			if(!isReadOnly()){
				return Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		// An empty string means there is no writable external storage; callers compare against it
		// to pick internal storage.
		return "";
	}
	
    /**
     * 获取下载的目录
     * @param context
     */
    public static void createAppUpdateVersion(Context context) {
    	if(!"".equals(AppFile_Utils.getSDCARD_PATH())) {
	        File dir = new File(AppFile_Utils.getSDCARD_PATH()+ AppFile_Utils.APP_VERSION_UPDATEDIR);
	        if(!dir.exists()) {
	            // mkdirs also creates any missing parent directories; its boolean result is
	            // ignored.
	            dir.mkdirs();
	        }
    	}else {
             File dir = new File(context.getFilesDir().getAbsolutePath()+ AppFile_Utils.APP_VERSION_UPDATEDIR);
             if(!dir.exists()) {
                 dir.mkdirs();
             }
	    }
    }

    /**
     * 获取软件所在的目录
     * @param context
     * @return
     */
    public static String getAppUpdateVersion(Context context) {
        //创建目录
    	AppFile_Utils.createAppUpdateVersion(context);
        if(!"".equals(AppFile_Utils.getSDCARD_PATH())) {
            return AppFile_Utils.getSDCARD_PATH() + AppFile_Utils.APP_VERSION_UPDATEDIR;
        }else {
            return context.getFilesDir().getAbsolutePath() + AppFile_Utils.APP_VERSION_UPDATEDIR;
        }
    }
    
    /**
     * 生成缓存的目录
     * @param context
     */
    public static void createAppCache(Context context){
    	if(!"".equals(AppFile_Utils.getSDCARD_PATH())){
    		File file = new File(AppFile_Utils.getSDCARD_PATH()+AppFile_Utils.APP_VERSION_CACHEDIR);
    		if(!file.exists())
    			file.mkdirs();
    	}else {
    		File file = new File(context.getFilesDir().getAbsolutePath()+AppFile_Utils.APP_VERSION_CACHEDIR);
    		if(!file.exists())
    			file.mkdirs();
    	}
    }
    
    /**
     * 获取缓存的目录，如果有sd卡用sd卡，没用用内部存储
     * @param context
     * @return
     */
    public static String getAppCache(Context context){
    	// This call has a side effect: the cache directory is created before its path is returned.
    	AppFile_Utils.createAppCache(context);
    	if(!"".equals(AppFile_Utils.getSDCARD_PATH()))
    		return AppFile_Utils.getSDCARD_PATH()+AppFile_Utils.APP_VERSION_CACHEDIR;
    	return context.getFilesDir().getAbsolutePath()+AppFile_Utils.APP_VERSION_CACHEDIR;
    }
    
    /**
     * 判断当前图片位置
     * @param context
     * @return
     */
    public static boolean clearCache(Context context){
    	// The two sides are equal only when getSDCARD_PATH is non-empty, since getAppCache then
    	// returns exactly this string. With internal storage the left side is just /guju/cache,
    	// while the right side starts with the files directory path, so they never match.
    	if((AppFile_Utils.getSDCARD_PATH()+AppFile_Utils.APP_VERSION_CACHEDIR).equals(AppFile_Utils.getAppCache(context))){
			//默认图片地址
			File dir = context.getCacheDir();
			File[] liststFile =dir.listFiles();
			// The cache directory is removed together with its contents. The method returns true
			// only when the directory had at least one entry; an empty or unlistable directory
			// leads to false.
			if(liststFile!=null&&liststFile.length>0){
				AppFile_Utils.delete(dir.getAbsolutePath());
				return true;
			}
		}else{
			// With internal storage nothing is deleted and the call still reports true.
			return true;
		}
    	return false;
    }

	/**
	 * Deletion is depth-first: children are removed before their directory, because File.delete
	 * fails on a non-empty directory.
	 */
	private static void delete(String filePath) {
		File f = new File(filePath);
		if (f.isDirectory()) {
			String[] strs = f.list();
			for (int i = 0; i < strs.length; i++) {
				AppFile_Utils.delete(filePath + "//" + strs[i]);
			}
		}
		f.delete();
	}

 }
