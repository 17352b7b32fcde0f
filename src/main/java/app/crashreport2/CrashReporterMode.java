package app.crashreport2;

/** The build a report comes from; the names of SyncListener.Level, which SdkProviderAdapter maps by name. */
public enum CrashReporterMode {
    RELEASE,
    DEBUG
}
