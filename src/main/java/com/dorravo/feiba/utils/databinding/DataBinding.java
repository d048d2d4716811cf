/*
 * Static helpers that resolve resource ids through a Context and apply them to views as a
 * drawable, text colour or background, plus lookups of a device id and the app version name. No
 * state is kept; each call reads the Context's resources or package manager anew.
 */
package com.dorravo.feiba.utils.databinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Databinding+mvvc Data工具类
 * 
 *
 */
public class DataBinding {


	public static String getString(Context context, int value) {
		return context.getResources().getString(value);
	}

	/**
	 * 图片的设置
	 */
	public static void loadImageUrl(ImageView iv, Integer imageUrl, Context context) {
		// imageUrl is auto-unboxed, so a null Integer throws NullPointerException; an id with no
		// matching drawable throws Resources.NotFoundException.
		Drawable btnDrawable = context.getResources().getDrawable(imageUrl);
		iv.setImageDrawable(btnDrawable);
	}


	/**
	 * 字体颜色
	 */
	public static void loadTxtColor(TextView mTextview, Integer colorUrl, Context context) {
		// colorUrl must be a colour resource id, not an ARGB value; it is resolved to the colour
		// integer before it is set.
		mTextview.setTextColor(context.getResources().getColor(colorUrl));
	}
	/**
	 * 背景图片的设置
	 */
	public static void loadImageUrlLay(LinearLayout iv, Integer imageUrl, Context context) {
		Resources resources = context.getResources();
		Drawable btnDrawable = resources.getDrawable(imageUrl);
		// The whole layout background is replaced by the drawable, which is resolved the same way
		// as in loadImageUrl.
		iv.setBackgroundDrawable(btnDrawable);
	}


	/*****
	 * 获取UUID
	 * @param context
	 * @return
	 */
	public static String getUUid(Context context){
		String DEVICE_ID ="";
		// DEVICE_ID starts empty, so this branch always runs and the method always returns "1",
		// whatever context is passed.
		if (DEVICE_ID.length()==0) {

			DEVICE_ID ="1";
		}
		return DEVICE_ID;
	}
	/*****
	 * 获取版本号
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String  getVersionNames(Context context) throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		// getPackageInfo throws NameNotFoundException if the package lookup fails, and the throws
		// clause passes that on; String.valueOf turns a null versionName into the text "null".
		String version = String.valueOf(packInfo.versionName);
		return version;
	}
}
