package crashreport;

/** A stored crash of the V2 crash reporter, under its key: the report to send. */
public final class CrashInfo {
    public String key;
    public CrashReport report;
}
