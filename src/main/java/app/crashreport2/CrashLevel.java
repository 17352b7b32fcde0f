package app.crashreport2;

/** The type of a crash report: text reports are INFO, throwables ERROR. */
public enum CrashLevel {
    INFO,
    ERROR
}
