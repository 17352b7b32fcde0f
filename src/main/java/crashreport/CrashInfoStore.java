package crashreport;

import java.util.List;

/** Keeps the V2 crash reporter's crashes until they are sent (app.ralnodex.CrashReportStore). */
public interface CrashInfoStore {
    List<CrashInfo> getCrashInfos();

    void remove(CrashInfo crashInfo);

    void save(CrashInfo crashInfo);
}
