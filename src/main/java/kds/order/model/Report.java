/*
 * Pair of report uids attached to an order, mapped by Gson with no getters.
 */
package kds.order.model;

import com.google.gson.annotations.SerializedName;

public class Report {

    @SerializedName("drawer_report_uid")
    private String drawerReportUid;

    @SerializedName("shift_work_report_uid")
    private String shiftWorkReportUid;
}
