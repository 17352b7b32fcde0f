package crashreportv2;

import crashreport.CrashInfoStore;
import crashreport.CrashReport;
import crashreport.CrashReportService;

import java.io.File;
import java.io.IOException;

/**
 * The V2 crash reporter: the application and the organization the reports name, and the file
 * upload (the database export) through its CrashReportService.
 */
public final class CrashReporterV2 {
    private static String appName;
    private static String appVersion;
    private static Long versionCode;
    private static String terminalName;
    private static String terminalUid;
    private static ReportLevelV2 level;
    private static String organizationUid;
    private static String organizationName;
    private static CrashInfoStore store;
    private static CrashReportService service;

    public static void init(String appName, String appVersion, long versionCode, String terminalName, String terminalUid, ReportLevelV2 level) {
        CrashReporterV2.appName = appName;
        CrashReporterV2.appVersion = appVersion;
        CrashReporterV2.versionCode = versionCode;
        CrashReporterV2.terminalName = terminalName;
        CrashReporterV2.terminalUid = terminalUid;
        CrashReporterV2.level = level;
    }

    public static void init(CrashInfoStore store, CrashReportService service) {
        CrashReporterV2.store = store;
        CrashReporterV2.service = service;
    }

    public static void initOrganization(String organizationUid, String organizationName) {
        CrashReporterV2.organizationUid = organizationUid;
        CrashReporterV2.organizationName = organizationName;
    }

    public static void clearVenue() {
        organizationUid = null;
        organizationName = null;
    }

    /**
     * Uploads the file on the calling thread; an IOException or a failed response reaches the
     * caller. The message names the category, the entry's label and its path.
     */
    public static void report(File file, String category, String label, String path, CrashReportService.ProgressListener listener) throws IOException {
        CrashReport report = new CrashReport();
        report.appName = appName;
        report.appVersion = appVersion;
        report.versionCode = versionCode;
        report.terminalUid = terminalUid;
        report.terminalName = terminalName;
        report.organizationName = organizationName;
        report.message = category + " " + label + " " + path;
        report.type = level;
        service.sendFileLog(report, file, listener);
    }
}
