package crashreportv2;

/** The build the V2 reports come from; the names of SyncListener.Level, mapped by name. */
public enum ReportLevelV2 {
    RELEASE,
    DEBUG
}
