package app.crashreport2;

/**
 * Keeps the crash reports until they are sent (app.crashreport.CrashInfoStorage is the one in use).
 */
public interface CrashReportSink {
    void saveCrashInfo(CrashReport crashReport);

    void removeCrashInfo(CrashReport crashReport);
}
