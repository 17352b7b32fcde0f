package kds.order.model;

/**
 * Holds two report uids as strings, with no getters.
 */
public class Report {

    @F2.c_2("drawer_report_uid")
    private String drawerReportUid;

    @F2.c_2("shift_work_report_uid")
    private String shiftWorkReportUid;
}
