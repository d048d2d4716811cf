// A small working replacement for the app SDK's DensityUtil, written from the project's callers: dp to px and the screen height.
package com.qianhai.app_sdk.util;

import android.content.Context;

public class DensityUtil {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
