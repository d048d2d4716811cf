/*
 * Runs a fingerprint check through FingerprintManagerCompat and passes every outcome to one
 * callback interface. callFingerPrint either reports the first missing precondition or reports the
 * start, keeps a new CancellationSignal in a static field and begins the scan. cancel() stops the
 * scan through that field and clears it. Only the latest scan is tracked: calling callFingerPrint
 * again replaces the signal, so cancel then stops only the newest scan.
 */
package com.dorravo.feiba.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.dorravo.feiba.application.BaseApplication;

public class FingerprintUtil {
    private static CancellationSignal cancellationSignal;

    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationFailed();

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }

    /**
     * Checks the device in order (sensor, screen lock, enrolled finger) and reports the first
     * missing one; otherwise starts a scan and reports its events.
     */
    public static void callFingerPrint(final OnCallBackListenr listener) {
        Context context = BaseApplication.getApplication();
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts the same as having no secure screen lock.
        if (keyguard == null || !keyguard.isKeyguardSecure()) {
            listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onEnrollFailed();
            return;
        }
        // The start is reported before scanning begins, so the caller can show its prompt first.
        listener.onAuthenticationStart();
        cancellationSignal = new CancellationSignal();
        // With a null CryptoObject the result is not tied to any key; flags 0 and a null handler
        // are the defaults.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // An error ends the scan; onAuthenticationFailed only means this finger was not
                // recognised, and scanning goes on.
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticationFailed();
            }
        }, null);
    }

    public static void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the field makes a second cancel do nothing.
            cancellationSignal = null;
        }
    }
}
