package reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records exceptions for the crash reports; report sends a problem described by text.
 */
public interface CrashReporter {
    void recordException(Throwable e);

    /** Logs the message under its tag and records it as a non-fatal exception. */
    static void report(String message, String tag, Severity severity) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(tag + ": " + message);
        crashlytics.recordException(new Exception(severity + " " + tag + ": " + message));
    }
}
