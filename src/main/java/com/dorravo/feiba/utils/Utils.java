/*
 * Stand-alone helpers: a process-wide click debounce, navigation bar and action bar queries on
 * resources and the theme, and an HTML page wrapper.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.TypedValue;

public class Utils {
    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starts at -500 so that the first call passes even right after boot. The value is shared by
     * every caller, so one accepted click blocks all others for 500 ms.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * False when called again within 500 ms of the last accepted call.
     */
    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            // A rejected call leaves lastClickTime unchanged, so fast repeated taps do not extend
            // the wait.
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the framework has no such resource, and the answer is then
        // false.
        return id > 0 && res.getBoolean(id);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // Returns 0 when the theme defines no action bar size.
        return 0;
    }

    /**
     * Wraps an HTML fragment in a page that fits the screen width.
     */
    public static String jointHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + body + "</body></html>";
    }
}
