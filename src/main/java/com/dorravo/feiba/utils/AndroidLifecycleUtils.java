package com.dorravo.feiba.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 判断当前页面是否仍可加载图片的工具类
 */
public class AndroidLifecycleUtils {
    /**
     * Returns {@code true} if the given {@link Fragment} is null or its {@link Activity} is still
     * safe to load the request.
     */
    public static boolean canLoadImage(Fragment fragment) {
        // A null fragment counts as loadable, so callers that have no fragment are never blocked.
        if (fragment == null) {
            return true;
        }

        // getActivity() is null once the fragment is detached, and the Activity overload then
        // returns true.
        FragmentActivity fragmentActivity = fragment.getActivity();
        return canLoadImage(fragmentActivity);
    }

    /**
     * Returns true if the given {@link Context} is either not an {@link Activity} or the
     * {@link Activity} has not yet been destroyed.
     *
     * @param context any {@link Context}.
     */
    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return canLoadImage(activity);
        }
        return true;
    }

    /**
     * Returns {@code true} if the Activity is null or neither destroyed nor finishing.
     */
    public static boolean canLoadImage(Activity activity) {
        if (activity == null) {
            return true;
        }

        boolean destroyed = false;
        // isDestroyed() exists only from API 17, so older devices rely on isFinishing() alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            destroyed = activity.isDestroyed();
        }
        return !destroyed && !activity.isFinishing();
    }
}
