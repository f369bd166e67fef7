/*
 * Measures a file or directory tree in megabytes, and reads an asset file into a single string.
 */
package cn.com.elsatra.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取某个文件夹所占大小
 * 
 */
public class FileSizeUtil {


	double size = 0;// 文件大小

	/**
	 * 递归获取文件夹占用的大小
	 * 
	 * @param file
	 * @return
	 */
	public static double getSize(File file) {
		double size1 = 0;
		if (file.exists()) {
			// Anything that is not a plain file is treated as a directory, and its entries are
			// summed recursively.
			if (!file.isFile()) {
				File[] fl = file.listFiles();
				for (File f : fl) {
					size1 += getSize(f);
				}
				return size1;
			}else{

				// 把字节转化成M单位
				size1 = ((double) file.length()) / (1024 * 1024);
				// For a 3,145,728-byte file the quotient is 3.0, so it is printed and returned as
				// 3.0 MB.
				System.out.println(file.getName() + " : " + size1 + "MB");
				return size1;
			}

		} else {
			System.out.println( "文件或者文件夹不存在，请检查路径是否正确！");
		}
		// A missing path contributes 0 to the total.
		return size1;
	}
	
    /*
    * 获取assets文件夹中的json文件
    */
	public static String getAssetFile(Context mContext, String file) {
		String mJson = "";
		
		BufferedReader mReader = null;
	
		try {
			mReader = new BufferedReader(new InputStreamReader(
					mContext.getResources().getAssets().open(file), "UTF-8"));
			String mLine;
			// readLine strips line terminators, so lines are joined with no separator. On
			// IOException, whatever was read so far is returned, which may be empty.
			while ((mLine = mReader.readLine()) != null) {
				mJson += mLine;

			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mReader != null) {
				try {
					mReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return mJson;
	}
}
