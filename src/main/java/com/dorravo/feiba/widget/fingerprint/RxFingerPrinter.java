/*
 * Runs fingerprint scans as Observables: begin() checks, in order, the API level, the sensor, a
 * secure lock screen and enrolled fingers, and the first check that fails ends the stream with its
 * own message. Otherwise a scan starts and keeps emitting results until an error or
 * unsubscription. A CancellationSignal tied to the subscriber stops the scan, and the cancel error
 * this causes is kept out of the stream. The tag map lets a caller group subscriptions and end
 * them together.
 */
package com.dorravo.feiba.widget.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Fingerprint recognition as an Observable: each scan emits true for a matching finger and false
 * for a finger that does not match; a device that cannot scan, or a scan that stops with an
 * error, ends it with an FPerException. Unsubscribing stops the scan.
 */
public class RxFingerPrinter {
    private final Context context;
    /**
     * Per-tag groups: a tag gets its CompositeSubscription on its first add and loses it on
     * unSubscribe.
     */
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public RxFingerPrinter(Context context) {
        this.context = context;
    }

    public Observable<Boolean> begin() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // FingerprintManager exists only from API 23 (M), so older systems get the error
                // before any service lookup.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onError(new FPerException("系统版本过低，不支持指纹识别"));
                    return;
                }
                FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // getSystemService may return null, hence the null checks; because the checks run
                // in order, a phone without a sensor reports that rather than the lock-screen
                // message.
                if (manager == null || !manager.isHardwareDetected()) {
                    subscriber.onError(new FPerException("当前设备不支持指纹"));
                    return;
                }
                if (keyguard == null || !keyguard.isKeyguardSecure()) {
                    subscriber.onError(new FPerException("当前设备未处于安全保护中"));
                    return;
                }
                if (!manager.hasEnrolledFingerprints()) {
                    subscriber.onError(new FPerException("请到设置中录入指纹"));
                    return;
                }
                final CancellationSignal signal = new CancellationSignal();
                // Ties the scan to the subscription, so unsubscribing cancels the signal and the
                // system stops listening for fingers.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        signal.cancel();
                    }
                }));
                // No CryptoObject is passed, so the result only says whether the finger matched
                // and unlocks no key.
                manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // Results from a scan that is still finishing after unsubscription are
                        // dropped instead of emitted.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Cancelling the signal makes the system report
                        // FINGERPRINT_ERROR_CANCELED, which is ignored so that ending a
                        // subscription raises no error; any other error ends the stream, since
                        // onError is terminal.
                        if (!subscriber.isUnsubscribed() && errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            subscriber.onError(new FPerException(String.valueOf(errString)));
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * Keeps the subscription under the tag, so unSubscribe(tag) can end it.
     */
    public void addSubscription(Object tag, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(tag);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(tag, composite);
        }
        composite.add(subscription);
    }

    /**
     * Ends every subscription kept under the tag, which stops its scan.
     */
    public void unSubscribe(Object tag) {
        // Removes rather than gets, so a later add under the same tag starts a fresh composite; an
        // unsubscribed CompositeSubscription would unsubscribe anything added to it at once.
        CompositeSubscription composite = subscriptions.remove(tag);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
