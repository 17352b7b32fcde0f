package crashreport;

/** A stored crash of the V2 crash reporter, under its key. */
public final class CrashInfo {
    public String key;
}
