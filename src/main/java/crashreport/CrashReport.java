package crashreport;

/** One report of the V2 crash reporter, as CrashReportProvider sends it. */
public final class CrashReport {
    public String appName;
    public String appVersion;
    public Long versionCode;
    public String terminalUid;
    public String terminalName;
    public String organizationName;
    public String message;
    public Object type;
}
