/*
 * Installs itself as the process-wide default uncaught-exception handler. It turns the exception's
 * stack trace into a string, appends it to a log file on external storage, and then kills the
 * process. getInstance lazily builds one shared instance, and init must be called before any crash
 * is captured. The file name is a timestamp fixed when the class loads, so every crash in one
 * process run goes into the same file.
 */
package cn.com.elsatra.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.torravex.uiframework.toast.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = CrashHandler.class.getName();
	private static CrashHandler instance = null;
	private Context context;
	/**
	 * Resolved once at class initialization from the external storage root.
	 */
	public static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/guju/log/";
	/**
	 * Evaluated at class initialization, so it records when the class was first used, not when a
	 * crash happened.
	 */
	public static final String LOG_FILE_NAME = getTimestamp() + ".txt";

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.info(TAG, "崩溃了");
		PrintStream printStream = null;
		ByteArrayOutputStream baos = null;
		String exceptionString = null;
		try {
			baos = new ByteArrayOutputStream();
			printStream = new PrintStream(baos);
			// Printing into an in-memory stream yields the same text printStackTrace would write
			// to the console, ready to save as a String.
			ex.printStackTrace(printStream);
			byte[] data = baos.toByteArray();
			exceptionString = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != printStream)
					printStream.close();
				if (null != baos)
					baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		saveCrashLog(exceptionString);
		// The process ends here; System.exit only runs if killProcess has not already stopped it.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
	}

	protected void saveCrashLog(String exceptionString) {
		File fileDir = new File(LOG_DIR);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File crashFile = new File(fileDir, LOG_FILE_NAME);
		try {
			// Append mode: several crashes that share this file name accumulate in one file.
			FileOutputStream fos = new FileOutputStream(crashFile, true);
			fos.write(exceptionString.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("SimpleDateFormat")
	private static String getTimestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String timestamp = format.format(new Date());
		return timestamp;
	}

	/**
	 * Only clears the static reference; the default handler installed by init stays in place.
	 */
	public void release() {
		if (instance != null)
			instance = null;
	}
}
