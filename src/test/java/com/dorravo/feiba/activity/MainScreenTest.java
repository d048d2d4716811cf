/*
 * Exercises the main screen after login: switching tabs, the agent's phone dialog from the Me tab,
 * the approval tab after recreation, the home entries that start BranchActivity, logout from
 * settings, and an H5 login that lands on MainEmbeddedActivity. Each test logs a user in through
 * loggedIn, builds or launches an activity with Robolectric, and waits on it with Start.follow.
 * The assertions check the activity that Start.follow returns, or the texts gathered from a view
 * tree. The tab helper clicks one tab and returns the texts seen 500 ms later, so in the first
 * test each check depends on the tabs clicked before it.
 */
package com.dorravo.feiba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.utils.HtmlUitl;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTestBase {

    @Test
    public void eachTabShowsItsScreenAndMeShowsTheLoggedInUser() throws Exception {
        // The home tab is shown first, so its five entry labels must be present before any tab is
        // clicked.
        loggedIn("13800000002", "Ln123456");
        Activity main = Start.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), 1000);
        assertTrue(texts(main).containsAll(Arrays.asList("机票", "酒店", "火车票", "用车", "出差申请")));

        List<String> orders = tab(main, R.id.tv_tab_order);
        assertTrue(orders.containsAll(Arrays.asList("全部", "处理中", "已完成")));
        // The orders tab must not still carry the home entries; if "机票" were found, the home page
        // texts would still be collected with the new tab.
        assertFalse(orders.contains("机票"));
        assertTrue(tab(main, R.id.tv_tab_approval).containsAll(Arrays.asList("待审批", "已通过", "未通过")));
        List<String> me = tab(main, R.id.tv_tab_mine);
        assertTrue(me.containsAll(Arrays.asList("李娜", "工程师", "研发部", "示例科技有限公司")));
        // Checks that the Me tab replaced the approval lists shown just before it, rather than
        // adding to them.
        assertFalse(me.contains("待审批"));
        assertTrue(tab(main, R.id.tv_tab_home).contains("机票"));
    }

    @Test
    public void callingTheAgentFromMeAsksForThePhonePermissionAndOnceAllowedOffersTheNumber() throws Exception {
        loggedIn("13800000002", "Ln123456");
        Activity main = Start.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), 1000);
        tab(main, R.id.tv_tab_mine);
        ArrayList<View> kefu = new ArrayList<>();
        // The tree is laid out before the text search so that the Me tab's views are measured; the
        // first view that holds "客服" is taken as the agent entry.
        laidOut(main.getWindow().getDecorView()).findViewsWithText(kefu, "客服", View.FIND_VIEWS_WITH_TEXT);
        touch(kefu.get(0));
        Start.follow(main, 300);
        // The consulting-phone row lives in the dialog opened by the touch, not in the activity,
        // so it is looked up in the latest dialog after it has been laid out.
        touch(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.tv_consulting_phone));
        Start.follow(main, 500);
        // After the second touch and a 500 ms wait, the latest dialog is a new one; it must show
        // the agent number and the call button.
        List<String> call = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(call.toString(), call.containsAll(Arrays.asList("400-800-0001", "呼叫")));
    }

    @Test
    public void theApprovalTabStillShowsItsListsAfterThePhoneIsTurned() throws Exception {
        loggedIn("13800000002", "Ln123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Start.follow(main.get(), 1000);
        touch(laidOut(main.get().getWindow().getDecorView()).findViewById(R.id.tv_tab_approval));
        Start.follow(main.get(), 500);
        // recreate rebuilds the activity as a rotation would, and main.get() then returns the new
        // instance, so the assertion reads the rebuilt screen.
        main.recreate();
        assertTrue(texts(Start.follow(main.get(), 1000)).containsAll(Arrays.asList("待审批", "已通过", "未通过")));
    }

    @Test
    public void theHomeEntriesOpenTheirBookingScreens() throws Exception {
        loggedIn("13800000001", "Zw123456");
        Activity main = Start.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), 500);
        // Each pair holds a clickable view id and the BranchActivity.BRANCH_TYPE extra that its
        // click must carry.
        int[][] entries = {{R.id.rl_fly, 51}, {R.id.rl_hotel, 50}, {R.id.rl_train, 52}, {R.id.rl_car, 61}, {R.id.ll_apply_business_trip, 101}};
        for (int[] entry : entries) {
            main.findViewById(entry[0]).performClick();
            // getNextStartedActivity takes one started intent per call, so each pass of the loop
            // sees only the launch made by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(BranchActivity.class.getName(), started.getComponent().getClassName());
            // The default is 0 and no entry expects 0, so a launch without the extra fails here.
            assertEquals(entry[1], started.getIntExtra(BranchActivity.BRANCH_TYPE, 0));
        }
    }

    @Test
    public void logoutFromSettingsReturnsToLoginAndForgetsTheUser() throws Exception {
        loggedIn("13800000002", "Ln123456");
        Activity settings = openRoute(BranchActivity.SETTING, null);
        settings.findViewById(R.id.setting_logout).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The confirmation is the latest dialog, and its first view whose text holds "确定" is
        // clicked to accept the logout.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // 2000 ms lets the logout finish before the check that LoginActivity is in front.
        assertEquals(LoginActivity.class, Start.follow(settings, 2000).getClass());
        // An empty stored token is the proof that the user's login data was dropped.
        assertEquals("", SharedPreferencesUtils.getUserLogoData(settings, "token"));
    }

    @Test
    public void aUserOnTheH5VersionGetsTheCompanySiteWithTheBridge() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        LoginActivity login = (LoginActivity) Start.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.logo_computer)).setText("DEMO");
        login.logo_phones.setText("13800000004");
        login.logo_pwds.setText("Zq123456");
        login.logo_in.performClick();
        Activity embedded = Start.follow(login, 3000);
        assertEquals(MainEmbeddedActivity.class, embedded.getClass());
        // The WebView is taken from the static agentWeb that HtmlUitl holds once the embedded
        // screen is up.
        WebView web = HtmlUitl.agentWeb.getWebCreator().getWebView();
        String token = SharedPreferencesUtils.getUserLogoData(embedded, "token");
        assertFalse(token.isEmpty());
        // The loaded URL must be the ServiceHtml base, then "home?isHybird=true&token=", then the
        // stored token; for a token "abc" the URL ends in "home?isHybird=true&token=abc", so the
        // page and the stored login must agree.
        assertEquals(ConfigInterFace.ServiceHtml + "home?isHybird=true&token=" + token, shadowOf(web).getLastLoadedUrl());
        // The bridge check needs an HtmlUitl registered under the JavaScript name "android".
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof HtmlUitl);
    }

    /**
     * Clicks the tab with this id and returns every text on the screen 500 ms later.
     */
    private static List<String> tab(Activity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        return texts(Start.follow(main, 500));
    }
}
