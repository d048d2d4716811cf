/*
 * Resolves the app's storage directories, using external storage when it is mounted and internal
 * app storage otherwise. getAppFileSavePath is the parent of the download and picture folders, and
 * those methods create missing directories before returning; getImageCacheDir builds on the cache
 * directory and creates nothing.
 */
package com.dorravo.feiba.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地文件的存储类
 */
public class ConfigFileDir {

	/**
	 * 
	 * @return 图片的缓存路径
	 */
	public static String getImageCacheDir(Context context) {
		File dir = getCacheAddress(context);
		// Returns a string with a trailing slash, such as <cache>/images/, so a file name can be
		// appended directly; the images folder itself is not created here.
		return dir.getAbsolutePath() + "/images/";
	}

	// 获取程序存储路径下的Download目录
	public static String getDownLoadPath(Context context) {
		File path = null;
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = new File(getAppFileSavePath(context) + "/Download");
		} else {
			// Without mounted media the parent is the internal files directory and the folder name
			// is lowercase, for example <files>/download rather than Download.
			path = new File(getAppFileSavePath(context) + "/download");
		}
		if (!path.exists())
			// 不存在要创建
			path.mkdirs();
		return path.getAbsolutePath();
	}
	// 获取程序存储路径下的Pictures目录
	public static String getImagePath(Context context) {
		File path = null;
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) 
		{
			path = new File(getAppFileSavePath(context) +"/Pictures");
		}else
		{
			path = new File(getAppFileSavePath(context) + "/pictures");
		}
		if (!path.exists())
			// 不存在要创建
			path.mkdirs();
		return path.getAbsolutePath();
	}

	/**
	 * 获取程序文件存储父路径
	 * @param context
	 * @return 
	 */
	public static String getAppFileSavePath(Context context){
		File path = null;
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// sd卡根目录的路径
			path = new File(new String((Environment.getExternalStorageDirectory()
					.getAbsolutePath())+"/MeiChaoFeng"));
		} else {
			// The internal fallback is the app's files directory itself, with no subfolder added.
			path = new File(new String(context.getFilesDir()
					.getAbsolutePath()));
		}
		if (!path.exists())
			path.mkdirs();
		return path.getAbsolutePath();
	}
	
	private static File getCacheAddress(Context context) {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
					context.getExternalCacheDir() :
					context.getCacheDir();
	}

	/**
	 * 获取文件存储目录
	 * @param context
	 * @param type 外存下的目录类型
	 * @return 目录地址
	 */
	private static File getFileAddress(Context context, String type) {
		// 如果外存可以用就用外存，否则用内存
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
				context.getExternalFilesDir(type) :
				context.getFilesDir();
	}
}
