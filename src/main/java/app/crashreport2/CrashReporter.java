/*
 * Captures crash reports, persists them, and uploads them in the background. The init methods fill
 * static terminal and venue context; each report call stamps that context and the current time
 * onto a CrashReport. The report is saved to the storage sink under a lock, and then a drain is
 * scheduled on a single daemon thread. A drain reads every stored report, sends each one, and
 * deletes it only after a successful send. Both init methods must run before any report, because
 * the sink and client are cast and used without null checks. The file overload instead uploads
 * synchronously on the caller's thread.
 */
package app.crashreport2;

import app.crashreport.CrashInfoStorage;

import app.functional.DateFormatter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReporter {
    private static String appIdentifier;
    /**
     * A single-threaded executor runs drains one after another, so two drains never send
     * concurrently.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new CrashThreadFactory());
    /**
     * True while a drain is queued but not yet started, so a burst of reports queues only one
     * drain task.
     */
    private static final AtomicBoolean drainScheduled = new AtomicBoolean(false);
    private static CrashReportSink crashInfoRepository;
    private static CrashReportClient crashReportProvider;
    private static CrashReporterMode crashReporterMode;
    private static DateFormatter longSDF = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss");
    private static String organisationName;
    /**
     * Serialises building and saving reports, because the context fields and the shared formatter
     * are read together.
     */
    private static final Object syncObject = new Object();
    private static String terminalName;
    private static String terminalUid;
    private static String venueUid;
    private static String version;

    /**
     * Daemon threads do not keep the process alive, so a pending upload is abandoned on exit.
     */
    public static Thread createSenderThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "crashreport-send");
        thread.setDaemon(true);
        return thread;
    }

    public static void drainReports() {
        // Cleared before sending, not after, so a report saved mid-drain queues another drain
        // instead of being missed.
        drainScheduled.set(false);
        try {
            sendReports();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearVenue() {
        venueUid = null;
        organisationName = null;
    }

    /**
     * Rebuilds a throwable's printed trace as header line, message line, then frames with tabs
     * widened, recursing into causes. For example, IllegalStateException("boom") printed as
     * "java.lang.IllegalStateException: boom\n\tat A.b(A.java)\n" yields
     * "java.lang.IllegalStateException: \nboom\n\n\t_______at A.b(A.java)\n".
     */
    private static String exceptionLog(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String trace = stringWriter.toString();
        String newline = "\n";
        // When the message is null or absent from the trace, the header falls back to the simple
        // class name and the message to an empty string.
        String header = throwable.getMessage() != null && trace.contains(throwable.getMessage()) ? trace.substring(0, trace.indexOf(throwable.getMessage())) : throwable.getClass().getSimpleName();
        String message = throwable.getMessage() != null && trace.contains(throwable.getMessage()) ? throwable.getMessage() : "";
        if (throwable.getMessage() != null && trace.contains(throwable.getMessage())) {
            // Keeps only the text after the first occurrence of the message, so the header and
            // message are not repeated.
            trace = trace.substring(trace.indexOf(throwable.getMessage()) + throwable.getMessage().length());
        }
        if (throwable.getCause() != null) {
            // The printed trace normally ends in a newline, so this index marks the end of the
            // last real line.
            int lastIndexOf = trace.lastIndexOf("\n");
            if (lastIndexOf > 0) {
                String withoutLastLine = trace.substring(0, lastIndexOf);
                int previousLineIndex = withoutLastLine.lastIndexOf("\n");
                // Drop the trailing "... N more" line before appending the cause
                if (previousLineIndex > 0 && trace.substring(previousLineIndex).contains("more")) {
                    trace = trace.substring(0, previousLineIndex);
                }
            }
            // The cause is rendered by a recursive call and appended after the current trace.
            trace = trace.replace("\t", "\t_______") + "\n\nCaused by:\n" + exceptionLog(throwable.getCause());
        } else {
            trace = trace.replace("\t", "\t_______");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(header);
        sb.append(newline);
        sb.append(message);
        sb.append(newline);
        sb.append(trace);
        return sb.toString();
    }

    /**
     * Sets terminal-level context that is read when each later report is built; it does not affect
     * reports already saved.
     */
    public static void init(String appIdentifier, String version, String terminalName, String terminalUid, CrashReporterMode crashReporterMode) {
        CrashReporter.appIdentifier = appIdentifier;
        CrashReporter.version = version;
        CrashReporter.terminalName = terminalName;
        CrashReporter.terminalUid = terminalUid;
        CrashReporter.crashReporterMode = crashReporterMode;
    }

    public static void initVenue(String venueUid, String organisationName) {
        CrashReporter.venueUid = venueUid;
        CrashReporter.organisationName = organisationName;
    }

    public static void sendReports() {
        // The sink must actually be a CrashInfoStorage, or this cast throws before anything is
        // sent.
        CrashInfoStorage crashInfoStorage = (CrashInfoStorage) crashInfoRepository;
        LinkedList<CrashReport> crashReports;
        // Only the snapshot is taken under the storage lock, so slow network sends do not block
        // saveCrashInfo callers.
        synchronized (crashInfoStorage.lock) {
            Set<String> keys = crashInfoStorage.prefs.getStringSet("crashInfoKeys", new LinkedHashSet<>());
            crashReports = new LinkedList<>();
            for (String key : keys) {
                String json = crashInfoStorage.prefs.getString(key, null);
                if (json != null) {
                    crashReports.add(crashInfoStorage.gson.fromJson(json, CrashReport.class));
                }
            }
        }
        // A failed send is logged and its report stays stored, so the next drain retries it; a
        // successful send is followed by deletion.
        for (CrashReport crashReport : crashReports) {
            try {
                ((app.api.CrashReporter) crashReportProvider).reportCrash(crashReport);
                ((CrashInfoStorage) crashInfoRepository).removeCrashInfo(crashReport);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendReportsAsync() {
        // Only the caller that flips the flag from false to true submits a task.
        if (drainScheduled.compareAndSet(false, true)) {
            sender.execute(new CrashDrainTask());
        }
    }

    public static void report(String stackTrace) {
        // Goes through report(String, String), so plain stack-trace reports default to INFO.
        report(stackTrace, (String) null);
    }

    public static void report(String stackTrace, String message, CrashLevel crashLevel) {
        synchronized (syncObject) {
            CrashReport crashReport = new CrashReport(version, appIdentifier, crashLevel, crashReporterMode, message, longSDF.format(new Date()), terminalName, terminalUid, venueUid, organisationName);
            crashReport.stackTrace = stackTrace;
            ((CrashInfoStorage) crashInfoRepository).saveCrashInfo(crashReport);
        }
        // Scheduling happens outside the lock, after the report is persisted, so the drain is
        // certain to see it.
        sendReportsAsync();
    }

    public static void init(CrashReportSink sink, CrashReportClient provider) {
        crashInfoRepository = sink;
        crashReportProvider = provider;
    }

    public static void report(Throwable throwable) {
        report(throwable, (String) null);
    }

    public static void report(Throwable throwable, String message) {
        // Throwable reports default to ERROR, unlike string reports, which default to INFO.
        report(throwable, message, CrashLevel.ERROR);
    }

    public static void report(Throwable throwable, String message, CrashLevel crashLevel) {
        synchronized (syncObject) {
            CrashReport crashReport = new CrashReport(version, appIdentifier, crashLevel, crashReporterMode, message, longSDF.format(new Date()), terminalName, terminalUid, venueUid, organisationName);
            crashReport.stackTrace = exceptionLog(throwable);
            ((CrashInfoStorage) crashInfoRepository).saveCrashInfo(crashReport);
        }
        sendReportsAsync();
    }

    public static void report(String stackTrace, String message) {
        report(stackTrace, message, CrashLevel.INFO);
    }

    /**
     * Uploads a file together with the current context as multipart text parts, on the caller's
     * thread; nothing is persisted, so a failure is not retried.
     */
    public static void report(File file, String category, CrashReportClient.ProgressListener progressListener) throws IOException {
        String version = CrashReporter.version;
        String appIdentifier = CrashReporter.appIdentifier;
        CrashLevel crashLevel = CrashLevel.INFO;
        CrashReporterMode crashReporterMode = CrashReporter.crashReporterMode;
        String format = longSDF.format(new Date());
        String terminalName = CrashReporter.terminalName;
        String terminalUid = CrashReporter.terminalUid;
        String venueUid = CrashReporter.venueUid;
        String organisationName = CrashReporter.organisationName;
        UUID.randomUUID().toString();
        app.api.CrashReporter crashReportProvider = (app.api.CrashReporter) CrashReporter.crashReportProvider;
        HashMap<String, RequestBody> parts = new HashMap<>();
        app.api.CrashReporter.putTextPartIfNotEmpty("category", category, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("appName", appIdentifier, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("appVersion", version, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("machineName", terminalName, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("type", crashLevel == null ? null : crashLevel.name(), parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("terminalUid", terminalUid, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("venueId", venueUid, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("organisationName", organisationName, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("createDate", format, parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("mode", crashReporterMode == null ? null : crashReporterMode.name(), parts);
        app.api.CrashReporter.putTextPartIfNotEmpty("message", null, parts);
        String name = file.getName();
        // The file is declared as an image type regardless of its actual contents.
        MediaType mediaType = MediaType.parse("image/*");
        app.api.CrashReporter.FileRequestBody requestBody = new app.api.CrashReporter.FileRequestBody();
        requestBody.chunkCount = 0;
        requestBody.notifyEvery = 1;
        requestBody.mediaType = mediaType;
        requestBody.file = file;
        requestBody.listener = progressListener;
        // The file's own name is used as both the form field name and the filename.
        okhttp3.MultipartBody.Part filePart = okhttp3.MultipartBody.Part.createFormData(name, name, requestBody);
        app.api.CrashReporter.checkResponse(crashReportProvider.crashReportApi.sendReport(parts, filePart).execute());
    }
}
