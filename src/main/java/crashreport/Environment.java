package crashreport;

/** The crash report server a CrashReportProvider (V2) sends to. */
public enum Environment {
    PROD,
    DEMO
}
