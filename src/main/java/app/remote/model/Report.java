/*
 * Gson-mapped pair of report uids attached to an order, with no getters.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Report {
    @SerializedName("drawer_report_uid")
    private String drawerReportUid;

    @SerializedName("shift_work_report_uid")
    private String shiftWorkReportUid;
}
