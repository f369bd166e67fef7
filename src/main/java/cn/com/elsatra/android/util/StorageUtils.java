package cn.com.elsatra.android.util;

import android.os.Environment;

public class StorageUtils {

    /**
     * Get whether the external storage is mounted.
     * @return true if external storage is mounted, otherwise false.
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it returns false here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
