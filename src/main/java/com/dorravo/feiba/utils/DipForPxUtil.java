/*
 * Screen-size helpers: converts dp to pixels through DensityUtil and reads the screen width in
 * pixels.
 */
package com.dorravo.feiba.utils;

import android.content.Context;

import com.qianhai.app_sdk.util.DensityUtil;

public class DipForPxUtil {
    public static int dipForPx(Context context, float dip) {
        return DensityUtil.Dp2Px(context, dip);
    }

    /**
     * This width follows the current display metrics, so it changes with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
