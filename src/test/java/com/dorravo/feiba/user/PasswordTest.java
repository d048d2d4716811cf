/*
 * Checks password changes through the UI. The change test sets a new password, expects to be sent
 * to the login screen, logs in with the new password, and confirms the old one no longer gets a
 * token. The reset test goes through company code and phone, the texted code and the new-password
 * screen, then checks both passwords against the server.
 */
package com.dorravo.feiba.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import org.junit.Test;

public class PasswordTest extends AppTestBase {

    /**
     * Types into the EditText with the given id on the screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aChangedPasswordEndsTheSessionAndIsTheOneThatLogsInAfterwards() throws Exception {
        loggedIn("13800000002", "Ln123456");
        BranchActivity branch = UserScreens.open(BranchActivity.CHANGEPASSWORD);
        type(branch, R.id.change_password_old, "Ln123456");
        type(branch, R.id.change_password_new, "Ln654321");
        type(branch, R.id.change_password_confirm, "Ln654321");
        branch.findViewById(R.id.change_password_btn).performClick();
        Activity login = UserScreens.next(branch, 3000);
        // Changing the password ends the session and opens the login screen.
        assertEquals(LoginActivity.class, login.getClass());

        // The login form also needs the company code.
        type(login, R.id.logo_computer, "DEMO");
        ((LoginActivity) login).logo_phones.setText("13800000002");
        ((LoginActivity) login).logo_pwds.setText("Ln654321");
        ((LoginActivity) login).logo_in.performClick();
        // The 5000 ms wait covers the login request and the move to the main screen.
        assertEquals(MainActivity.class, UserScreens.next(login, 5000).getClass());
        // The old password no longer gets a token.
        assertNull(loggedIn("13800000002", "Ln123456").getToken());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        // No one logs in before this route opens, so the app status is set directly.
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        BranchActivity branch = UserScreens.open(BranchActivity.LGGOBACK);
        type(branch, R.id.logoback_company_number, "DEMO");
        type(branch, R.id.logoback_phones, "13800000003");
        branch.findViewById(R.id.logoback_next).performClick();
        UserScreens.next(branch, 2000);

        VerificationCodeFragment code = (VerificationCodeFragment) branch.getCurrentFragment();
        // Enters the code the test server sent to this phone.
        code.verifyCodeView.editText.setText(server.sentCode("13800000003"));
        branch.findViewById(R.id.logo_next).performClick();
        UserScreens.next(branch, 2000);

        assertEquals(LogoReSetFrament.class, branch.getCurrentFragment().getClass());
        type(branch, R.id.logoset_pwds, "Wf654321");
        type(branch, R.id.logoset_next_pwds, "Wf654321");
        branch.findViewById(R.id.logoset_next).performClick();
        UserScreens.next(branch, 2000);
        // After the reset, the activity finishes.
        assertTrue(branch.isFinishing());
        // The old password fails after the reset, while the new one below logs in as user "3".
        assertNull(loggedIn("13800000003", "Wf123456").getToken());
        assertEquals("3", loggedIn("13800000003", "Wf654321").getUserId());
    }
}
