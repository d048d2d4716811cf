package com.dorravo.feiba.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /**
     * Colours the status bar with color at the given alpha (0-255).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha, int color) {
        setColor(activity, Color.argb(statusBarAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Colours the status bar with the colour resource and switches its icons to the dark set.
     */
    public static void setStatusBarLightMode(Activity activity, int colorRes) {
        setColor(activity, activity.getResources().getColor(colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
