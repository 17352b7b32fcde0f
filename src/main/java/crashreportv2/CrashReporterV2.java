package crashreportv2;

import app.crashreport2.CrashLevel;
import crashreport.CrashInfo;
import crashreport.CrashInfoStore;
import crashreport.CrashReport;
import crashreport.CrashReportService;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The V2 crash reporter: the application and the organization the reports name, and the file
 * upload (the database export) through its CrashReportService; errors are stored, then sent.
 */
public final class CrashReporterV2 {
    /** One daemon worker thread, so send passes never overlap, as the V1 reporter's. */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(app.crashreport2.CrashReporter::createSenderThread);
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
        service.sendFileLog(newReport(category + " " + label + " " + path, level), file, listener);
    }

    /**
     * Stores the error (type ERROR, its printed trace the message), then sends the stored reports
     * on the sender thread.
     */
    public static void report(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        CrashInfo crashInfo = new CrashInfo();
        crashInfo.key = UUID.randomUUID().toString();
        crashInfo.report = newReport(trace.toString(), CrashLevel.ERROR);
        store.save(crashInfo);
        sender.execute(CrashReporterV2::sendReports);
    }

    /** A report is dropped from the store only once sent; one that fails stays for the next pass. */
    public static void sendReports() {
        for (CrashInfo crashInfo : store.getCrashInfos()) {
            try {
                service.sendCrashReport(crashInfo.report);
                store.remove(crashInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static CrashReport newReport(String message, Object type) {
        CrashReport report = new CrashReport();
        report.appName = appName;
        report.appVersion = appVersion;
        report.versionCode = versionCode;
        report.terminalUid = terminalUid;
        report.terminalName = terminalName;
        report.organizationName = organizationName;
        report.message = message;
        report.type = type;
        return report;
    }
}
