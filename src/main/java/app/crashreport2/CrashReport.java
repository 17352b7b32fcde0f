/*
 * Holds one crash event for storage and upload. The reporter fills most fields from its static
 * context at construction time and sets the stack trace afterwards. Every instance gets a fresh
 * random identifier.
 */
package app.crashreport2;

import java.util.UUID;

public final class CrashReport {
    public final String appIdentifier;
    public final String date;
    /**
     * Generated per instance, so two reports built from identical data still have distinct ids.
     */
    public final String id = UUID.randomUUID().toString();
    public final CrashLevel level;
    public final CrashReporterMode mode;
    public final String organisationName;
    public final String terminalName;
    public final String terminalUid;
    public final String venueUid;
    public final String version;
    public final String message;
    /**
     * Left mutable because the reporter builds the report first and then sets the trace.
     */
    public String stackTrace;

    public CrashReport(String version, String appIdentifier, CrashLevel level, CrashReporterMode mode, String message, String date, String terminalName, String terminalUid, String venueUid, String organisationName) {
        this.version = version;
        this.appIdentifier = appIdentifier;
        this.level = level;
        this.mode = mode;
        this.message = message;
        this.date = date;
        this.terminalName = terminalName;
        this.terminalUid = terminalUid;
        this.venueUid = venueUid;
        this.organisationName = organisationName;
    }
}
