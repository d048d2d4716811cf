package com.dorravo.feiba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorravo.feiba.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

/**
 * The start. Robolectric is the phone: it creates the Application that the manifest names and
 * launches SplashActivity as the launcher would, with the backend stand-in on loopback. The host's
 * part is done here: it answers the permission prompt with "allow" and starts each activity the app
 * asks for. On a first run the permission prompt, which a phone shows over the privacy prompt, is
 * answered first, then the privacy prompt is agreed to and the guide gone through as a user would.
 * Each screen is printed as it opens, the last one with its texts. Run: see README.md
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The permission requests answered so far, each once for the whole run. */
    private static final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /** The screens opened since the last launch, in order. */
    public static final List<String> screens = new ArrayList<>();
    private static boolean printScreens;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        StubServer.pointApp(server.getBaseUrl());
        noPushChannel(RuntimeEnvironment.getApplication());
        printScreens = true;
        Activity screen = launch(SplashActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            follow(screen, 500);
            System.out.println("Shown: " + texts(prompt.getWindow().getDecorView()));
            prompt.findViewById(R.id.tv_privacy_agree).performClick();
        }
        screen = follow(screen, 6000);
        if (screen.findViewById(R.id.btn_guide_start) != null) {
            System.out.println("Shown: " + texts(screen.getWindow().getDecorView()));
            screen.findViewById(R.id.btn_guide_start).performClick();
            screen = follow(screen, 2000);
        }
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView()));
        printScreens = false;
        server.stop();
    }

    /**
     * The push SDK binds its channel services, which only a phone's merged manifest declares: here
     * they can't be bound or answer no binder, and the callbacks already queued are run off, for
     * half a second, as one that throws stops the idle that ran it.
     */
    public static void noPushChannel(Application app) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        for (String name : new String[]{"ChannelService", "ChannelService$KernelService", "data.MsgDistributeService"}) {
            shadow.declareComponentUnbindable(new ComponentName(app, "com.taobao.accs." + name));
        }
        for (String action : new String[]{"COMMAND", "ELECTION", "RECEIVE", "SERVICE", "START_FROM_AGOO"}) {
            shadow.declareActionUnbindable("com.taobao.accs.intent.action." + action);
        }
        shadow.setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        follow(null, 500);
    }

    /** Launches an activity as the launcher does. */
    public static Activity launch(Class<? extends Activity> type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        screens.clear();
        opened(type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper for up to millis while the app works, granting what it asks for (each
     * request once) and starting the activities it opens; returns the last one started. With no
     * activity, runs the looper once.
     */
    public static Activity follow(Activity screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis, limit = end + 5000;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (NullPointerException e) {
                // The push SDK's channel expects a phone's service binding, which the JVM lacks.
                if (!e.getStackTrace()[0].getClassName().startsWith("com.taobao.")) throw e;
            }
            Thread.sleep(20);
            if (screen == null) continue;
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    opened(type);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                end = Math.max(end, Math.min(System.currentTimeMillis() + 1000, limit));
            }
        } while (System.currentTimeMillis() < end);
        return screen;
    }

    private static void opened(Class<? extends Activity> type) {
        screens.add(type.getSimpleName());
        if (printScreens) System.out.println("Screen: " + type.getSimpleName());
    }

    /** The texts that the views under root show. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView) {
            TextView text = (TextView) root;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.add(shown.toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
