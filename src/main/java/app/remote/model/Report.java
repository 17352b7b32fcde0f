package app.remote.model;

/**
 * Holds two uid strings only; neither has an accessor.
 */
public class Report {
    @F2.c_2("drawer_report_uid")
    private String drawerReportUid;

    @F2.c_2("shift_work_report_uid")
    private String shiftWorkReportUid;
}
