/*
 * Wraps FingerprintManagerCompat so that one instance runs at most one authentication session at a
 * time, tracked by the current CancellationSignal. startFingerListen ends any previous session
 * through stopsFingerListen before opening a new one. Results reach the caller only through the
 * callback it passes in.
 */
package com.talvatro.yc.app.utils;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 指纹识别: listens for a fingerprint through FingerprintManagerCompat until stopped.
 */
public class FingerUtil {
    private final FingerprintManagerCompat manager;
    private CancellationSignal cancellationSignal;

    public FingerUtil(Context context) {
        manager = FingerprintManagerCompat.from(context);
    }

    /**
     * The device has a fingerprint sensor and at least one fingerprint is enrolled.
     */
    public static boolean checkFingerModule(Context context) {
        FingerprintManagerCompat compat = FingerprintManagerCompat.from(context);
        return compat.isHardwareDetected() && compat.hasEnrolledFingerprints();
    }

    /**
     * Unlike checkFingerModule, this does not check for sensor hardware.
     */
    public static boolean HasEnrolledFingerprints(Context context) {
        return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    /**
     * Starts a new listening session; a session still running is cancelled first.
     */
    public void startFingerListen(FingerprintManagerCompat.AuthenticationCallback callback) {
        stopsFingerListen();
        cancellationSignal = new CancellationSignal();
        // It passes no crypto object and flags 0, so the callback learns only whether a
        // fingerprint matched.
        manager.authenticate(null, 0, cancellationSignal, callback, null);
    }

    public void stopsFingerListen() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            // The field is cleared so a repeat call does nothing and the next start always builds
            // a fresh signal, since a cancelled signal stays cancelled.
            cancellationSignal = null;
        }
    }
}
