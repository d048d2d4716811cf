package com.dorravo.feiba.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the user tests share. */
final class UserScreens {
    private UserScreens() {
    }

    /**
     * Opens a route as AppTestBase.openRoute does. The push SDK binds a service when a screen
     * starts, and its callback fails on the JVM (Start.follow allows that while it idles, but not
     * while it sets up the next screen), so this class sets screens up and idles allowing it.
     */
    static BranchActivity open(int branchType) throws Exception {
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500); // a click of an earlier test, on a clock that starts anew each test
        idle(Duration.ZERO);
        return (BranchActivity) next(setUp(new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class)
                .putExtra(BranchActivity.BRANCH_TYPE, branchType)), 2000);
    }

    /** Lets the screen work for millis; returns the screen it opens, set up, or itself. */
    static Activity next(Activity screen, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                screen = setUp(started);
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
        }
        return screen;
    }

    private static Activity setUp(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        try {
            screen.setup();
        } catch (NullPointerException e) {
            if (!e.getStackTrace()[0].getClassName().startsWith("com.taobao.")) throw e;
        }
        return screen.get();
    }

    private static void idle(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (NullPointerException e) {
            if (!e.getStackTrace()[0].getClassName().startsWith("com.taobao.")) throw e;
        }
    }
}
