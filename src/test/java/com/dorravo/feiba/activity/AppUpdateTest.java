package com.dorravo.feiba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.dorravo.feiba.AppTestBase;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Start;
import com.dorravo.feiba.dialog.CommonUpdateDialog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.updateutil.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import rx.subjects.Subject;

public class AppUpdateTest extends AppTestBase {

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndItsDownloadCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Dialog update = updateDialogOnTheMainScreen();
        assertTrue(texts(update.getWindow().getDecorView()).contains("立即更新"));
        View button = update.findViewById(R.id.rl_update);
        // touch() aims at a view's centre, so the button must have a nonzero laid-out size to be
        // reachable.
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);

        // The phone's installer knows the app and the downloaded file by the same signer.
        Signature signer = new Signature(new byte[]{1, 2, 3});
        // The same Signature on the installed package and on the archive at the download path lets
        // the signer check pass.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{signer};
        // Archive info is keyed by this path, so the check sees it only if the download is written
        // there.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/cxsl/cxsl_2020.apk", archive);
        button.performClick();
        // The click replaces the update dialog with the progress dialog, which is then the latest
        // dialog shown.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(update.isShowing());
        // Robolectric only records started services, so the service is built from that intent and
        // its command is run here.
        Robolectric.buildService(DownLoadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent install = null;
        // Each pass runs the looper once; the first started activity is kept because
        // getNextStartedActivity consumes it, and the loop ends once that intent exists and the
        // progress dialog has closed, or after 500 passes.
        for (int i = 0; i < 500 && (install == null || progress.isShowing()); i++) {
            Start.follow(null, 0);
            if (install == null) install = shadowOf(app).getNextStartedActivity();
        }
        assertFalse(progress.isShowing());
        // This MIME type marks the started activity as a package install.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aNewerVersionWithATwoDigitPartShowsTheUpdateDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        // 1.10 is newer than 1.9 only when the parts are compared as numbers, 10 against 9;
        // compared as strings or decimals it ranks lower.
        server.data.version.addProperty("version", "1.10");
        loggedIn("13800000001", "Zw123456");
        // Marking the privacy prompt and the guide as seen lets the splash go straight on to the
        // main screen.
        SharedPreferencesUtils.putIsFirst(app, "privacyPolicy", "1");
        SharedPreferencesUtils.putIsFirst(app, "guideactivity", "1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class, Start.follow(Start.launch(SplashActivity.class), 6000).getClass());
        boolean shown = false;
        // Passes if any shown CommonUpdateDialog is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) shown |= dialog instanceof CommonUpdateDialog && dialog.isShowing();
        assertTrue(shown);
    }

    @Test
    public void anUpdateDownloadThatCannotReachItsHostClosesTheProgressDialog() throws Exception {
        // Nothing listens at the apk's address.
        ProgressDialog progress = startUpdateDownload("http://127.0.0.1:1/app-release.apk");
        assertFalse(progress.isShowing());
        // The failed download's callback no longer takes the progress of later downloads.
        Field published = Class.forName("com.dorravo.feiba.utils.updateutil.FileResponseBody").getDeclaredField("PROGRESS");
        published.setAccessible(true);
        // Observers left on the static PROGRESS subject would receive the progress of later
        // downloads, so none may remain.
        assertFalse(((Subject<?, ?>) published.get(null)).hasObservers());
    }

    @Test
    public void anUpdateDownloadNotSignedAsTheAppClosesTheProgressDialogAndInstallsNothing() throws Exception {
        // The file served is no package of the app's signer.
        ProgressDialog progress = startUpdateDownload("/app/download/app-release.apk");
        assertFalse(progress.isShowing());
        // No archive info is registered for the served file, so no install activity may be
        // started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the main screen with version 1.1 at apkUrl on the backend, taps 立即更新 and runs the download. */
    private ProgressDialog startUpdateDownload(String apkUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.data.version.addProperty("androidUrl", apkUrl);
        Dialog update = updateDialogOnTheMainScreen();
        // Only the installed package gets a signer here; unlike the first test, no archive info is
        // registered for the download path.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // touch goes through the window's touch dispatch, unlike performClick.
        touch(update.findViewById(R.id.rl_update));
        // One looper pass lets the tap's posted work show the progress dialog.
        Start.follow(null, 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Robolectric.buildService(DownLoadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Up to 500 looper passes, stopping as soon as the progress dialog closes.
        for (int i = 0; i < 500 && progress.isShowing(); i++) Start.follow(null, 0);
        return progress;
    }

    /** Starts the app as 张伟 with version 1.1 on the backend and returns the main screen's update dialog. */
    private Dialog updateDialogOnTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.data.version.addProperty("version", "1.1");
        loggedIn("13800000001", "Zw123456");
        SharedPreferencesUtils.putIsFirst(app, "privacyPolicy", "1");
        SharedPreferencesUtils.putIsFirst(app, "guideactivity", "1");
        // Granted before launch so the app finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class, Start.follow(Start.launch(SplashActivity.class), 6000).getClass());
        Dialog update = null;
        // Keeps the last CommonUpdateDialog that was shown, or null if none was.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof CommonUpdateDialog) update = shown;
        return update;
    }
}
