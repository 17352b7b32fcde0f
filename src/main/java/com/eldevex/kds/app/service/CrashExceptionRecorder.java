/*
 * Forwards throwables to Crashlytics, skipping the app's expected failure types, and serves both
 * as the crash reporter and as the error listener.
 */
package com.eldevex.kds.app.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.eldevex.kds.domain.exception.GoPOSKDSException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.kds.sync2.ErrorListener;
import reporting.CrashReporter;

public final class CrashExceptionRecorder implements CrashReporter, ErrorListener {

    @Override
    public final void recordException(Throwable e) {
        // The check uses instanceof, so subclasses of these three types are skipped too; every
        // other throwable is recorded.
        if (e instanceof ProviderException
                || e instanceof GoPOSKDSException
                || e instanceof ConnectionException) {
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * As an ErrorListener (the error listener of use cases and services) it records the same way.
     */
    @Override
    public final void onError(Throwable e) {
        recordException(e);
    }

}
