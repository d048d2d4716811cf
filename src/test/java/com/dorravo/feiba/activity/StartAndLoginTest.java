/*
 * Covers the way into the app: a first run from SplashActivity through the privacy prompt, the
 * guide and login; a login with a wrong and then the right password; and the back key on the login
 * screen. Before launching, each test sets the AppStatusManager status, using STATUS_RECYVLE for
 * the first-run path and STATUS_NORMAL when LoginActivity is launched directly. Start.screens
 * gives the simple names of the activities opened, in order, and the first test compares it with
 * the exact list it expects. The type helper fills the three login fields the same way for every
 * attempt.
 */
package com.dorravo.feiba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void firstRunInThePhonesOrderOpensTheStartPageTheGuideAndLoginOnceEach() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_RECYVLE);
        Activity splash = Start.launch(SplashActivity.class);
        // The privacy prompt is the latest dialog as soon as the splash screen is launched.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Until the prompt is agreed to, the splash screen is still in front after a second.
        assertEquals(SplashActivity.class, Start.follow(splash, 1000).getClass());

        prompt.findViewById(R.id.tv_privacy_agree).performClick();
        // The 6000 ms wait reaches GuideActivity, and Start.screens shows that
        // SplashBannerActivity opened in between.
        Activity guide = Start.follow(splash, 6000);
        assertEquals(GuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(LoginActivity.class, Start.follow(guide, 2000).getClass());
        // Each name is listed once, so a screen opened twice makes this equality fail.
        assertEquals(Arrays.asList("SplashActivity", "SplashBannerActivity", "GuideActivity", "LoginActivity"), Start.screens);
    }

    @Test
    public void theRightPasswordReachesTheMainScreenAndAWrongOneShowsTheRefusal() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        LoginActivity login = (LoginActivity) Start.launch(LoginActivity.class);
        type(login, "DEMO", "13800000002", "wrong123");
        login.logo_in.performClick();
        // After a refused login the user stays on the same LoginActivity, and the refusal text is
        // in the latest dialog.
        assertEquals(LoginActivity.class, Start.follow(login, 3000).getClass());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号或密码错误"));

        // The refusal dialog is closed before the second attempt on the same login screen.
        ShadowDialog.getLatestDialog().dismiss();
        type(login, "DEMO", "13800000002", "Ln123456");
        login.logo_in.performClick();
        // The longer 5000 ms wait gives the correct login time to reach MainActivity.
        Activity main = Start.follow(login, 5000);
        assertEquals(MainActivity.class, main.getClass());
        System.out.println(texts(main));
    }

    @Test
    public void theBackKeyOnLoginAsksBeforeLeavingAndKeepsTheScreen() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        LoginActivity login = (LoginActivity) Start.launch(LoginActivity.class);
        // A down event and an up event are both sent through the decor view, the pair that a real
        // press of the back key produces.
        login.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Start.follow(login, 500);
        // Back must not close the login screen; it only asks for confirmation.
        assertFalse(login.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && texts(ask.getWindow().getDecorView()).contains("确定要退出吗?"));
    }

    /**
     * Sets the company code, phone and password fields; the company box has no LoginActivity
     * field, so it is found by id.
     */
    private static void type(LoginActivity login, String company, String phone, String password) {
        ((EditText) login.findViewById(R.id.logo_computer)).setText(company);
        login.logo_phones.setText(phone);
        login.logo_pwds.setText(password);
    }
}
