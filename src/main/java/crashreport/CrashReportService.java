package crashreport;

import java.io.File;
import java.io.IOException;

/** Sends the V2 crash reporter's reports and files (CrashReportProvider is the one in use). */
public interface CrashReportService {

    /** Told how much of an uploaded file is written. */
    interface ProgressListener {
        void onPartUploaded(long uploaded, long total);
    }

    void sendCrashReport(CrashReport report) throws IOException;

    void sendFileLog(CrashReport report, File file, ProgressListener listener) throws IOException;
}
