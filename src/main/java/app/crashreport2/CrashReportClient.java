package app.crashreport2;

/**
 * Sends the crash reports of CrashReporter (app.api.CrashReporter is the one in use).
 */
public interface CrashReportClient {

    /** Told how much of an uploaded file is written. */
    interface ProgressListener {
        void onPartUploaded(long uploaded, long total);
    }
}
