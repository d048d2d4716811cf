/*
 * Converts dp to pixels by delegating to DipForPxUtil.dipForPx.
 */
package com.dorravo.feiba.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        return DipForPxUtil.dipForPx(context, dp);
    }
}
