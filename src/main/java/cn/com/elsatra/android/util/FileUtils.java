/*
 * Reads asset text into one string and totals file sizes under a directory tree by recursion.
 */
package cn.com.elsatra.android.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

	/**
	 * Reads the asset as UTF-8 line by line and joins the lines without separators, so line breaks
	 * are dropped; on an IOException it returns whatever was read so far, or "" if the open
	 * failed.
	 */
	public static String readAssetFile(Context context, String fileName) {
		String result = "";
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(context
					.getResources().getAssets().open(fileName), "UTF-8"));
			String line = "";
			while ((line = in.readLine()) != null) {
				result += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	double totalSize = 0;

	/**
	 * 文件夹大小
	 */
	public static double getDirectorySize(File dir) {
		double size = 0;
		if (dir.exists()) {
			if (dir.isFile()) {
				// Converts bytes to megabytes by dividing by 1024 twice, for example 3145728 bytes
				// gives 3.0.
				size = (double) dir.length() / 1024 / 1024;
				System.out.println(dir.getName() + " : " + size + "MB");
				return size;
			} else {
				File[] subFiles = dir.listFiles();
				// listFiles returns null for an unreadable directory, which then counts as 0; a
				// path that does not exist also yields 0.
				if (subFiles != null) {
					for (File f : subFiles) {
						size += getDirectorySize(f);
					}
				}
			}
		} else {
			System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
		}
		return size;
	}
}
